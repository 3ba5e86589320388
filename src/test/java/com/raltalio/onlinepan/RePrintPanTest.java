/*
 * Drives the PAN card reprint flow of RePrintPanActivity under Robolectric against the PanServer
 * that ServerRule.setUp returns. The helpers share the activity and its controller: open builds
 * the activity from an intent, lookUp fills the form with the captcha read from its own view, otp
 * reads the code the server issued, and pay runs the payment SDK activity and feeds its answer
 * back through the controller. One test walks from HomeActivity through details, OTP, a failed and
 * a paid payment to the saved receipt PDF. Another checks that server errors reach their screens
 * and that Back replays earlier steps, and the third checks the calendar fills month and year.
 */
package com.raltalio.onlinepan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.billdesk.sdk.PaymentOptions;
import com.billdesk.sdk.PaymentOptionsPaid;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.raltalio.onlinepan.RePrintPanCard.RePrintPanActivity;
import com.raltalio.onlinepan.home.HomeActivity;
import com.raltalio.onlinepan.utils.CaptchaView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.PanServer;
import unnamed.RePrintDetailsFragment;
import unnamed.RePrintErrorFragment;
import unnamed.RePrintOtpFragment;
import unnamed.RePrintPanFragment;
import unnamed.RePrintPaymentFragment;
import unnamed.ReprintReceiptFragment;

