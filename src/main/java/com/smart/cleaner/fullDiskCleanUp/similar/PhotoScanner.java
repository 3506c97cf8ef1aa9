/*
 * A lazily created singleton that reads image rows from MediaStore, newest first by date taken. It
 * turns those under the public DCIM directory into PhotoItem objects. The projection order fixes
 * the column indices 0 to 5 read in queryPhotos.
 */
package com.smart.cleaner.fullDiskCleanUp.similar;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoScanner {
  /**
   * Volatile so the double-checked creation in getInstance publishes a fully built instance.
   */
  private static volatile PhotoScanner instance;
  private static final String[] PHOTO_PROJECTION = {
      MediaStore.Images.Media._ID,
      MediaStore.Images.Media.DATA,
      MediaStore.Images.Media.SIZE,
      MediaStore.Images.Media.DISPLAY_NAME,
      MediaStore.Images.Media.DATE_TAKEN,
      MediaStore.Images.Media.MIME_TYPE,
  };

  public static PhotoScanner getInstance() {
    if (instance == null) {
      synchronized (PhotoScanner.class) {
        if (instance == null) {
          instance = new PhotoScanner();
        }
      }
    }
    return instance;
  }


  /**
   * The DCIM filter is a path-prefix test applied after the query, so every image row is still
   * read from the provider. Any exception yields null rather than an empty list, and the cursor is
   * closed in every case.
   */
  public List<PhotoItem> queryPhotos(Context context) {
    /* Only photos inside the DCIM directory are kept */
    File sDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    ContentResolver cr = context.getContentResolver();
    Cursor cursor = null;
    try {
      cursor = cr.query(uri, PHOTO_PROJECTION, null, null, MediaStore.Images.Media.DATE_TAKEN + " desc");
      List<PhotoItem> photoItems = new ArrayList<>();
      while (cursor != null && cursor.moveToNext()) {
        PhotoItem item = new PhotoItem();
        item.setMediaId(cursor.getLong(0));
        item.setPath(cursor.getString(1));
        // A row with a null path throws here, and the catch turns the whole result into null.
        if (!item.getPath().startsWith(sDir.getAbsolutePath())) {
          continue;
        }
        item.setSize(cursor.getLong(2));
        item.setDisplayName(cursor.getString(3));
        item.setDateTaken(cursor.getLong(4));
        item.setMimeType(cursor.getString(5));
        photoItems.add(item);
      }
      return photoItems;
    } catch (Exception e) {
      return null;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

}
