/*
 * Drives the PAN regeneration screens end to end under Robolectric against the local test server
 * that ServerRule starts. Every test begins with lookUp, which opens ReGenPAN from the services
 * fragment, then types an application number and a date of birth and submits them. Each
 * application number leads to a different route: the full edit wizard, an unknown number, an
 * e-sign form under objection, a failed authentication, or another objection. The helpers type,
 * select and click act on views by id. click drains the main looper afterwards, so queued fragment
 * changes and AsyncTask results land before the next assertion.
 */
package com.raltalio.onlinepan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.raltalio.onlinepan.RegeneratePan.PanRegenerateFragment;
import com.raltalio.onlinepan.RegeneratePan.ReGenPAN;
import com.raltalio.onlinepan.RegeneratePan.RegeneratePanEsignFragment;

import java.io.File;
import java.util.Arrays;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AddressDetailsFragment2;
import unnamed.ApplicantDetailsFragment;
import unnamed.ApplicationDetailsFragment;
import unnamed.ESignFragment;
import unnamed.EsignFragment;
import unnamed.HttpPoster;
import unnamed.JsonResponse;
import unnamed.NextStepFragment;
import unnamed.PanServicesFragment;
import unnamed.PanSummaryFragment;
import unnamed.PdfPreviewFragment;
import unnamed.ProofSelectionFragment;
import unnamed.RepresentativeDetailsFragment;
import unnamed.VerifierDeclarationFragment;

/**
 * Regenerate a PAN application (objection clearance) against the server stand-in: the look-up, the
 * routes of ApplicationDetailsFragment, and the edit wizard up to re-submission.
 */
@RunWith(RobolectricTestRunner.class)
public class RegeneratePanTest {

    /**
     * Runs before each test so the shared server is up, AsyncTasks run inline, and FileProvider
     * has no storage roots cached from an earlier test's directories.
     */
    @Before
    public void setUp() throws Exception {
        ServerRule.setUp();
    }

    /**
     * Walks the edit wizard from the summary through the applicant, address, next-step,
     * representative and verifier screens, then confirms the dialog. It then asks the server for
     * the same application again to check what was stored, and finally saves the regenerated PDF.
     */
    @Test
    public void editWizardResubmitsTheTypedApplication() throws Exception {
        ReGenPAN host = lookUp("MP0000000111", "02/11/1988");
        click(host, R.id.buttonProceed);
        assertTrue(host.currentFragment instanceof PanSummaryFragment);
        click(host, R.id.summary_proceed);
        click(host, R.id.continueButton);
        assertTrue(host.currentFragment instanceof ApplicantDetailsFragment);
        type(host, R.id.editText1, "PRIYANKA");
        // The Yes chosen on the tiffin spinner is read back from the server below as
        // Reg_oth_nm_flag Y, alongside the other last name typed next.
        select(host, R.id.tiffin, "Yes");
        type(host, R.id.editText7, "SHARMA");
        click(host, R.id.button1);
        assertTrue(host.currentFragment instanceof AddressDetailsFragment2);
        type(host, R.id.telED, "0755");
        // telED2 takes the e-mail address; the server check reads it back as Reg_tel_email.
        type(host, R.id.telED2, "priya.v@example.com");
        click(host, R.id.button_Relativeget_start_proc);
        assertTrue(host.currentFragment instanceof NextStepFragment);
        ((CheckBox) host.findViewById(R.id.chk_house_property)).setChecked(true);
        click(host, R.id.btn_next_step);
        assertTrue(host.currentFragment instanceof RepresentativeDetailsFragment);
        select(host, R.id.spTitleRep, "SHRI");
        type(host, R.id.etLname, "VERMA");
        type(host, R.id.etFname, "RAMESH");
        type(host, R.id.etAddress1R, "12");
        type(host, R.id.etAddress3R, "NEAR PARK");
        type(host, R.id.etAddress4R, "ARERA COLONY");
        type(host, R.id.etDistrict, "BHOPAL");
        select(host, R.id.spState, "MADHYA PRADESH");
        type(host, R.id.etPin, "462016");
        click(host, R.id.btnSubmit);
        assertTrue(host.currentFragment instanceof VerifierDeclarationFragment);
        select(host, R.id.idproofspinner, "AADHAAR Card issued by UIDAI (In Copy)");
        select(host, R.id.dobproofspinner, "AADHAAR Card issued by UIDAI (In Copy)");
        // Submitting raises a confirmation AlertDialog. Its positive button must be pressed, and
        // the looper drained, before the screen moves to PanRegenerateFragment.
        click(host, R.id.submit_button);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(host.currentFragment instanceof PanRegenerateFragment);

        // A fresh goToRegenerate call with the same number and birth date returns what the wizard
        // stored, so the checks below test the server's record rather than the screen's fields.
        JsonResponse reply = new JsonResponse(HttpPoster.post("https://www.pan-portal.example/mobappConnect/goToRegenerate",
                Arrays.asList(new BasicNameValuePair("reg_appNo", "MP0000000111"), new BasicNameValuePair("reg_appdob", "02/11/1988"))));
        JsonResponse form = reply.getObject("Formdata");
        // After re-submission the objection status is expected to be empty.
        assertEquals("", reply.getObject("objection_details").getString("objection_sts"));
        assertEquals("PRIYANKA", form.getString("Reg_appl_fname"));
        assertEquals("Y", form.getString("Reg_oth_nm_flag"));
        assertEquals("SHARMA", form.getString("Reg_oth_lname"));
        assertEquals("priya.v@example.com", form.getString("Reg_tel_email"));
        assertEquals("Y", form.getString("Reg_houseproperty_flag"));
        assertEquals("NEAR PARK", form.getString("Reg_rep_addr3"));
        assertEquals("ARERA COLONY", form.getString("Reg_rep_addr4"));

        // The PDF button saves the regenerated form under external storage as PDF/ plus the
        // application number plus .pdf, here MP0000000111.pdf.
        click(host, R.id.regen_pdf_button);
        assertTrue(pdf("MP0000000111.pdf").length() > 0);
    }

