/*
 * Wraps one private SharedPreferences file, named by the tag and opened from the current
 * Application, with string get, put and remove, plus a network check. Reads give an empty string
 * for a missing key, and writes use apply, so memory updates at once and disk later.
 */
package unnamed;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceStore {

    public final SharedPreferences p;

    public final String getPreference(String key){
        SharedPreferences p = this.p;
        // A missing key yields "" from getString; checkNotNull throws only if the preferences
        // object itself is null.
        String text = p == null ? null : p.getString(key, "");
        Intrinsics.checkNotNull(text);
        return text;
    }

    public PreferenceStore(String tag) {
         // ActivityThread.currentApplication is a hidden platform call returning the process's
         // Application, so the store can only be built once that application exists.
         p = ActivityThread.currentApplication().getSharedPreferences(tag, Context.MODE_PRIVATE);
    }

    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = null;
        Context context = ActivityThread.currentApplication().getApplicationContext();

        // "connectivity" is the CONNECTIVITY_SERVICE name; a missing context or another service
        // type ends in false.
        Object systemService = context == null ? null : context.getSystemService("connectivity");
        if (systemService instanceof ConnectivityManager) {
            connectivityManager = (ConnectivityManager) systemService;
        }
        if (connectivityManager == null) {
            return false;
        }

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A connecting network also counts as available, so true can come before traffic flows.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void putPreference(String str, String str2){
        SharedPreferences.Editor edit = p.edit();
        if (edit != null) {
            edit.putString(str, str2);
        }
        if (edit != null) {
            // apply updates memory at once and writes to disk in the background without reporting
            // failure.
            edit.apply();
        }
    }

    public final void removePreference(String str){
        try {
            SharedPreferences.Editor edit = this.p.edit();
            if (edit != null) {
                edit.remove(str);
            }
            if (edit != null) {
                edit.apply();
            }
        } catch (Exception e) {
            // Failures while removing are printed and not passed on.
            e.printStackTrace();
        }
    }
}
