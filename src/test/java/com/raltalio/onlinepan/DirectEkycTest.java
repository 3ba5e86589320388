/*
 * Exercises the e-KYC screens hosted by DirectEkyc under Robolectric, using the PanServer returned
 * by ServerRule.setUp. Tests either type a number and submit it, or use authenticate() to place
 * EkycAuthFragment straight into ekyc_container and request an OTP. otp() reads the code the
 * server holds, so a correct or a deliberately wrong code can be typed into the OTP dialog. The
 * click helpers idle the main looper afterwards. Asserts check the fragment in ekyc_container,
 * view texts, cached or external PDFs, and started Intents.
 */
package com.raltalio.onlinepan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.PanServer;
import unnamed.EkycAddressFragment;
import unnamed.EkycAddressFragment2;
import unnamed.EkycFragment;
import unnamed.EsignDocumentFragment;
import unnamed.PanEkycAddressFragment;
import unnamed.PanEkycAddressFragment2;
import unnamed.SuccessFragment;

/** Direct e-KYC (DirectEkyc -> EkycFragment -> EkycAuthFragment -> ...) against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DirectEkycTest {

    /**
     * Set from ServerRule.setUp; otp() reads its private otps map by reflection.
     */
    private PanServer server;

    @Before
    public void setUp() throws Exception {
        server = ServerRule.setUp();
    }

    @Test
    public void otpEkycSavesThePdfOpensItAndStartsEsign() throws Exception {
        DirectEkyc host = Robolectric.buildActivity(DirectEkyc.class).setup().get();
        ((EditText) host.findViewById(R.id.input_app_number)).setText("MP0000000101");
        // Submitting looks the number up and opens the Aadhaar screen with the server's UID
        // prefilled.
        click(host, R.id.submitEkyc);
        assertEquals("234567890123", text(host, R.id.edittext_aadhaar_number));
        click(host, R.id.button_OTP_Request);
        // After the OTP request, the latest alert is the OTP dialog; the code read back from the
        // server completes e-KYC.
        enterOtp(ShadowAlertDialog.getLatestAlertDialog(), otp("MP0000000101"));

        // The e-KYC PDF lands in the cache dir, and the check reads its leading bytes for the PDF
        // header.
        assertTrue(new String(Files.readAllBytes(new File(host.getCacheDir(), "PAN_eKYC.pdf").toPath())).startsWith("%PDF"));
        host.findViewById(R.id.pdf_button).performClick();
        // The PDF button opens the cached file with the application/pdf type.
        assertEquals("application/pdf", shadowOf(host).getNextStartedActivity().getType());
        click(host, R.id.esign_button);
        assertEquals("MP0000000101", text(host, R.id.txtAppliationNo));
        host.findViewById(R.id.btnESign).performClick();
        // The e-Sign step launches a URL carrying the encrypted data to gotoeSign3.
        assertTrue(shadowOf(host).getNextStartedActivity().getDataString().contains("/mobappConnect/gotoeSign3?encData="));
    }

    /** Opened with arguments, as NotificationPane opens it, the check runs at once and shows its message. */
    @Test
    public void unknownApplicationNumberShowsTheServersMessage() {
        DirectEkyc host = Robolectric.buildActivity(DirectEkyc.class).setup().get();
        // appNo and flag_dirct_ekyc are the keys a notification passes; with them the fragment
        // runs the lookup itself, without a click.
        Bundle args = new Bundle();
        args.putString("appNo", "MP0000000999");
        args.putString("flag_dirct_ekyc", "True");
        EkycFragment ekyc = new EkycFragment();
        ekyc.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().replace(R.id.ekyc_container, ekyc).commitNow();
        // commitNow starts the lookup; idle lets its result post to the message view.
        idle();
        assertEquals("Invalid application number", text(host, R.id.messageView));
    }

    /** Typed a character at a time, which hides the old message, then submitted: the answer is in sight. */
    @Test
    public void typedNumberShowsTheServersMessage() {
        DirectEkyc host = Robolectric.buildActivity(DirectEkyc.class).setup().get();
        ((EditText) host.findViewById(R.id.input_app_number)).setText("M");
        ((EditText) host.findViewById(R.id.input_app_number)).append("P0000000999");
        // The number is built by setText plus append, so it arrives through two separate text
        // changes.
        click(host, R.id.submitEkyc);
        assertEquals("Invalid application number", text(host, R.id.messageView));
        assertEquals(View.VISIBLE, host.findViewById(R.id.messageView).getVisibility());
    }

    @Test
    public void wrongOtpShowsAttemptsLeftThenCsfEkycGoesToItsDocuments() throws Exception {
        DirectEkyc host = authenticate("MC0000000201", "345678901234");
        AlertDialog otpDialog = ShadowAlertDialog.getLatestAlertDialog();
        String otp = otp("MC0000000201");
        // Uses a code that always differs from the real one: 000000, or 111111 when 000000 is the
        // real code.
        enterOtp(otpDialog, otp.equals("000000") ? "111111" : "000000");
        // The error sits on the dialog's EditText; after one wrong code it reports 2 attempts
        // left.
        assertEquals("Invalid OTP. Attempts left: 2", String.valueOf(((EditText) shadowOf(otpDialog).getView()).getError()));

        // The same dialog still accepts input after the failed try, and the correct code moves on
        // to the documents.
        enterOtp(otpDialog, otp);
        assertTrue(shown(host) instanceof EsignDocumentFragment);
        // For this application the PDF is saved as CSF_eKYC.pdf, not PAN_eKYC.pdf.
        assertTrue(new File(host.getCacheDir(), "CSF_eKYC.pdf").length() > 0);
    }

    /**
     * reverseAuth Y with a partial match (auth type 7, date of birth and name differ): the address screen of the
     * application's kind; the PAN one writes the server's PDF on a device that had no PDF folder.
     */
    @Test
    public void partialAadhaarMatchOpensTheAddressScreenOfItsKind() {
        DirectEkyc pan = authenticate("MP0000000102", "456789012345");
        // The first alert after the partial match carries the ekyc_surname message.
        assertEquals(pan.getString(R.string.ekyc_surname), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        pressOk();
        assertTrue(shown(pan) instanceof PanEkycAddressFragment2);
        ((EditText) pan.findViewById(R.id.address1Input)).setText("4");
        ((EditText) pan.findViewById(R.id.address2Input)).setText("LAKE VIEW");
        ((EditText) pan.findViewById(R.id.cityInput)).setText("BHOPAL");
        ((EditText) pan.findViewById(R.id.pincodeInput)).setText("462001");
        ((Spinner) pan.findViewById(R.id.stateSpinner)).setSelection(21);
        // Lets any work triggered by the spinner selection run before the folder check and the
        // submit.
        idle();
        File pdf = new File(Environment.getExternalStorageDirectory(), "PDF/MP0000000102.pdf");
        // The PDF folder must be absent here, so the submit below has to create it.
        assertFalse(pdf.getParentFile().exists());
        click(pan, R.id.submitButton);
        assertTrue(pdf.length() > 0);

        // A separate host with the same UID but a CSF application number reaches the other address
        // fragment.
        DirectEkyc csf = authenticate("MC0000000201", "456789012345");
        pressOk();
        assertTrue(shown(csf) instanceof PanEkycAddressFragment);
    }

    /** reverseAuth N without refund: the physical-application screens; CSF shows the father's-name proof row. */
    @Test
    public void failedAuthenticationOpensThePhysicalApplicationScreens() {
        DirectEkyc pan = authenticate("MP0000000102", "123456789012");
        pressOk();
        assertTrue(shown(pan) instanceof EkycAddressFragment);

        DirectEkyc csf = authenticate("MC0000000201", "123456789012");
        pressOk();
        assertTrue(shown(csf) instanceof EkycAddressFragment2);
        // Only the CSF variant shows the father's-name proof row.
        assertEquals(View.VISIBLE, csf.findViewById(R.id.layoutFather).getVisibility());

        ((EditText) csf.findViewById(R.id.fld_address1)).setText("4");
        ((EditText) csf.findViewById(R.id.fld_address2)).setText("LAKE VIEW");
        ((EditText) csf.findViewById(R.id.fld_cityadr)).setText("BHOPAL");
        ((EditText) csf.findViewById(R.id.fld_pin_code)).setText("462001");
        ((Spinner) csf.findViewById(R.id.Country)).setSelection(1);
        ((Spinner) csf.findViewById(R.id.State)).setSelection(21);
        // Flushes pending work from the spinner selections before the fields are submitted.
        idle();
        click(csf, R.id.idSubmit);
        assertTrue(shown(csf) instanceof SuccessFragment);
        // The success text names the saved file, which is built from the application number.
        assertTrue(text(csf, R.id.success_message).contains("MC0000000201.pdf"));
    }

    /** EkycAuthFragment as EkycFragment opens it for an application, then Request OTP with the Aadhaar number. */
    private DirectEkyc authenticate(String appNo, String uid) {
        // Every key the fragment reads is an empty string except appno and uidno. After the OTP
        // request is clicked, the latest alert is whatever that request produced: the OTP dialog
        // or a match-result message.
        DirectEkyc host = Robolectric.buildActivity(DirectEkyc.class).setup().get();
        Bundle args = new Bundle();
        for (String key : new String[] {"aadhaar_name", "lname", "mname", "fname", "dob", "gender", "pan", "fthlname",
                "fthmname", "fthfname", "authstatus"}) {
            args.putString(key, "");
        }
        args.putString("appno", appNo);
        args.putString("uidno", uid);
        EkycAuthFragment auth = new EkycAuthFragment();
        auth.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().replace(R.id.ekyc_container, auth).commitNow();
        click(host, R.id.button_OTP_Request);
        return host;
    }

    /**
     * The server holds pending codes in a private otps map under "ekyc:" plus the number. The code
     * is the text after the value's first colon, so "a:123456" gives "123456". A missing entry
     * throws NullPointerException.
     */
    private String otp(String appNo) throws Exception {
        Field otps = PanServer.class.getDeclaredField("otps");
        otps.setAccessible(true);
        String pending = ((Map<?, ?>) otps.get(server)).get("ekyc:" + appNo).toString();
        return pending.substring(pending.indexOf(':') + 1);
    }

    /**
     * The dialog's own view is the EditText the code goes into; the positive button submits it.
     */
    private static void enterOtp(AlertDialog dialog, String otp) {
        ((EditText) shadowOf(dialog).getView()).setText(otp);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void pressOk() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Returns the fragment in ekyc_container, or null when it is empty.
     */
    private static Fragment shown(DirectEkyc host) {
        return host.getSupportFragmentManager().findFragmentById(R.id.ekyc_container);
    }

    private static void click(DirectEkyc host, int id) {
        host.findViewById(id).performClick();
        idle();
    }

    private static String text(DirectEkyc host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
