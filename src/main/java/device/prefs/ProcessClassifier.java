/*
 * Sorts the current process by name into flags. Names containing :applockLibService set the
 * applock flag, and names matching none of the listed suffixes set the general flag; the rest set
 * nothing.
 */
package device.prefs;

public class ProcessClassifier {
private static boolean generalProcess = false;
private static boolean applockProcess = false;

public static void classifyProcess(String processName) {
    // processName must be non-null. Flags are only ever set to true, so calling this again never
    // clears an earlier result.
    if (processName.contains(":spaceservice") ||
            processName.contains(":access") ||
            processName.contains(":push") ||
            processName.contains(":notify")) {

    } else {
        if (processName.contains(":applockLibService")) {
            applockProcess = true;
        } else {
            if (processName.contains(":push") ||
                    processName.contains(":remote_bg")) {
            } else {
                generalProcess = true;
            }
        }
    }
}

public static boolean isGeneralProcess() {
    return generalProcess;
}

public static boolean isApplockProcess() {
    return applockProcess;
}

public static void init() {
}

public static void release() {
}

/** The app's main process, which keeps the junk settings. */
public static boolean isSpecialProcess() {
    return generalProcess;
}
}
