/*
 * Drives the CSF regeneration screens of ReGenCSF under Robolectric, each test against its own
 * PanServer loaded from regcsf-data.properties and stopped in tearDown, since the screens change
 * the application's state. lookUp submits an application number and date of birth, and the result
 * decides the route: the edit wizard, documents with e-Sign, or the physical form as a PDF. pick
 * and pickImage bring files in the way the screens receive them, through the storage helper's
 * callback and through a gallery result whose Uri resolves to a file path. Some tests skip ahead
 * by placing a fragment with hand-built arguments, then check which fragment the container holds
 * and what ReGenCSF.sessionData kept.
 */
package com.raltalio.onlinepan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;

import com.anggrayudi.storage.SimpleStorageHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import com.raltalio.onlinepan.RegenerateCSF.ReGenCSF;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.PanServer;
import unnamed.ConfirmationFragment2;
import unnamed.CsfAuthFragment;
import unnamed.CsfDetailFragment;
import unnamed.CsfDocumentFragment;
import unnamed.CsfEditFragment;
import unnamed.CsfUploadFragment;
import unnamed.ESignFragment;
import unnamed.PanFragment;
import unnamed.PanNameDobFragment;
import unnamed.PanNumberFragment;
import unnamed.NextStepFragment2;
import unnamed.PdfPreviewFragment;
import unnamed.ReCsfFragment;
import unnamed.RegenInstructionsFragment;
import unnamed.VerifierFragment;

/**
 * Regenerate a CSF application (ReGenCSF) against the server stand-in: the edit wizard and the routes of
 * CsfDetailFragment. Each test has a fresh stand-in of its own (with the CSF records of
 * regcsf-data.properties), since the screens change the application's state.
 */
@RunWith(RobolectricTestRunner.class)
public class RegenerateCsfTest {

    private PanServer server;
    private ReGenCSF activity;

    @Before
    public void setUp() throws Exception {
        ServerRule.setUp();
        // The fresh server with the CSF records replaces the one ServerRule.setUp started, so
        // edits here do not reach other tests.
        server = ServerRule.fresh("src/test/resources/regcsf-data.properties");
        // Built after the server is up so the activity's first requests reach it.
        activity = Robolectric.buildActivity(ReGenCSF.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        ServerRule.stop(server);
    }

    /** Runs what the main looper holds, frames included (the step bar is laid out before it scrolls). */
    private void idle() {
        // idleFor advances the clock by 100 ms, so frame callbacks and delayed posts run, not only
        // what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private Fragment shown(int container) {
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private File file(String name) throws Exception {
        File f = new File(activity.getFilesDir(), name);
        // Each call overwrites the file with a few bytes beginning with a PDF header.
        Files.write(f.toPath(), "%PDF-1.4 proof".getBytes());
        return f;
    }

    /** A file picked through the storage helper arrives at the screen's own callback. */
    private void pick(SimpleStorageHelper storage, int requestCode, File f) {
        // Invoking the screen's callback directly skips the system picker; the request code
        // decides which proof slot the file fills.
        storage.getOnFileSelected().invoke(requestCode, Collections.singletonList(DocumentFile.fromFile(f)));
        idle();
    }

    /** Photo or signature: the gallery pick started by the button comes back with a media Uri. */
    private void pickImage(int button, String path) {
        // The button id ends the Uri, so photo and signature get distinct Uris.
        Uri uri = Uri.parse("content://picked.images/" + button);
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][] {{path}});
        // A cursor with one DATA row holding the path is registered for the Uri, so the screen's
        // media query resolves it to the file.
        shadowOf(activity.getContentResolver()).setCursor(uri, cursor);
        activity.findViewById(button).performClick();
        // The click starts the gallery intent; receiveResult answers exactly that intent with
        // RESULT_OK and the Uri.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(uri));
        idle();
    }

    private void lookUp(String appNo, String dob) {
        type(R.id.editTextApplicationNumber, appNo);
        type(R.id.editTextAppDOB, dob);
        click(R.id.buttonSubmit);
    }

