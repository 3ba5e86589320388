package com.daimajia.swipe;

/**
 * Stand-in for daimajia's SimpleSwipeListener (not served): a SwipeListener that does nothing, to
 * override one member of.
 */
public class SimpleSwipeListener implements SwipeLayout.SwipeListener {

    @Override
    public void onOpen(SwipeLayout layout) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
    }
}
