/*
 * Removes a file, or an empty directory, by deleting its row in the external media store through a
 * ContentResolver, then checks the file system to see whether it is gone. delete2 first deletes
 * rows by path. If the file survives, it inserts a row for the path, updates that row's media_type
 * and deletes again. As a last step it calls deleteMediaRecord, which finds the row by id or
 * inserts one. Exceptions inside these steps are swallowed, and the result is read only from
 * File.exists.
 */
package com.smart.cleaner.junk.engine.bean;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.smart.cleaner.junk.config.filedeleter.DirScanFilter;
import com.smart.cleaner.junk.util.scan.DirScanner;
import com.smart.cleaner.junk.file.listing.DirListing.EntryList;
import com.smart.mig.commonframework.base.BaseApplication;

import java.io.File;
import java.io.IOException;

public class MediaFileDeleter {
    private final File file;
    private final Uri mediaUri;
    private final ContentResolver resolver;

    /**
     * Targets the generic Files collection on the external volume, so rows of any media kind can
     * match by path.
     */
    @TargetApi(11)
    public MediaFileDeleter(ContentResolver resolver, File file) {
        this.file = file;
        this.resolver = resolver;
        this.mediaUri = MediaStore.Files.getContentUri("external");
        Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    /**
     * Uses the application context's resolver, not the one passed to the constructor. It finds or
     * creates the row for the path, updates its media_type, then deletes that row by its own uri;
     * if no uri comes back, nothing is sent. Returns whether the file is gone.
     */
    @TargetApi(11)
    private boolean deleteMediaRecord() {
        final Context context = BaseApplication.getContext();
        final Uri uri = findOrInsertMediaUri(context, this.file.getPath());
        if (uri != null) {
            try {
                final ContentValues values = new ContentValues();
                values.put("media_type", Integer.valueOf(4));
                context.getContentResolver().update(uri, values, null, null);
                // delete the record of media file
                context.getContentResolver().delete(uri, null, null);
            } catch (Exception e) {
                // ignore
            }
        }

        return !file.exists();
    }


    /**
     * Deletes the file through the media store. A directory that still has an entry is left in place.
     */
    @TargetApi(11)
    public boolean delete2() throws IOException {
        // A file that does not exist already counts as deleted.
        if (!file.exists()) {
            return true;
        }

        if (file.isDirectory()) {
            EntryList listing = null;
            try {
                // stops after the first entry, enough to tell whether the directory is empty
                listing = DirScanner.scan(file.getPath(), new DirScanFilter() {
                    private boolean consumed = false;

                    @Override
                    public boolean accept(String dirPath, String entryName, boolean isDirectory) {
                        if (!consumed) {
                            consumed = true;
                            return true;
                        }
                        return false;
                    }


                });
                // Any entry, file or directory, leaves the directory in place and reports failure.
                if (listing != null && listing.size() > 0) {
                    return false;
                }
            } finally {
                // The listing is released whether the directory turned out empty or not.
                if (listing != null) {
                    listing.release();
                }
            }
        }


        final String filePath = this.file.getAbsolutePath();

        try {
            // Deletes rows whose _data column equals the absolute path.
            this.resolver.delete(this.mediaUri, "_data=?", new String[]{filePath});

            if (!file.exists()) {
                return true;
            }

            // Reached only when the file survived the first delete; inserting a row for the path
            // gives the following update and delete a row to match.
            ContentValues values = null;
            values = new ContentValues();

            values.put("_data", filePath);
            resolver.insert(this.mediaUri, values);
            values = new ContentValues();
            values.put("media_type", Integer.valueOf(1));
            resolver.update(this.mediaUri, values, "_data=?", new String[]{filePath});
            // delete file record
            this.resolver.delete(this.mediaUri, "_data=?", new String[]{filePath});

            // delete2 checks existence again on its own, so the return value of deleteMediaRecord
            // is not needed here.
            if (file.exists()) {
                deleteMediaRecord();
            }

        } catch (Exception e) {
            // ignore
        }

        return !this.file.exists();
    }


    /**
     * Returns the uri of the single row whose _data equals the path. With no row, more than one
     * row, or a null cursor, it inserts a new row and returns the insert result, which can be
     * null. Any exception gives null, and the cursor is closed even on the early return.
     */
    @TargetApi(11)
    private static Uri findOrInsertMediaUri(Context context, String filePath) {
        Uri uri = null;

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    MediaStore.Files.getContentUri("external"),
                    new String[]{"_id"}, "_data=?",
                    new String[]{filePath}, null);
            if ((cursor == null) || (cursor.getCount() != 1)) {

                final ContentValues values = new ContentValues();
                values.put("_data", filePath);
                uri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
                return uri;
            }

            cursor.moveToFirst();
            uri = MediaStore.Files.getContentUri("external", cursor.getLong(cursor.getColumnIndex("_id")));
        } catch (final Exception e) {
            // ignored
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return uri;
    }
}