    @Test
    public void editWizardSavesEachStepAndReachesConfirmation() {
        // This record leads to the edit wizard.
        lookUp("MC0000000203", "15/08/1990");
        click(R.id.proceedbutton);
        assertTrue(shown(R.id.formLayout) instanceof RegenInstructionsFragment);
        click(R.id.b_proceed);
        assertTrue(shown(R.id.formLayout) instanceof PanNumberFragment);
        click(R.id.nextBtn);

        assertTrue(shown(R.id.formLayout) instanceof PanNameDobFragment);
        ((Spinner) activity.findViewById(R.id.parentSpinner)).setSelection(1);
        type(R.id.motherLastName, "SHARMA");
        type(R.id.motherFirstName, "SITA");
        click(R.id.nextButton5);

        assertTrue(shown(R.id.formLayout) instanceof NextStepFragment2);
        type(R.id.tele_phone, "9876500099");
        ((CheckBox) activity.findViewById(R.id.cb_aadhaar_consent)).setChecked(true);
        click(R.id.nextbuttonfive);

        assertTrue(shown(R.id.formLayout) instanceof PanFragment);
        // Emptied so the step moves on without PAN details.
        type(R.id.part1, "");
        click(R.id.btnPanNext);

        assertTrue(shown(R.id.formLayout) instanceof VerifierFragment);
        ((Spinner) activity.findViewById(R.id.capacity_spinner)).setSelection(2);
        type(R.id.place_field, "Mumbai");
        click(R.id.btn_next);

        assertTrue(shown(R.id.formLayout) instanceof ConfirmationFragment2);
        // The static sessionData map collects each step's values; they are checked only once the
        // confirmation step is reached.
        assertEquals("M", ReGenCSF.sessionData.get("Reg_fth_mth_corr_flag"));
        assertEquals("SITA", ReGenCSF.sessionData.get("Reg_mth_fname"));
        assertEquals("9876500099", ReGenCSF.sessionData.get("Reg_tel_phone"));
        assertEquals("Y", ReGenCSF.sessionData.get("Reg_esign_consent"));
        // The place typed as "Mumbai" is stored upper-cased.
        assertEquals("MUMBAI", ReGenCSF.sessionData.get("Reg_verifier_place"));
        click(R.id.conf_submit);

        assertTrue(shown(R.id.formLayout) instanceof CsfAuthFragment);
        // The summary shows the transaction id the server holds for this application.
        assertEquals("TXN0000000203", ((TextView) activity.findViewById(R.id.v_transaction_id)).getText().toString());
        // The step bar's summary reopens the summary with the same arguments.
        click(R.id.stepsummary);
        assertEquals("success", ((TextView) activity.findViewById(R.id.v_payment_status)).getText().toString());
    }

    /** Form e-Signed before: the e-Sign documents are uploaded again and e-Sign starts after the Aadhaar check. */
    @Test
    public void eSignedFormGoesToDocumentsAndESign() throws Exception {
        lookUp("MC0000000204", "15/08/1990");
        click(R.id.esignbutton);
        CsfDocumentFragment documents = (CsfDocumentFragment) shown(R.id.formLayout);
        File proof = file("proof.pdf");
        // One proof file fills all four document slots, each under its own request code.
        for (int code : new int[] {documents.identityProofCode, documents.addressProofCode, documents.dobProofCode, documents.panProofCode})
            pick(documents.storageHelper, code, proof);
        pickImage(R.id.ig_imgViewphotoupload, file("photo.jpg").getPath());
        pickImage(R.id.ig_imgViewsignupload, file("sign.jpg").getPath());
        click(R.id.requestOtpBtn);
        click(R.id.continue_button);
        // e-Sign opens in its own container, not in formLayout.
        assertTrue(shown(R.id.content_fram_esign) instanceof ESignFragment);
    }

    /** A failed authentication (auth type 9) gives the physical change request form as a PDF. */
    @Test
    public void failedAuthenticationGivesPdfOfTheForm() {
        // This record's authentication fails, which offers the physical form.
        lookUp("MC0000000205", "01/01/1980");
        click(R.id.generatePdf);
        assertTrue(shown(R.id.formLayout) instanceof ReCsfFragment);
        click(R.id.gen_reg_csf_btn);
        assertTrue(shown(R.id.formLayout) instanceof PdfPreviewFragment);
        // A non-empty file under PDF/, named after the application number, shows the form was
        // written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "PDF/MC0000000205.pdf").length() > 0);
    }

