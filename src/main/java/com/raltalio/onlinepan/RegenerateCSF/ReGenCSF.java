/*
 * Runs a multi-step form inside one activity: each step is a fragment placed in formLayout, and
 * currentFragment records which step is showing. onClick maps step-bar, next, back, summary and
 * payment taps to fragments and passes them to showFragment. onBackPressed walks the steps in
 * reverse, choosing the previous fragment from the type of currentFragment. updateButtonStates
 * repaints the step bar from that same field, so it reflects a change only after showFragment has
 * set it. The static tempData and sessionData maps hold values shared across steps, and the choice
 * between the two name and birth-date fragments reads the Reg_appl_sts entry of sessionData.
 */
package com.raltalio.onlinepan.RegenerateCSF;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.raltalio.onlinepan.NotificationPane;
import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.utils.AlertView;
import com.raltalio.onlinepan.utils.GCMIntentService;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.ConfirmationFragment2;
import unnamed.ContentFragment;
import unnamed.CsfAuthFragment;
import unnamed.NameDobFragment;
import unnamed.NextStepFragment2;
import unnamed.PanFragment;
import unnamed.PanNameDobFragment;
import unnamed.PanNumberFragment;
import unnamed.RegenInstructionsFragment;
import unnamed.RegenerateFormFragment;
import unnamed.VerifierFragment;

/**
 * The activity is its own click listener, so one onClick serves every button and image registered
 * in onCreate, told apart by view id.
 */
public class ReGenCSF extends FragmentActivity implements View.OnClickListener{

    /**
     * Three close controls, all routed to onClick: crossLayout finishes at once, crossLayoutre
     * hides the overlay and adds a ContentFragment, and crossLayoutexi asks before leaving.
     */
    public ImageView closeButtonImage, overlayButtonImage, exitButtonImage;
    /**
     * Made visible by every updateButtonStates call and hidden by hideOverlay or a crossLayoutre
     * tap.
     */
    public RelativeLayout overlayLayout;
    public Button notificationButton;
    /**
     * Field names do not follow the view ids: stepTwoButton is bound to step1button2 and
     * stepFourButton to step2button2.
     */
    public Button guidelineButton, stepOneButton, stepTwoButton, stepThreeButton,
            stepFourButton, backButton, nextButton,
            summaryButton,
            paymentButton;
    /**
     * Assigned in showFragment before the transaction runs, so readers see the new step at once
     * even though commit is carried out later on the main thread.
     */
    public Fragment currentFragment;
    /**
     * Static, so one value is shared by every instance and outlives activity recreation for as
     * long as the process lives.
     */
    public static boolean firstLaunch = true;
    /**
     * Both maps are static and nothing in this class clears them, so entries stay visible to later
     * instances in the same process. sessionData must hold a non-null Reg_appl_sts value before
     * step1button2 is tapped or back is pressed on NextStepFragment2, because toString is called
     * on that value.
     */
    public static Map<String, Object> tempData = new HashMap<String, Object>();
    public static Map<String, Object> sessionData = new HashMap<String, Object>();
    /**
     * Shows the overlay, then sets the enabled state and background of the step bar from the type
     * of currentFragment. In the if-else chain each branch touches only the buttons up to the
     * current step: the current one gets addbutton, earlier ones get step0off but stay enabled,
     * and later buttons keep whatever state they already had.
     */
    public void updateButtonStates() {
        System.out.println("fragment name:-" + currentFragment);
        overlayLayout.setVisibility(View.VISIBLE);
        // All three CsfAuthFragment blocks run in order, each overwriting the last. The net result
        // is guideline, steps, back and next disabled with step0off, while payment (set by the
        // second block) and summary (set by the third) end enabled with addbutton.
        if (currentFragment instanceof CsfAuthFragment) {
            guidelineButton.setBackgroundResource(R.drawable.step0off);
            guidelineButton.setEnabled(false);

            stepOneButton.setEnabled(false);
            stepOneButton.setBackgroundResource(R.drawable.step0off);
            stepTwoButton.setEnabled(false);
            stepTwoButton.setBackgroundResource(R.drawable.step0off);
            stepThreeButton.setEnabled(false);
            stepThreeButton.setBackgroundResource(R.drawable.step0off);
            stepFourButton.setEnabled(false);
            stepFourButton.setBackgroundResource(R.drawable.step0off);
            backButton.setEnabled(false);
            backButton.setBackgroundResource(R.drawable.step0off);
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.step0off);
            summaryButton.setEnabled(false);
            summaryButton.setBackgroundResource(R.drawable.step0off);
            paymentButton.setEnabled(false);
            paymentButton.setBackgroundResource(R.drawable.step0off);

        }

