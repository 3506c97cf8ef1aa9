/*
 * Unpacks the .7z archives at the root of the app's assets into the app's database directory,
 * skipping any archive whose database file already exists. unpackAll makes up to three attempts,
 * each holding a shared static lock, and stops as soon as unpackArchives reports success.
 * unpackAssets simply calls unpackAll.
 */
package com.smart.cleaner.base.db.support;

import android.content.Context;
import android.content.res.AssetManager;

import com.hu.andun7z.AndUn7z;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.FileUtil;
import com.smart.applock.utils.Logger2;

import java.io.File;
import java.io.IOException;

public class AssetDbUnpacker {

    private static Object lock = new Object();

    public static boolean unpackAll(Context context) { //解压数据库
        boolean succed = false;

        // Each attempt holds the lock only while it runs, so concurrent callers take turns instead
        // of unpacking the same archive at once.
        for(int retries = 0; retries < 3 && !succed; ++retries) {
            synchronized(lock) {
                succed = unpackArchives(context, ".db");
                if(succed) {
                    break;
                }
            }
        }

        return succed;
    }

    public static boolean unpackArchives(Context context, String extension) {
        String[] sourceNames = null;
        String destinDir = null;
        boolean succed = false;
        AssetManager assetManager = context.getAssets();

        try {
            // Lists the asset root; an IOException leaves sourceNames null, so the method returns
            // false.
            sourceNames = assetManager.list("");
        } catch (IOException e) {
            // 读取失败时按无资源处理
        }

        if (sourceNames != null && sourceNames.length != 0) {
            String[] names = sourceNames;
            int count = sourceNames.length;

            for (int index = 0; index < count; ++index) {
                String fileName = names[index];
                if (fileName.endsWith(".7z")) {
                    destinDir = context.getDatabasePath(fileName).getParent();
                    // 如果已经解压出数据库，则不会每次都解压
                    String dbPath = destinDir + File.separator + fileName.substring(0, fileName.lastIndexOf(".7z"));
                    if (isMissing(dbPath)) {
                        try {
                            boolean lSucced = AndUn7z.b(context, fileName, destinDir);
                            succed = !lSucced;
                            if (lSucced) {
                                break;
                            }
                        } catch (Exception e) {
                            if (DebugFlag.isEnabled()) {
                                Logger2.logThrowable(e);
                            }
                            succed = false;
                        } catch (Error e) {
                            if (DebugFlag.isEnabled()) {
                                Logger2.logThrowable(e);
                            }
                            succed = false;
                        }
                    } else {
                        // An existing database counts as success. Because succed is overwritten
                        // for each archive, the returned value reflects the last archive examined.
                        succed = true;
                    }
                }
            }
        }

        return succed;
    }

    private static boolean isMissing(String dbPath) {
        // A null from FileUtil.existingFile is taken to mean the file is absent.
        File file = FileUtil.existingFile(dbPath);
        return file == null;
    }

    /** Same as unpackAll. */
    public static boolean unpackAssets(Context context) {
        return unpackAll(context);
    }
}
