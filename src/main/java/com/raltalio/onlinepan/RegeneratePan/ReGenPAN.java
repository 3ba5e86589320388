/*
 * Runs a multi-step form in one activity: showFragment swaps step fragments into formLayout and
 * records the step in currentFragment. onClick maps step-bar buttons to fragments, and
 * onBackPressed maps each step type to the one before it. updateButtonStates repaints the step bar
 * from currentFragment, and scrollToCurrentStep moves the bar for two of the steps. Results from
 * started activities are forwarded to currentFragment, so that field must name a live fragment
 * when a result arrives.
 */
package com.raltalio.onlinepan.RegeneratePan;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import unnamed.ApplicantDetailsFragment;
import unnamed.AddressDetailsFragment2;
import unnamed.ApplicationDetailsFragment;
import unnamed.ContentFragment;
import unnamed.GuidelineFragment;
import unnamed.NextStepFragment;
import unnamed.PanStatusFragment2;
import unnamed.PanSummaryFragment;
import unnamed.PersonalDetailsFragment;
import unnamed.ProofSelectionFragment;
import unnamed.RegenerateFragment;
import unnamed.RepresentativeDetailsFragment;
import unnamed.VerifierDeclarationFragment;

/**
 * The activity is the listener for every control registered in onCreate, and onClick tells them
 * apart by id.
 */
public class ReGenPAN extends FragmentActivity implements View.OnClickListener {

    public ImageView closeButtonImage, overlayButtonImage, exitButtonImage;
    public RelativeLayout overlayLayout;

    /**
     * summaryButton is bound to the stepPayment view and opens PanRegenerateFragment; there is no
     * separate payment field here.
     */
    public Button guidelineButton, stepOneButton, stepTwoButton, stepThreeButton,
            stepFourButton, backButton, nextButton,
            summaryButton;
    /**
     * Set before each replace transaction runs; onActivityResult calls into it directly.
     */
    public Fragment currentFragment;

    /**
     * Static, so values outlive this activity and are shared with any later instance in the
     * process; nothing in this class reads or clears them.
     */
    public static Map<String, Object> tempData = new HashMap<String, Object>();
    public static Map<String, Object> sessionData = new HashMap<String, Object>();

    /**
     * Depends on measured widths, so it has to run after the step bar has been laid out.
     */
    public void scrollToCurrentStep() {
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) findViewById(R.id.scroll_view);
        LinearLayout buttonContainer = (LinearLayout) findViewById(R.id.layout1);

        // Offset derived from how many step buttons fit on the screen
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int containerWidth = buttonContainer.getWidth();
        int buttonWidth = buttonContainer.getChildAt(0).getWidth();
        // Uses integer arithmetic: screen 720 and button 160 give 4 whole buttons and 640 pixels,
        // so a 1600 container scrolls to (1600 - 640) / 3 = 320. A zero button width throws
        // ArithmeticException.
        int offset = ((containerWidth - (buttonWidth * (screenWidth / buttonWidth))) / 3);