        // Re-enables only payment; every other button gets the same state as in the block above.
        if (currentFragment instanceof CsfAuthFragment) {
            stepOneButton.setEnabled(false);
            stepOneButton.setBackgroundResource(R.drawable.step0off);
            stepTwoButton.setEnabled(false);
            stepTwoButton.setBackgroundResource(R.drawable.step0off);
            stepThreeButton.setEnabled(false);
            stepThreeButton.setBackgroundResource(R.drawable.step0off);
            stepFourButton.setEnabled(false);
            stepFourButton.setBackgroundResource(R.drawable.step0off);
            backButton.setEnabled(false);
            backButton.setBackgroundResource(R.drawable.step0off);
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.step0off);
            summaryButton.setEnabled(false);
            summaryButton.setBackgroundResource(R.drawable.step0off);
            paymentButton.setEnabled(true);
            paymentButton.setBackgroundResource(R.drawable.addbutton);


        }

        // Enables summary; payment keeps the state from the block above because this block does
        // not touch it.
        if (currentFragment instanceof CsfAuthFragment) {
            stepOneButton.setEnabled(false);
            stepOneButton.setBackgroundResource(R.drawable.step0off);
            stepTwoButton.setEnabled(false);
            stepTwoButton.setBackgroundResource(R.drawable.step0off);
            stepThreeButton.setEnabled(false);
            stepThreeButton.setBackgroundResource(R.drawable.step0off);
            stepFourButton.setEnabled(false);
            stepFourButton.setBackgroundResource(R.drawable.step0off);
            backButton.setEnabled(false);
            backButton.setBackgroundResource(R.drawable.step0off);
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.step0off);
            summaryButton.setEnabled(true);
            summaryButton.setBackgroundResource(R.drawable.addbutton);

        }

        // This chain is independent of the blocks above, and CsfAuthFragment matches none of its
        // branches, so for that fragment the chain changes nothing.
        if (currentFragment instanceof ConfirmationFragment2) {
            stepOneButton.setEnabled(true);
            stepOneButton.setBackgroundResource(R.drawable.step0off);
            stepTwoButton.setEnabled(true);
            stepTwoButton.setBackgroundResource(R.drawable.step0off);
            stepThreeButton.setEnabled(true);
            stepThreeButton.setBackgroundResource(R.drawable.step0off);
            stepFourButton.setEnabled(true);
            stepFourButton.setBackgroundResource(R.drawable.step0off);
            backButton.setEnabled(true);
            backButton.setBackgroundResource(R.drawable.step0off);
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.addbutton);

        }
        else if (currentFragment instanceof VerifierFragment) {
            stepOneButton.setEnabled(true);
            stepOneButton.setBackgroundResource(R.drawable.step0off);
            stepTwoButton.setEnabled(true);
            stepTwoButton.setBackgroundResource(R.drawable.step0off);
            stepThreeButton.setEnabled(true);
            stepThreeButton.setBackgroundResource(R.drawable.step0off);
            stepFourButton.setEnabled(true);
            stepFourButton.setBackgroundResource(R.drawable.step0off);
            backButton.setEnabled(true);
            backButton.setBackgroundResource(R.drawable.addbutton);
        } else if (currentFragment instanceof PanFragment) {
            stepOneButton.setEnabled(true);
            stepOneButton.setBackgroundResource(R.drawable.step0off);
            stepTwoButton.setEnabled(true);
            stepTwoButton.setBackgroundResource(R.drawable.step0off);
            stepThreeButton.setEnabled(true);
            stepThreeButton.setBackgroundResource(R.drawable.step0off);
            stepFourButton.setEnabled(true);
            stepFourButton.setBackgroundResource(R.drawable.addbutton);
            // PanFragment and PanNumberFragment also move the bar, so the bar must already be laid
            // out when this runs.
            scrollToCurrentStep();
        } else if (currentFragment instanceof NextStepFragment2) {
            stepOneButton.setEnabled(true);
            stepOneButton.setBackgroundResource(R.drawable.step0off);
            stepTwoButton.setEnabled(true);
            stepTwoButton.setBackgroundResource(R.drawable.step0off);
            stepThreeButton.setEnabled(true);
            stepThreeButton.setBackgroundResource(R.drawable.addbutton);

        } else if (currentFragment instanceof PanNameDobFragment || currentFragment instanceof NameDobFragment) {
            // Both name and birth-date variants count as step two, matching the two fragments that
            // step1button2 can open.
            stepOneButton.setEnabled(true);
            stepOneButton.setBackgroundResource(R.drawable.step0off);
            stepTwoButton.setEnabled(true);
            stepTwoButton.setBackgroundResource(R.drawable.addbutton);
            } else if (currentFragment instanceof PanNumberFragment) {
            stepOneButton.setEnabled(true);
            stepOneButton.setBackgroundResource(R.drawable.addbutton);
            scrollToCurrentStep();
        } else if (currentFragment instanceof RegenInstructionsFragment) {

        }

    }

    /**
     * Returns the position of the first item whose toString equals code ignoring case, or -1 when
     * none does. For items [Delhi, Goa], goa gives 1 and Kerala gives -1; a null code never
     * matches because equalsIgnoreCase returns false for null.
     */
    public int findSpinnerIndex(Spinner spState, String code) {
        for (int i = 0; i < spState.getCount(); i++) {

            if (spState.getItemAtPosition(i).toString().equalsIgnoreCase(code)) {

                return i;
            }
        }
        return -1;
    }

    /**
     * True when any word is exactly one character long: A Kumar splits to [A, Kumar] and gives
     * true, while Ram Kumar gives false. Trimming first stops a leading space from producing an
     * empty first token. Empty or all-space input splits to one empty token, which the length > 0
     * test rejects, so the result is false; a null subject throws NullPointerException.
     */
    public boolean hasShortWord(String subject) {
        String[] subtest = subject.trim().split("\\s+");
        System.out.println("subtest" + subtest.length);
        for (int i = 0; i < subtest.length; i++) {
            if (subtest[i].length() < 2 && subtest[i].length() > 0)
                return true;
        }
        return false;
    }

    /**
     * Matches the whole sequence against the platform EMAIL_ADDRESS pattern, so surrounding spaces
     * or extra text make the result false.
     */
    public boolean isValidEmail(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * True only when the entire sequence is one or more ASCII digits: 007 and 42 pass, while empty
     * input, -5 and 1.5 fail. The pattern is compiled again on each call.
     */
    public boolean isNumeric(CharSequence str) {
        return Pattern.compile("[0-9][0-9]*").matcher(str).matches();
    }

    /**
     * Reads measured view widths, so it gives a meaningful offset only after the step bar has been
     * laid out.
     */
    public  void scrollToCurrentStep() {
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.scroll_view);
        LinearLayout buttonContainer = (LinearLayout) findViewById(R.id.layout1);

        // Offset derived from how many step buttons fit on the screen
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int containerWidth = buttonContainer.getWidth();
        int buttonWidth = buttonContainer.getChildAt(0).getWidth();
        // Uses integer arithmetic. With screen 1080 and button 200, 1080/200 = 5 and 5*200 = 1000,
        // so a 1800 container gives (1800 - 1000) / 3 = 266. A zero button width, as before
        // layout, makes the division throw ArithmeticException.
        int offset = ((containerWidth - (buttonWidth * (screenWidth / buttonWidth))) / 3);

        // Scroll the step bar to that offset
        horizontalScrollView.smoothScrollTo(offset, 0);
    }

    /**
     * Replaces whatever is in formLayout without adding a back-stack entry, and onBackPressed
     * builds the reverse path from fresh instances. commit throws IllegalStateException if it is
     * called after the activity has saved its state.
     */
    public void showFragment(Fragment fragment) {
        currentFragment = fragment;
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.formLayout, currentFragment).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window and hides its content
        // in the recent-apps view.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        // Must come before the findViewById calls below, which find nothing until a content view
        // is set.
        setContentView(R.layout.content_main);

        // The form is added only on a first start. After recreation currentFragment is taken from
        // the fragment the system restored in formLayout.
        if (savedInstanceState == null) {
            // Adding again after recreation would place a second fragment in formLayout on top of
            // the one the fragment manager restored.
            currentFragment = new RegenerateFormFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.formLayout, currentFragment).commit();
        } else {
            // Null if nothing was restored into formLayout; every instanceof test then fails, so
            // pressing back shows the exit dialog.
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.formLayout);
        }


        closeButtonImage = (ImageView) findViewById(R.id.crossLayout);
        overlayButtonImage = (ImageView) findViewById(R.id.crossLayoutre);
        exitButtonImage = (ImageView) findViewById(R.id.crossLayoutexi);
        overlayLayout = (RelativeLayout) findViewById(R.id.overlay);
        closeButtonImage.setOnClickListener(this);
        overlayButtonImage.setOnClickListener(this);
        exitButtonImage.setOnClickListener(this);
        guidelineButton = (Button) findViewById(R.id.step0button);
        stepOneButton = (Button) findViewById(R.id.step1button);
        stepTwoButton = (Button) findViewById(R.id.step1button2);
        stepThreeButton = (Button) findViewById(R.id.step3button);
        stepFourButton = (Button) findViewById(R.id.step2button2);
        backButton = (Button) findViewById(R.id.stepback);
        nextButton = (Button) findViewById(R.id.stepnext);
        summaryButton = (Button) findViewById(R.id.stepsummary);
        paymentButton = (Button) findViewById(R.id.stepPayment);

        guidelineButton.setOnClickListener(this);
        stepOneButton.setOnClickListener(this);
        stepTwoButton.setOnClickListener(this);
        stepThreeButton.setOnClickListener(this);
        stepFourButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        summaryButton.setOnClickListener(this);
        paymentButton.setOnClickListener(this);
        notificationButton = (Button) findViewById(R.id.notification);
        // The badge shows GCMIntentService.messageCount as read at this point; alert2 is local, so
        // this class never refreshes the number while the activity lives.
        AlertView alert2 = new AlertView(this, notificationButton);
        alert2.setText(String.valueOf(GCMIntentService.messageCount));
        alert2.setBadgePosition(2);
        notificationButton.setOnClickListener(this);
    }

    /**
     * Hides the overlay.
     */
    public void hideOverlay() {
        overlayLayout.setVisibility(View.GONE);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Never calls super, so default back handling is bypassed. The reverse order is
     * ConfirmationFragment2, VerifierFragment, PanFragment, NextStepFragment2, a name and
     * birth-date step, PanNumberFragment, then RegenInstructionsFragment.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment instanceof ConfirmationFragment2) {
            showFragment(new VerifierFragment());
        } else if (currentFragment instanceof VerifierFragment) {
            showFragment(new PanFragment());
        } else if (currentFragment instanceof PanFragment) {
            showFragment(new NextStepFragment2());
        } else if (currentFragment instanceof NextStepFragment2) {
            // Individual, matched ignoring case, leads to PanNameDobFragment and any other value
            // to NameDobFragment; a missing key throws NullPointerException from toString.
            if (sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Individual")) {
                showFragment(new PanNameDobFragment());
            } else {
                showFragment(new NameDobFragment());
            }
        }else if (currentFragment instanceof PanNameDobFragment) {
            showFragment(new PanNumberFragment());
        }  else if (currentFragment instanceof NameDobFragment) {
            showFragment(new PanNumberFragment());
        }else if (currentFragment instanceof PanNumberFragment) {
            showFragment(new RegenInstructionsFragment());
        }
        else if (currentFragment instanceof RegenInstructionsFragment) {
            // Leaving from the instructions step closes the activity without the confirmation
            // dialog.
            finish();
        }else {
            // Any other fragment, including the RegenerateFormFragment shown at start,
            // CsfAuthFragment or a null currentFragment, gets an exit confirmation that only its
            // buttons can close.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    ReGenCSF.this);
            // set title
            alertDialogBuilder.setTitle("Example Services");

            // set dialog message
            alertDialogBuilder
                    .setMessage("Are you sure want to exit?")
                    .setCancelable(false)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {

                                // Yes finishes this activity and then starts the home screen as a
                                // new task, so the user lands on the launcher.
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    // if this button is clicked, close
                                    // current activity

                                    finish();
                                    Intent startMain = new Intent(
                                            Intent.ACTION_MAIN);
                                    startMain.addCategory(Intent.CATEGORY_HOME);
                                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    ReGenCSF.this.startActivity(startMain);
                                }
                            })
                    .setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    // if this button is clicked, just close
                                    // the dialog box and do nothing
                                    dialog.cancel();
                                }
                            });

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();
        }
    }

    /**
     * The annotation silences the NonConstantResourceId lint check, which flags a switch over R.id
     * values.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        System.out.println("fragment name in click:-" + currentFragment);
        System.out.println("fragment button id:-" + v.getId());
        AlertDialog.Builder alertDialogBuilder;
        // Step ids map to fragments: step1button opens PanNumberFragment, step1button2 a name and
        // birth-date step, step3button NextStepFragment2, step2button2 PanFragment, stepback
        // VerifierFragment and stepnext ConfirmationFragment2. Ids not listed fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.crossLayout:
                finish();
                break;
            case R.id.step1button2:
                // Follows the same Reg_appl_sts rule and non-null requirement as onBackPressed.
                if (sessionData.get("Reg_appl_sts").toString().equalsIgnoreCase("Individual")) {
                    showFragment(new PanNameDobFragment());
                } else {
                    showFragment(new NameDobFragment());
                }
                break;

            case R.id.notification:
                startActivity(new Intent(ReGenCSF.this, NotificationPane.class));
                break;
            case R.id.step1button:
                showFragment(new PanNumberFragment());
                break;
            case R.id.step2button2:
                showFragment(new PanFragment());
                break;

            case R.id.step3button:
                showFragment(new NextStepFragment2());
                break;
            case R.id.stepback:
                showFragment(new VerifierFragment());
                break;
            // Payment and summary both open CsfAuthFragment, with the arguments ConfirmationFragment2
            // last opened it with.
            case R.id.stepPayment:
                // summaryArguments is a static field of ConfirmationFragment2, read at the moment
                // of the tap and attached before the fragment goes to showFragment.
                Fragment payment = new CsfAuthFragment();
                payment.setArguments(ConfirmationFragment2.summaryArguments);
                showFragment(payment);
                break;

            case R.id.stepnext:
                showFragment(new ConfirmationFragment2());
                break;
            case R.id.stepsummary:
                Fragment summary = new CsfAuthFragment();
                summary.setArguments(ConfirmationFragment2.summaryArguments);
                showFragment(summary);
                break;

            case R.id.step0button:
                // Opens ContentFragment in leftFormLayout, a container separate from the form, and
                // records a back-stack entry; currentFragment still points at the form step.
                FragmentTransaction guidelineFragmentManager = getSupportFragmentManager().beginTransaction();
                Fragment fragment = new ContentFragment();
                guidelineFragmentManager.replace(R.id.leftFormLayout, fragment).addToBackStack("guidelinefrag").commit();

                break;

            case R.id.crossLayoutre:
                // Hides the overlay and adds, rather than replaces, a ContentFragment in
                // formLayout, so it sits over the current step while currentFragment stays
                // unchanged. commitAllowingStateLoss lets this run even after state is saved,
                // though the change may then be lost on restore.
                overlayLayout.setVisibility(View.GONE);

                ContentFragment con = new ContentFragment();
                FragmentTransaction fr = getSupportFragmentManager().beginTransaction();
                fr.add(R.id.formLayout, con);
                fr.commitAllowingStateLoss();

                break;

            case R.id.crossLayoutexi:
                // Same exit confirmation as the last branch of onBackPressed.
                alertDialogBuilder = new AlertDialog.Builder(
                        ReGenCSF.this);

                // set title
                alertDialogBuilder.setTitle("Example Services");

                // set dialog message
                alertDialogBuilder
                        .setMessage("Are you sure want to exit?")
                        .setCancelable(false)
                        .setPositiveButton("Yes",
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        // if this button is clicked, close
                                        // current activity

                                        finish();
                                        Intent startMain = new Intent(
                                                Intent.ACTION_MAIN);
                                        startMain.addCategory(Intent.CATEGORY_HOME);
                                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        ReGenCSF.this.startActivity(startMain);
                                    }
                                })
                        .setNegativeButton("No",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int id) {
                                        // if this button is clicked, just close
                                        // the dialog box and do nothing
                                        dialog.cancel();
                                    }
                                });

                // create alert dialog
                AlertDialog alertDialog = alertDialogBuilder.create();

                // show it
                alertDialog.show();


                break;
        }
    }
}
