/*
 * Handles startup: it gets storage permissions, checks the network, and registers a device token
 * with the server. onCreate records the connectivity state, then either finishes at once if both
 * storage permissions are held or asks for them. onRequestPermissionsResult then finishes, shows
 * the no-network or permission-denied dialog, or starts RegisterTokenTask. That task starts the
 * token request in onPreExecute, and doInBackground waits on tokenLatch until a token callback
 * fires before it posts. A "success" status is stored under flag in Home_Prefs, and the permission
 * and dialog paths then finish without registering again.
 */
package com.raltalio.onlinepan;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.ConnectivityChecker;
import unnamed.DeviceTokenManager;
import unnamed.HttpPoster;
import unnamed.JsonResponse;

/**
 * Startup screen: checks storage permissions and the network state and
 * registers the device token with the server.
 */
public class StartActivity extends Activity {

    /**
     * Shown by RegisterTokenTask before the post and dismissed in its onPostExecute.
     */
    public ProgressDialog progressDialog;
    public SharedPreferences prefs;
    /**
     * Preference key that holds the last successful registration status; finishing is skipped only
     * when it reads "success".
     */
    public static final String flag = "flag";
    public static final String MyPREFERENCES = "Home_Prefs";
    public DeviceTokenManager tokenManager;
    public String deviceToken;
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int RequestPermissionCode = 7;
    public JsonResponse response;
    public String status;
    /**
     * Set in onCreate and refreshed to true when the no-network dialog finds a connection.
     */
    public boolean connected;
    /**
     * Loaded from the string resources in onCreate, before any token request passes it to
     * DeviceTokenManager.
     */
    public String senderId = "";
    public String versionName = "";
    public String versionNum = "";
    /**
     * Created with a count of one for each token request and released by either the success
     * callback or the error callback.
     */
    private CountDownLatch tokenLatch;

