/*
 * Builds a four-row, three-column grid of TextView keys once, and keeps a separate array that says
 * what each key slot currently means. applyLayout rewrites that array and redraws the keys
 * whenever the mode or theme changes or the keyboard is reset. A click looks up its slot in the
 * array at that moment. The digit then goes to the attached NumberPasswordProcessor, or to a local
 * buffer when none is attached, and the PIN so far is reported to the NumberChangeListener. The
 * local buffer is not copied into a processor attached later, so attach the processor before
 * typing starts.
 */
package com.smart.applock.module.ui.widget.locker.numberpwd;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.applock.module.ui.theme.PinLockTheme;
import com.smart.applock.utils.ArrayShuffler;

import app.lock.ui.setup.NumberChangeListener;

/**
 * A PIN pad: four rows of three keys, digits 1-9, then an empty key, 0 and delete. Digits go to
 * the attached {@link NumberPasswordProcessor}, which holds and checks the PIN. In disorganize
 * (random) mode the ten digits are dealt to the digit keys in a new random order each time the
 * mode is set or the keyboard is reset.
 */
public class NumberKeyboard extends LinearLayout {

    private static final int ROWS = 4;
    private static final int COLUMNS = 3;
    /** Key slots, row by row: 1..9, blank, 0, delete. -1 is the blank key, -2 delete. */
    private static final int[] DEFAULT_LAYOUT = {1, 2, 3, 4, 5, 6, 7, 8, 9, -1, 0, -2};
    private static final int KEY_BLANK = -1;
    private static final int KEY_DELETE = -2;

    /**
     * Indexed by slot, where slot = row * 3 + column; for example, row 3, column 1 is slot 10, the
     * 0 key in the default layout.
     */
    private final TextView[] keys = new TextView[ROWS * COLUMNS];
    /**
     * Cloned so that shuffling can overwrite slot values without touching the shared
     * DEFAULT_LAYOUT constant.
     */
    private final int[] keyValues = DEFAULT_LAYOUT.clone();
    /**
     * Used only while no processor is attached; it is capped at NumberPasswordProcessor.MAX_LENGTH
     * digits.
     */
    private final StringBuilder ownInput = new StringBuilder();
    private NumberPasswordProcessor processor;
    private NumberChangeListener numberChangeListener;
    private boolean disorganizeMode = false;
    private PinLockTheme theme;

