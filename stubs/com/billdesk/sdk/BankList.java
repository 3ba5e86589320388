package com.billdesk.sdk;

import android.app.Activity;

/**
 * Stand-in for the BillDesk SDK's bank list screen (the SDK is not served; no screen of this app
 * opens it). unnamed.BankListAdapter styles its rows through it.
 */
public class BankList extends Activity {
}
