/*
 * Drives DownloadMPanAct through Robolectric against a PanServer that ServerRule.fresh() makes
 * before each test and ServerRule.stop ends after it. Each test types an acknowledgement number
 * and clicks search. It then follows the fragment the activity holds in currentFragment through
 * the OTP, Aadhaar, detail, option and payment screens, checking which screen, message or started
 * intent comes next. Clicks idle the main looper, so work posted back to the UI is applied before
 * the next assertion. OTPs come from the server's private otps map through the referenceNo of the
 * OTP screen, so a test can read one only once that screen is current.
 */
package com.raltalio.onlinepan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.billdesk.sdk.PaymentOptions;
import com.raltalio.onlinepan.DownloadMPan.DownloadMPanAct;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.server.PanServer;
import unnamed.MPanAadhaarOtpFragment;
import unnamed.MPanOtpFragment;
import unnamed.MPanOtpFragment2;
import unnamed.MpanPaymentFragment;
import unnamed.OtpFragment;
import unnamed.PanDetailsFragment3;
import unnamed.PanOptionsFragment;
import unnamed.PanPdfFragment;

/**
 * Download of the e-PAN by acknowledgement number (DownloadMPanAct) against a fresh server stand-in per
 * test. Records (stubs/server-data.properties, paid ones from server-paid.properties): ...102 auth type 0
 * paid, ...101 auth type 0 unpaid, ...103 auth type 2 paid, ...104 auth type 3, ...105 auth type 1.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadMPanTest {

    /**
     * The server of the running test, made in setUp and stopped in tearDown; otp reads its private
     * state.
     */
    private PanServer server;
    private ActivityController<DownloadMPanAct> controller;
    private DownloadMPanAct activity;

    @Before
    public void setUp() throws Exception {
        ServerRule.setUp();
        // A new server per test keeps one test's OTPs and payment states from reaching the next.
        server = ServerRule.fresh();
        // setup() takes the activity through create, start and resume, so the acknowledgement
        // screen is showing before a test types.
        controller = Robolectric.buildActivity(DownloadMPanAct.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        ServerRule.stop(server);
    }

    private void idle() {
        // Runs every task queued on the main looper, so results posted back to the screens are in
        // place when the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Typing does not idle the looper; the click that follows does.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling right after the click lets a test assert on the screen the click leads to with no
        // further step.
        idle();
    }

    /** The OTP the stand-in made for a channel ("mobile", "email", "aadhaar") and reference. */
    @SuppressWarnings("unchecked")
    private String otp(String channel, String ref) throws Exception {
        // The map is private, so it is read by reflection; the key is channel and reference joined
        // by a colon, for example "mobile:" plus the referenceNo, and a pair with no OTP gives
        // null.
        Field otps = PanServer.class.getDeclaredField("otps");
        otps.setAccessible(true);
        return ((Map<String, String>) otps.get(server)).get(channel + ":" + ref);
    }

    private void submitAck(String ackNo) {
        // Every test starts on the acknowledgement screen, so this is always the first step.
        type(R.id.etv_dmpan_ackno, ackNo);
        click(R.id.btn_dmpan_search);
    }

    @Test
    public void paidAcknowledgementDownloadsTheEpanAndOpensIt() throws Exception {
        // Record ...102 has auth type 0 and is paid, so after both OTPs it goes to the download
        // options.
        submitAck("881010000000102");
        click(R.id.fab_next);
        // The reference shown by this screen keys both the mobile and the e-mail OTP.
        MPanOtpFragment otpScreen = (MPanOtpFragment) activity.currentFragment;
        type(R.id.adhca_tfotp, otp("mobile", otpScreen.referenceNo));
        type(R.id.emailOtp, otp("email", otpScreen.referenceNo));
        // Auth type 0 needs both OTPs before authButton moves on.
        click(R.id.authButton);

        assertTrue(activity.currentFragment instanceof PanOptionsFragment);
        ((RadioButton) activity.findViewById(R.id.mobileRadioBtn)).setChecked(true);
        // PanOptionsFragment waits 30 s before PanPdfFragment; an interrupt ends the wait, as the code allows.
        ShadowPausedAsyncTask.overrideExecutor(r -> {
            Thread.currentThread().interrupt();
            r.run();
        });
        click(R.id.continueBtn);
        // Puts back the plain inline executor, so AsyncTasks after this click run without the
        // interrupt flag.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        assertTrue(activity.currentFragment instanceof PanPdfFragment);
        click(R.id.button_pd_generate);

        // The PDF is named after the record's PAN and written under PDF in external storage; a
        // length above zero shows content was saved.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "PDF/BCDPV2345G.pdf").length() > 0);
        click(R.id.button_pdf_view);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The read grant lets the viewer app open the file URI the activity hands it.
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void unpaidAcknowledgementGoesToPaymentAndTheUnpaidStatusComesBack() {
        // The manifest's PayU / BillDesk merchant key.
        ApplicationInfo app = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo;
        // Robolectric's package info may carry no metaData, so a Bundle is made before the key is
        // put.
        if (app.metaData == null) app.metaData = new Bundle();
        app.metaData.putString("payu_merchant_id", "STANDIN");

        // Record ...101 is unpaid, so search leads straight to the payment screen.
        submitAck("881010000000101");
        assertTrue(activity.currentFragment instanceof MpanPaymentFragment);
        assertEquals("8.26", ((TextView) activity.findViewById(R.id.pan_amount_field)).getText().toString());
        type(R.id.customer_name_field, "Ravi Sharma");
        type(R.id.customer_mobile_field, "9876543210");
        type(R.id.customer_email_field, "ravi@example.com");
        click(R.id.check_out);

        Intent billing = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentOptions.class.getName(), billing.getComponent().getClassName());
        // Creating PaymentOptions with the app's intent makes it start an intent back to the app,
        // read on the next line.
        PaymentOptions gateway = Robolectric.buildActivity(PaymentOptions.class, billing).create().get();
        Intent back = shadowOf(gateway).getNextStartedActivity();
        assertTrue(back.getStringExtra("status").startsWith("failure,"));
        // newIntent hands the gateway's answer to the running activity; idling lets it show the
        // toast and keep the payment screen.
        controller.newIntent(back);
        idle();
        assertEquals("Payment failed ...", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.currentFragment instanceof MpanPaymentFragment);
    }

    @Test
    public void authTypeThreeLetsTheUserChooseTheOtpChannelAndAWrongOtpIsRefused() throws Exception {
        submitAck("881010000000104");
        // Auth type 3 first asks which channel the OTP goes to.
        assertTrue(activity.currentFragment instanceof MPanOtpFragment2);
        ((RadioButton) activity.findViewById(R.id.radio_btn2)).setChecked(true);
        // With radio_btn2 chosen, resending leads to MPanOtpFragment with the e-mail field hidden,
        // so only the mobile OTP is needed.
        click(R.id.buttonResendOtp);

        MPanOtpFragment otpScreen = (MPanOtpFragment) activity.currentFragment;
        assertEquals(View.GONE, activity.findViewById(R.id.mpan_email).getVisibility());
        // Picks a value sure to differ from the issued OTP: if the server made "000000", "111111"
        // is typed, otherwise "000000".
        type(R.id.adhca_tfotp, "000000".equals(otp("mobile", otpScreen.referenceNo)) ? "111111" : "000000");
        click(R.id.authButton);
        assertEquals("Invalid OTP", ((TextView) activity.findViewById(R.id.patError)).getText().toString());

        // The right OTP on the same screen then passes, and record ...104 goes on to payment.
        type(R.id.adhca_tfotp, otp("mobile", otpScreen.referenceNo));
        click(R.id.authButton);
        assertTrue(activity.currentFragment instanceof MpanPaymentFragment);
    }

    @Test
    public void authTypeTwoTakesTheAadhaarOtpThenAPaidOneGoesToTheDownloadOptions() throws Exception {
        submitAck("881010000000103");
        // Auth type 2 starts with the Aadhaar OTP screen, which shows the Aadhaar number masked.
        assertTrue(activity.currentFragment instanceof MPanAadhaarOtpFragment);
        assertEquals("45******2345", ((EditText) activity.findViewById(R.id.aadhar_felid)).getText().toString());
        ((CheckBox) activity.findViewById(R.id.mpan_aadhaarOtp_checkbox)).setChecked(true);
        // The consent box is ticked first; next then asks the server for an Aadhaar OTP and opens
        // OtpFragment.
        click(R.id.mpan_next_btn);

        OtpFragment otpScreen = (OtpFragment) activity.currentFragment;
        type(R.id.download_tv_otp, otp("aadhaar", otpScreen.referenceNo));
        ((CheckBox) activity.findViewById(R.id.aadhaar_download_checkbox)).setChecked(true);
        // Both the OTP and the download consent box are set before submit.
        click(R.id.btn_submit);
        assertTrue(activity.currentFragment instanceof PanDetailsFragment3);
        // Record ...103 is paid, so the details lead to the download options rather than payment.
        click(R.id.detailsNext);
        assertTrue(activity.currentFragment instanceof PanOptionsFragment);
    }

    @Test
    public void authTypeOneShowsTheDetailsAtOnceAndAnUnpaidOneGoesToPayment() {
        submitAck("881010000000105");
        // Auth type 1 needs no OTP: the details screen comes straight after search.
        assertTrue(activity.currentFragment instanceof PanDetailsFragment3);
        click(R.id.detailsNext);
        assertTrue(activity.currentFragment instanceof MpanPaymentFragment);
    }

    @Test
    public void anEmptyOrUnknownNumberShowsTheScreensMessage() {
        // With the field left empty, the error is set on the EditText itself and no request is
        // shown as made.
        click(R.id.btn_dmpan_search);
        assertEquals("Please Enter acknowledgement No.", ((EditText) activity.findViewById(R.id.etv_dmpan_ackno)).getError().toString());

        // An unknown number shows the message on the acknowledgement screen, which stays current.
        submitAck("999");
        TextView message = activity.findViewById(R.id.ack_error_tv);
        assertEquals(View.VISIBLE, message.getVisibility());
        assertEquals("Invalid acknowledgement number", message.getText().toString());
        assertTrue(activity.currentFragment instanceof unnamed.AckNumberFragment);
    }
}
