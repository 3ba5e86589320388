/*
 * Drives MPanActivity through PAN inquiry, OTP verification, payment, e-PAN download and the
 * contact update for a PAN without mobile or e-mail, against a new PanServer per test. setUp
 * stores an ANDROID_ID before building the activity. inquire fills PAN, date of birth and the
 * captcha the screen itself drew. verifyByOtp gives consent and enters both OTPs, which serverMap
 * reads by reflection from the server's private maps; the same helper reads the holders map to
 * check stored contacts. Clicks idle the main looper, and the status screen's 30 s wait is cut
 * short by an executor that interrupts the thread running each task.
 */
package com.raltalio.onlinepan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.billdesk.sdk.PaymentOptions;
import com.raltalio.onlinepan.mPAN.MPanActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.server.PanServer;
import unnamed.AadhaarLinkFragment;
import unnamed.AadhaarOtpFragment;
import unnamed.ErrorFragment;
import unnamed.PanConfirmFragment;
import unnamed.PanDownloadFragment;
import unnamed.PanInquiryFragment;
import unnamed.PanOtpFragment;
import unnamed.PanResultFragment;
import unnamed.PanStatusFragment;
import unnamed.PanUpdateFragment;
import unnamed.PaymentFragment;

/**
 * e-PAN / mPAN inquiry and contact update (MPanActivity) against a fresh server stand-in per test. PAN holders
 * (stubs/server-data.properties, paid ones from server-paid.properties): ABCPS1234F unpaid, BCDPV2345G paid,
 * CDEPG3456H with no mobile or e-mail.
 */
@RunWith(RobolectricTestRunner.class)
public class MPanInquiryTest {

    /**
     * The server of the running test; serverMap reads its private maps by field name.
     */
    private PanServer server;
    private ActivityController<MPanActivity> controller;
    private MPanActivity activity;

