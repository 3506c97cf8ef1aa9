/*
 * Draws one oval dot per PIN digit and keeps the typed digits in a buffer of at most four. Each
 * add, delete, reset or error redraws every dot from the buffer length and the error flag. Filling
 * the fourth digit checks the PIN through PasswordManager, but only when a PasswordCheckedListener
 * is set. A wrong PIN sets the error flag and starts a shake, and the buffer is cleared 300 ms
 * later unless a delete or reset has cleared the flag first.
 */
package com.smart.applock.module.ui.widget.locker.numberpwd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.animation.CycleInterpolator;
import android.widget.LinearLayout;

import com.smart.applocklibrary.module.unlock.control.PasswordManager;

/**
 * Holds the PIN typed on a {@link NumberKeyboard} and shows one dot per digit. Once
 * {@link #MAX_LENGTH} digits are in and a {@link PasswordCheckedListener} is set, the PIN is
 * checked against the stored one: a match reports true; a mismatch shakes the dots, reports false
 * and clears the input.
 */
public class NumberPasswordProcessor extends LinearLayout {

    /**
     * NumberKeyboard also reads this constant, to cap its own buffer when no processor is
     * attached.
     */
    public static final int MAX_LENGTH = 4;

    private static final int COLOR_EMPTY = 0x66FFFFFF;
    private static final int COLOR_FILLED = Color.WHITE;
    private static final int COLOR_ERROR = 0xFFFF5252;

    private final StringBuilder input = new StringBuilder(MAX_LENGTH);
    private final View[] dots = new View[MAX_LENGTH];
    private PasswordCheckedListener listener;
    /**
     * While true, every dot shows the error colour. The delayed clear in showError only runs while
     * this is still true.
     */
    private boolean error;

    public NumberPasswordProcessor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Dots are 14 dp wide with 10 dp on each side; at density 2.0 that is 28 px dots with 20
        // px margins.
        int size = (int) (context.getResources().getDisplayMetrics().density * 14);
        int margin = (int) (context.getResources().getDisplayMetrics().density * 10);
        for (int i = 0; i < MAX_LENGTH; i++) {
            View dot = new View(context);
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = margin;
            lp.rightMargin = margin;
            addView(dot, lp);
            dots[i] = dot;
        }
        refreshDots();
    }

    public void setOnPswHandledListener(PasswordCheckedListener listener) {
        this.listener = listener;
    }

    public String getPassword() {
        return input.toString();
    }

    public int getMaxLength() {
        return MAX_LENGTH;
    }

    public boolean isFull() {
        return input.length() >= MAX_LENGTH;
    }

    /** Adds a digit; returns false when the PIN is already complete. */
    public boolean addNumber(int digit) {
        if (isFull() || digit < 0 || digit > 9) {
            return false;
        }
        // Clearing the error here cancels the pending delayed clear from showError.
        error = false;
        input.append(digit);
        refreshDots();
        if (isFull()) {
            checkPassword();
        }
        return true;
    }

    public void deleteNumber() {
        if (input.length() > 0) {
            input.deleteCharAt(input.length() - 1);
        }
        error = false;
        refreshDots();
    }

    private void checkPassword() {
        // Without a listener nothing is checked, and the full input blocks further digits until a
        // delete or reset.
        if (listener == null) {
            return;
        }
        boolean ok = PasswordManager.getInstance(getContext()).checkPinPwd(input.toString());
        if (!ok) {
            showError();
        }
        // Called after showError starts but before its delayed clear, so the listener still sees
        // the full input.
        listener.checked(ok);
    }

    /** Shows the dots in the error colour with a shake, then clears the input. */
    public void showError() {
        error = true;
        refreshDots();
        // Moves the view 20 px to the right and back; CycleInterpolator(3) repeats this three
        // times within the 300 ms duration.
        TranslateAnimation shake = new TranslateAnimation(0, 20, 0, 0);
        shake.setDuration(300);
        shake.setInterpolator(new CycleInterpolator(3));
        startAnimation(shake);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (error) {
                    reset();
                }
            }
        }, 300);
    }

    public void reset() {
        input.setLength(0);
        error = false;
        refreshDots();
    }

    private void refreshDots() {
        for (int i = 0; i < MAX_LENGTH; i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // For example, with input "12" and no error, dots 0 and 1 are filled and dots 2 and 3
            // are empty. On error, all four dots take the error colour whatever the length.
            int color = error ? COLOR_ERROR : (i < input.length() ? COLOR_FILLED : COLOR_EMPTY);
            shape.setColor(color);
            dots[i].setBackground(shape);
        }
    }
}
