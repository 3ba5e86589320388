package com.billdesk.sdk;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the BillDesk SDK's EMI screen (the SDK is not served; no screen of this app opens
 * it). s is its page pager, named as unnamed.PagerClickListener calls it.
 */
public class EmiActivity extends Activity {
    public ViewPager s;
}
