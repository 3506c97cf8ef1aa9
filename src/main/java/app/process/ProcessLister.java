/*
 * Builds lists of running Android app processes by walking the directories under /proc and
 * wrapping each numeric one in AndroidAppProcess. getRunningProcesses keeps every entry that
 * parses as an app process. getLaunchableProcesses also keeps only foreground, top-level processes
 * whose uid lies outside 1000–9999 and whose package has a launch intent. Read errors skip the
 * entry and are logged only when debug is on.
 */
package app.process;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProcessLister {

    /**
     * While this is false, logDebug and logDebugThrowable write nothing.
     */
    private static boolean debug = false;

    public static void logDebug(String message, Object... args) {
        if (debug) {
            // Formatting happens only when args are given, so a message with a literal % prints as
            // is when no args are passed.
            Log.d("AndroidProcesses", args.length != 0 ? String.format(message, args) : message);
        }
    }

    public static void logDebugThrowable(Throwable error, String message, Object... args) {
        if (debug) {
            Log.d("AndroidProcesses", args.length != 0 ? String.format(message, args) : message, error);
        }
    }
    public static List<AndroidAppProcess> getRunningProcesses() {
        List<AndroidAppProcess> processes = new ArrayList<>();
        File[] files = new File("/proc").listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                int pid;
                try {
                    // Directory names that are not integers, such as self, fail the parse and are
                    // skipped; only pid directories are read.
                    pid = Integer.parseInt(file.getName());
                } catch (NumberFormatException e) {
                    continue;
                }
                try {
                    AndroidAppProcess process = new AndroidAppProcess(pid);
                    processes.add(process);
                } catch (AndroidAppProcess.NotAndroidAppProcessException e) {
                    // Ignore
                } catch (IOException e) {
                    logDebugThrowable(e, "Error reading from /proc/%d.", pid);
                }
            }
        }
        return processes;
    }

    public static List<AndroidAppProcess> getLaunchableProcesses(Context context) {
        List<AndroidAppProcess> processes = new ArrayList<>();
        File[] files = new File("/proc").listFiles();
        // Fetched once and reused for every launch-intent lookup in the loop.
        final PackageManager pm = context.getPackageManager();
        for (File file : files) {
            if (file.isDirectory()) {
                int pid;
                try {
                    pid = Integer.parseInt(file.getName());
                } catch (NumberFormatException e) {
                    continue;
                }
                try {
                    AndroidAppProcess process = new AndroidAppProcess(pid);
                    // Example: a foreground process with uid 10057 named com.example.app is kept
                    // if its package has a launch intent; uid 1000 fails the range test, and
                    // com.example.app:remote fails the colon test.
                    if (process.foreground) {
                        if ((process.uid < 1000 || process.uid > 9999)
                                // Filter out sub-processes
                                && !process.name.contains(":") && pm.getLaunchIntentForPackage(process.getPackageName()) != null) {
                            processes.add(process);
                        }
                    }
                } catch (AndroidAppProcess.NotAndroidAppProcessException e) {
                    // Ignore
                } catch (IOException e) {
                    logDebugThrowable(e, "Error reading from /proc/%d.", pid);
                }
            }
        }
        return processes;
    }
}