        // Scroll the step bar to that offset
        horizontalScrollView.smoothScrollTo(offset, 0);
    }

    /**
     * Shows the overlay and repaints the bar from currentFragment. The matched step gets addbutton
     * and earlier buttons stay enabled with step0off, while buttons past that step keep their
     * previous state.
     */
    public void updateButtonStates() {
        overlayLayout.setVisibility(View.VISIBLE);
        // PanRegenerateFragment, opened by the stepPayment button, disables and greys every bar
        // button, including the guideline and summary buttons that no other branch touches.
        if (currentFragment instanceof PanRegenerateFragment) {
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

        }

        if (currentFragment instanceof VerifierDeclarationFragment) {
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
        else if (currentFragment instanceof RepresentativeDetailsFragment) {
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
        } else if (currentFragment instanceof NextStepFragment) {
            stepOneButton.setEnabled(true);
            stepOneButton.setBackgroundResource(R.drawable.step0off);
            stepTwoButton.setEnabled(true);
            stepTwoButton.setBackgroundResource(R.drawable.step0off);
            stepThreeButton.setEnabled(true);
            stepThreeButton.setBackgroundResource(R.drawable.step0off);
            stepFourButton.setEnabled(true);
            stepFourButton.setBackgroundResource(R.drawable.addbutton);
            // NextStepFragment and PanStatusFragment2 also scroll the bar, which needs measured
            // widths.
            scrollToCurrentStep();
        } else if (currentFragment instanceof AddressDetailsFragment2) {
            stepOneButton.setEnabled(true);
            stepOneButton.setBackgroundResource(R.drawable.step0off);
            stepTwoButton.setEnabled(true);
            stepTwoButton.setBackgroundResource(R.drawable.step0off);
            stepThreeButton.setEnabled(true);
            stepThreeButton.setBackgroundResource(R.drawable.addbutton);

        } else if (currentFragment instanceof ApplicantDetailsFragment || currentFragment instanceof PersonalDetailsFragment) {
            // ApplicantDetailsFragment and PersonalDetailsFragment both count as step two.
            stepOneButton.setEnabled(true);
            stepOneButton.setBackgroundResource(R.drawable.step0off);
            stepTwoButton.setEnabled(true);
            stepTwoButton.setBackgroundResource(R.drawable.addbutton);
        } else if (currentFragment instanceof PanStatusFragment2) {
            stepOneButton.setEnabled(true);
            stepOneButton.setBackgroundResource(R.drawable.addbutton);
            scrollToCurrentStep();
        } else if (currentFragment instanceof PanSummaryFragment) {

        }

    }

    /**
     * Swaps the step in formLayout without a back-stack entry, and onBackPressed supplies the
     * reverse path. commit throws IllegalStateException if called after the activity's state is
     * saved.
     */
    public void showFragment(Fragment fragment) {
        currentFragment = fragment;
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.formLayout, currentFragment).commit();
    }

    /**
     * Returns the first position whose item text equals bankAccountType ignoring case, or 0
     * otherwise, so a miss looks like a match on the first item. With [Savings, Current], current
     * gives 1 and Salary gives 0.
     */
    public int findSpinnerIndexOrZero(Spinner spinnerIdType, String bankAccountType) {
        int spinnerPosition = 0;
        for (int i = 0; i < spinnerIdType.getCount(); i++) {
            if (spinnerIdType.getItemAtPosition(i).toString().equalsIgnoreCase(bankAccountType)) {
                spinnerPosition = i;
                break;
            }
        }
        return spinnerPosition;
    }

    /**
     * True only if some word, after trimming and splitting on runs of whitespace, is a single
     * character, as in J Singh; empty input gives false and null throws NullPointerException.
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
     * Matches one or more ASCII digits across the whole input; empty input, signs and decimal
     * points give false.
     */
    public boolean isNumeric(CharSequence str) {
        return Pattern.compile("[0-9][0-9]*").matcher(str).matches();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording and hides the window content in
        // recent apps.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.content_main_pan);

        // Only on a first start. After recreation currentFragment is taken from formLayout.
        if (savedInstanceState == null) {
            currentFragment = new RegenerateFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.formLayout, currentFragment).commit();
        } else {
            // Null if formLayout holds nothing after restore; onBackPressed then shows the exit
            // dialog, and onActivityResult would throw NullPointerException.
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.formLayout);
        }
        closeButtonImage = (ImageView) findViewById(R.id.crossLayout);
        overlayButtonImage = findViewById(R.id.crossLayoutre);
        exitButtonImage = findViewById(R.id.crossLayoutexi);
        closeButtonImage.setOnClickListener(this);
        overlayButtonImage.setOnClickListener(this);
        exitButtonImage.setOnClickListener(this);

        overlayLayout = (RelativeLayout) findViewById(R.id.overlay);
        // The notification view is bound without a field; onClick opens NotificationPane for it.
        findViewById(R.id.notification).setOnClickListener(this);
        guidelineButton = (Button) findViewById(R.id.guidelineButton);
        stepOneButton = findViewById(R.id.stepOneButton);
        stepTwoButton = findViewById(R.id.stepTwoButton);
        stepThreeButton = findViewById(R.id.stepThreeButton);
        stepFourButton = findViewById(R.id.stepFourButton);
        backButton = findViewById(R.id.backButton);
        nextButton = findViewById(R.id.nextButton);
        // The stepPayment view serves as summaryButton in this layout.
        summaryButton = findViewById(R.id.stepPayment);


        guidelineButton.setOnClickListener(this);
        stepOneButton.setOnClickListener(this);
        stepTwoButton.setOnClickListener(this);
        stepThreeButton.setOnClickListener(this);
        stepFourButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        summaryButton.setOnClickListener(this);


    }

    /**
     * Hides the overlay.
     */
    public void hideOverlay() {
        overlayLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // currentFragment decides which fragment gets the result, so a fragment shown over the
        // step without updating that field, such as ContentFragment or GuidelineFragment, does not
        // receive it.
        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Never calls super. The reverse order is VerifierDeclarationFragment,
     * RepresentativeDetailsFragment, NextStepFragment, AddressDetailsFragment2,
     * ApplicantDetailsFragment, PanStatusFragment2, PanSummaryFragment,
     * ApplicationDetailsFragment, RegenerateFragment, then finish. Back from
     * PersonalDetailsFragment also goes to PanStatusFragment2.
     */
    @Override
    public void onBackPressed() {
        System.out.println("currentFragment = " + currentFragment);
        if (currentFragment instanceof VerifierDeclarationFragment) {
            showFragment(new RepresentativeDetailsFragment());
        } else if (currentFragment instanceof RepresentativeDetailsFragment) {
            showFragment(new NextStepFragment());
        } else if (currentFragment instanceof NextStepFragment) {
            showFragment(new AddressDetailsFragment2());
        } else if (currentFragment instanceof AddressDetailsFragment2) {
            showFragment(new ApplicantDetailsFragment());
        } else if (currentFragment instanceof ApplicantDetailsFragment) {
            showFragment(new PanStatusFragment2());
        } else if (currentFragment instanceof PersonalDetailsFragment) {
            showFragment(new PanStatusFragment2());
        } else if (currentFragment instanceof PanStatusFragment2) {
            showFragment(new PanSummaryFragment());
        } else if ((currentFragment instanceof PanSummaryFragment) || (currentFragment instanceof ProofSelectionFragment) || (currentFragment instanceof RegeneratePanEsignFragment)) {
            // PanSummaryFragment, ProofSelectionFragment and RegeneratePanEsignFragment all lead
            // back to ApplicationDetailsFragment.
            showFragment(new ApplicationDetailsFragment());
        } else if (currentFragment instanceof ApplicationDetailsFragment) {
            showFragment(new RegenerateFragment());
        } else if (currentFragment instanceof RegenerateFragment) {
            // RegenerateFragment, the fragment added on a first start, closes the activity without
            // asking.
            finish();
        } else {
            // Any other fragment, including PanRegenerateFragment or a null currentFragment, gets
            // an exit confirmation that only its buttons can close.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    ReGenPAN.this);

            // set title
            alertDialogBuilder.setTitle("Example Services");

            // set dialog message
            alertDialogBuilder
                    .setMessage("Are you sure want to exit?")
                    .setCancelable(false)
                    .setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {

                                // Yes finishes this activity and then brings up the home screen as
                                // a new task.
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    // if this button is clicked, close
                                    // current activity

                                    finish();
                                    Intent startMain = new Intent(
                                            Intent.ACTION_MAIN);
                                    startMain.addCategory(Intent.CATEGORY_HOME);
                                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    ReGenPAN.this.startActivity(startMain);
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
     * The annotation silences the NonConstantResourceId lint check on this switch over R.id
     * values.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertDialogBuilder;
        // stepOneButton opens PanStatusFragment2, stepTwoButton always ApplicantDetailsFragment
        // (never PersonalDetailsFragment), stepThreeButton AddressDetailsFragment2, stepFourButton
        // NextStepFragment, backButton RepresentativeDetailsFragment and nextButton
        // VerifierDeclarationFragment.
        switch (v.getId()) {
            case R.id.crossLayout:
                finish();
                break;
            case R.id.stepTwoButton:
                showFragment(new ApplicantDetailsFragment());
                break;
            case R.id.notification:
                startActivity(new Intent(ReGenPAN.this, NotificationPane.class));
                break;

            case R.id.stepOneButton:
                showFragment(new PanStatusFragment2());
                break;
            case R.id.stepThreeButton:
                showFragment(new AddressDetailsFragment2());
                break;
            case R.id.stepFourButton:
                showFragment(new NextStepFragment());
                break;
            case R.id.backButton:
                showFragment(new RepresentativeDetailsFragment());
                break;
            case R.id.nextButton:
                showFragment(new VerifierDeclarationFragment());
                break;
            case R.id.stepPayment:
                showFragment(new PanRegenerateFragment());
                break;
            case R.id.guidelineButton:
                // GuidelineFragment replaces the step in formLayout and goes on the back stack,
                // but currentFragment keeps the old step, so back presses and updateButtonStates
                // act on that step.
                FragmentTransaction guidelineFragmentManager = getSupportFragmentManager().beginTransaction();
                Fragment fragment = new GuidelineFragment();
                guidelineFragmentManager.replace(R.id.formLayout, fragment).addToBackStack("guidelinefrag").commit();

                break;
            case R.id.crossLayoutre:
                // Adds a ContentFragment over the step in formLayout without changing
                // currentFragment; commitAllowingStateLoss runs even after state is saved, and the
                // change may then be lost on restore.
                overlayLayout.setVisibility(View.GONE);

                ContentFragment con = new ContentFragment();
                FragmentTransaction fr = getSupportFragmentManager().beginTransaction();
                fr.add(R.id.formLayout, con);
                fr.commitAllowingStateLoss();

                break;
            case R.id.crossLayoutexi:
                // Same exit confirmation as the last branch of onBackPressed.
                alertDialogBuilder = new AlertDialog.Builder(
                        ReGenPAN.this);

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
                                        ReGenPAN.this.startActivity(startMain);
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
