/*
 * Runs a step-by-step screen inside the main_frame container, starting with AckNumberFragment,
 * while steps swap themselves in through replaceFragment, which also records the shown step in
 * currentFragment. The header's back, menu, exit and notification views all route to onClick,
 * which finishes, overlays ContentFragment, asks before leaving for the home screen, or opens
 * NotificationPane. A payment result that arrives as a new intent reaches intentListener only
 * while currentFragment is an MpanPaymentFragment. The payment step must therefore call
 * setIntentListener before the result comes back.
 */
package com.raltalio.onlinepan.DownloadMPan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.raltalio.onlinepan.NotificationPane;
import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.utils.AlertView;
import com.raltalio.onlinepan.utils.GCMIntentService;

import java.util.regex.Pattern;

import unnamed.AckNumberFragment;
import unnamed.ContentFragment;
import unnamed.MpanPaymentFragment;
import unnamed.PaymentResponseListener;

public class DownloadMPanAct extends FragmentActivity implements View.OnClickListener {

    /**
     * The step this activity last put into main_frame. Adding ContentFragment from the menu does
     * not change it, and neither does Back popping the back stack, so it can name a step that is
     * no longer on screen.
     */
    public Fragment currentFragment;
    /**
     * Stays null until setIntentListener runs; while it is null, onNewIntent shows its toast and
     * the payment result goes no further.
     */
    public PaymentResponseListener intentListener;
    public ImageView backButton;
    public ImageView menuButton;
    public ImageView exitButton;
    public Button notificationButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE keeps the window out of screenshots, screen recordings and the recent-apps
        // thumbnail.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.content_frame_mpan);

        // Runs only on first creation. On a restore the fragment manager re-adds the old fragments
        // itself, and adding here as well would stack a duplicate. currentFragment is then taken
        // from the restored main_frame.
        if (savedInstanceState == null) {
            currentFragment = new AckNumberFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_frame, currentFragment,"Guidelinefragment")
                    .commit();
        } else {
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.main_frame);
        }
        backButton = (ImageView) findViewById(R.id.backArrow_mpan);
        menuButton= (ImageView) findViewById(R.id.menu_mpan);
        exitButton=(ImageView) findViewById(R.id.logout_mpan);
        backButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        notificationButton=(Button)findViewById(R.id.notification_pane);
        AlertView badge = new AlertView(this, notificationButton);
        // The count is read once here, so the badge shows the value at creation and nothing in
        // this class updates it later.
        CharSequence messageCountText = String.valueOf(GCMIntentService.messageCount);
        badge.setText(messageCountText);
        badge.setBadgePosition(2);
        notificationButton.setOnClickListener(this);
    }

    /**
     * Joining the back stack lets system Back return to the previous step. With
     * commitAllowingStateLoss the swap still runs after onSaveInstanceState instead of throwing.
     */
    public void replaceFragment(Fragment fragment) {
        currentFragment = fragment;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_frame, currentFragment)
                .addToBackStack("DownloadMPan")
                .commitAllowingStateLoss();
    }
    public boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    /**
     * The whole input must be one or more ASCII digits: "4071" passes, while "", "12a" and "-5"
     * fail.
     */
    public boolean isNumeric(CharSequence target) {
        return Pattern.compile("[0-9][0-9]*").matcher(target).matches();
    }

    @Override
    public void onClick(View view) {
        // The checks are separate ifs, but a view has one id, so each click takes at most one
        // branch.
        if (view.getId() == R.id.backArrow_mpan) {
            finish();
        }
        if (view.getId() == R.id.notification_pane) {
            Intent notificationPane = new Intent(DownloadMPanAct.this, NotificationPane.class);
            startActivity(notificationPane);
        }
        if(view.getId()==R.id.menu_mpan) {

            // Adds rather than replaces, so ContentFragment sits over the current step with no
            // back-stack entry.
            ContentFragment contfrag = new ContentFragment();
            FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            fragmentManager.add(R.id.main_frame, contfrag);
            fragmentManager.commitAllowingStateLoss();
        }
        if (view.getId() == R.id.logout_mpan) {

            AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
            alertbox.setTitle("RALTALIO");
            alertbox.setMessage("Are you sure want to exit?");
            // With cancel turned off, Back or a touch outside cannot dismiss the dialog, so the
            // user must press Yes or No.
            alertbox.setCancelable(false);
            alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Finishing closes this screen, and the home intent brings the launcher
                    // forward so the app leaves the foreground.
                    finish();
                    Intent homeIntent = new Intent(Intent.ACTION_MAIN);
                    homeIntent.addCategory(Intent.CATEGORY_HOME);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(homeIntent);
                }

            });
            alertbox.setNegativeButton("No", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            alertbox.create().show();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing "status" extra is concatenated as the text "null", so the toast then reads "PG
        // response msg:null".
        Toast.makeText(this, "PG response msg:"+intent.getStringExtra("status"), Toast.LENGTH_SHORT).show();
        // Results that reach any other step are shown in the toast and go no further.
        if(currentFragment instanceof MpanPaymentFragment){
            System.out.println("in if");
            if(intentListener != null)
            {
                intentListener.onPaymentResponse(intent);
            }
        }

    }

    public void setIntentListener(PaymentResponseListener listener)
    {
        this.intentListener = listener;
    }
}