    /**
     * For an application number the server does not know, the look-up screen stays and shows the
     * server's message in reg_status_text.
     */
    @Test
    public void unknownApplicationShowsTheServersMessage() {
        ReGenPAN host = lookUp("MP0000000999", "01/01/1990");
        assertEquals("Invalid application number", ((TextView) host.findViewById(R.id.reg_status_text)).getText().toString());
    }

    /**
     * For an e-sign form under objection, the proof button is hidden. The 49A button saves PAN.pdf
     * and opens RegeneratePanEsignFragment, and the Aadhaar button adds ESignFragment under the
     * tag EsignWebFrag.
     */
    @Test
    public void esignFormUnderObjectionRegeneratesItsFormForESign() {
        ReGenPAN host = lookUp("MP0000000108", "15/08/1990");
        assertTrue(host.currentFragment instanceof ApplicationDetailsFragment);
        assertEquals(View.GONE, host.findViewById(R.id.buttonSelectProof).getVisibility());
        click(host, R.id.buttonReg49A);
        assertTrue(host.currentFragment instanceof RegeneratePanEsignFragment);
        assertTrue(pdf("PAN.pdf").length() > 0);
        click(host, R.id.btnaadharauth);
        assertTrue(host.getSupportFragmentManager().findFragmentByTag("EsignWebFrag") instanceof ESignFragment);
    }

    /**
     * A failed authentication hides the e-sign and 49A buttons, leaving only proof selection.
     * Submitting proofs opens PdfPreviewFragment, whose pdfname argument is the application number
     * plus .pdf, the same name as the saved file.
     */
    @Test
    public void failedAuthenticationRoutesToProofsAndTheirPdf() {
        ReGenPAN host = lookUp("MP0000000109", "01/01/1981");
        assertEquals(View.GONE, host.findViewById(R.id.buttonEsign).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.buttonReg49A).getVisibility());
        click(host, R.id.buttonSelectProof);
        assertTrue(host.currentFragment instanceof ProofSelectionFragment);
        click(host, R.id.submitButton);
        assertTrue(host.currentFragment instanceof PdfPreviewFragment);
        assertEquals("MP0000000109.pdf", host.currentFragment.getArguments().getString("pdfname"));
        assertTrue(pdf("MP0000000109.pdf").length() > 0);
    }

    /**
     * Another kind of objection hides 49A. The e-sign route downloads the signed form as the
     * number plus Esign_CSF.pdf, and viewing it starts an activity.
     */
    @Test
    public void otherObjectionFetchesTheSignedPdfAndOpensItFromWhereItIsSaved() {
        ReGenPAN host = lookUp("MP0000000110", "15/08/1990");
        assertEquals(View.GONE, host.findViewById(R.id.buttonReg49A).getVisibility());
        click(host, R.id.buttonEsign);
        assertTrue(host.currentFragment instanceof EsignFragment);
        click(host, R.id.download);
        assertTrue(pdf("MP0000000110Esign_CSF.pdf").length() > 0);
        click(host, R.id.view);
        // A non-null data URI on the next started activity shows the saved PDF was handed to a
        // viewer.
        assertNotNull(shadowOf(host).getNextStartedActivity().getData());
    }

    /**
     * Starts ReGenPAN from the intent produced by pressing the regenerate button in
     * PanServicesFragment, so it receives whatever that entry point puts in the intent. The number
     * and date are then submitted, and the returned host shows whichever screen the server's
     * answer led to.
     */
    private static ReGenPAN lookUp(String appNo, String dob) {
        FragmentActivity services = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        services.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PanServicesFragment()).commitNow();
        services.findViewById(R.id.fabpReGenPan).performClick();
        ReGenPAN host = Robolectric.buildActivity(ReGenPAN.class, shadowOf(services).getNextStartedActivity()).setup().get();
        type(host, R.id.input_application_no1, appNo);
        type(host, R.id.dob, dob);
        click(host, R.id.buttonSubmit1);
        return host;
    }

    private static void type(ReGenPAN host, int id, String text) {
        ((EditText) host.findViewById(id)).setText(text);
    }

    /**
     * Selects by label, not by position, using the host's own index look-up, so the tests do not
     * depend on the order of the spinner's entries.
     */
    private static void select(ReGenPAN host, int id, String item) {
        Spinner spinner = host.findViewById(id);
        spinner.setSelection(host.findSpinnerIndexOrZero(spinner, item));
    }

    /**
     * Every click drains the main looper, so the fragment transactions and AsyncTask results it
     * posts are done before the caller asserts.
     */
    private static void click(ReGenPAN host, int id) {
        host.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Resolves a name inside the PDF folder of external storage, where the tests expect the
     * screens to save their files.
     */
    private static File pdf(String name) {
        return new File(Environment.getExternalStorageDirectory(), "PDF/" + name);
    }
}
