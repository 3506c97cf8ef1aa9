/*
 * Robolectric test that locks an app with PIN 1234 through LockHost and waits for the number
 * keyboard in a window-manager window. It taps 5678 and checks the window remains after a second,
 * then taps 1234 and waits until the window is gone.
 */
package com.smart.applocklibrary.module.lock.service;

import static com.smart.applocklibrary.module.lock.service.LockHost.await;
import static com.smart.applocklibrary.module.lock.service.LockHost.findInWindows;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.lock.core.IdRes;

/** The lock service notices a locked app in the foreground and shows the PIN window over it. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyServiceTest {
    private static final String NOTES = "com.example.notes";

    @Test
    public void pinWindowCoversLockedAppAndOnlyTheRightPinOpensIt() throws Exception {
        LockHost.lockWithPin(NOTES, "1234");

        // await runs the main looper in 20 ms steps, up to 250 times, while the monitor on its own
        // thread notices the locked app and shows the window.
        View keyboard = await(() -> findInWindows(IdRes.number_keyboard));
        assertTrue(keyboard.getHeight() > 0);
        type(keyboard, "5678");
        // A second of looper time lets any reaction to the wrong PIN run before the window is
        // looked up again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(findInWindows(IdRes.number_keyboard));

        type(keyboard, "1234");
        await(() -> findInWindows(IdRes.number_keyboard) == null ? Boolean.TRUE : null);
        assertNull(findInWindows(IdRes.number_keyboard));
    }

    /**
     * Each digit is clicked on the first view under the keyboard whose text equals it, so the keys
     * must show their digits as text. A digit with no such view makes findText return null and the
     * click throw.
     */
    private static void type(View keyboard, String digits) {
        for (char digit : digits.toCharArray()) {
            findText(keyboard, String.valueOf(digit)).performClick();
        }
    }

    /**
     * Depth-first search that tests a view before its children and returns the first match, or
     * null when no TextView in the tree shows exactly that text.
     */
    private static View findText(View view, String text) {
        // contentEquals compares the text's characters, so a styled CharSequence still matches its
        // plain digit.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