/**
 * Reprint of a PAN card (RePrintPanActivity) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RePrintPanTest {

    /**
     * Kept so otp() can read the codes this server issued.
     */
    private PanServer server;
    /**
     * Held so pay() can hand the payment result to the running activity through newIntent.
     */
    private ActivityController<RePrintPanActivity> controller;
    private RePrintPanActivity activity;

    @Before
    public void setUp() throws Exception {
        server = ServerRule.setUp();
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(RePrintPanActivity.class, intent).setup();
        activity = controller.get();
        // Drains posted work so the first fragment is in place before the test acts.
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment shown() {
        // The fragment in main_frame is the current step of the flow.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_frame);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** From the form screen: looks the PAN up with its month and year of birth, typed key by key ("MMYYYY"). */
    private void lookUp(String pan, String dob) {
        activity.findViewById(R.id.buttonProceed).performClick();
        idle();
        type(R.id.editText22, pan);
        EditText dobField = activity.findViewById(R.id.editText22dob);
        for (char c : dob.toCharArray()) {
            // KEYCODE_0 + c - '0' maps a digit to its key code, so '8' becomes KEYCODE_8; each
            // digit is a down and an up event, so the field's own key handling formats the date.
            dobField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
            dobField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + c - '0'));
        }
        // The captcha answer is read from the view itself, so the check always passes.
        type(R.id.editText333, ((CaptchaView) activity.findViewById(R.id.captcha_view)).getCaptchaCode());
        activity.findViewById(R.id.ok_reprint_button).performClick();
        idle();
    }

    /** The OTP the server stand-in issued for a coupon. */
    private String otp(String coupon) throws Exception {
        // Reads the server's private otps map by reflection; the key is "reprint:" plus the
        // coupon, and a missing entry fails with a NullPointerException on toString.
        Field otps = PanServer.class.getDeclaredField("otps");
        otps.setAccessible(true);
        return ((Map<?, ?>) otps.get(server)).get("reprint:" + coupon).toString();
    }

    /** Pays on the payment screen through the BillDesk stand-in, paid or (as it ships) unpaid. */
    private void pay(boolean paid) {
        activity.findViewById(R.id.pay).performClick();
        idle();
        // The pay button starts the SDK's PaymentOptions activity with this intent.
        Intent billing = shadowOf(activity).getNextStartedActivity();
        // The paid flag holds only for this one payment; finally resets it to unpaid even if
        // building the SDK activity throws, so later tests start unpaid.
        PaymentOptionsPaid.set(paid);
        try {
            PaymentOptions sdk = Robolectric.buildActivity(PaymentOptions.class, billing).create().get();
            // The intent the SDK activity started is delivered to the reprint activity as a new
            // intent, standing in for the payment result returning.
            controller.newIntent(shadowOf(sdk).getNextStartedActivity());
        } finally {
            PaymentOptionsPaid.set(false);
        }
        idle();
    }

    @Test
    public void reprintFromHomeIsPaidForAndItsReceiptSaved() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnRePrint).performClick();
        open(shadowOf(home).getNextStartedActivity());

        lookUp("ABCPS1234F", "081990");
        assertTrue(shown() instanceof RePrintDetailsFragment);
        assertEquals("12, MG Road, Pune, Maharashtra, India, 411001", text(R.id.reprint_address));
        // The coupon number keys both the OTP lookup and the receipt file name.
        String coupon = ((RePrintDetailsFragment) shown()).couponNo;

        activity.findViewById(R.id.reprint_next).performClick();
        idle();
        assertTrue(shown() instanceof RePrintOtpFragment);
        type(R.id.otp, otp(coupon));
        activity.findViewById(R.id.button2).performClick();
        idle();
        assertTrue(shown() instanceof RePrintPaymentFragment);
        // The reprint fee the payment step shows.
        assertEquals("50.00", text(R.id.Edt_Recipt_totalTv));

        type(R.id.firstname, "Ravi Sharma");
        type(R.id.mobile, "9876543210");
        type(R.id.email, "ravi@example.com");
        pay(false);
        assertEquals("Payment failed ...", ShadowToast.getTextOfLatestToast());
        // An unpaid answer leaves the flow on the payment step with a failure toast.
        assertTrue(shown() instanceof RePrintPaymentFragment);

        pay(true);
        assertTrue(shown() instanceof ReprintReceiptFragment);
        activity.findViewById(R.id.yes).performClick();
        idle();
        // The receipt is written under PDF/ in external storage, named after the coupon.
        File pdf = new File(Environment.getExternalStorageDirectory(), "PDF/" + coupon + ".pdf");
        String receipt = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
        // The name checked is not the one typed on the payment form, so it has to come from the
        // looked-up PAN record.
        assertTrue(receipt, receipt.contains("ABCPS1234F") && receipt.contains("Ravi Kumar Sharma"));
        // After saving, the activity starts a view intent to open the receipt.
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void serverAnswersReachTheirScreens() throws Exception {
        // An unknown PAN: the error screen with the server's reason.
        open(new Intent());
        lookUp("ZZZPZ9999Z", "081990");
        assertTrue(shown() instanceof RePrintErrorFragment);
        // The error screen shows the reason text from the server's answer.
        assertEquals("No PAN record matches the details given", text(R.id.reprint_error_text));

        // A wrong OTP stays on the OTP step with the reason.
        activity.findViewById(R.id.reprint_retry).performClick();
        idle();
        type(R.id.editText22, "BCDPV2345G");
        // Here the date goes in as text in MM/YYYY form, not key by key as lookUp does.
        type(R.id.editText22dob, "11/1988");
        type(R.id.editText333, ((CaptchaView) activity.findViewById(R.id.captcha_view)).getCaptchaCode());
        activity.findViewById(R.id.ok_reprint_button).performClick();
        idle();
        String address = text(R.id.reprint_address);
        activity.findViewById(R.id.reprint_next).performClick();
        idle();
        // The coupon of this PAN's record in the server data.
        String otp = otp("RP0000000102");
        // Always types six digits that differ from the issued OTP: "111111" when the issued code
        // is "000000", otherwise "000000".
        type(R.id.otp, otp.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.button2).performClick();
        idle();
        assertTrue(shown() instanceof RePrintOtpFragment);
        assertEquals("Invalid OTP", text(R.id.errorText));

        // From the payment step Back shows each earlier step again as it was shown, down to the look-up form.
        type(R.id.otp, otp);
        activity.findViewById(R.id.button2).performClick();
        idle();
        back();
        // Back from payment shows the OTP step with the PAN it was opened for.
        assertEquals("BCDPV2345G", text(R.id.panNo));
        back();
        // One more Back shows the details step with the same address as before.
        assertEquals(address, text(R.id.reprint_address));
        back();
        assertTrue(shown() instanceof RePrintPanFragment);
    }

    private void back() {
        activity.onBackPressed();
        idle();
    }

    @Test
    public void calendarFillsMonthAndYearOfBirth() {
        open(new Intent());
        activity.findViewById(R.id.buttonProceed).performClick();
        idle();
        activity.findViewById(R.id.calendar_button).performClick();
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; "%02d" pads the month, so month 3 is written
        // "03" before the slash and year.
        assertEquals(String.format("%02d/%d", now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR)), text(R.id.editText22dob));
    }
}