    @Before
    public void setUp() throws Exception {
        ServerRule.setUp();
        // A new server per test keeps OTPs and contact updates from reaching the next test.
        server = ServerRule.fresh();
        // A device has an ANDROID_ID; the screens send it as ipAddress.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60708");
        // setup() takes the activity through create, start and resume, so the inquiry screen is
        // current when a test starts.
        controller = Robolectric.buildActivity(MPanActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        ServerRule.stop(server);
    }

    private void idle() {
        // Runs every task queued on the main looper, so results posted back to the screens are
        // applied.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        // Idling after the click lets a test assert at once on the screen the click leads to.
        activity.findViewById(id).performClick();
        idle();
    }

    private void check(int id) {
        ((CheckBox) activity.findViewById(id)).setChecked(true);
    }

    @SuppressWarnings("unchecked")
    private Map<String, ?> serverMap(String name) throws Exception {
        // Reads a private PanServer field by name; a wrong name throws NoSuchFieldException. The
        // map returned is the server's own object, so later reads see what the server changed.
        Field field = PanServer.class.getDeclaredField(name);
        field.setAccessible(true);
        return (Map<String, ?>) field.get(server);
    }

    /** The OTP the stand-in made for a channel ("mobile", "email", "aadhaar") and reference. */
    private String otp(String channel, String ref) throws Exception {
        // Keys are the channel and the reference joined by a colon; a pair with no OTP gives null.
        return (String) serverMap("otps").get(channel + ":" + ref);
    }

    /** Types PAN, date of birth and the captcha on PanInquiryFragment and sends them. */
    private void inquire(String pan, String dob) {
        type(R.id.PanInput, pan);
        type(R.id.dobInput2, dob);
        // The captcha code comes from the screen's own captchaView, so the typed value always
        // matches; this step fails with a ClassCastException if the inquiry screen is not current.
        type(R.id.dobInput, ((PanInquiryFragment) activity.currentFragment).captchaView.getCaptchaCode());
        click(R.id.goButton);
    }

    /** PanOtpFragment (consent, both channels) and PanResultFragment with the OTPs the stand-in sent. */
    private void verifyByOtp() throws Exception {
        assertTrue(activity.currentFragment instanceof PanOtpFragment);
        // Consent must be ticked before submit asks for the OTPs.
        check(R.id.panConsent);
        click(R.id.submit);
        // The reference shown by the result screen keys both the mobile and the e-mail OTP.
        PanResultFragment result = (PanResultFragment) activity.currentFragment;
        type(R.id.resultMobileOtp, otp("mobile", result.referenceNo));
        type(R.id.resultEmailOtp, otp("email", result.referenceNo));
        click(R.id.resultVerify);
    }

    @Test
    public void unpaidPanIsVerifiedByOtpThenPaidForAndTheUnpaidStatusComesBack() throws Exception {
        ApplicationInfo app = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo;
        // Robolectric's package info may carry no metaData, so a Bundle is made before the
        // merchant key is put.
        if (app.metaData == null) app.metaData = new Bundle();
        app.metaData.putString("payu_merchant_id", "STANDIN");

        // ABCPS1234F is unpaid, so after OTP verification the payment screen follows.
        inquire("ABCPS1234F", "15/08/1990");
        verifyByOtp();
        assertTrue(activity.currentFragment instanceof PaymentFragment);
        assertEquals("8.26", ((EditText) activity.findViewById(R.id.amount)).getText().toString());
        type(R.id.name, "Ravi Sharma");
        type(R.id.phone, "9876543210");
        type(R.id.email, "ravi@example.com");
        click(R.id.btnPay);

        Intent billing = shadowOf(activity).getNextStartedActivity();
        // Creating PaymentOptions with the app's intent makes it start an intent back, which must
        // name MPanActivity.
        PaymentOptions gateway = Robolectric.buildActivity(PaymentOptions.class, billing).create().get();
        Intent back = shadowOf(gateway).getNextStartedActivity();
        assertEquals(MPanActivity.class.getName(), back.getComponent().getClassName());
        // newIntent hands the gateway's answer to the running activity; after idling it shows the
        // failure toast and keeps the payment screen.
        controller.newIntent(back);
        idle();
        assertEquals("Payment failed ...", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.currentFragment instanceof PaymentFragment);
    }

    @Test
    public void calendarGivesTheFullDateOfBirth() {
        click(R.id.dobButton);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 7 is August; the chosen 15 August 1990 must come out
        // as "15/08/1990", day first and padded to two digits.
        picker.updateDate(1990, 7, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("15/08/1990", ((EditText) activity.findViewById(R.id.dobInput2)).getText().toString());
    }

    @Test
    public void paidPanIsVerifiedByOtpAndItsEpanIsDownloaded() throws Exception {
        // The click helper idles, so the ended wait reaches the screen and PanDownloadFragment
        // becomes current.
        submitOnStatusScreen(() -> click(R.id.pdi_payment_submit));
        assertTrue(activity.currentFragment instanceof PanDownloadFragment);
        click(R.id.pan_download_button_generate);

        // The file is named after the PAN and written under PDF in external storage; a length
        // above zero shows content was saved.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "PDF/BCDPV2345G.pdf").length() > 0);
        click(R.id.pan_download_open_pdf);
        assertEquals("application/pdf", shadowOf(activity).getNextStartedActivity().getType());
    }

    /** A paid PAN verified by OTP, sent by mobile number from its status screen by submit. */
    private void submitOnStatusScreen(Runnable submit) throws Exception {
        // BCDPV2345G is paid, so verification leads to the status screen rather than payment.
        inquire("BCDPV2345G", "02/11/1988");
        verifyByOtp();
        assertTrue(activity.currentFragment instanceof PanStatusFragment);
        ((RadioButton) activity.findViewById(R.id.radio_mobileno)).setChecked(true);
        // PanStatusFragment waits 30 s before PanDownloadFragment; an interrupt ends the wait, as the code allows.
        ShadowPausedAsyncTask.overrideExecutor(r -> {
            Thread.currentThread().interrupt();
            r.run();
        });
        // submit chooses whether the click is followed by idling; the interrupting executor is in
        // effect only while it runs.
        submit.run();
        // Puts back the plain inline executor, so later AsyncTasks run without the interrupt flag.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** The e-PAN cannot be saved (its name is taken by a folder): no success and no Open button. */
    @Test
    public void unsavedEpanIsNotReportedAsGenerated() throws Exception {
        submitOnStatusScreen(() -> click(R.id.pdi_payment_submit));
        // A folder at the PDF's path keeps the file from being written, so generation must report
        // the server error and keep Open hidden.
        new File(Environment.getExternalStorageDirectory(), "PDF/BCDPV2345G.pdf").mkdirs();
        click(R.id.pan_download_button_generate);
        assertEquals("Server Error please try after somtime", ((TextView) activity.findViewById(R.id.pan_download_textview_status)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.pan_download_open_pdf).getVisibility());
    }

    @Test
    public void turningTheDeviceDuringThePdfWaitKeepsTheStatusScreen() throws Exception {
        // A bare performClick without idling leaves the ended wait queued, not yet applied to the
        // screen.
        submitOnStatusScreen(() -> activity.findViewById(R.id.pdi_payment_submit).performClick());
        // the device is turned before the end of the wait reaches the screen
        controller.recreate();
        // recreate makes a new activity instance, so the field is read again from the controller.
        activity = controller.get();
        // Idling now delivers the queued result to the recreated activity, which must still show
        // the status screen.
        idle();
        assertTrue(activity.currentFragment instanceof PanStatusFragment);
    }

    @Test
    public void panWithoutContactsLinksAadhaarAndStoresTheNewContacts() throws Exception {
        inquire("CDEPG3456H", "01/01/1980");
        // CDEPG3456H has no mobile or e-mail, so inquiry asks for confirmation rather than sending
        // OTPs.
        assertTrue(activity.currentFragment instanceof PanConfirmFragment);
        ((RadioButton) activity.findViewById(R.id.answerYes)).setChecked(true);
        // Answering yes leads to linking an Aadhaar number.
        click(R.id.nextButton);

        assertTrue(activity.currentFragment instanceof AadhaarLinkFragment);
        type(R.id.aadhaar_no, "456789012345");
        check(R.id.terms_checkbox);
        click(R.id.submit_button);
        // The Aadhaar OTP is keyed by this screen's referenceNo on the "aadhaar" channel.
        AadhaarOtpFragment aadhaarOtp = (AadhaarOtpFragment) activity.currentFragment;
        type(R.id.usr_aadhaar_otp, otp("aadhaar", aadhaarOtp.referenceNo));
        // The check_ok box is ticked before verification is clicked.
        check(R.id.check_ok);
        click(R.id.aadhaar_verify);

        assertTrue(activity.currentFragment instanceof PanUpdateFragment);
        // A five-digit mobile number is refused with an error on the field, and the update screen
        // stays.
        type(R.id.txtMobileNo, "98765");
        type(R.id.txtEmailId, "anil@example.com");
        click(R.id.btn_submit_details);
        assertEquals("Enter Valid Mobile No ", ((EditText) activity.findViewById(R.id.txtMobileNo)).getError().toString());
        // Ten digits pass, the contacts are sent and the OTP screen follows.
        type(R.id.txtMobileNo, "9876512345");
        click(R.id.btn_submit_details);

        assertTrue(activity.currentFragment instanceof PanOtpFragment);
        @SuppressWarnings("unchecked")
        Map<String, String> holder = (Map<String, String>) serverMap("holders").get("CDEPG3456H");
        assertEquals("9876512345", holder.get("mobile"));
        assertEquals("anil@example.com", holder.get("email"));
    }

    @Test
    public void detailsThatMatchNoPanGoToTheErrorScreen() {
        // A date of birth that does not match the PAN leads to the error screen, with a visible
        // goCsfButton.
        inquire("ABCPS1234F", "01/01/2000");
        assertTrue(activity.currentFragment instanceof ErrorFragment);
        assertEquals("No PAN record matches the details given", ((TextView) activity.findViewById(R.id.errorDescText)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.goCsfButton).getVisibility());
    }
}
