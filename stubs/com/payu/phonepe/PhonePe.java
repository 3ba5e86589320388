package com.payu.phonepe;

/**
 * Stand-in for PayU's PhonePe plugin entry point (not served): the version strings that the copied
 * plugin code (unnamed.PhonePeUtils) reports, which the UPI SDK code sets by reflection.
 */
public class PhonePe {
    public static String upi_sdk_version;
    public static String cb_version_name;
}
