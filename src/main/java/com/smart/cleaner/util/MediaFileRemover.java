/*
 * Deletes a file or an empty directory through the MediaStore files table instead of File.delete,
 * and reports whether the path is gone. delete() first rejects a directory that lists any entry.
 * It then removes the table row for the absolute path. If the file survives, it inserts a row,
 * marks it an image and deletes again. As a last step it looks up or inserts the row by id, marks
 * it a playlist and deletes that uri. Resolver exceptions are caught and ignored, so the result
 * comes only from File.exists().
 */
package com.smart.cleaner.util;

import com.smart.cleaner.junk.config.filedeleter.DirScanFilter;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.smart.cleaner.junk.file.listing.DirListing;
import com.smart.cleaner.junk.config.filedeleter.DirScanFilter;
import com.smart.cleaner.junk.util.scan.DirScanner;
import com.smart.mig.commonframework.base.BaseApplication;

import java.io.File;

public class MediaFileRemover {

    private final ContentResolver resolver;
    private final File file;
    private final Uri filesUri;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public MediaFileRemover(ContentResolver resolver, File file) {
        this.file = file;
        this.resolver = resolver;
        // Files table of the external volume; every query and delete matches rows by their DATA
        // path.
        filesUri = MediaStore.Files.getContentUri("external");
        Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    /**
     * 尝试强制删除数据库中 媒体文件记录
     *
     * @return 是否删除成功
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private boolean removeMediaEntry() {
        Context ctx = BaseApplication.getContext();
        // findMediaUri returns the existing row's uri, a newly inserted one, or null when both
        // fail. Only a non-null uri is updated and deleted.
        Uri fileUri = findMediaUri(ctx, this.file.getPath());
        if (fileUri != null) {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_PLAYLIST);
                ctx.getContentResolver().update(fileUri,values, null, null);
                ctx.getContentResolver().delete(fileUri, null,null);
            } catch (Exception e) {
            }
        }
        return !this.file.exists();
    }

    /**
     * 通过媒体库删除文件
     *
     * @return 文件是否已不存在
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public boolean delete() {
        // A path that no longer exists counts as deleted.
        if (!file.exists()) {
            return true;
        }
        if(file.isDirectory()){
            // The filter accepts only the first entry it is offered, so any entry in the result
            // shows the directory has contents. The method then returns false and closes the list.
            DirListing.EntryList entries = DirScanner.scan(file.getPath(), new DirScanFilter() {
                private boolean tried = false;
                @Override
                public boolean accept(String path, String name, boolean isDirectory) {
                    if(tried){
                        return false;
                    }
                    tried = true;
                    return true;
                }
            });
            if(entries != null){
                try {
                    if (entries.size() > 0) {
                        return false;//包含其他文件，不能删除
                    }
                }finally {
                    if(entries != null)
                        entries.close();
                }
            }
        }

        String[] args = { file.getAbsolutePath() };
        try {
            // First attempt: delete the row whose DATA equals the absolute path, passed as a
            // selection argument.
            resolver.delete(filesUri, MediaStore.Files.FileColumns.DATA + "=?",args);
            if (file.exists()) {
                // Second attempt, only if the file survived: insert a row for the path, change its
                // media type to image, then delete by path again.
                ContentValues values = new ContentValues();
                values.put(MediaStore.Files.FileColumns.DATA, file.getAbsolutePath());
                resolver.insert(filesUri, values);
                ContentValues values2 = new ContentValues();
                values2.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
                resolver.update(filesUri, values2,
                        MediaStore.Files.FileColumns.DATA + "=?", args);
                resolver.delete(filesUri, MediaStore.Files.FileColumns.DATA + "=?", args);
            }
            if (file.exists()) {
                // Third attempt: work through the row found or created by id.
                this.removeMediaEntry();
            }
        } catch (Exception e) {
        }


        return !file.exists();
    }

    /**
     * 查找媒体文件的Uri
     *
     * @param mCtx      上下文
     * @param file_path 路径
     * @return Uri
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private static Uri findMediaUri(Context mCtx, final String file_path) {
        Uri resUri = null;
        Cursor cur = null;
        try {
            cur = mCtx.getContentResolver().query(
                            MediaStore.Files.getContentUri("external"),
                            new String[]{MediaStore.Files.FileColumns._ID},
                            MediaStore.Files.FileColumns.DATA + "=?",
                            new String[]{file_path}, null
                    );
            // Exactly one match is reused through its _ID. Zero or several matches lead to
            // inserting a new row for the path, and that row's uri is returned.
            if (cur != null && cur.getCount() == 1) {
                cur.moveToFirst();
                int col_id = cur.getColumnIndex(MediaStore.Files.FileColumns._ID);
                long id = cur.getLong(col_id);
                resUri = MediaStore.Files.getContentUri("external", id);
            } else {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Files.FileColumns.DATA, file_path);
                resUri = mCtx.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
            }
        } catch (Exception e) {
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cur != null) {
                cur.close();
            }
        }
        return resUri;
    }

}
