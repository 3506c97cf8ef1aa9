/*
 * Robolectric test that binds one TitleItem to a ClipboardAdapter row created in a bare activity.
 * It clicks the ignore button, binds again, clicks clear, and checks that the listener received
 * ignore and then clear, in that order.
 */
package com.smart.antivirus.resultlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.smart.antivirus.result.TitleItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The warning card's ignore and clear buttons reach the listener's matching action. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardAdapterTest {
    @Test
    public void ignoreAndClearReachTheirOwnActions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> actions = new ArrayList<>();
        ClipboardAdapter adapter = new ClipboardAdapter(activity);
        // Each callback records only a label, so both which actions arrived and their order can be
        // compared at the end.
        adapter.actionListener = new ClipboardAdapter.ClipboardActionListener() {
            @Override public void onIgnore(TitleItem item, int position) { actions.add("ignore"); }
            @Override public void onClear(TitleItem item, int position) { actions.add("clear"); }
        };
        TitleItem item = new TitleItem("Your phone has no screen lock.");

        ClipboardAdapter.ClipboardViewHolder row =
                adapter.createViewHolder(LayoutInflater.from(activity), new FrameLayout(activity));
        adapter.onBindViewHolder(row, item, 0);
        row.ignoreButton.performClick();
        adapter.onBindViewHolder(row, item, 0);
        row.clearButton.performClick();
        // Advancing the main looper by 1.1 seconds runs anything the clicks posted with a delay,
        // so late callbacks are counted before the assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        assertEquals(List.of("ignore", "clear"), actions);
    }
}
