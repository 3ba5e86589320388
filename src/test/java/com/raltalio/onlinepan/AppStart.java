package com.raltalio.onlinepan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltalio.onlinepan.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import stubs.server.PanServer;

/**
 * The README's start command: launches the app under Robolectric with the server stand-in, answers
 * the device-credential screen as a device does, prints what the first screen shows and saves a
 * screenshot to target/home.png. Not a test: run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        PanServer server = PanServer.start(0);
        System.setProperty("onlinepan.server", server.baseUrl());
        HomeActivity home = StartTest.startHome(Activity.RESULT_OK);
        // Runs the posted main-thread work, such as fragment commits, before the view tree is
        // read.
        ShadowLooper.idleMainLooper();
        View root = home.getWindow().getDecorView();
        System.out.println("First screen (" + home.getClass().getSimpleName() + "):");
        print(root);
        // Measured and laid out explicitly at a fixed 720x1280 so the bitmap drawn below has the
        // same size as the views.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }

    private static void print(View view) {
        // A hidden group returns before its children, so text inside gone or invisible containers
        // is not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
