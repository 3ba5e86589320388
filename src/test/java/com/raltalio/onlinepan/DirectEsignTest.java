/*
 * Walks DirecteSign's screens under Robolectric with a fresh PanServer per test. The server is
 * created after ServerRule.setUp and stopped in tearDown, and the activity is built last. Tests
 * enter an application number, or inject a fragment with the arguments another screen would pass,
 * and then feed in files. pick() calls a fragment's SimpleStorageHelper callback directly with a
 * request code the fragment exposes. pickImage() answers the gallery Intent that a button starts,
 * using a Uri whose cursor is registered beforehand. After each step the main looper is idled, and
 * asserts check container fragments, message and toast texts, PDFs under the external PDF folder,
 * and started Intents.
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
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;

import com.anggrayudi.storage.SimpleStorageHelper;

import java.io.File;
import java.nio.file.Files;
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
import org.robolectric.shadows.ShadowToast;

import stubs.server.PanServer;
import unnamed.CsfDetailsFragment;
import unnamed.CsfEditFragment;
import unnamed.ESignFragment;
import unnamed.PanAadhaarAuthFragment;
import unnamed.PanESignFragment;
import unnamed.PanEsignFragment;
import unnamed.PanProofFragment;
import unnamed.PdfPreviewFragment;
import unnamed.ProofUploadFragment;

/**
 * Direct e-Sign (DirecteSign) against the server stand-in. Each test has a fresh stand-in of its own,
 * since the screens change the application's state.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectEsignTest {

    /**
     * The per-test server from ServerRule.fresh; tearDown passes it to ServerRule.stop.
     */
    private PanServer server;
    private DirecteSign activity;

    @Before
    public void setUp() throws Exception {
        // Must precede fresh(), and both must precede building the activity, so the screens reach
        // this test's server.
        ServerRule.setUp();
        server = ServerRule.fresh();
        activity = Robolectric.buildActivity(DirecteSign.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        ServerRule.stop(server);
    }

    private void idle() {
        // Runs the tasks queued on the paused main looper, so the results of lookups and
        // transactions are visible before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown(int container) {
        // Returns null when the container is empty; some tests cast the result directly, so a
        // wrong screen fails with a ClassCastException.
        return activity.getSupportFragmentManager().findFragmentById(container);
    }

    private void submit(String appNo) {
        ((EditText) activity.findViewById(R.id.et_app_no_fth)).setText(appNo);
        activity.findViewById(R.id.btn_submit_esign_fth).performClick();
        // The lookup's answer either replaces the fragment or fills tv_error_fth.
        idle();
    }

    private String message() {
        return ((TextView) activity.findViewById(R.id.tv_error_fth)).getText().toString();
    }

    /** On PanAadhaarAuthFragment: the names in capitals, as its checks ask, then Continue. */
    private void continueWithNames(String last, String first, String middle) {
        ((EditText) activity.findViewById(R.id.lastNameEdit_last)).setText(last);
        ((EditText) activity.findViewById(R.id.firstNameEdit_last)).setText(first);
        ((EditText) activity.findViewById(R.id.middleNameEdit)).setText(middle);
        activity.findViewById(R.id.aadh_continue_btn).performClick();
        idle();
    }

    /** Looks the number up and, on PanAadhaarAuthFragment, picks the Aadhaar entries of the proof lists. */
    private void authScreenWithAadhaarProofs(String appNo) {
        // The three selections apply the spinner positions at once; listeners they trigger run on
        // the next idle.
        submit(appNo);
        ((Spinner) activity.findViewById(R.id.idProofSpinner_last)).setSelection(3);
        ((Spinner) activity.findViewById(R.id.dobProofSpinner_last)).setSelection(9);
        ((Spinner) activity.findViewById(R.id.addressProofSpinner_last)).setSelection(3);
    }

    private static File pdf(String name) {
        return new File(Environment.getExternalStorageDirectory(), "PDF/" + name);
    }

    private File file(String name) throws Exception {
        // Writes a small file starting with the PDF header into the files dir, overwriting any
        // earlier file of that name. The same helper supplies the proof PDFs and the photo and
        // signature files.
        File f = new File(activity.getFilesDir(), name);
        Files.write(f.toPath(), "%PDF-1.4 proof".getBytes());
        return f;
    }

    /** A file picked through the storage helper arrives at the screen's own callback. */
    private void pick(SimpleStorageHelper storage, int requestCode, File f) {
        // Invoking the registered onFileSelected callback with the request code and one
        // DocumentFile gives the fragment the result a real picker would, without any picker UI.
        storage.getOnFileSelected().invoke(requestCode, Collections.singletonList(DocumentFile.fromFile(f)));
        idle();
    }

    /** Photo or signature: the gallery pick started by the button comes back with a media Uri. */
    private void pickImage(int button, String path) {
        // The Uri embeds the button id, so the photo and signature picks each map to their own
        // cursor.
        Uri uri = Uri.parse("content://picked.images/" + button);
        // A one-row cursor with only the DATA column holds the file path, so a screen querying
        // that column for the picked Uri reads the path.
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
        cursor.setResults(new Object[][] {{path}});
        shadowOf(activity.getContentResolver()).setCursor(uri, cursor);
        activity.findViewById(button).performClick();
        // The button's click queued the gallery Intent; receiveResult returns RESULT_OK with the
        // Uri to the activity, which routes it to the requester.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(uri));
        idle();
    }

    @Test
    public void authenticatedApplicationIsESigned() throws Exception {
        submit("MP0000000103");
        // An authenticated application opens the Aadhaar details screen directly.
        assertTrue(shown(R.id.frag_dit_esign_fth) instanceof PanAadhaarAuthFragment);
        Spinner officeProof = (Spinner) activity.findViewById(R.id.offAddrProofSpinner_last);
        // The office address proof spinner opens with this entry already selected.
        assertEquals("Bank Account Statement", officeProof.getSelectedItem());
        assertEquals(10, officeProof.getCount()); // the office address proof list
        continueWithNames("SHARMA", "RAVI", "KUMAR");
        // Continue puts the document upload screen in pan_app_fragment_cont; the cast fails if a
        // different fragment is there.
        PanEsignFragment documents = (PanEsignFragment) shown(R.id.pan_app_fragment_cont);

        File proof = file("proof.pdf");
        // All four proof slots get the same file; this application needs the office-address proof
        // as well.
        for (int code : new int[] {documents.idProofRequestCode, documents.addProofRequestCode, documents.dobProofRequestCode,
                documents.offAddrRequestCode})
            pick(documents.storageHelper, code, proof);
        pickImage(R.id.photoUploadButton, file("photo.jpg").getPath());
        pickImage(R.id.signUploadButton, file("sign.jpg").getPath());
        // The toast appears once the last of the six uploads is done.
        assertEquals("Your Esign documents is uploaded successfully", ShadowToast.getTextOfLatestToast());

        // Submit and then e-Sign are clicked with one idle after both, so the e-Sign button works
        // without waiting for the submit's queued work.
        activity.findViewById(R.id.submitButton).performClick();
        activity.findViewById(R.id.esignButton).performClick();
        idle();
        assertTrue(shown(R.id.fragment_container) instanceof ESignFragment);
        activity.findViewById(R.id.btnESign).performClick();
        // The final button launches a URL carrying the encrypted data to gotoeSign3.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("/mobappConnect/gotoeSign3?encData="));
    }

    @Test
    public void statusAnswersShowTheirMessage() {
        // With the field empty the message appears without idle, so the check happens before any
        // lookup.
        activity.findViewById(R.id.btn_submit_esign_fth).performClick();
        assertEquals("Please Enter Your Application Number.", message());
        // Each number below gets its own server answer, shown in tv_error_fth.
        submit("MP0000000102");
        assertEquals("You had not done the payment against this application number.", message());
        submit("MP0000000101");
        assertEquals("Invalid application number for Direct E-sign.", message());
        submit("MC0000000203");
        assertTrue(message().contains("Regenerate Objection Clearence(CSF)"));
        submit("MP0000009999");
        assertEquals("Invalid application number", message());
    }

    /** Typed a character at a time, which hides the old message, then submitted: the answer is in sight. */
    @Test
    public void typedNumberShowsItsMessage() {
        ((EditText) activity.findViewById(R.id.et_app_no_fth)).setText("M");
        // The single character typed first goes through the field's change handling before the
        // full number replaces it.
        submit("MP0000009999");
        assertEquals("Invalid application number", message());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_error_fth).getVisibility());
    }

    /** Opened with a number, as the notifications open it: an e-KYC'd application goes straight to its documents. */
    @Test
    public void numberGivenByNotificationIsLookedUp() throws Exception {
        // appNo and flag_dirct_esign are the keys the notifications pass; with them
        // PanESignFragment runs the lookup itself.
        Bundle args = new Bundle();
        args.putString("appNo", "MP0000000107");
        args.putString("flag_dirct_esign", "True");
        Fragment lookup = new PanESignFragment();
        lookup.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.esign_container, lookup).commitNow();
        idle();
        // The lookup swaps in PanEsignFragment inside frag_dit_esign_fth, without the Aadhaar
        // details screen in between.
        PanEsignFragment documents = (PanEsignFragment) shown(R.id.frag_dit_esign_fth);
        // Its documents, with no office address, are enough for the e-Sign step.
        File proof = file("proof.pdf");
        for (int code : new int[] {documents.idProofRequestCode, documents.addProofRequestCode, documents.dobProofRequestCode})
            pick(documents.storageHelper, code, proof);
        pickImage(R.id.photoUploadButton, file("photo.jpg").getPath());
        pickImage(R.id.signUploadButton, file("sign.jpg").getPath());
        activity.findViewById(R.id.submitButton).performClick();
        idle();
        // A visible e-Sign button shows the submit accepted the documents.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.esignButton).getVisibility());
    }

    @Test
    public void changeRequestGoesToCsfDetails() {
        submit("MC0000000202");
        assertTrue(shown(R.id.frag_dit_esign_fth) instanceof CsfDetailsFragment);
        // The CSF details screen shows the change-name proof label, which identifies it.
        assertEquals("Change Name in Proof *", ((TextView) activity.findViewById(R.id.textViewchngnm)).getText().toString());
    }

    /** The server cannot be reached when the details are saved: the save message is shown. */
    @Test
    public void unsavedCsfDetailsAreReported() {
        submit("MC0000000202");
        CsfDetailsFragment details = (CsfDetailsFragment) shown(R.id.frag_dit_esign_fth);
        // The fields are reachable on CsfDetailsFragment, so the test fills them directly instead
        // of looking up views.
        details.lnameCsf.setText("VERMA");
        details.fnameCsf.setText("PRIYA");
        details.dobProofSpinner.setSelection(9);
        // Set after the lookup, so only the save goes to this address, where nothing listens on
        // port 1 and the request fails.
        System.setProperty("onlinepan.server", "http://127.0.0.1:1");
        activity.findViewById(R.id.csf_details_submit).performClick();
        idle();
        assertEquals("Could not save your details. Please try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void partialMatchLeadsToProofChoiceAndFormPdf() {
        authScreenWithAadhaarProofs("MP0000000104");
        // With the Aadhaar proofs chosen and these names, the answer is a partial match, confirmed
        // through the dialog's positive button.
        continueWithNames("GUPTA", "ANIL", "");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(shown(R.id.pan_app_fragment_cont) instanceof PanProofFragment);

        // Saving the proof choice writes the form PDF and shows its preview in container.
        activity.findViewById(R.id.savedata).performClick();
        idle();
        assertTrue(shown(R.id.container) instanceof PdfPreviewFragment);
        activity.findViewById(R.id.button_esign_pdf_save).performClick();
        // The viewer Intent points at the file under the PDF folder, which must also be non-empty.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("/PDF/MP0000000104.pdf"));
        assertTrue(pdf("MP0000000104.pdf").length() > 0);
    }

    @Test
    public void unknownAadhaarLeadsToPhysicalApplication() {
        authScreenWithAadhaarProofs("MP0000000104");
        ((EditText) activity.findViewById(R.id.aadhaarNoEdit_last)).setText("999999999999");
        // With this Aadhaar number typed first, the outcome is the failed match, which leads to
        // the physical-application editor.
        continueWithNames("GUPTA", "ANIL", "");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(shown(R.id.pan_app_fragment_cont) instanceof CsfEditFragment);
    }

    /** PanProofFragment for an e-Sign application, as the e-Sign screens open it, leads to proof upload. */
    @Test
    public void eSignProofsAreUploaded() throws Exception {
        // app_type, appno and auth_type are the arguments the e-Sign screens give
        // PanProofFragment.
        Bundle args = new Bundle();
        args.putString("app_type", "ESIGN");
        args.putString("appno", "MP0000000104");
        args.putString("auth_type", "3");
        Fragment proofs = new PanProofFragment();
        proofs.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.esign_container, proofs).commitNow();
        idle();
        // The ID proof preselected on the proof screen is kept so the test can check it carries
        // over to the upload screen.
        String idProof = ((Spinner) activity.findViewById(R.id.idproofP)).getSelectedItem().toString();
        activity.findViewById(R.id.savedata).performClick();
        idle();
        ProofUploadFragment upload = (ProofUploadFragment) shown(R.id.container);
        assertEquals(idProof, ((TextView) activity.findViewById(R.id.textview_proofupload_proofnameidproof)).getText().toString());

        // With no files chosen the upload only toasts; both the ID and DOB picks are required.
        activity.findViewById(R.id.button_proofupload_Upload).performClick();
        assertEquals("Please select both proof files", ShadowToast.getTextOfLatestToast());
        pick(upload.storageHelper, upload.idProofRequestCode, file("id.pdf"));
        pick(upload.storageHelper, upload.dobProofRequestCode, file("dob.pdf"));
        activity.findViewById(R.id.button_proofupload_Upload).performClick();
        idle();
        // After both files are uploaded, the preview appears in fraglayout and the PDF is written.
        assertTrue(shown(R.id.fraglayout) instanceof PdfPreviewFragment);
        assertTrue(pdf("MP0000000104.pdf").length() > 0);
    }
}
