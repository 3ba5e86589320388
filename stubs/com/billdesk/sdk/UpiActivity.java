package com.billdesk.sdk;

import android.app.Activity;

/**
 * Stand-in for the BillDesk SDK's UPI screen (the SDK is not served; no screen of this app opens
 * it). unnamed.SingleLineArrayAdapter takes it as its owner.
 */
public class UpiActivity extends Activity {
}
