package com.billdesk.sdk;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the BillDesk SDK's payment web page screen (the SDK is not served; no screen of this
 * app opens it). Members are named as unnamed.ProgressChromeClient calls them: r the start URL, s
 * the URLs already loaded, t the web view shown when loading ends, v the loader hidden then.
 */
public class PaymentWebView extends Activity {
    public String r;
    public List<String> s = new ArrayList<>();
    public View t;
    public View v;
}
