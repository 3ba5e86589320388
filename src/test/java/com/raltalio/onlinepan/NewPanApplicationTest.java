/*
 * Drives AndroidXMLParsingActivity through a new PAN application (names, Form 49A fields, document
 * and image uploads, preview, e-Sign) and through the direct payment screen. The activity is
 * reached by clicking home-screen buttons in HomeActivity or is built straight from an intent, and
 * the server is started once per test by ServerRule.start with no handle kept. Much of the
 * screens' work finishes while a progress dialog shows, so tests poll with waitFor, idling the
 * main looper every 10 ms for up to 20 s of real time. File picks are fed to the document screen's
 * storageHelper callback, and image picks go through a MediaStore row and onActivityResult.
 */
package com.raltalio.onlinepan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.Fragment;

import com.billdesk.sdk.PaymentOptions;
import com.raltalio.onlinepan.home.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.DirectPaymentFragment;
import unnamed.ESignFragment;
import unnamed.HttpPoster;
import unnamed.NewPanFragment;
import unnamed.PanFormFragment;

/** The new PAN application (Form 49A) and the direct payment, through AndroidXMLParsingActivity. */
@RunWith(RobolectricTestRunner.class)
public class NewPanApplicationTest {

    @Before
    public void startServer() throws Exception {
        // Starts the server for each test; no teardown or server handle is kept in this class.
        ServerRule.start();
    }

    @Test
    public void newApplicationIsFilledUploadedPreviewedAndESigned() throws Exception {
        // The New PAN button on the home screen starts the activity with NewPanFragment current.
        AndroidXMLParsingActivity host = fromHome(R.id.btnNewPan).get();
        NewPanFragment start = (NewPanFragment) host.currentFragment;
        start.lastNameField.setText("Sharma");
        start.firstNameField.setText("Ravi");
        start.dobField.setText("15/08/1990");
        click(start, R.id.btnApply);
        // The form screen appears only after the apply request returns, so the test polls until it
        // is current and has a view.
        PanFormFragment form = (PanFormFragment) waitForScreen(host, PanFormFragment.class);
        // The last name typed on the first screen is carried into the form.
        assertEquals("Sharma", form.editTextLastName.getText().toString());
        form.editTextAAdhar.setText("234567890123");
        form.editTextNameOnCard.setText("RAVI SHARMA");
        form.idProofSpinner.setSelection(5);
        form.addressProofSpinner.setSelection(0);
        form.dobProofSpinner.setSelection(0);
        // The shown ID proof text is read after the selection, so the next screen can be checked
        // against it.
        String idProof = form.idProofSpinner.getSelectedItem().toString();
        // The eKYC button saves the form and leads to the document screen.
        click(form, R.id.buttonPerformEKYC);

        PanDocumentFragment docs = (PanDocumentFragment) waitForScreen(host, PanDocumentFragment.class);
        // The document screen shows the same ID proof chosen on the form.
        assertEquals(idProof, docs.idProofText);
        upload(docs, docs.idProofRequest, file(host, "id.pdf", "%PDF-1.4 id"));
        upload(docs, docs.addressProofRequest, file(host, "address.pdf", "%PDF-1.4 address"));
        upload(docs, docs.dobProofRequest, file(host, "dob.pdf", "%PDF-1.4 dob"));
        pickImage(docs, docs.photoPickRequest, image(host, "photo.png", 120));
        pickImage(docs, docs.signPickRequest, image(host, "sign.png", 120));
        // The success toast is checked only after all three documents and both images are in.
        assertEquals("Your Esign documents is uploaded successfully", ShadowToast.getTextOfLatestToast());
        click(docs, R.id.button_validate);
        // Validation passes only once every upload succeeded, and then the e-Sign button is shown.
        assertEquals(View.VISIBLE, docs.esignButton.getVisibility());

        click(docs, R.id.button_preview_esign);
        // The preview is built while a progress dialog shows, so the test waits for it to close.
        waitFor(() -> !docs.progressDialog.isShowing());
        Intent preview = shadowOf(host).getNextStartedActivity();
        assertEquals("application/pdf", preview.getType());
        // The preview PDF is written to the app's cache directory before the viewer intent is
        // started.
        assertTrue(new File(host.getCacheDir(), "previewEsignPan.pdf").length() > 0);

        click(docs, R.id.button_esign);
        // The e-Sign screen is found by its fragment tag, not through currentFragment.
        ESignFragment esign = (ESignFragment) host.getSupportFragmentManager().findFragmentByTag("EsignWebFrag");
        click(esign, R.id.btnESign);
        Uri eSign = shadowOf(host).getNextStartedActivity().getData();
        assertTrue(eSign.toString().contains("/mobappConnect/gotoeSign3?encData="));
        // The e-Sign screen carries the application number the document screen holds.
        assertEquals(docs.applicationNumber, esign.appNo);
        // the e-Sign page, as the browser opens it, signs: the Aadhaar number given is known to the identity service
        assertTrue(HttpPoster.post(eSign.toString(), Collections.emptyList()).contains(docs.applicationNumber + " signed."));

        // a second application starts from none of the first one's details
        AndroidXMLParsingActivity second = fromHome(R.id.btnNewPan).get();
        NewPanFragment next = (NewPanFragment) second.currentFragment;
        next.lastNameField.setText("Verma");
        next.dobField.setText("01/01/1985");
        click(next, R.id.btnApply);
        PanFormFragment nextForm = (PanFormFragment) waitForScreen(second, PanFormFragment.class);
        // Joining both fields and comparing with "" checks that both are empty in one assertion.
        assertEquals("", nextForm.editTextAAdhar.getText().toString() + nextForm.editTextNameOnCard.getText());
    }

