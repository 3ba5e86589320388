package wlgrx;

import jmjou.d;

/**
 * Stand-in for a PhonePe intent SDK component that its config sync passes along (the SDK is not
 * served; no members are called).
 */
public class zihjx_2 implements d {
}
