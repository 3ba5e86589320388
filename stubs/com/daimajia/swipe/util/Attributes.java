package com.daimajia.swipe.util;

/**
 * Stand-in for daimajia's Attributes (not served): how many rows of a swipe list may be open at
 * once, Single (opening one closes the others) or Multiple.
 */
public class Attributes {

    public enum Mode {
        Single, Multiple
    }
}
