/*
 * Serves PNG files written to DCIM/Camera through a content provider under the media store's
 * authority. The full-disk clean page then runs until SimilarPhotoFinder has grouped them. Two of
 * the three photos differ only slightly and form the single group. The test opens the
 * similar-photo screen from the page's row, ticks the last photo, confirms the clean and checks
 * that exactly one of the pair is gone. A second test saves the host's state before the done
 * dialog's auto dismiss fires.
 */
package com.smart.cleaner.fullDiskCleanUp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.fullDiskCleanUp.scan.FullDiskCleanItemView;
import com.smart.cleaner.fullDiskCleanUp.similar.SimilarPhotoFinder;
import com.smart.cleaner.junk.JunkAdvancedCleanTest;
import com.smart.cleaner.junk.JunkCleanTest;
import com.smart.cleaner.main.MainActivity;
import com.smart.cleaner.util.ActivityRouter;
import com.smart.phone.cleaner.Launcher;
import com.smart.phone.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Similar photos, found by the full-disk clean page among the camera's photos and deleted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarPhotoTest {

    /** The device's media store: the photos under DCIM, each served as its own thumbnail. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static, so photo() can fill it before Robolectric creates the provider; query, openFile
         * and delete all read this same list.
         */
        static final List<File> photos = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Each row holds six values by position: id, path, size, name, a fixed long and the
            // MIME type. The caller's projection must therefore have six columns in that order.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < photos.size(); i++) {
                File photo = photos.get(i);
                // Deleted files drop out of later queries while ids stay i + 1, so openFile still
                // maps each id to its file.
                if (photo.exists()) {
                    cursor.addRow(new Object[] {i + 1, photo.getAbsolutePath(), photo.length(), photo.getName(), 1700000000L, "image/png"});
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The last path segment is the id from query; id 2, for example, opens photos.get(1).
            File photo = photos.get(Integer.parseInt(uri.getLastPathSegment()) - 1);
            return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes the file whose path is the first selection argument, whatever the URI, and
            // reports 1 row or 0.
            return new File(args[0]).delete() ? 1 : 0;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static File photo(String name, int shift) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 120; x++) {
                // Red runs as a gradient of x * 2 plus shift, clamped to 0..255, and a negative
                // shift reverses it. At x = 10, a.png has 20, b.png 24 and c.png 255 − 20 − 1 =
                // 234.
                int v = Math.min(255, Math.max(0, (shift < 0 ? 255 - x * 2 : x * 2) + shift));
                bitmap.setPixel(x, y, Color.rgb(v, y * 2, 128));
            }
        }
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registered with the provider so it is queried, opened and deleted like a media store
        // photo.
        MediaProvider.photos.add(file);
        return file;
    }

    @Test
    public void similarPhotosAreGroupedAndTheChosenOneIsDeleted() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Installs the provider under MediaStore.AUTHORITY, so content resolver calls for media
        // URIs reach it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        File first = photo("a.png", 0);
        File second = photo("b.png", 4);
        File other = photo("c.png", -1);

        Activity home = Launcher.open(MainActivity.class.getName());
        ActivityRouter.launchActivity(home, "com.air.clean.earth..fullDiskCleanUp.FullDiskCleanActivity", "5018", null);
        Activity fullDisk = JunkAdvancedCleanTest.startNext();
        JunkCleanTest.waitFor(() -> SimilarPhotoFinder.groups != null);
        // The near-identical a.png and b.png make the one group of two; c.png, with its reversed
        // gradient, stays out.
        assertEquals(1, SimilarPhotoFinder.groups.size());
        assertEquals(2, SimilarPhotoFinder.groups.get(0).photos.size());

        // The photos row opens the similar photos, and the user cleans the ones chosen for removal.
        View item = JunkAdvancedCleanTest.findText(fullDisk.getWindow().getDecorView(), "Similar photos");
        // Climbs from the label to the view directly inside the FullDiskCleanItemView, which is
        // the one clicked.
        while (!(item.getParent() instanceof FullDiskCleanItemView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        Activity photos = JunkAdvancedCleanTest.startNext();
        JunkAdvancedCleanTest.layOut(photos);
        RecyclerView grid = photos.findViewById(R.id.content);
        // Which photo sits last in the grid is not fixed here, so the final check accepts either
        // of the pair.
        View lastPhoto = grid.getChildAt(grid.getChildCount() - 1);
        lastPhoto.findViewById(R.id.check_box).performClick();
        photos.findViewById(R.id.clean_now).performClick();
        ShadowLooper.idleMainLooper();
        // The clean asks for confirmation in a dialog, and its OK button starts the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.clean_photo_confirm_btn_ok).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(other.exists());
        // Exactly one of the pair is gone, since != on two booleans acts as exclusive or.
        assertTrue(first.exists() != second.exists());
    }

    @Test
    public void doneDialogClosesWhenTheUserLeftBeforeItsTimer() {
        ActivityController<SimilarPhotoActivity> controller = Robolectric.buildActivity(SimilarPhotoActivity.class).setup();
        SimilarPhotoActivity photos = controller.get();
        CleanPhotoDoneDialogFragment done = new CleanPhotoDoneDialogFragment();
        done.showAndAutoDismiss(photos.getFragmentManager(), "doneDialog", "1");
        ShadowLooper.idleMainLooper();

        // The user leaves at once; the host saves its state before the dialog's second is up.
        controller.pause().stop().saveInstanceState(new Bundle());
        // Idles past the dialog's timer after the state was saved; the fragment must then be gone.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertNull(photos.getFragmentManager().findFragmentByTag("doneDialog"));
    }
}
