/*
 * Generates a six-character code with SecureRandom and draws it as a distorted picture for the
 * user to type back. refreshCaptcha builds the code from the character set that captchaType
 * selects and asks for a redraw. The constructor and setCaptchaType both make a new code. onDraw
 * seeds a Random from the code's hash, so the tilt, height and dots stay the same on every redraw
 * of one code and change only when the code changes.
 */
package com.raltalio.onlinepan.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.security.SecureRandom;
import java.util.Random;

/** Draws a random six-character code that the user must type back; getCaptchaCode gives it. */
public class CaptchaView extends View {

    /**
     * Any value other than 1 or 2 uses letters and digits, the same as the default 3.
     */
    public int captchaType = 3;
    public boolean isDotNeeded;
    public String captchaCode = "";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CaptchaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshCaptcha();
    }

    /** 1 digits, 2 letters, 3 letters and digits. */
    public void setCaptchaType(int type) {
        captchaType = type;
        refreshCaptcha();
    }

    /** Scatters dots over the code. */
    public void setIsDotNeeded(boolean dotNeeded) {
        isDotNeeded = dotNeeded;
        invalidate();
    }

    public void refreshCaptcha() {
        String digits = "0123456789";
        // I, O, lowercase l and lowercase o are left out: 24 upper-case plus 24 lower-case
        // letters, 48 in all.
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz";
        // Type 3 draws from 48 letters plus 10 digits, 58 symbols.
        String chars = captchaType == 1 ? digits : captchaType == 2 ? letters : letters + digits;
        Random random = new SecureRandom();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 6; i++) code.append(chars.charAt(random.nextInt(chars.length())));
        captchaCode = code.toString();
        invalidate();
    }

    public String getCaptchaCode() {
        return captchaCode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(230, 230, 230));
        // Seeded from the code, so a redraw of the same code repeats the same layout.
        Random random = new Random(captchaCode.hashCode());
        // Six characters over seven steps: on a view 350 pixels wide the step is 50, and the
        // characters start at x 25, 75 and so on up to 275.
        float step = getWidth() / (captchaCode.length() + 1f);
        paint.setTextSize(getHeight() * 0.6f);
        paint.setColor(Color.rgb(20, 20, 90));
        for (int i = 0; i < captchaCode.length(); i++) {
            float x = step * (i + 0.5f);
            // The baseline falls between 60% and 80% of the view's height.
            float y = getHeight() * (0.6f + random.nextFloat() * 0.2f);
            canvas.save();
            // Each character is turned between -15 and +15 degrees about its own baseline point.
            canvas.rotate(random.nextInt(31) - 15, x, y);
            canvas.drawText(String.valueOf(captchaCode.charAt(i)), x, y, paint);
            canvas.restore();
        }
        if (isDotNeeded) {
            paint.setColor(Color.GRAY);
            // The 60 dots are drawn after the text, so they lie on top of it.
            for (int i = 0; i < 60; i++) {
                canvas.drawCircle(random.nextFloat() * getWidth(), random.nextFloat() * getHeight(), 1.5f, paint);
            }
        }
    }
}
