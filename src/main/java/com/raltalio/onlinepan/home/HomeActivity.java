/*
 * Gates use of the app behind device-integrity checks and a screen-lock confirmation, then hosts
 * fragments in a single container. onCreate runs the emulator and root checks first, and each ends
 * in a dialog that sends the user to the home screen. If both pass, showErrorDialog runs wider
 * checks and sets securityError, and only a clean result leads to requestDeviceCredentials.
 * onActivityResult routes what comes back: a newly set screen lock leads to the credential prompt
 * again, and a successful confirmation starts StartActivity either directly or through the
 * no-network dialog. The previously_started preference is set on resume and cleared on the exit
 * paths.
 */
package com.raltalio.onlinepan.home;

import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.raltalio.onlinepan.NotificationPane;
import com.raltalio.onlinepan.R;
import com.raltalio.onlinepan.StartActivity;

import unnamed.ConnectivityChecker;
import unnamed.EmulatorCheck;
import unnamed.RootCheck;
import unnamed.TamperCheck;
import unnamed.ContentFragment;
import unnamed.SecurityChecks;
import unnamed.HomeFragment;

public class HomeActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Tracks the fragment shown in home_container so onBackPressed can branch on its type;
     * showFragment and onCreate keep it in step with the container.
     */
    public Fragment currentFragment = null;
    /**
     * Captured once in onCreate, before any authentication result arrives, and read later in
     * onActivityResult to choose between the no-network dialog and StartActivity.
     */
    public boolean connected = false;
    public SharedPreferences preferences;
    /**
     * Set by showErrorDialog and read by onCreate right after that call, so credentials are
     * requested only when no check tripped.
     */
    private boolean securityError = false;
    /**
     * The two request codes let onActivityResult tell the confirmation result apart from a return
     * from Security settings.
     */
    private static final int CODE_AUTHENTICATION_VERIFICATION = 241;
    private static final int SECURITY_SETTING_REQUEST_CODE = 242;

    static {
        System.loadLibrary("native-lib");
    }

    /**
     * Starts the system lock-screen confirmation, and its result comes back under
     * CODE_AUTHENTICATION_VERIFICATION. If no secure lock is set, Security settings open instead,
     * and their return re-enters this method through SECURITY_SETTING_REQUEST_CODE once a lock
     * exists.
     */
    public final void requestDeviceCredentials() {

        KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);

        Intent i = mKeyguardManager.createConfirmDeviceCredentialIntent("Enter phone screen lock pattern, PIN, password or fingerprint", "Enter phone screen lock pattern, PIN, password or fingerprint");
        // KeyguardManager returns null here when the device has no secure lock screen, so the
        // confirmation cannot run yet.
        if (i == null) {
            startActivityForResult(new Intent(Settings.ACTION_SECURITY_SETTINGS), SECURITY_SETTING_REQUEST_CODE);
            return;
        }
        try {
            startActivityForResult(i, CODE_AUTHENTICATION_VERIFICATION);
        } catch (Exception e) {
            Toast.makeText(HomeActivity.this, "No any security setup done by user(pattern or password or pin or fingerprint", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts with the generic security message and switches to root_error only when the compromise
     * checks or TamperCheck report a hit. Either case sets securityError and shows a
     * non-cancelable dialog whose only button finishes the activity.
     */
    public final void showErrorDialog() {
        String mStatus = null;
        int errorFlag = 0;

        boolean isEmulator = isEmulator();
        mStatus = getString(R.string.error_security);

        // The empty branch keeps the generic message and skips the compromise checks for
        // emulators, and the test below still shows the dialog because isEmulator is true. Through
        // short-circuiting, TamperCheck runs only when isDeviceCompromised returns false.
        if (isEmulator) {
        } else if (isDeviceCompromised() || new TamperCheck(HomeActivity.this).isTampered(getApplicationContext())) {
            mStatus = getString(R.string.root_error);
            errorFlag = 1;
        }
        if (errorFlag != 0 || isEmulator) {
            securityError = true;
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
                    .setMessage(mStatus)
                    .setCancelable(false)
                    .setNeutralButton(getString(R.string.info_text25), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            finish();
                        }
                    });
            try {
                // This skips showing when the activity is already finishing, since a dialog cannot
                // attach to a window that is going away.
                if (!isFinishing()) {
                    alertDialogBuilder.show();
                }
            } catch (Exception e) {
                System.out.println("showErrorDialog");
            }
        } else {
            System.out.println("No error");
        }

    }

    /**
     * commit writes synchronously, so the cleared flag is on disk before callers such as
     * confirmExit end the process.
     */
    public final void clearPreviouslyStarted() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(getString(R.string.previously_started), false);
        editor.commit();
    }

    public final void showNoNetworkDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("You need a network connection to use this application. Please turn on mobile network or Wi-Fi in Settings.").setTitle("Unable to connect");
        // The listener is null here and attached in onShow instead, so a tap does not auto-dismiss
        // the dialog. It closes only once a network is found, and StartActivity then starts.
        builder.setPositiveButton("Try to connect", null);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                // getButton only returns the button once the dialog has been shown, which is why
                // the listener is attached here.
                Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Connectivity is queried again on each tap, so the dialog stays open
                        // until a network is actually present.
                        ConnectivityChecker connectivityChecker = ConnectivityChecker.initWithContext(HomeActivity.this);
                        if (connectivityChecker.isNetworkConnected()) {
                            alertDialog.dismiss();
                            startActivity(new Intent(HomeActivity.this, StartActivity.class));
                        }
                    }
                });
            }
        });

        // Back on key-up clears previously_started and finishes the activity; other keys leave the
        // dialog open.
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {

                    clearPreviouslyStarted();
                    finish();
                }
                // Returning false passes the key on to the dialog, but because the dialog is not
                // cancelable, Back does not close it by itself.
                return false;
            }
        });
        // Cancel and outside touches are turned off, so only the button or Back ends the dialog.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }


    /**
     * Yes clears previously_started before killing the process, so the flag is stored even though
     * no further lifecycle callbacks run. No only cancels the dialog.
     */
    public final void confirmExit() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(HomeActivity.this);

        // Setting Dialog Title
        alertDialog.setTitle("RALTALIO");

        // Setting Dialog Message
        alertDialog.setMessage("Are you sure want to exit?").setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        clearPreviouslyStarted();

                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog dlg = alertDialog.create();
        dlg.show();
    }

    /**
     * Used after the user returns from Security settings, to see whether a lock was set there.
     */
    public final boolean isDeviceSecure() {
        KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        return mKeyguardManager.isKeyguardSecure();
    }

    // Any single positive integrity check marks the device as compromised.
    public boolean isDeviceCompromised() {

        // The checks run in the order written and stop at the first hit, so later checks are not
        // evaluated once one reports detection.
        SecurityChecks securityChecks = new SecurityChecks(HomeActivity.this.getApplicationContext());
        if (securityChecks.detectRootApps(null).isDetected()) {
            return true;
        }
        if (securityChecks.detectRiskyApps(null).isDetected()) {
            return true;
        }
        if (securityChecks.checkSuBinary().isDetected()) {
            return true;
        }
        if (securityChecks.checkBusyBox().isDetected()) {
            return true;
        }
        if (securityChecks.checkSystemProperties().isDetected()) {
            return true;
        }
        if (securityChecks.checkWritableSystemPaths().isDetected()) {
            return true;
        }
        if (securityChecks.checkTestKeys().isDetected()) {
            return true;
        }
        if (securityChecks.detectHidingApps(null).isDetected()) {
            return true;
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE blocks screenshots and screen recording of this window, and its content
        // shows blank in the recents list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_home_new);

        RootCheck rootCheck = new RootCheck(HomeActivity.this.getApplicationContext());

        // The emulator test comes before root, so a rooted emulator gets the generic message.
        // showErrorDialog then runs a wider set of checks, and credentials are requested only when
        // none of them trips.
        if (EmulatorCheck.isEmulator()) {
            showAlertAndExit(getString(R.string.error_security));
        } else if (rootCheck.isRooted()) {
            showAlertAndExit(getString(R.string.root_error));
        } else {
            showErrorDialog();
            if (!securityError) {
                requestDeviceCredentials();
            }
        }

        // This is a single snapshot; a network that drops or appears later is only seen again
        // inside the no-network dialog.
        ConnectivityChecker connectivityChecker = ConnectivityChecker.initWithContext(this);

        connected = connectivityChecker.isNetworkConnected();

        // On recreation the fragment manager restores the fragment itself and currentFragment
        // is looked up from it.
        if (savedInstanceState == null) {
            currentFragment = new HomeFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.home_container, currentFragment).commit();
        } else {
            currentFragment = getSupportFragmentManager().findFragmentById(R.id.home_container);
        }

        // Assigned here, and onResume relies on it because it always runs after onCreate.
        preferences = PreferenceManager.getDefaultSharedPreferences(HomeActivity.this.getBaseContext());
        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.menu_button).setOnClickListener(this);
        findViewById(R.id.exit_button).setOnClickListener(this);

        findViewById(R.id.notification_button).setOnClickListener(this);

        // An optional "msg" extra is shown in a non-cancelable dialog, so its Dismiss button is
        // the only way to close it.
        String str = getIntent().getStringExtra("msg");
        System.out.println("str = " + str);
        if (str != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
            builder.setMessage(str)
                    .setTitle(R.string.message)
                    .setIcon(R.drawable.bell)
                    .setCancelable(false)
                    .setPositiveButton("Dismiss", (dialog, id) -> dismissDialog(dialog, id));
            AlertDialog dialog = builder.create();
            dialog.show();
        }

    }

    /**
     * This is the target of the Dismiss lambda above, and the button id is ignored.
     */
    public static void dismissDialog(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is written only when it is still false, so once set it stays true until
        // clearPreviouslyStarted resets it.
        boolean previouslyStarted = preferences.getBoolean(getString(R.string.previously_started), false);
        System.out.println("previouslyStarted = " + previouslyStarted);
        if (!previouslyStarted) {
            SharedPreferences.Editor edit = preferences.edit();
            edit.putBoolean(getString(R.string.previously_started), true);
            System.out.println("status = " + connected);
            edit.commit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Any single match among these Build fields counts as an emulator; for example, a fingerprint
     * starting with "generic" returns true without the model being checked. onCreate uses
     * EmulatorCheck, while showErrorDialog uses this method.
     */
    public static boolean isEmulator() {
        String fingerprint = Build.FINGERPRINT;
        if (fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
                || "google_sdk".equals(Build.PRODUCT)) {
            return true;
        }
        return false;
    }

    /**
     * A plain commit throws IllegalStateException if the activity has already saved its state.
     */
    public void showFragment(Fragment fragment) {
        currentFragment = fragment;
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        t.replace(R.id.home_container, currentFragment);
        t.commit();
    }

    /**
     * The dialog cannot be cancelled, so OK is its only exit; it opens the launcher home screen
     * and finishes this activity.
     */
    public void showAlertAndExit(String message) {
        androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(HomeActivity.this).create();
        alertDialog.setTitle("Alert");
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });

        alertDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case SECURITY_SETTING_REQUEST_CODE:
                /**
                 * Case : In case, if user has not set 'Screen Lock'
                 *  Need to verify whether user has set 'Screen Lock' or not.
                 *  If yes, then proceed else quit the application.
                 */
                if (isDeviceSecure()) {
                    // now, user has 'Screen Lock' setup, so ask for the credentials again.
                    Toast.makeText(HomeActivity.this, "Device is now secure.", Toast.LENGTH_SHORT).show();
                    requestDeviceCredentials();
                } else {
                    Toast.makeText(HomeActivity.this, "Failure: Unable to verify user's identity", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;

            case CODE_AUTHENTICATION_VERIFICATION:
                //validating if the results are coming from the correct app
                if (requestCode == CODE_AUTHENTICATION_VERIFICATION) {
                    //if the user has authenticated successfully
                    if (resultCode == RESULT_OK) {
                        // Without a network only the dialog is shown; StartActivity starts once
                        // the dialog finds a network.
                        if (!connected) {
                            showNoNetworkDialog();
                        } else {
                            startActivity(new Intent(this, StartActivity.class));
                        }
                    } else {
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // On the home fragment Back asks to exit, and on any other fragment it returns to a new
        // HomeFragment.
        if (currentFragment instanceof HomeFragment) {
            confirmExit();
        } else {
            showFragment(new HomeFragment());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.notification_button) {
            startActivity(new Intent(HomeActivity.this, NotificationPane.class));
        }
        if (v.getId() == R.id.back_button) {
            showFragment(new HomeFragment());
        }
        if (v.getId() == R.id.menu_button) {
            showFragment(new ContentFragment());
        }
        if (v.getId() == R.id.exit_button) {
            // show does not block, so clearPreviouslyStarted runs straight away even if the user
            // then answers No; onResume sets the flag again on the next resume.
            confirmExit();
            clearPreviouslyStarted();
        }
    }
}
