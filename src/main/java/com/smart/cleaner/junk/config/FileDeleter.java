/*
 * Holds two static helpers: FileIntentUtils builds ACTION_VIEW intents for a file path, with the
 * MIME type taken from the file's extension, and JunkLog keeps a bounded in-memory list of text
 * lines describing what was done with cache, rubbish, APK and process items.
 */
package com.smart.cleaner.junk.config;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.engine.data.ProcessModel;
import com.smart.cleaner.junk.engine.bean.APKModel;
import com.smart.cleaner.junk.engine.bean.CacheJunkBean;
import com.smart.cleaner.junk.engine.bean.SdcardRubbishResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Helpers around deleting and opening junk files.
 */
public class FileDeleter {

    /**
     * Intents that open a file with a suitable app.
     */
    public static class FileIntentUtils {

        /**
         * MIME type from the file name's extension; "*&#47;*" when unknown.
         */
        public static String getMimeType(String fileName) {
            if (fileName == null) {
                return "*/*";
            }
            // The extension is what follows the last dot, so "archive.tar.gz" gives "gz" and
            // "photo.JPG" gives "jpg"; a name with no dot or ending in a dot gives the wildcard
            // type.
            int dot = fileName.lastIndexOf('.');
            if (dot < 0 || dot == fileName.length() - 1) {
                return "*/*";
            }
            String ext = fileName.substring(dot + 1).toLowerCase(Locale.US);
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            // The APK type is filled in only when MimeTypeMap has no entry for "apk".
            if (mime == null && "apk".equals(ext)) {
                mime = "application/vnd.android.package-archive";
            }
            return mime != null ? mime : "*/*";
        }

        public static Intent createOpenIntent(String path, String mimeType) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the intent start from a context that is not an activity, and the read
            // grant passes access to the file to the app that opens it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(Uri.fromFile(new File(path)), mimeType == null ? "*/*" : mimeType);
            return intent;
        }

        /**
         * getOpenIntent, buildOpenIntent and getOpenFileIntent all return createOpenIntent's
         * result unchanged.
         */
        public static Intent getOpenIntent(String path, String mimeType) {
            return createOpenIntent(path, mimeType);
        }

        public static Intent buildOpenIntent(String path, String mimeType) {
            return createOpenIntent(path, mimeType);
        }

        public static Intent getOpenFileIntent(String path, String mimeType) {
            return createOpenIntent(path, mimeType);
        }
    }

    /**
     * What the user did with single junk items ("1" unchecked, "2" cleaned from its detail
     * dialog); the last entries are kept in memory.
     */
    public static class JunkLog {
        private static final int MAX = 200;
        private static final List<String> entries = new ArrayList<>();

        /**
         * Synchronized on the class, so log calls from several threads keep the shared list
         * consistent; lines are echoed to logcat only when the debug flag is on.
         */
        private static synchronized void add(String line) {
            // Once 200 lines are held, the oldest is dropped before each add, so the list never
            // exceeds MAX.
            if (entries.size() >= MAX) {
                entries.remove(0);
            }
            entries.add(line);
            if (DebugFlag.isEnabled()) {
                Log.d("JunkLog", line);
            }
        }

        /**
         * Lines read "action:cache:package:index:size"; a null bean writes nothing, and the other
         * overloads follow the same pattern with their own tag.
         */
        public static void log(String action, CacheJunkBean bean, int index) {
            if (bean != null) {
                add(action + ":cache:" + bean.getPackageName() + ":" + index + ":" + bean.getSize());
            }
        }

        public static void log(String action, SdcardRubbishResult result, int index) {
            if (result != null) {
                add(action + ":rubbish:" + result.getStrDirPath() + ":" + index + ":" + result.getSize());
            }
        }

        public static void log(String action, APKModel apk) {
            if (apk != null) {
                add(action + ":apk:" + apk.getPath() + ":" + apk.getSize());
            }
        }

        public static void log(String action, ProcessModel process) {
            if (process != null) {
                add(action + ":process:" + process.getPackageName());
            }
        }
    }
}
