/*
 * Drives DirectAadhaarMain under Robolectric. Each test enters or injects an application number,
 * clicks buttons, and then runs idle() so posted work and fragment transactions finish. It then
 * checks the fragment held in a container, the status text, the Intent that was started, or a PDF
 * under the external PDF folder. setUp must call ServerRule.setUp before ServerRule.fresh and
 * build the activity last, so the screen talks to the new PanServer. tearDown stops that server.
 * All helpers read through the activity field, which the first test replaces with an activity
 * launched from PanServicesFragment's Intent.
 */
package com.raltalio.onlinepan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.raltalio.onlinepan.directaadhaarauth.AadhaarAuthFragment;
import com.raltalio.onlinepan.directaadhaarauth.DirectAadhaarMain;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.PanServer;
import unnamed.CsfEditFragment;
import unnamed.HttpPoster;
import unnamed.PanCsfFormFragment;
import unnamed.PanFormFragment;
import unnamed.PanProofFragment;
import unnamed.PanServicesFragment;
import unnamed.PdfPreviewFragment;

/**
 * Direct Aadhaar authentication (DirectAadhaarMain) against the server stand-in. Each test has a fresh
 * stand-in of its own, since reverseAuth changes the application's state.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectAadhaarAuthTest {

    /**
     * The per-test server from ServerRule.fresh; tearDown passes it to ServerRule.stop.
     */
    private PanServer server;
    /**
     * Every helper reads views and fragments through this field, so reassigning it redirects all
     * of them.
     */
    private DirectAadhaarMain activity;

    @Before
    public void setUp() throws Exception {
        // Must run before fresh(), and both must run before the activity is built, so its first
        // requests reach this test's server.
        ServerRule.setUp();
        server = ServerRule.fresh();
        // setup() carries the activity through create, start and resume, so the first screen's
        // views exist before any click.
        activity = Robolectric.buildActivity(DirectAadhaarMain.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        ServerRule.stop(server);
    }

    private void idle() {
        // Runs every task queued on the paused main looper; without it, the screen changes that
        // follow a click would not yet be visible to the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown(int container) {
        // Returns null when nothing occupies the container, which makes the instanceof checks fail
        // rather than throw.
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    /** Types the number into AppNumberStatusFragment and submits it. */
    private void submitAppNumber(String appNo) {
        ((EditText) activity.findViewById(R.id.aadharDobinput)).setText(appNo);
        activity.findViewById(R.id.submitBtn).performClick();
        idle();
    }

    /** On AadhaarAuthFragment: types the UID, saves and proceeds. */
    private void saveWithUid(String uid) {
        ((EditText) activity.findViewById(R.id.uidNumberField)).setText(uid);
        activity.findViewById(R.id.saveAndProceedBtn).performClick();
        idle();
    }

    /**
     * Takes a DialogInterface BUTTON_* constant and clicks it on the latest dialog; it throws if
     * no dialog was shown.
     */
    private void clickDialog(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    private static File pdf(String name) {
        // Where the screens write generated PDFs; a missing file has length 0, so the length() > 0
        // checks also prove the file exists.
        return new File(Environment.getExternalStorageDirectory(), "PDF/" + name);
    }

    private String status() {
        return ((TextView) activity.findViewById(R.id.statusResult)).getText().toString();
    }

    @Test
    public void authenticatedApplicationGetsItsFormPdf() {
        // A bare FragmentActivity hosts PanServicesFragment, so its e-KYC button can be clicked
        // and the Intent it starts can be captured.
        FragmentActivity services = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        services.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PanServicesFragment()).commitNow();
        services.findViewById(R.id.fabpeKycAuth).performClick();
        // The captured Intent rebuilds DirectAadhaarMain, covering the screen as the services list
        // launches it and replacing the instance from setUp.
        activity = Robolectric.buildActivity(DirectAadhaarMain.class, shadowOf(services).getNextStartedActivity()).setup().get();

        submitAppNumber("MP0000000105");
        assertTrue(shown(R.id.container) instanceof AadhaarAuthFragment);
        // The name comes prefilled from the server's record for this application.
        assertEquals("Ravi", ((EditText) activity.findViewById(R.id.firstNameFromAadhaar)).getText().toString());

        saveWithUid("234567890123");
        assertTrue(shown(R.id.fragment_container) instanceof PdfPreviewFragment);
        assertTrue(pdf("MP0000000105.pdf").length() > 0);
        activity.findViewById(R.id.button_esign_pdf_save).performClick();
        // getNextStartedActivity pops the Intent queued by the save click; a content scheme shows
        // the PDF is handed over through a content Uri.
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("content", viewer.getData().getScheme());
    }

    @Test
    public void applicationNumberStatusMessages() {
        // With the field empty the message appears without idle, so the check happens before any
        // lookup.
        activity.findViewById(R.id.submitBtn).performClick();
        assertEquals("Please Enter Your Application Number.", status());
        // Each number below gets a different answer from the server, and each answer leaves its
        // own status text.
        submitAppNumber("MP0000000102");
        assertEquals("Invalid application number for Direct Aadhaar Auth.", status());
        submitAppNumber("MP0000000106");
        assertTrue(status().contains("Form 49A has not been accepted"));
        submitAppNumber("MP0000009999");
        assertEquals("Invalid application number", status());
    }

    /** Typed a character at a time, which hides the old message, then submitted: the answer is in sight. */
    @Test
    public void typedNumberShowsItsMessage() {
        ((EditText) activity.findViewById(R.id.aadharDobinput)).setText("M");
        // The single character typed first goes through the field's change handling before the
        // full number replaces it.
        submitAppNumber("MP0000009999");
        assertEquals("Invalid application number", status());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.statusResult).getVisibility());
    }

    @Test
    public void authenticatedBeforeGoesToFormPdfScreen() throws Exception {
        // Posting reverseAuth with formType EPAN marks the application as authenticated before the
        // screen looks it up.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("appNo", "MP0000000105"));
        params.add(new BasicNameValuePair("formType", "EPAN"));
        HttpPoster.post("https://api.example/mobappConnect/reverseAuth", params);

        submitAppNumber("MP0000000105");
        // Because of the earlier reverseAuth, the lookup skips AadhaarAuthFragment and opens the
        // form screen.
        assertTrue(shown(R.id.container) instanceof PanCsfFormFragment);
        activity.findViewById(R.id.b_generate).performClick();
        idle();
        assertTrue(pdf("MP0000000105.pdf").length() > 0);
        activity.findViewById(R.id.b_view).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        // Here the viewer gets a Uri ending in the PDF path, unlike the content Uri checked in the
        // first test.
        assertTrue(viewer.getData().toString().endsWith("/PDF/MP0000000105.pdf"));
    }

    @Test
    public void partialMatchLeadsToProofChoice() {
        submitAppNumber("MP0000000105");
        // This UID produces the partial-match outcome; confirming its dialog opens the proof
        // choice.
        saveWithUid("456789012345");
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(shown(R.id.fragment_container) instanceof PanProofFragment);
    }

    @Test
    public void failedMatchLeadsToPhysicalApplication() {
        submitAppNumber("MP0000000105");
        // This UID produces the failed-match outcome, whose dialog leads to the
        // physical-application editor.
        saveWithUid("999999999999");
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(shown(R.id.fragment_container) instanceof CsfEditFragment);

        // Generating with no proofs chosen puts an error on the ID proof spinner's selected view
        // and writes no PDF.
        activity.findViewById(R.id.btngenp).performClick();
        idle();
        assertEquals("Please Select Id Proof", ((TextView) ((Spinner) activity.findViewById(R.id.authchange_idproof)).getSelectedView()).getError().toString());
        assertTrue(!pdf("MP0000000105.pdf").exists());
        // Position 0 on each of the three proof spinners satisfies the check that blocked the
        // first attempt.
        for (int id : new int[] {R.id.authchange_idproof, R.id.authchange_addressproof, R.id.authchange_dobproof})
            ((Spinner) activity.findViewById(id)).setSelection(0);
        activity.findViewById(R.id.btngenp).performClick();
        idle();
        assertTrue(shown(R.id.fragment_container) instanceof PdfPreviewFragment);
        assertTrue(pdf("MP0000000105.pdf").length() > 0);
    }

    /** Shows AadhaarAuthFragment for the application as AppNumberStatusFragment does, with empty names. */
    private void showAuth(String appNo) {
        // Every key the fragment reads is an empty string except appno; the UID is typed into the
        // field later.
        Bundle args = new Bundle();
        for (String key : new String[] {"uidno", "aadhaar_name", "lname", "mname", "fname", "dob", "gender", "pan",
                "fthlname", "fthmname", "fthfname"})
            args.putString(key, "");
        args.putString("appno", appNo);
        Fragment auth = new AadhaarAuthFragment();
        auth.setArguments(args);
        // commitNow makes the fragment's views available at once, so saveWithUid can find the UID
        // field.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, auth).commitNow();
    }

    @Test
    public void changeRequestGetsCsfPdf() {
        showAuth("MC0000000202");
        saveWithUid("345678901234");
        // This application number gets the CSF preview, which is identified by its heading string.
        assertTrue(shown(R.id.fragment_container) instanceof PdfPreviewFragment);
        assertEquals(activity.getString(R.string.csf_heading),
                ((TextView) activity.findViewById(R.id.textView_esign_pdf_heading)).getText().toString());
    }

    @Test
    public void unknownApplicationOffersRetryOrEdit() {
        showAuth("MP0000009999");
        saveWithUid("234567890123");
        // An unknown number makes the save end in a Retry/Edit dialog instead of a new screen.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Retry", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Edit", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        // The fragment is looked up by its tag because the test does not depend on which container
        // holds it.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("ChangeAadhaarAuth_Fragment") instanceof PanFormFragment);
    }
}
