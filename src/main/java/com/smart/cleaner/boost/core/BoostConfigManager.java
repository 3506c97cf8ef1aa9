/*
 * Loads one INI-style settings file once, when the lazily created singleton is first requested,
 * and serves integer values from its "process" and "flexible" sections. The file comes from the
 * app's database directory. Its two-byte prefix is skipped, and each remaining byte is XORed with
 * a constant and then bit-inverted. The result is parsed as UTF-8 into the shared reader. Any load
 * failure leaves the reader without values, so every lookup then yields 0.
 */
package com.smart.cleaner.boost.core;

import com.smart.cleaner.base.config.AppInfo;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.core.IniReader;
import com.smart.cleaner.util.IoUtils;
import com.smart.mig.commonframework.base.BaseApplication;
import com.smart.applock.utils.Logger2;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BoostConfigManager {
    private static BoostConfigManager sInstance = null;
    private IniReader reader = new IniReader();

    private BoostConfigManager() {
        loadConfig();
    }

    public static synchronized BoostConfigManager getInstance() {
        if (sInstance == null) {
            sInstance = new BoostConfigManager();
        }

        return sInstance;
    }

    /**
     * Any parse failure becomes 0, including a null or missing value; for example "12" gives 12,
     * while "abc" or " 5" give 0 because parseInt does not trim.
     */
    private int parseIntSafe(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public int getProcessValue(String key) {
        // Both getters lock on the same reader, so lookups from different threads never overlap.
        synchronized (reader) {
            return parseIntSafe(reader.getValue("process", key));
        }
    }

    public int getFlexibleValue(String key) {
        synchronized (reader) {
            return parseIntSafe(reader.getValue("flexible", key));
        }
    }

    private void loadConfig() {
        InputStream is = null;
        InputStream decoded = null;
        try {
            is = new FileInputStream(BaseApplication.getContext().getDatabasePath(AppInfo.getInstance().getFileName(2)));

            // available() is taken as the file size, and subtracting 2 leaves out the prefix
            // skipped below, so a file of two bytes or fewer loads nothing.
            int length = is.available() - 2;
            if (length <= 0) {
                return;
            }

            byte b[] = new byte[length];

            is.skip(2);
            // A read that does not fill the whole buffer in one call stops loading rather than
            // parsing partial data.
            if (is.read(b) != length) {
                return;
            }

            for (int i = 0; i < length; ++i) {
                b[i] = (byte) ~(b[i] ^ (byte) 0x8f);
            }

            decoded = new ByteArrayInputStream(b);
            reader.load(new InputStreamReader(decoded, "utf-8"));

        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger2.logException(e);
            }
        } catch (Error e) {
            // errors are ignored
        } finally {
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(decoded);
        }
    }

}
