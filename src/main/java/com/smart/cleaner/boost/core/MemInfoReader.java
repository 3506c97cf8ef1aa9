/*
 * Reads /proc/meminfo and pulls out the MemTotal, MemFree and Cached values, converted from kB to
 * bytes. refresh() zeroes all three fields, reads a single chunk of the file into the shared
 * buffer, then walks it line by line. At each line start it tries matchAt for each key and hands
 * the text after the key to parseKb. The getters return whatever the last refresh stored, or the
 * field defaults if refresh was never called.
 */
package com.smart.cleaner.boost.core;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.IoUtils;

import lib.common.log.util.Logger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class MemInfoReader {
    /**
     * Holds only one read of up to 1024 bytes, so any key beyond that is never seen and keeps the
     * zero set by refresh.
     */
    byte[] buffer = new byte[1024];
    /**
     * The defaults before any refresh are 1073741824 bytes (1 GiB) total and 67108864 bytes (64
     * MiB) each for free and cached.
     */
    private long memTotal = (long) 1073741824;
    private long memFree = 67108864;
    private long cached = 67108864;

    /**
     * Compares raw bytes with the key's chars, so it only works for ASCII keys. The >= test
     * rejects a key whose last byte would be the buffer's final byte.
     */
    private boolean matchAt(byte[] data, int offset, String key) {
        int keyLength = key.length();
        if ((offset + keyLength) >= data.length) {
            return false;
        }
        for (int i = 0; i < keyLength; i++) {
            if (data[offset + i] != key.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    public long getMemFree() {
        return this.memFree;
    }

    public long getMemTotal() {
        return this.memTotal;
    }

    public void refresh() {
        FileInputStream fs = null;
        try {
            // Zeroing first means a failed open or read leaves zeros rather than values from an
            // earlier refresh.
            this.memTotal = 0;
            this.memFree = 0;
            this.cached = 0;
            fs = new FileInputStream("/proc/meminfo");
            // A return of -1 at end of file makes len negative, so the loop never runs and all
            // three stay zero.
            int len = fs.read(this.buffer);
            int count = 0;
            int start = 0;
            int bufferLen = this.buffer.length;
            // Stops once three keys have matched. A key that appears twice would be counted twice
            // and could end the scan early.
            while (start < len && count < 3) {
                if (matchAt(this.buffer, start, "MemTotal")) {
                    // Moves past the key name so parseKb starts at the colon and padding that
                    // follow it.
                    start += 8;
                    this.memTotal = parseKb(this.buffer, start);
                    count++;
                } else if (matchAt(this.buffer, start, "MemFree")) {
                    start += 7;
                    this.memFree = parseKb(this.buffer, start);
                    count++;
                } else if (matchAt(this.buffer, start, "Cached")) {
                    start += 6;
                    this.cached = parseKb(this.buffer, start);
                    count++;
                }
                // skip to the start of the next line
                while (start < bufferLen && this.buffer[start] != (byte) 10) {
                    start++;
                }
                // Steps over the newline so the next pass tests the next line's first byte.
                start++;
            }
        } catch (FileNotFoundException err) {
            if (DebugFlag.isEnabled()) {
                Logger.logError(err);
            }
        } catch (Exception err) {
            if (DebugFlag.isEnabled()) {
                Logger.logError(err);
            }
        } finally {
            IoUtils.closeQuietly(fs);
        }
    }

    // Reads the first number on the line (in kB) and returns it in bytes
    private long parseKb(byte[] data, int offset) {
        // Scans forward to the first digit on the line, then collects the run of digits. For
        // example, "MemTotal:     3950000 kB" yields 3950000 * 1024 = 4044800000.
        int markEnd = offset;
        while (markEnd < data.length && data[markEnd] != (byte) 10) {
            if (data[markEnd] >= (byte) 48 && data[markEnd] <= (byte) 57) {
                int pos = markEnd + 1;
                while (pos < data.length && data[pos] >= (byte) 48 && data[pos] <= (byte) 57) {
                    pos++;
                }
                return Long.parseLong(new String(data, 0, markEnd, pos - markEnd)) * 1024;
            }
            markEnd++;
        }
        // Returns 0 when no digit appears before the newline or the end of the buffer.
        return 0;
    }

    public long getCached() {
        return this.cached;
    }
}
