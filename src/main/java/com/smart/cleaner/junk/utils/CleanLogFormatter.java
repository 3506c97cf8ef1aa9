/*
 * Builds one log line per cache, rubbish or APK clean, returns it and queues it in a shared
 * pending list. save() appends the queued lines to a file and then empties the queue, so lines
 * reach disk only when save() is called.
 */
package com.smart.cleaner.junk.utils;

import android.text.TextUtils;

import com.smart.cleaner.junk.engine.bean.APKModel;
import com.smart.cleaner.junk.engine.bean.CacheJunkBean;
import com.smart.cleaner.junk.engine.bean.SdcardRubbishResult;
import com.smart.cleaner.junk.engine.junk.CleanTaskInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Builds the lines of the clean log and writes them out.
 */
public class CleanLogFormatter {

    /**
     * Only touched through add() and save(), which hold the class lock.
     */
    private static final List<String> pending = new ArrayList<>();

    /**
     * A new SimpleDateFormat is made on each call because the class is not thread-safe.
     */
    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /**
     * Strips the root prefix without its separator: root "/storage/emulated/0" and paths
     * "/storage/emulated/0/a/b" and "/x" give "[/a/b,/x]". A null list gives "[]", and a null
     * element is printed as "null".
     */
    private static String relative(String rootDir, List<String> paths) {
        StringBuilder sb = new StringBuilder("[");
        if (paths != null) {
            for (int i = 0; i < paths.size(); i++) {
                String p = paths.get(i);
                if (!TextUtils.isEmpty(rootDir) && p != null && p.startsWith(rootDir)) {
                    p = p.substring(rootDir.length());
                }
                sb.append(p);
                if (i < paths.size() - 1) {
                    sb.append(',');
                }
            }
        }
        return sb.append(']').toString();
    }

    /**
     * "time-->package-->cache-->[paths]-->result:size"; empty when nothing was cleaned.
     */
    public static String formatCacheClean(String rootDir, CleanTaskInfo info, CacheJunkBean bean) {
        // With no paths, nothing is queued and "" is returned.
        if (info == null || bean == null || info.paths == null || info.paths.isEmpty()) {
            return "";
        }
        // For example "<time>-->com.foo-->cache-->[/Android/data/com.foo/cache]-->0:4096", where
        // the last two fields are the result code and the cleaned size.
        String line = now() + "-->" + bean.getPackageName() + "-->cache-->" + relative(rootDir, info.paths)
                + "-->" + info.result + ":" + info.cleanedSize;
        add(line);
        return line;
    }

    public static String formatRubbishClean(String rootDir, CleanTaskInfo info, SdcardRubbishResult item) {
        if (info == null || item == null || info.paths == null || info.paths.isEmpty()) {
            return "";
        }
        // The rubbish type follows "rub-", and the display name or path takes the place of the
        // package.
        String line = now() + "-->" + item.getDisplayNameOrPath() + "-->rub-" + item.getType() + "-->"
                + relative(rootDir, info.paths) + "-->" + info.result + ":" + info.cleanedSize;
        add(line);
        return line;
    }

    public static String formatApkClean(String rootDir, CleanTaskInfo info) {
        // Unlike the other two formats there is no paths check, so null or empty paths still give
        // a line ending in "[]".
        if (info == null || !(info.target instanceof APKModel)) {
            return "";
        }
        APKModel apk = (APKModel) info.target;
        String line = now() + "-->" + apk.getPackageName() + "-->apk-->" + relative(rootDir, info.paths)
                + "-->" + info.result + ":" + info.cleanedSize;
        add(line);
        return line;
    }

    private static synchronized void add(String line) {
        pending.add(line);
    }

    /**
     * Appends the pending lines to the file at logPath (nothing when it is null).
     */
    public static synchronized void save(String logPath) {
        // A null path drops the pending lines unwritten.
        if (logPath == null || pending.isEmpty()) {
            pending.clear();
            return;
        }
        File file = new File(logPath);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            // Creates any missing parent folders so the writer can open the file.
            file.getParentFile().mkdirs();
        }
        // Opens in append mode, so earlier logs are kept.
        try (FileWriter writer = new FileWriter(file, true)) {
            for (String line : pending) {
                writer.write(line);
                writer.write('\n');
            }
        } catch (IOException ignored) {
        }
        // Runs after an IOException too, so lines that failed to write are discarded.
        pending.clear();
    }
}
