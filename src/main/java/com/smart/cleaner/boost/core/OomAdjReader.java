/*
 * Reads a process's OOM adjustment from the first line of /proc/<pid>/oom_adj and parses it as an
 * int. A missing file, an empty file (readLine returns null) or non-numeric text all return 0,
 * which cannot be told apart from a real 0.
 */
package com.smart.cleaner.boost.core;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

public class OomAdjReader {
    public static int readOomAdj(int pid) {
        try {
            File file = new File("/proc/" + Integer.valueOf(pid) + "/oom_adj");
            FileInputStream inputStream = new FileInputStream(file);
            DataInputStream dis = new DataInputStream(inputStream);
            String nextLine;
            try {
                nextLine = dis.readLine().trim();
            } finally {
                // Closing in finally releases the stream even when readLine or trim throws.
                dis.close();
            }
            return Integer.valueOf(nextLine).intValue();
        } catch (Exception e) {
            return 0;
        }
    }
}