    public NumberKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        buildKeys(context);
        // The theme is still null here, so the keys start with no background; setTheme lays them
        // out again.
        applyLayout();
    }

    private void buildKeys(Context context) {
        // Converts 64 dp to pixels; at density 2.0 each key is 128 px tall.
        int height = (int) (context.getResources().getDisplayMetrics().density * 64);
        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (int c = 0; c < COLUMNS; c++) {
                // Final so that the click listener captures this slot. The listener resolves the
                // slot through keyValues when clicked, so a shuffle needs no new listeners.
                final int slot = r * COLUMNS + c;
                TextView key = new TextView(context);
                key.setGravity(Gravity.CENTER);
                key.setTextColor(Color.WHITE);
                key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
                key.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onKey(slot);
                    }
                });
                // Width 0 with weight 1 splits each row into three equal columns.
                row.addView(key, new LayoutParams(0, height, 1f));
                keys[slot] = key;
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void applyLayout() {
        // Restoring the default first puts the blank key back in slot 9 and delete in slot 11
        // before any shuffle.
        System.arraycopy(DEFAULT_LAYOUT, 0, keyValues, 0, DEFAULT_LAYOUT.length);
        if (disorganizeMode) {
            Integer[] digits = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
            Integer[] shuffled = ArrayShuffler.shuffle(digits);
            int next = 0;
            // Only the ten non-negative slots take a digit, and there are exactly ten of them, so
            // next ends at 10 and stays within the ten digits.
            for (int i = 0; i < keyValues.length; i++) {
                if (keyValues[i] >= 0) {
                    keyValues[i] = shuffled[next++];
                }
            }
        }
        for (int i = 0; i < keys.length; i++) {
            int value = keyValues[i];
            TextView key = keys[i];
            if (value == KEY_BLANK) {
                key.setText("");
                key.setEnabled(false);
            } else if (value == KEY_DELETE) {
                key.setText("\u232B");
                key.setEnabled(true);
                key.setContentDescription("delete");
            } else {
                key.setText(String.valueOf(value));
                key.setEnabled(true);
                key.setContentDescription(String.valueOf(value));
            }
            // Runs for every slot, so a key that moved or became blank drops its old background.
            applyKeyBackground(i, value);
        }
    }

    private void applyKeyBackground(int slot, int value) {
        int[] ids = theme == null ? null : theme.getNumberBgDrawableIds();
        // The drawable is chosen by the digit value, not the slot, so a digit keeps its background
        // wherever it is dealt. For example, digit 7 dealt to slot 0 gets ids[7]. Blank and delete
        // keys, and ids of 0, get no background.
        if (ids != null && value >= 0 && value < ids.length && ids[value] != 0) {
            Drawable drawable = getResources().getDrawable(ids[value]);
            keys[slot].setBackground(drawable);
            return;
        }
        keys[slot].setBackground(null);
    }

    private void onKey(int slot) {
        int value = keyValues[slot];
        if (value == KEY_BLANK) {
            return;
        }
        // Reached only for digit and delete keys; the blank key returns above without feedback.
        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        String pin;
        boolean complete;
        if (value == KEY_DELETE) {
            if (processor != null) {
                processor.deleteNumber();
                pin = processor.getPassword();
            } else {
                if (ownInput.length() > 0) {
                    ownInput.deleteCharAt(ownInput.length() - 1);
                }
                pin = ownInput.toString();
            }
            complete = false;
        } else {
            if (processor != null) {
                // A full processor refuses the digit, and the listener is not called.
                if (processor.isFull()) {
                    return;
                }
                // The PIN is built before addNumber. addNumber may run the check and call its own
                // listener, and the reported value should not depend on what that does to the
                // processor's input. The PasswordCheckedListener therefore hears the result before
                // the NumberChangeListener hears the PIN.
                pin = processor.getPassword() + value;
                complete = pin.length() >= processor.getMaxLength();
                processor.addNumber(value);
            } else {
                if (ownInput.length() >= NumberPasswordProcessor.MAX_LENGTH) {
                    return;
                }
                ownInput.append(value);
                pin = ownInput.toString();
                complete = pin.length() >= NumberPasswordProcessor.MAX_LENGTH;
            }
        }
        if (numberChangeListener != null) {
            // Deleting always reports complete as false, even when it empties an already empty
            // input.
            numberChangeListener.onNumberChanged(pin, complete);
        }
    }

    public void setPasswordProcessor(NumberPasswordProcessor processor) {
        this.processor = processor;
    }

    public void setOnNumberChangedListener(NumberChangeListener listener) {
        this.numberChangeListener = listener;
    }

    public boolean getDisorganizeMode() {
        return disorganizeMode;
    }

    public void setDisorganizeMode(boolean disorganizeMode) {
        this.disorganizeMode = disorganizeMode;
        // Lays the keys out again on every call, even when the value is unchanged, so random mode
        // deals a fresh order each time.
        applyLayout();
    }

    /** Clears the digits typed so far. */
    public void resetInput() {
        // Does not touch the key layout; reset() does that as well.
        ownInput.setLength(0);
        if (processor != null) {
            processor.reset();
        }
    }

    /** Clears the input and deals the keys again (a new order in random mode). */
    public void reset() {
        resetInput();
        applyLayout();
    }

    /** Key backgrounds from the theme; null keeps plain keys. */
    public void setTheme(PinLockTheme theme) {
        this.theme = theme;
        applyLayout();
    }
}
