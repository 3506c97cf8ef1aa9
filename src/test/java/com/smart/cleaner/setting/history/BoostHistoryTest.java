package com.smart.cleaner.setting.history;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.boost.BoostWhiteListTest;
import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.ProcessMemoryShadow;
import com.smart.phone.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** A finished boost is recorded in the clean history too (a class of its own: the history keeps its records for the JVM). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessMemoryShadow.class)
public class BoostHistoryTest {
    @Test
    public void aBoostShowsInTheHistory() throws Exception {
        Launcher.runApp("com.example.game");
        Activity boost = BoostWhiteListTest.openBoost();
        RecyclerView list = boost.findViewById(R.id.recyclerView);
        // Adapter position 0 is the spacer under the header; the app's row follows it.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkbox).performClick();
        boost.findViewById(R.id.boost_btn).performClick();

        List<String> texts = CleanHistoryTest.historyTexts();
        assertTrue(texts.toString(), texts.contains("com.example.game"));
    }
}