    /** UpdateDB answers failure for a number it does not know: the form stays, with the save message. */
    @Test
    public void failedUpdateKeepsTheForm() throws Exception {
        AndroidXMLParsingActivity host = fromHome(R.id.btnNewPan).get();
        NewPanFragment start = (NewPanFragment) host.currentFragment;
        start.lastNameField.setText("Sharma");
        start.dobField.setText("15/08/1990");
        click(start, R.id.btnApply);
        PanFormFragment form = (PanFormFragment) waitForScreen(host, PanFormFragment.class);
        // After the form shows, the stored application number is replaced by one the server does
        // not know, so the eKYC save fails.
        host.getSharedPreferences(PanFormFragment.PREFS_NAME, 0).edit().putString("app_Number", "MP0000009999").commit();
        click(form, R.id.buttonPerformEKYC);
        waitFor(() -> !form.progressDialog.isShowing());
        assertEquals("Could not save your details. Please try again.", ShadowToast.getTextOfLatestToast());
        // On failure the form stays current, with the save message shown as a toast.
        assertTrue(host.currentFragment instanceof PanFormFragment);
    }

    @Test
    public void directPaymentBringsTheUnpaidStatusBack() throws Exception {
        // Two clicks in order: PAN services, then the direct payment button on the screen it
        // opens.
        ActivityController<AndroidXMLParsingActivity> controller = fromHome(R.id.btnPanServices, R.id.fabpDrtPay);
        DirectPaymentFragment pay = (DirectPaymentFragment) controller.get().currentFragment;
        pay.appNumberField.setText("MP0000000102");
        pay.nameField.setText("Priya Verma");
        pay.emailField.setText("priya@example.com");
        pay.mobileField.setText("9876500011");
        click(pay, R.id.btnPay);
        // The payment request runs while a progress dialog shows; the BillDesk intent is read only
        // once it closes.
        waitFor(() -> !pay.progressDialog.isShowing());
        Intent billDesk = shadowOf(controller.get()).getNextStartedActivity();
        PaymentOptions gateway = Robolectric.buildActivity(PaymentOptions.class, billDesk).create().get();
        // The gateway's answer goes back to the activity through newIntent.
        controller.newIntent(shadowOf(gateway).getNextStartedActivity());
        // The answer is handled after a delay, so the test polls until the error text shows the
        // failure.
        waitFor(() -> pay.errorView.getText().toString().startsWith("Payment failed"));
        assertEquals("Payment failed: Payment not made", pay.errorView.getText().toString());
    }