    /**
     * Returns true only when the write and the read storage permissions are both granted.
     */
    public final boolean hasStoragePermissions() {
        int write = PermissionChecker.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int read = PermissionChecker.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE);
        return ((write == PackageManager.PERMISSION_GRANTED) && (read == PackageManager.PERMISSION_GRANTED));
    }

    /**
     * Requests write and then read storage in one request; grantResults later comes back in that
     * same order.
     */
    public final void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this,
                new String[]{
                        WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                RequestPermissionCode);
    }

    public final void showNoNetworkDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(StartActivity.this);
        builder.setMessage("You need a network connection to use this application. Please turn on mobile network or Wi-Fi in Settings.")
                .setTitle("Unable to connect");

        // The null listener is replaced in onShow, so pressing the button no longer dismisses the
        // dialog by itself. The dialog stays open until a network is found.
        builder.setPositiveButton("Try to connect", null);

        final AlertDialog alertDialog;
        alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                Button start = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                start.setOnClickListener(new View.OnClickListener() {     // Close the dialog once a network is available
                    @Override
                    public void onClick(View v) {

                        // Connectivity is checked again on every press, and nothing happens while
                        // the device is still offline.
                        if (ConnectivityChecker
                                .initWithContext(StartActivity.this)
                                .isNetworkConnected()) {
                            alertDialog.dismiss();
                            connected = true;
                            if (prefs.getString(flag, "").equals("success")) {
                                finish();
                            } else {
                                new RegisterTokenTask().execute();
                            }
                        }
                    }


                });
            }
        });
        // Releasing back finishes the activity. The key event is not consumed, but the dialog
        // cannot be cancelled, so it stays until the activity closes.
        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        finish();
                    }
                    return false;
                }
                return false;
            }
        });

        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }

    /**
     * Only starts the token request and returns before any token arrives. RegisterTokenTask waits
     * on tokenLatch for one of the callbacks.
     */
    public final void registerDeviceToken() {
        try {


            PackageInfo info = getPackageManager().getPackageInfo("com.raltalio.onlinepan", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Base64.encodeToString(md.digest(), 0);
            }
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        tokenManager = new DeviceTokenManager(this, senderId);
        tokenLatch = new CountDownLatch(1);

        tokenManager.requestToken(new DeviceTokenManager.TokenListener() {

            @Override
            public void onTokenReceived(String deviceToken, boolean isFreshToken) {
                // The token is stored before the latch counts down, so the thread waiting in await
                // sees the new value.
                StartActivity.this.deviceToken = deviceToken;
                System.out.println("Device token : " + StartActivity.this.deviceToken);
                tokenLatch.countDown();
            }


            // On error the token keeps its previous value (null on a first attempt), and the latch
            // is still released so doInBackground does not block forever.
            @Override
            public void onError(String errorCode) {
                super.onError(errorCode);
                tokenLatch.countDown();
            }
        });
    }

    /**
     * Looks for a file named su in each listed directory and returns true at the first match. For
     * example, an existing /system/xbin/su gives true; if none are found it returns false.
     */
    public final boolean isDeviceRooted() {
        String[] paths = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"};
        for (String path : paths) {
            if (new File(path + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Exit ends the process. The other button asks for the permissions again and closes the
     * dialog, so the answer comes back through onRequestPermissionsResult and can show this dialog
     * again.
     */
    public final void showPermissionDeniedDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(StartActivity.this);
        builder.setTitle("Permission Denied");
        builder.setMessage(getResources().getString(R.string.permission_message));
        builder.setNegativeButton(R.string.exit, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int id) {
                dialog.cancel();

                System.exit(0);
            }
        });
        builder.setPositiveButton(getResources().getString(R.string.button_ask),
                null);

        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dialog) {

                Button permtn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                permtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        requestStoragePermissions();
                        alertDialog.dismiss();


                    }
                });
            }
        });

        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Releasing back kills the process. Other key events return false and leave the
                // dialog open.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    int pid = android.os.Process.myPid();
                    android.os.Process.killProcess(pid);
                    System.exit(0);
                }
                return false;
            }
        });

        // Neither a touch outside the dialog nor the cancel gesture closes it, which leaves only
        // the two buttons and the back key handled above.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.custom_splash);

        // The root check result is only printed and does not change the startup flow.
        System.out.println("Device is Rooted:" + isDeviceRooted());

        senderId = getResources().getString(R.string.project_number);
        prefs = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
        connected = ConnectivityChecker
                .initWithContext(this).isNetworkConnected();

        // With both permissions already held, the activity finishes at once, skipping the network
        // check and token registration.
        if (hasStoragePermissions()) {
            finish();
        } else {
            requestStoragePermissions();
        }

    }

    /**
     * Answers the storage request from requestStoragePermissions. An empty grantResults, as when
     * the request is interrupted, leaves the activity as it is.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        boolean bCallNextActivity = false;
        switch (requestCode) {
            case RequestPermissionCode:
                if (grantResults.length > 0) {
                    boolean bWriteStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean bReadStorage = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if (bWriteStorage && bReadStorage) {
                        bCallNextActivity = true;
                    }
                    if (bCallNextActivity) {
                        // Uses the connectivity state recorded in onCreate; when offline, the
                        // no-network dialog takes over.
                        if (connected) {
                            if (prefs.getString(flag, "").equals("success") || !connected) {
                                finish();
                            } else if (connected) {
                                System.out.println("Device is token: else");
                                //Register the device for GCM
                                new RegisterTokenTask().execute();
                            }

                        } else {
                            showNoNetworkDialog();
                        }
                    } else {
                        showPermissionDeniedDialog();
                    }
                }
                break;
        }
    }

    public class RegisterTokenTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The token request starts on the main thread before the post. The post waits until
            // the token request has answered.
            registerDeviceToken();
            progressDialog = ProgressDialog.show(StartActivity.this, "", "Please Wait...");

        }

        @Override
        @SuppressLint("NewApi")
        public Void doInBackground(Void... arg0) {
            try {
                // Blocks this background thread with no timeout until one of the token callbacks
                // counts down.
                tokenLatch.await();
                // With no token the post is skipped, but onPostExecute still dismisses the dialog
                // and finishes.
                if (deviceToken == null || deviceToken.isEmpty()) {
                    return null;
                }
                List<NameValuePair> sendTokenDetails = new ArrayList<NameValuePair>(2);
                sendTokenDetails.add(new BasicNameValuePair("dtoken", deviceToken));
                sendTokenDetails.add(new BasicNameValuePair("dtype", "A"));

                String responceText = new HttpPoster(StartActivity.this).post("https://www.app-portal.example/mobappConnect/tokenAction", sendTokenDetails);
                response = new JsonResponse(responceText);
                System.out.println("response" + response.toString());
                status = response.getString("status");

                System.out.println("responce text in gcm notification....." + status);

                // Only a case-insensitive "success" is saved, with commit, together with the two
                // version strings; any other status finishes the activity right away.
                if (status.equalsIgnoreCase("success")) {

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(flag, status);
                    editor.putString("versionName", versionName);
                    editor.putString("versionNum", versionNum);
                    editor.commit();
                } else {
                    finish();
                }

            } catch (Exception e) {
                // A failed post or parse is only printed, and onPostExecute still runs.
                e.printStackTrace();

            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Every outcome ends here: the dialog is dismissed and the activity finishes with the
            // zoom transition.
            progressDialog.dismiss();
            finish();
            overridePendingTransition(R.anim.zoom_forward_in, R.anim.zoom_forward_in);
        }
    }
}
