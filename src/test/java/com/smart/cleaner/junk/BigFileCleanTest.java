/*
 * Robolectric tests of the big-file screen, each opened as the More page opens it. JunkNavigator
 * records an intent from the main activity, and the test builds BigFileActivity from that intent.
 * openBigFilesWith creates a 12 MB file, grants storage access and waits until the list has a row,
 * so the click tests can take row 0 to be that file. The tests cover deleting through two dialogs,
 * the detail dialog, the adapter's size total above 2 GiB, and a loading spin that must not start
 * once the screen is gone.
 */
package com.smart.cleaner.junk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import clean.extrasupport.JunkNavigator;

import com.smart.cleaner.junk.adapter.BigFileAdapter;
import com.smart.cleaner.main.MainActivity;
import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Big files, opened as the More page opens them: the user ticks a large file and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class BigFileCleanTest {
    @Test
    public void tickedBigFileIsDeleted() throws Exception {
        File movie = new File(Environment.getExternalStorageDirectory(), "Movies/trip.mp4");
        Activity bigFiles = openBigFilesWith(movie);
        assertTrue(Launcher.texts(bigFiles).contains("trip.mp4"));
        RecyclerView list = bigFiles.findViewById(JunkViewIds.recyclerView);
        list.getChildAt(0).findViewById(JunkViewIds.layout_check).performClick();
        // The first tick asks to confirm; its button counts down 4 seconds.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Once the countdown has passed, the latest dialog is the first-tick notice and its
        // confirm button is enabled.
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(JunkViewIds.buttonConfirm).performClick();
        // With the file ticked, submit opens a second dialog, and its tv_confirm starts the
        // deletion.
        bigFiles.findViewById(JunkViewIds.btn_submit).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(JunkViewIds.tv_confirm).performClick();
        // waitFor returns without failing when it times out, so the assertFalse that follows is
        // what reports a file that was never deleted.
        JunkCleanTest.waitFor(() -> !movie.exists());
        assertFalse(movie.exists());
        assertTrue(Launcher.texts(bigFiles).contains("1 files deleted"));
    }

    @Test
    public void tappedBigFileShowsItsDetails() throws Exception {
        Activity bigFiles = openBigFilesWith(new File(Environment.getExternalStorageDirectory(), "Movies/trip.mp4"));
        RecyclerView list = bigFiles.findViewById(JunkViewIds.recyclerView);
        // layout_item is the row body, not the checkbox area clicked in the other test, and it
        // opens the detail dialog.
        list.getChildAt(0).findViewById(JunkViewIds.layout_item).performClick();
        ShadowLooper.idleMainLooper();
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(detail != null && detail.isShowing());
        TextView name = detail.findViewById(JunkViewIds.tv_file_name);
        assertTrue(name != null && "trip.mp4".contentEquals(name.getText()));
    }

    @Test
    public void deletingFilesOverTwoGigabytesGivesTheirWholeSize() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Movies");
        dir.mkdirs();
        ArrayList<File> files = new ArrayList<>();
        for (String name : Arrays.asList("a.mp4", "b.mp4")) {
            File movie = new File(dir, name);
            try (RandomAccessFile file = new RandomAccessFile(movie, "rw")) {
                // 3L << 29 is 1610612736 bytes (1.5 GiB). Two such files total 3L << 30 =
                // 3221225472, which is larger than Integer.MAX_VALUE, so the expected sum only
                // fits in a long.
                file.setLength(3L << 29);
            }
            files.add(movie);
        }
        BigFileAdapter adapter = new BigFileAdapter(RuntimeEnvironment.getApplication(), files);
        // Loops over a copy of the list the adapter was given, so nothing the adapter does to that
        // list can disturb the loop.
        for (File file : new ArrayList<>(files)) {
            adapter.toggleSelectionByPath(file.getAbsolutePath());
        }
        // deleteSelected returns the freed byte count. Both files are ticked, so it should be 2 ×
        // 1.5 GiB.
        assertEquals(3L << 30, adapter.deleteSelected());
    }

    @Test
    public void leavingWhileLoadingLeavesTheMagnifierStill() throws Exception {
        JunkNavigator.openBigFile(Launcher.open(MainActivity.class.getName()), "advancedclean");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<BigFileActivity> bigFiles = Robolectric.buildActivity(BigFileActivity.class, next).setup();
        // The view is captured before the activity is torn down, so its rotation can still be read
        // afterwards.
        View magnifier = bigFiles.get().findViewById(JunkViewIds.layout_magnifier);
        // The user backs out before the loading spin's start delay has passed.
        bigFiles.get().finish();
        bigFiles.pause().stop().destroy();
        // Advances 20 × 100 ms = 2 s of looper time, well past the spin's start delay. A rotation
        // of exactly 0 means no spin ever ran on the finished screen.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(0f, magnifier.getRotation(), 0f);
    }

    /** Makes a 12 MB file and opens the big files screen as the More page's row does, till it lists. */
    static Activity openBigFilesWith(File movie) throws Exception {
        // Storage permissions are granted before the screen opens, so it can list files on
        // external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        movie.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(movie, "rw")) {
            // 12L << 20 = 12582912 bytes, which the advanced clean test expects to read as 12.0MB.
            file.setLength(12L << 20);
        }
        // Uses the same "advancedclean" argument as the More page's row. Under Robolectric the
        // start is only recorded, so the intent is read back and the activity is built from it.
        JunkNavigator.openBigFile(Launcher.open(MainActivity.class.getName()), "advancedclean");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity bigFiles = Robolectric.buildActivity(BigFileActivity.class, next).setup().get();
        // Waits until the RecyclerView has at least one child, or until waitFor's limit runs out.
        JunkCleanTest.waitFor(() -> {
            RecyclerView list = bigFiles.findViewById(JunkViewIds.recyclerView);
            return list != null && list.getChildCount() > 0;
        });
        return bigFiles;
    }
}