    @Test
    public void paidApplicationHasNoPaymentDue() throws Exception {
        ActivityController<AndroidXMLParsingActivity> controller = host(new Intent()
                .putExtra("Flag_DrtPayment_notify", "True").putExtra("Flag_DrtPayment_appno", "MP0000000101"));
        DirectPaymentFragment pay = (DirectPaymentFragment) controller.get().currentFragment;
        assertEquals("MP0000000101", pay.appNumberField.getText().toString());
        pay.nameField.setText("Ravi Sharma");
        pay.emailField.setText("ravi@example.com");
        pay.mobileField.setText("9876543210");
        click(pay, R.id.btnPay);
        waitFor(() -> !pay.progressDialog.isShowing());
        assertEquals("No payment is due for application MP0000000101 (Submitted)", pay.errorView.getText().toString());
        // With nothing due, no gateway activity is started.
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void requiredFieldsShowTheScreensMessages() {
        // An intent with no extras opens NewPanFragment.
        AndroidXMLParsingActivity host = host(new Intent()).get();
        NewPanFragment start = (NewPanFragment) host.currentFragment;
        click(start, R.id.btnApply);
        // Apply with no last name shows the message on the screen rather than sending a request.
        assertEquals("Please enter Last Name", start.messageView.getText().toString());

        // The document screen needs a stored application number, so one is put in the preferences
        // before it is shown.
        host.getSharedPreferences(PanFormFragment.PREFS_NAME, 0).edit().putString("app_Number", "MP0000000103").commit();
        host.showFragment(new PanDocumentFragment());
        PanDocumentFragment docs = (PanDocumentFragment) waitForScreen(host, PanDocumentFragment.class);
        click(docs, R.id.button_validate);
        assertEquals("Please choose a file", docs.idProofStatus.getText().toString());
        assertEquals("Please choose a file", docs.photoStatus.getText().toString());
        // With no file chosen, validation marks each missing item and keeps the e-Sign button
        // hidden.
        assertEquals(View.GONE, docs.esignButton.getVisibility());
    }

    @Test
    public void rejectedUploadMarksTheDocumentAndBlocksValidation() throws Exception {
        AndroidXMLParsingActivity host = host(new Intent()).get();
        host.getSharedPreferences(PanFormFragment.PREFS_NAME, 0).edit().putString("app_Number", "MP0000000103").commit();
        host.showFragment(new PanDocumentFragment());
        PanDocumentFragment docs = (PanDocumentFragment) waitForScreen(host, PanDocumentFragment.class);
        // An empty PDF is refused by the upload, and its status shows the failure.
        upload(docs, docs.idProofRequest, file(host, "empty.pdf", ""));
        assertEquals("Unable to upload a file", docs.idProofStatus.getText().toString());
        click(docs, R.id.button_validate);
        // One refused document is enough to keep validation from showing the e-Sign button.
        assertEquals(View.GONE, docs.esignButton.getVisibility());
    }

    /** Clicks the given buttons on the home screen and builds the AndroidXMLParsingActivity it starts. */
    private static ActivityController<AndroidXMLParsingActivity> fromHome(int... buttons) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Each button is clicked in the given order, idling after each, so the next button is on
        // screen when it is clicked.
        for (int button : buttons) {
            home.findViewById(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Started intents are taken in order until one names AndroidXMLParsingActivity; intents
        // for other activities are passed over.
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            if (AndroidXMLParsingActivity.class.getName().equals(next.getComponent().getClassName())) return host(next);
        }
        // Reached only when no started intent named the activity.
        throw new AssertionError("the home screen started no AndroidXMLParsingActivity");
    }

    private static ActivityController<AndroidXMLParsingActivity> host(Intent intent) {
        // setup() takes the activity through create, start and resume, so its first fragment is
        // showing.
        return Robolectric.buildActivity(AndroidXMLParsingActivity.class, intent).setup();
    }

    private static void click(Fragment screen, int id) {
        // The view is looked up within the fragment, so ids on other screens are not matched; a
        // fragment with no view makes this throw.
        screen.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Fragment waitForScreen(AndroidXMLParsingActivity host, Class<?> screen) {
        // The fragment must be current and have a view, since click and field access need that
        // view.
        waitFor(() -> screen.isInstance(host.currentFragment) && host.currentFragment.getView() != null);
        return host.currentFragment;
    }

    /** The storage picker hands the chosen file to the screen's own callback. */
    private static void upload(PanDocumentFragment docs, int request, File file) {
        // The chosen file goes straight to the screen's onFileSelected callback with the request
        // code, the way the storage picker would call it.
        docs.storageHelper.getOnFileSelected().invoke(request, Collections.singletonList(DocumentFile.fromFile(file)));
        // The upload runs while a progress dialog shows, so the test waits for it to close.
        waitFor(() -> !docs.progressDialog.isShowing());
    }

    /** The gallery answers with the media URI of the picked image, whose DATA column names its file. */
    private static void pickImage(PanDocumentFragment docs, int request, File file) throws Exception {
        ContentResolver resolver = docs.requireActivity().getContentResolver();
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        // A row is put in the media store so the screen gets a content URI like a gallery pick
        // would give.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        // The DATA column holds the file path given to the new row; the image is copied there so
        // the screen reading that path finds the bytes.
        try (Cursor row = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            File picked = new File(row.getString(0));
            picked.getParentFile().mkdirs();
            Files.copy(file.toPath(), picked.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The result is handed to the screen directly with RESULT_OK and the media URI, as the
        // gallery would return it.
        docs.onActivityResult(request, Activity.RESULT_OK, new Intent().setData(uri));
        waitFor(() -> !docs.progressDialog.isShowing());
    }

    private static File file(Activity host, String name, String text) throws Exception {
        File file = new File(host.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // getBytes uses the platform charset; an empty text gives an empty file, which the
            // rejected-upload test relies on.
            out.write(text.getBytes());
        }
        return file;
    }

    private static File image(Activity host, String name, int size) throws Exception {
        // A square bitmap of size by size pixels, for example 120 by 120, filled with blue and
        // saved as a PNG.
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(host.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void waitFor(BooleanSupplier done) {
        // The limit is 20000 ms of real time; the condition is checked first, so one already true
        // returns at once.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            // Each round idles the main looper, so results posted by background work can make the
            // condition true.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt during the pause ends the test as a failure instead of being
                // ignored.
                throw new AssertionError(e);
            }
        }
    }
}
