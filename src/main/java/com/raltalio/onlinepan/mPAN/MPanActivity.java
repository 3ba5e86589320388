/*
 * Hosts the PAN inquiry flow in one fragment container and hands payment results, delivered as new
 * intents, to a registered listener. onCreate adds PanInquiryFragment on first creation, wires the
 * toolbar buttons and badges the notification button with GCMIntentService.messageCount.
 * currentFragment is what onBackPressed and onNewIntent branch on, and showFragment keeps it in
 * step with the container. A payment result reaches paymentCallback only while a PaymentFragment
 * is current and a listener has been set through setPaymentCallback.
 */
package com.raltalio.onlinepan.mPAN;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.raltalio.onlinepan.NotificationPane;
import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.utils.AlertView;
import com.raltalio.onlinepan.utils.GCMIntentService;

import java.util.regex.Pattern;

import unnamed.PanInquiryFragment;
import unnamed.PaymentResponseListener;
import unnamed.ContentFragment;
import unnamed.PaymentFragment;

public class MPanActivity extends FragmentActivity implements View.OnClickListener {

    public ImageView backButton, menuButton, exitButton;
    public Fragment currentFragment;
    public Button notificationButton;
    /**
     * Set through setPaymentCallback, and onNewIntent calls it only when it is non-null.
     */
    public PaymentResponseListener paymentCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_mpan);

        // This runs only on first creation. After recreation the fragment manager restores its own
        // fragments and currentFragment is taken from the container.
        if (savedInstanceState == null) {
            currentFragment = new PanInquiryFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.frame_container, currentFragment, "GetDetailsMPan").commit();
        } else {
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.frame_container);
        }

        backButton = (ImageView) findViewById(R.id.back_button);
        menuButton = (ImageView) findViewById(R.id.menu_button);
        exitButton = (ImageView) findViewById(R.id.exit_button);

        backButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);

        notificationButton = (Button) findViewById(R.id.notification_button);

        AlertView ALERT = new AlertView(this, notificationButton);
        // The count is read once here, so the badge shows the value at creation time.
        ALERT.setText(String.valueOf(GCMIntentService.messageCount));
        ALERT.setBadgePosition(2);

        notificationButton.setOnClickListener(this);

    }

    /**
     * commitAllowingStateLoss does not throw after state has been saved, but the replacement can
     * be lost if the activity is later restored.
     */
    public void showFragment(Fragment fragment) {
        currentFragment = fragment;
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.frame_container, currentFragment);
        t.commitAllowingStateLoss();
    }

    public boolean isValidEmail(CharSequence email) {
        // The whole sequence must match the platform email pattern, not just a substring of it.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The pattern needs one or more ASCII digits across the entire input. For example, "0123"
     * matches, while "12a" and "" do not. It is recompiled on every call.
     */
    public boolean isNumeric(CharSequence str) {
        Pattern pattern = Pattern.compile("[0-9][0-9]*");
        return pattern.matcher(str).matches();
    }

    @Override
    public void onBackPressed() {
        // From the inquiry screen Back closes the activity at once, and from any other fragment it
        // asks first. Yes finishes the activity and brings up the launcher home screen.
        if (currentFragment instanceof PanInquiryFragment) {
            this.finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            // Setting Dialog Title
            builder.setTitle("RALTALIO");
            // Setting Dialog Message
            builder.setMessage("Are you sure want to exit?").setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            MPanActivity.this.finish();
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            // Showing Alert Dialog
            AlertDialog dlg = builder.create();
            dlg.show();
        }
    }

    @Override
    public void onClick(View v) {

        // Unlike onBackPressed, this finishes the activity whatever fragment is showing.
        if (v.getId() == R.id.back_button) {
            this.finish();
        }

        if (v.getId() == R.id.notification_button) {
            startActivity(new Intent(MPanActivity.this, NotificationPane.class));
        }

        if (v.getId() == R.id.menu_button) {
            Fragment fragment = new ContentFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Here the ContentFragment is added on top of the current fragment rather than
            // replacing it, and currentFragment is left unchanged. Back therefore still branches
            // on the fragment beneath it.
            transaction.add(R.id.frame_container, fragment);
            transaction.commitAllowingStateLoss();
        }

        if (v.getId() == R.id.exit_button) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            // Setting Dialog Title
            builder.setTitle("RALTALIO");
            // Setting Dialog Message
            builder.setMessage("Are you sure want to exit?").setCancelable(false)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            MPanActivity.this.finish();
                            Intent intent = new Intent(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_HOME);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    })
                    .setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });

            // Showing Alert Dialog
            AlertDialog dlg = builder.create();
            dlg.show();
        }
    }

    @Override
    public void onNewIntent(Intent data) {
        super.onNewIntent(data);

        System.out.println("in onactivity result main MPAN payment activity");
        System.out.println("status:" + data.getStringExtra("status"));

        if (currentFragment instanceof PaymentFragment) {
            System.out.println("in if");
            if (paymentCallback != null) {
                paymentCallback.onPaymentResponse(data);
            }
        }
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one, and passing null stops
     * delivery.
     */
    public void setPaymentCallback(PaymentResponseListener callback) {
        this.paymentCallback = callback;
    }
}
