package com.raltalio.onlinepan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;

import com.billdesk.sdk.PaymentOptions;
import com.billdesk.sdk.PaymentOptionsPaid;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.PanServer;
import unnamed.CsfAddressFragment;
import unnamed.CsfBasicInfoFragment;
import unnamed.CsfCategoryFragment;
import unnamed.CsfDocumentsFragment;
import unnamed.CsfNonIndividualFragment;
import unnamed.EsignDocumentFragment;
import unnamed.CsfStartFragment;
import unnamed.HomeFragment;
import unnamed.HttpPoster;
import unnamed.PanDetailsFragment2;
import unnamed.PanPaymentFragment;

/**
 * The CSF (PAN change/correction) application: CSFActivity from the home screen, its steps, the
 * server stand-in and the billing stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CsfFlowTest {

    /**
     * Kept so tests can recreate the activity and deliver the payment reply as a new intent.
     */
    private ActivityController<CSFActivity> controller;
    private CSFActivity csf;
    private PanServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerRule.setUp();
    }

    @After
    public void tearDown() {
        // The paid flag is static, so resetting it stops a paid test from affecting the next one.
        PaymentOptionsPaid.set(false);
    }

    /** Opens CSFActivity the way the home screen's button does. */
    private void open(int button) {
        // A bare FragmentActivity hosts HomeFragment so its buttons can be clicked on their own.
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        home.findViewById(button).performClick();
        // Built from the intent the click started, so CSFActivity gets exactly the extras the
        // chosen button set.
        controller = Robolectric.buildActivity(CSFActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        csf = controller.get();
    }

    private void idle() {
        // Runs posted main-thread tasks so views looked up after a click belong to the new step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        csf.findViewById(id).performClick();
        idle();
    }

    /**
     * Sets text without idling; the click that follows does the idling.
     */
    private void type(int id, String text) {
        ((EditText) csf.findViewById(id)).setText(text);
    }

    private void select(int id, String item) {
        Spinner spinner = (Spinner) csf.findViewById(id);
        // Matches items by text without stopping, so with duplicates the last match wins and with
        // none the selection is left unchanged.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(item)) spinner.setSelection(i);
        }
        idle();
    }

    /** Start and category steps, for an individual. */
    private void category(String pan) {
        click(R.id.start);
        type(R.id.panno_csf, pan);
        click(R.id.btnchk_csf);
    }

    /** The individual's details step. */
    private void details() {
        select(R.id.title_spinner_csf, "SHRI");
        select(R.id.gender_spinner_csf, "MALE");
        type(R.id.lname_csf, "SHARMA");
        type(R.id.fname_csf, "RAVI");
        type(R.id.mname_csf, "KUMAR");
        type(R.id.nameoncard_csf, "RAVI KUMAR SHARMA");
        type(R.id.dob_csf, "15/08/1990");
        type(R.id.fth_lname_csf, "KUMAR");
        type(R.id.fth_fname_csf, "MOHAN");
        click(R.id.btn_next_page2);
    }

    /** The address step, with the boxes of the corrections asked ticked. */
    private void address(int... corrections) {
        // With no boxes given, only the plain address fields are filled.
        for (int box : corrections) ((CheckBox) csf.findViewById(box)).setChecked(true);
        type(R.id.flatNumberdoorBlock, "12");
        type(R.id.nameBuildingVillage, "SUNRISE APARTMENTS");
        type(R.id.townCityDistrict, "PUNE");
        select(R.id.spin_StUnionTerritory, "MAHARASHTRA");
        type(R.id.pincode, "411001");
        select(R.id.spin_countrycode, "91");
        type(R.id.areaStdCode, "20");
        type(R.id.telephoneMobile, "9876543210");
        type(R.id.emailEdit, "ravi@example.com");
        click(R.id.otherAddressNextButton);
    }

    /** The confirmation, declaration and proofs steps, then the submit: the number the server issued. */
    private String submit() {
        click(R.id.confirm_button);
        type(R.id.verifyplace, "PUNE");
        select(R.id.capacityof, "HIMSELF / HERSELF");
        click(R.id.btnchk);
        // Each proof spinner is set by position, not text; the e-KYC test checks that position 1
        // gave Copy of PAN card and Passport.
        for (int proof : new int[]{R.id.idProof_csf, R.id.addressProof_csf, R.id.dobProof_csf, R.id.panProof_csf, R.id.fatherproof_csf}) {
            ((Spinner) csf.findViewById(proof)).setSelection(1);
        }
        click(R.id.btnchk_csf);
        // The number is read from CsfBasicInfoFragment's static field after the submit click has
        // been idled.
        return CsfBasicInfoFragment.appNumber;
    }

    /** The payer's details and Pay on the payment screen. */
    private void pay() {
        type(R.id.firstname, "RAVI KUMAR");
        type(R.id.email, "ravi@example.com");
        type(R.id.mobile, "9876543210");
        click(R.id.btnPay);
    }

    private String text(int id) {
        return ((TextView) csf.findViewById(id)).getText().toString();
    }

    @Test
    public void plainApplicationIsSubmittedAndItsUnpaidStatusReachesThePaymentScreen() throws Exception {
        open(R.id.btnCsf);
        category("ABCPK1234L");
        details();
        address();
        String appNo = submit();
        // The number itself is the failure message, so a mismatch shows what was issued.
        assertTrue(appNo, appNo.contains("MC"));
        // The same number must also be saved in CSF_TEMP under appNo_csf.
        assertEquals(appNo, csf.getSharedPreferences("CSF_TEMP", 0).getString("appNo_csf", ""));

        click(R.id.btnpreview_csf);
        pay();
        Intent billing = shadowOf(csf).getNextStartedActivity();
        assertEquals(PaymentOptions.class.getName(), billing.getComponent().getClassName());
        // Only create is run; with the paid flag still false, the reply it starts is read below.
        PaymentOptions options = Robolectric.buildActivity(PaymentOptions.class, billing).create().get();
        // the device is turned while the gateway is open; the answer still reaches the payment step
        controller.recreate();
        // recreate replaces the instance, so csf is re-read before the reply is delivered.
        csf = controller.get();
        // The gateway's reply arrives through newIntent, as for an activity already on top.
        controller.newIntent(shadowOf(options).getNextStartedActivity());
        idle();

        assertTrue(csf.currentFragment instanceof CsfDocumentsFragment);
        assertEquals("FAILURE", PanPaymentFragment.upperStatus);
        // The status must name the application and say the payment was not made, without any
        // mention of a tab.
        assertTrue(text(R.id.statustext), text(R.id.statustext).contains(appNo + " was not made"));
        assertTrue(text(R.id.statustext), !text(R.id.statustext).contains("tab"));
        // Uploading stays hidden while the application is unpaid.
        assertEquals(View.GONE, csf.findViewById(R.id.uploadcontainer).getVisibility());
        // the bell's inbox lists the application by its number, with the payment's status
        click(R.id.btn_alert2);
        // The bell starts NotificationPane; its first row must carry the number and the status in
        // lower case.
        ListView inbox = Robolectric.buildActivity(NotificationPane.class, shadowOf(csf).getNextStartedActivity()).setup().get().findViewById(R.id.listView);
        assertEquals(appNo, ((TextView) inbox.getChildAt(0).findViewById(R.id.txt_app_no)).getText().toString());
        assertEquals("failure", ((TextView) inbox.getChildAt(0).findViewById(R.id.osversion)).getText().toString());
        // the stand-in stored the application and holds it unpaid
        List<NameValuePair> query = new ArrayList<>();
        query.add(new BasicNameValuePair("ap_no", appNo));
        JSONObject status = new JSONObject(HttpPoster.post("https://www.app-portal.example/mobappConnect/goToRepayment", query));
        assertEquals("Applicable", status.getString("payment_status"));
        assertEquals("CSF", status.getString("formtype"));
        // and keeps the PAN and its proof that the form sent
        query.set(0, new BasicNameValuePair("appNo", appNo));
        // This endpoint takes the key appNo instead of ap_no, so the single pair was replaced in
        // place.
        JSONObject eSignStatus = new JSONObject(HttpPoster.post("https://www.service.example/mobappConnect/ESignStat", query));
        assertEquals("ABCPK1234L", eSignStatus.getString("PAN"));
        assertEquals("Copy of PAN card", eSignStatus.getString("panProof"));
    }

    @Test
    public void eachHomeButtonPicksItsVariantsTitleAndStore() {
        // The three arrays line up by index: button, expected title text and preferences store.
        int[] buttons = {R.id.btnCsf, R.id.btnCsfEsign, R.id.btnCsfEkyc};
        String[] titles = {"CSF", "CSF using eSign", "CSF using e-KYC based eSign"};
        String[] stores = {"CSF_PREFS", "CSF_PREFS_ESIGN", "CSF_PREFS_EKYC"};
        for (int i = 0; i < 3; i++) {
            open(buttons[i]);
            assertEquals(titles[i], text(R.id.title_bar_title));
            category("ABCPK1234L");
            assertTrue(csf.currentFragment instanceof PanDetailsFragment2);
            // The category step must write Individual into the chosen variant's own store.
            assertEquals("Individual", csf.getSharedPreferences(stores[i], 0).getString("stt_csf", ""));
            // e-Sign and e-KYC ask for the Aadhaar consent on the address step
            details();
            // Index 0, the plain variant, hides the Aadhaar consent; the two eSign variants show
            // it.
            assertEquals(i == 0 ? View.GONE : View.VISIBLE, csf.findViewById(R.id.aadhaarConsentCheck).getVisibility());
        }
    }

    @Test
    public void categoryChoosesTheDetailsScreenAndAnEmptyFieldShowsItsMessage() {
        open(R.id.btnCsf);
        click(R.id.start);
        // Checking with an empty PAN must stay on the category step and set an error on the field.
        click(R.id.btnchk_csf);
        assertTrue(csf.currentFragment instanceof CsfCategoryFragment);
        assertEquals("Enter a valid PAN", ((EditText) csf.findViewById(R.id.panno_csf)).getError().toString());

        // Company leads to the non-individual details screen, whose next button with nothing typed
        // flags the name field.
        select(R.id.status_csf, "Company");
        type(R.id.panno_csf, "AABCK1234L");
        click(R.id.btnchk_csf);
        assertTrue(csf.currentFragment instanceof CsfNonIndividualFragment);
        click(R.id.btn_next_page2);
        assertEquals("Name cannot be empty", ((EditText) csf.findViewById(R.id.lname_csf)).getError().toString());
    }

    @Test
    public void guidelinesTabShowsTheGuidesAndBackReturnsToTheStep() {
        open(R.id.btnCsf);
        click(R.id.btnGuidelines);
        assertEquals(csf.getString(R.string.guideline1), text(R.id.sdkMsgGuide1));
        // RefreshButton acts as back here, returning the container to the start step.
        click(R.id.RefreshButton);
        assertTrue(csf.getSupportFragmentManager().findFragmentById(R.id.csf_container) instanceof CsfStartFragment);
    }

    @Test
    public void revisitingTheAddressKeepsItsSavedCorrectionFlags() {
        open(R.id.btnCsf);
        category("ABCPK1234L");
        details();
        address(R.id.commAddressCheck, R.id.telCorrCheck);
        // Going back to details and forward again re-opens the address step, which must still send
        // the ticked corrections.
        click(R.id.btnDetails);
        assertTrue(csf.currentFragment instanceof CsfAddressFragment);
        click(R.id.otherAddressNextButton);
        // Y is saved for each correction box that was ticked.
        assertEquals("Y", CSFActivity.csfPrefs.getString("commun_corr_flag_csf", ""));
        assertEquals("Y", CSFActivity.csfPrefs.getString("tel_corr_flag_csf", ""));
    }

    @Test
    public void ekycApplicationIsPaidForThenItsEkycLeadsToTheDocumentsAndEsign() throws Exception {
        open(R.id.btnCsfEkyc);
        category("ABCPK1234L");
        ((CheckBox) csf.findViewById(R.id.father_name_auth_csf)).setChecked(true);
        details();
        type(R.id.aadhaarnoediT, "234567890123");
        type(R.id.nameOnAadhaarEditS, "RAVI KUMAR SHARMA");
        address(R.id.aadhaarConsentCheck);
        String appNo = submit();
        click(R.id.btnpreview_csf);
        // The e-KYC variant shows the fee and the eSign charges on one line.
        assertEquals("Amount payable: Rs. 101.10 plus Rs. 5.90 eSign charges", text(R.id.amtxt));
        pay();
        // Set before the billing activity is created so it reports a payment.
        PaymentOptionsPaid.set(true);
        PaymentOptions options = Robolectric.buildActivity(PaymentOptions.class, shadowOf(csf).getNextStartedActivity()).create().get();
        Intent back = shadowOf(options).getNextStartedActivity();
        // The reply must carry SINGLE_TOP so it reaches the existing CSFActivity through
        // newIntent.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        controller.newIntent(back);
        idle();
        assertTrue(text(R.id.statustext), text(R.id.statustext).contains("Payment received"));

        click(R.id.uploadcontainer);
        // The Aadhaar number typed on the details step must be prefilled here.
        assertEquals("234567890123", text(R.id.edittext_aadhaar_number));
        click(R.id.button_OTP_Request);
        Field otps = PanServer.class.getDeclaredField("otps");
        otps.setAccessible(true);
        String pending = ((Map<?, ?>) otps.get(server)).get("ekyc:" + appNo).toString();
        AlertDialog otpDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(otpDialog).getView()).setText(pending.substring(pending.indexOf(':') + 1));
        // The positive button sends the OTP, and idling lets the documents step replace it.
        otpDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        EsignDocumentFragment documents = (EsignDocumentFragment) csf.getSupportFragmentManager().findFragmentById(R.id.csf_container);
        // the proofs the application chose, and no change-name row
        assertEquals("Copy of PAN card Passport", text(R.id.pan_value) + " " + text(R.id.fthproof));
        assertEquals(View.GONE, csf.findViewById(R.id.changeNameMainLayout).getVisibility());

        File proof = new File(csf.getFilesDir(), "pan.pdf");
        // A small file beginning with a PDF header serves as both proofs.
        Files.write(proof.toPath(), "%PDF-1.4 proof".getBytes());
        // Calls the storage helper's selection callback directly with each proof's request code,
        // as if the file picker had returned this file.
        for (int code : new int[]{documents.panProofRequestCode, documents.fthProofRequestCode}) {
            documents.storageHelper.getOnFileSelected().invoke(code, Collections.singletonList(DocumentFile.fromFile(proof)));
        }
        idle();
        click(R.id.btnSubmit);
        // Submitting writes CSF_eKYC.pdf to the cache directory; its first page must hold the
        // number and a name from the form.
        File pdf = new File(csf.getCacheDir(), "CSF_eKYC.pdf");
        String form = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
        assertTrue(form, form.contains(appNo) && form.contains("KUMAR"));
        // The result row appears once the submit has completed.
        assertEquals(View.VISIBLE, csf.findViewById(R.id.resultRow).getVisibility());
    }
}
