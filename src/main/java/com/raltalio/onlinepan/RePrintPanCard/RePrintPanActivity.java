/*
 * Runs the PAN reprint flow inside main_frame, starting with RePrintFormFragment. Steps move
 * forward through replaceFragment, which records the new step in currentFragment and stores its
 * arguments in shownArguments under its class. onBackPressed walks back through those steps by
 * rebuilding each earlier one with shownAgain, and any other current fragment gets an exit
 * confirmation instead. Header clicks in onClick finish, overlay ContentFragment, open
 * NotificationPane or confirm leaving for the home screen. A payment result that arrives as a new
 * intent reaches intentListener only while currentFragment is a RePrintPaymentFragment.
 */
package com.raltalio.onlinepan.RePrintPanCard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.raltalio.onlinepan.NotificationPane;
import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.utils.AlertView;
import com.raltalio.onlinepan.utils.GCMIntentService;

import unnamed.ContentFragment;
import unnamed.PaymentResponseListener;
import unnamed.RePrintDetailsFragment;
import unnamed.RePrintFormFragment;
import unnamed.RePrintOtpFragment;
import unnamed.RePrintPanFragment;
import unnamed.RePrintPaymentFragment;

public class RePrintPanActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Set only in onCreate on first creation and in replaceFragment. After a restore it stays null
     * until the next replaceFragment, so Back falls through to the exit dialog.
     */
    public Fragment currentFragment;
    /**
     * Null until setIntentListener runs, and payment results are dropped while it is null.
     */
    public PaymentResponseListener intentListener;
    public ImageView backButton;
    public ImageView menuButton;
    public ImageView exitButton;
    public Button notificationButton;
    /** Each step's arguments as it was last shown, so that Back can show it again. */
    public final Map<Class<?>, Bundle> shownArguments = new HashMap<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.reprint_layout);

        // Skipped on a restore, because the fragment manager then brings back the saved fragments
        // by itself.
        if (savedInstanceState == null) {
            currentFragment = new RePrintFormFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_frame, currentFragment,"GetDetailsMPan")
                    .commit();
        }
        backButton = (ImageView) findViewById(R.id.backArrow_mpan);
        menuButton= (ImageView) findViewById(R.id.menu_mpan);
        exitButton=(ImageView) findViewById(R.id.logout_mpan);
        backButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        notificationButton=(Button)findViewById(R.id.notification_pane);
        AlertView badge = new AlertView(this, notificationButton);
        CharSequence messageCountText = String.valueOf(GCMIntentService.messageCount);
        badge.setText(messageCountText);
        badge.setBadgePosition(2);
        notificationButton.setOnClickListener(this);
    }

    /**
     * No back-stack entry is added, so system Back has nothing to pop and onBackPressed decides
     * each move. A plain commit throws IllegalStateException if it is called after
     * onSaveInstanceState.
     */
    public void replaceFragment(Fragment fragment) {
        currentFragment = fragment;
        // Keys are classes, so a later showing of the same step overwrites the earlier bundle.
        // Showing RePrintOtpFragment with bundle A and then with bundle B leaves only B for Back.
        shownArguments.put(fragment.getClass(), fragment.getArguments());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_frame, currentFragment)
                .commit();
    }
    /**
     * Looks up the arguments by the step's runtime class, and a step never shown through
     * replaceFragment gets null, which leaves it with no arguments. It must be called before the
     * fragment is added, and it returns the same instance so it can be passed straight to
     * replaceFragment.
     */
    public Fragment shownAgain(Fragment step) {
        step.setArguments(shownArguments.get(step.getClass()));
        return step;
    }
    public boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    /**
     * Back moves payment to OTP, OTP to details, and details to the PAN step, then leaves from the
     * PAN step. Each move builds a new fragment with the arguments that step was last shown with,
     * so this method restores nothing typed into a step. super.onBackPressed is never called.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment instanceof RePrintPanFragment) {
            finish();
        }else if(currentFragment instanceof RePrintDetailsFragment){
            // Example: from the details step, Back builds a new RePrintPanFragment carrying the
            // bundle the PAN step last had, and replaceFragment then stores that bundle under its
            // class again.
            replaceFragment(shownAgain(new RePrintPanFragment()));
        }else if(currentFragment instanceof RePrintOtpFragment){
            replaceFragment(shownAgain(new RePrintDetailsFragment()));
        }else if(currentFragment instanceof RePrintPaymentFragment){
            replaceFragment(shownAgain(new RePrintOtpFragment()));
        }
        else {
            // Reached for the starting RePrintFormFragment, for any step not listed above, and
            // when currentFragment is null.
            AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
            alertbox.setTitle("RALTALIO");
            alertbox.setMessage("Are you sure want to exit?");
            // Back and outside touches cannot dismiss the dialog, so only Yes or No closes it.
            alertbox.setCancelable(false);
            alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Finishing, together with the home intent, puts the launcher in front and
                    // closes this flow.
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
    public void onClick(View view) {
        // Unlike system Back, the header arrow ends the flow at once without stepping back.
        if (view.getId() == R.id.backArrow_mpan) {
            finish();
        }
        if (view.getId() == R.id.notification_pane) {
            Intent notificationPane = new Intent(RePrintPanActivity.this, NotificationPane.class);
            startActivity(notificationPane);
        }
        if(view.getId()==R.id.menu_mpan) {

            // Added over the current step without changing currentFragment, so system Back still
            // acts on the step beneath.
            ContentFragment contfrag = new ContentFragment();
            FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
            fragmentManager.add(R.id.main_frame, contfrag);
            fragmentManager.commitAllowingStateLoss();
        }
        if (view.getId() == R.id.logout_mpan) {

            AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
            alertbox.setTitle("RALTALIO");
            alertbox.setMessage("Are you sure want to exit?");
            alertbox.setCancelable(false);
            alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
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
        System.out.println("in onactivity result main RePrint activity");
        System.out.println("status:"+intent.getStringExtra("status"));

        // Results that arrive during any other step are only logged.
        if(currentFragment instanceof RePrintPaymentFragment){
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
