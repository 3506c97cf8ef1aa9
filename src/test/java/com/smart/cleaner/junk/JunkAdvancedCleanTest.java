/*
 * Shared helpers and one end-to-end test of the advanced (deep) clean. startNext turns the last
 * recorded activity start into a running activity and resolves implicit intents through the
 * package manager. layOut gives a window a 1080×1920 size so list rows are created, and findText
 * searches a view tree depth-first for an exact text. The test makes a residual folder and a 12 MB
 * movie, opens the full-disk page and clicks its Deep clean up item. It then checks the advanced
 * rows, ticks the residual folder and deletes it through two confirm dialogs.
 */
package com.smart.cleaner.junk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.fullDiskCleanUp.scan.FullDiskCleanItemView;
import com.smart.cleaner.main.MainActivity;
import com.smart.cleaner.util.ActivityRouter;
import com.smart.phone.cleaner.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

/** Advanced (deep) clean, reached from the full-disk clean page as the More page opens it. */
@RunWith(RobolectricTestRunner.class)
public class JunkAdvancedCleanTest {

    /**
     * getNextStartedActivity returns null when nothing was started since the last read, and
     * next.getComponent() then throws a NullPointerException.
     */
    public static Activity startNext() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent next = app.getNextStartedActivity();
        // An implicit intent has no component. The first activity the package manager resolves for
        // it becomes its class.
        if (next.getComponent() == null) {
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(next, 0);
            next.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        }
        // The class is loaded by name from the intent, so the cast is unchecked.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * Lists create their children only after measure and layout. Exact specs give the window a
     * fixed phone-sized 1080×1920 area.
     */
    public static void layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    public static View findText(View root, String text) {
        // Only a TextView whose whole text equals the argument matches; a partial match does not
        // count.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no TextView in the tree matches, so callers that use the result
        // directly fail with a NullPointerException.
        return null;
    }

    @Test
    public void tickedResidualFolderIsDeletedFromDiskAndBigFilesAreListed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File residual = JunkCleanTest.write(new File(Environment.getExternalStorageDirectory(),
                "Android/data/com.gone.app/files/r.bin"), 50000).getParentFile().getParentFile();
        File movie = new File(Environment.getExternalStorageDirectory(), "Movies/trip.mp4");
        movie.getParentFile().mkdirs();
        try (RandomAccessFile file = new RandomAccessFile(movie, "rw")) {
            file.setLength(12L << 20);
        }
        Activity home = Launcher.open(MainActivity.class.getName());
        // Opens the full-disk page through the router by class name; only the recorded intent
        // results, and startNext builds it.
        ActivityRouter.launchActivity(home, "com.air.clean.earth..fullDiskCleanUp.FullDiskCleanActivity", "5018", null);
        Activity fullDisk = startNext();
        View item = findText(fullDisk.getWindow().getDecorView(), "Deep clean up");
        // Climbs from the matched label to the view whose parent is a FullDiskCleanItemView, and
        // that view takes the click.
        while (!(item.getParent() instanceof FullDiskCleanItemView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        Activity advanced = startNext();
        // 50000 / 1024 = 48.83, shown as 48.8KB once the scan has counted the residual file.
        JunkCleanTest.waitFor(() -> Launcher.texts(advanced).contains("48.8KB"));
        // The big-files row lists the large file too.
        layOut(advanced);
        List<String> rowTexts = Launcher.texts(advanced);
        // The 12L << 20-byte movie shows as 12.0MB in the big-files row.
        assertTrue(rowTexts.toString(), rowTexts.contains("Big files") && rowTexts.contains("12.0MB"));

        // The residual row opens its page; the user ticks the folder and cleans.
        layOut(advanced);
        RecyclerView rows = advanced.findViewById(JunkViewIds.recycler_view_depth_clean);
        // Row 1 opens the residual page; the app cache test opens row 0.
        rows.getChildAt(1).performClick();
        Activity residualPage = startNext();
        layOut(residualPage);
        RecyclerView list = residualPage.findViewById(JunkViewIds.recycler_view_residual);
        list.getChildAt(0).findViewById(JunkViewIds.layout_checkBox).performClick();
        ShadowDialog.getLatestDialog().findViewById(JunkViewIds.dialog_junk_ok).performClick();
        residualPage.findViewById(JunkViewIds.btn_clean).performClick();
        ShadowDialog.getLatestDialog().findViewById(JunkViewIds.dialog_junk_ok).performClick();
        JunkCleanTest.waitFor(() -> !residual.exists());

        assertFalse(residual.exists());
        // The toast after cleaning reports the freed size, the same 48.8KB.
        assertTrue(ShadowToast.getTextOfLatestToast().toString(), ShadowToast.getTextOfLatestToast().contains("48.8KB"));
    }
}
