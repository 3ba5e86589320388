/*
 * Checks the app's entry screens under Robolectric. When a screen lock is set, HomeActivity asks
 * for the device credential, opens StartActivity only on success and finishes on refusal; with no
 * lock it sends the user to security settings. The KeyguardManager state set through its shadow
 * decides which of these paths HomeActivity takes. StartActivity is checked separately: once both
 * permissions it requests are granted, it stores the success flag in its preferences and finishes.
 * The guidelines page is built from the intent the home screen starts and is checked for one row's
 * text and its OK button.
 */
package com.raltalio.onlinepan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.provider.Settings;
import android.widget.TextView;

import com.raltalio.onlinepan.RePrintPanCard.RePrintPanActivity;
import com.raltalio.onlinepan.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import unnamed.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Launches HomeActivity on a device with a screen lock and answers its credential screen. */
    static HomeActivity startHome(int credentialResult) {
        // KeyguardManager reports device security and keyguard security separately, so both are
        // set to true here.
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsDeviceSecure(true);
        shadowOf(keyguard).setIsKeyguardSecure(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        // The first activity HomeActivity starts for a result must be the confirm-credential
        // screen. receiveResult then feeds credentialResult back as if the user had answered it.
        ShadowActivity.IntentForResult credential = shadow.getNextStartedActivityForResult();
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, credential.intent.getAction());
        shadow.receiveResult(credential.intent, credentialResult, null);
        return home;
    }

    /**
     * With RESULT_OK the home screen starts StartActivity and shows HomeFragment, and its reprint
     * button opens RePrintPanActivity.
     */
    @Test
    public void credentialOpensStartAndHomeOpensAService() {
        HomeActivity home = startHome(Activity.RESULT_OK);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.currentFragment instanceof HomeFragment);

        home.findViewById(R.id.btnRePrint).performClick();
        Intent service = shadowOf(home).getNextStartedActivity();
        assertNotNull(service);
        assertEquals(RePrintPanActivity.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void refusedCredentialClosesTheApp() {
        HomeActivity home = startHome(Activity.RESULT_CANCELED);
        assertTrue(home.isFinishing());
        // the credential screen stays the last one started: StartActivity never opens
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, shadowOf(home).getNextStartedActivity().getAction());
    }

    /**
     * With neither lock flag set, HomeActivity starts the security settings screen for a result
     * instead of asking for a credential.
     */
    @Test
    public void deviceWithoutScreenLockIsSentToSetOne() {
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication().getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsDeviceSecure(false);
        shadowOf(keyguard).setIsKeyguardSecure(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(home).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void grantedStorageRegistersTheDeviceToken() throws Exception {
        // The permission result in this test leads StartActivity to the server, so ServerRule
        // first brings up the shared server and makes AsyncTasks run inline.
        ServerRule.setUp();
        // A signed install, as on a device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.raltalio.onlinepan").signatures = new Signature[]{new Signature("0a0b")};
        // The activity requests its permissions during setup. The test reads back exactly what was
        // asked, grants it, and delivers the result by calling onRequestPermissionsResult itself;
        // the two-entry grant array assumes two permissions were asked.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        String[] asked = shadowOf(start).getLastRequestedPermission().requestedPermissions;
        shadowOf(start.getApplication()).grantPermissions(asked);
        start.onRequestPermissionsResult(StartActivity.RequestPermissionCode, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Idling the looper lets the posted work finish, after which prefs holds success under
        // StartActivity.flag and the activity is finishing.
        ShadowLooper.idleMainLooper();
        assertEquals("success", start.prefs.getString(StartActivity.flag, ""));
        assertTrue(start.isFinishing());
    }

    @Test
    public void guidelinesShowTheirRowsAndOkCloses() {
        // The guidelines button's intent is used to build GuideLineAct, so the page is checked
        // with whatever extras the home screen sends.
        HomeActivity home = startHome(Activity.RESULT_OK);
        home.findViewById(R.id.btnGuidelines).performClick();
        Intent guide = shadowOf(home).getNextStartedActivity();
        GuideLineAct page = Robolectric.buildActivity(GuideLineAct.class, guide).setup().get();
        assertEquals(page.getString(R.string.text16), ((TextView) page.findViewById(R.id.rowtxt16)).getText().toString());
        page.findViewById(R.id.btnOkay).performClick();
        assertTrue(page.isFinishing());
    }
}
