/*
 * Extends the compat EditText so that a layout attribute can switch off copy, cut and paste while
 * typing still works. Only the XML constructor reads the flag. When it is set, long press is
 * turned off, a touch listener takes taps and raises the keyboard itself, and getSelectionStart
 * reports -1 to the copy, cut and paste checks. Views built with the one-argument constructor keep
 * normal copy and paste.
 */
package com.raltalio.onlinepan.utils;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {
    /**
     * The res-auto namespace, so the flag is written in XML as app:isCopyPasteDisabled.
     */
    private static final String PACKAGE_NAME = "http://schemas.android.com/apk/res-auto";
    private static final String EDITTEXT_ATTRIBUTE_COPY_AND_PASTE = "isCopyPasteDisabled";
    private boolean copyPasteDisabled;

    public final void enableDisableCopyAndPaste(Context context, AttributeSet attrs){
        System.out.println("set selectable:" + context+"attrs"+attrs);
        // Defaults to false when the attribute is absent. attrs is non-null here because only the
        // XML constructor calls this.
        boolean isCopyPasteDisabled = attrs.getAttributeBooleanValue(PACKAGE_NAME, EDITTEXT_ATTRIBUTE_COPY_AND_PASTE, false);
        System.out.println("CustomEditText.EnableDisableCopyAndPaste"+isCopyPasteDisabled);
        // isInEditMode is true in the layout editor preview, so the flag and listener are only set
        // at run time.
        if(isCopyPasteDisabled && !isInEditMode()){


            final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

            copyPasteDisabled = true;
            setLongClickable(false);

            setOnTouchListener(new DoubleTapListener(inputMethodManager));

        }
    }
    public static void showKeyboard(CustomEditText editText, InputMethodManager inputMethodManager){
        editText.showKeyboardDelayed(inputMethodManager);
    }

    public final void showKeyboardDelayed(final InputMethodManager inputMethodManager){
        // new Handler() binds to the calling thread's Looper, normally the UI thread, and the
        // runnable runs there 25 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setSelected(true);
                requestFocusFromTouch();
                inputMethodManager.showSoftInput(CustomEditText.this, InputMethodManager.SHOW_FORCED);
            }
        }, 25);
    }

    public class DoubleTapListener implements OnTouchListener {

        private static final int TIME_INTERVAL_BETWEEN_DOUBLE_TAP = 30; //milliseconds
        public long lastTapTime = 0;
        public InputMethodManager inputMethodManager;

        public DoubleTapListener(InputMethodManager inputMethodManager){
            this.inputMethodManager = inputMethodManager;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction() == MotionEvent.ACTION_DOWN) {

                long tapTime = System.currentTimeMillis();

                // Taps at 1000 and 1020 ms: the first stores 1000, and the second comes 20 ms
                // later, under 30, so it counts as a double tap and lastTapTime stays 1000. A tap
                // at 1100 instead resets lastTapTime to 0.
                if (lastTapTime != 0 && tapTime - lastTapTime < TIME_INTERVAL_BETWEEN_DOUBLE_TAP) {
                    System.out.println("set selectable false");
                    setSelected(false);
                    showKeyboard(CustomEditText.this,inputMethodManager);
                    return true;
                }else if(lastTapTime == 0){
                    lastTapTime = tapTime;
                }else{
                    lastTapTime = 0;
                }
                showKeyboard(CustomEditText.this,inputMethodManager);
                // Each ACTION_DOWN is consumed, so the EditText's own handler never sees it to
                // start a selection; moves return false and still reach the view.
                return true;
            }
            else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                setSelected(false);
                showKeyboard(CustomEditText.this,inputMethodManager);
            }

            return false;
        }
    }

    public CustomEditText(Context context) {
        super(context);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        enableDisableCopyAndPaste(context, attrs);
    }

    @Override
    public int getSelectionStart() {
        if (!copyPasteDisabled) {
            return super.getSelectionStart();
        }
        // While disabled, this scans the current stack on every call, and a frame named canPaste,
        // canCopy or canCut gets -1, so those checks see no valid selection.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (StackTraceElement element : stack) {
            if (element.getMethodName().equals("canPaste")
                    || element.getMethodName().equals("canCopy")
                    || element.getMethodName().equals("canCut")) {
                return -1;
            }
        }
        // If not a Copy/Cut/Paste case - make sure we use the normal mecahnism to determine selection start
        return super.getSelectionStart();
    }
}