    /** Change in name: the proof picked for it reaches the physical application. */
    @Test
    public void changeInNameProofReachesThePdf() throws Exception {
        lookUp("MC0000000205", "01/01/1980");
        click(R.id.generatePdf);
        click(R.id.gen_reg_csf_rbtn1);
        Spinner proofs = (Spinner) activity.findViewById(R.id.spinner_reg_changeinnameproof);
        proofs.setSelection(1);
        click(R.id.gen_reg_csf_btn);
        File pdf = new File(Environment.getExternalStorageDirectory(), "PDF/MC0000000205.pdf");
        // The first page's text must carry the name-change proof chosen at index 1, in the form
        // "chng_name_proof: " plus the item.
        assertTrue(new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1).contains("chng_name_proof: " + proofs.getSelectedItem()));
    }

    @Test
    public void lookUpAnswersShowTheirMessage() {
        lookUp("AB123", "15/08/1990");
        // A short number is rejected on the field itself.
        assertEquals("Please enter valid application no.", ((EditText) activity.findViewById(R.id.editTextApplicationNumber)).getError().toString());
        lookUp("MC0000009999", "15/08/1990");
        assertEquals("Invalid application number", ((TextView) activity.findViewById(R.id.textViewStatus)).getText().toString());
        // An unknown but well-formed number gets the server's message and stays on the look-up
        // form.
        assertTrue(shown(R.id.formLayout) instanceof unnamed.RegenerateFormFragment);
    }

    /** From the summary: the Aadhaar check passes, the form PDF is made and the uploaded documents go to e-Sign. */
    @Test
    public void summaryLeadsToUploadAndESign() throws Exception {
        lookUp("MC0000000203", "15/08/1990");
        Bundle args = new Bundle();
        // Built by hand so the summary opens as if paid and set for e-Sign, skipping the wizard.
        args.putString("app_Number", "MC0000000203");
        args.putString("pay_status", "success");
        args.putString("formtype", "ESIGN");
        args.putInt("isAuthChng", 1);
        Fragment summary = new CsfAuthFragment();
        summary.setArguments(args);
        activity.showFragment(summary);
        idle();
        click(R.id.primarybutton);

        // The upload screen sits in the BasePageWidget container.
        CsfUploadFragment upload = (CsfUploadFragment) shown(R.id.BasePageWidget);
        File proof = file("proof.pdf");
        // Five proof slots here, each filled with the same file.
        for (int code : new int[] {upload.idProofRequestCode, upload.addProofRequestCode, upload.dobProofRequestCode,
                upload.fthProofRequestCode, upload.panProofRequestCode})
            pick(upload.storageHelper, code, proof);
        pickImage(R.id.pick_photo_csf, file("photo.jpg").getPath());
        pickImage(R.id.pick_sign_csf, file("sign.jpg").getPath());
        click(R.id.button_attach_csf);
        click(R.id.button_submit_csf);
        // e-Sign opens in activity_main_content after the attach and submit steps.
        assertTrue(shown(R.id.activity_main_content) instanceof ESignFragment);
    }

    /** No Aadhaar on record: the upload screen's check fails and Edit leads to the physical application. */
    @Test
    public void failedCheckOffersPhysicalApplication() {
        lookUp("MC0000000205", "01/01/1980");
        Bundle args = new Bundle();
        // Every proof and name flag is "N", so no optional proof is asked for.
        for (String key : new String[] {"flag_chngnmproof", "flag_fthproof", "singleParentFlag", "fname", "mname", "lname"})
            args.putString(key, "N");
        args.putString("app_Number", "MC0000000205");
        Fragment upload = new CsfUploadFragment();
        upload.setArguments(args);
        // commitNow attaches the fragment at once, so its submit button exists before it is
        // clicked.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.BasePageWidget, upload).commitNow();
        activity.findViewById(R.id.button_submit_csf).performClick();
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(shown(R.id.activity_main_content) instanceof CsfEditFragment);
    }
}
