/*
 * Declares static JNI entry points whose bodies live in native code. All but the last overload
 * take a Cancellable, and results come back through caller-supplied outputs such as the long array
 * and string lists rather than return values, except for one boolean. Calls fail with
 * UnsatisfiedLinkError unless the library that implements them has been loaded.
 */
package com.smart.natv;

import com.smart.cleaner.junk.config.Cancellable;

import java.util.List;

public class NativeScanner {
    public static native void a(String path, int type, Cancellable cancellable, long[] sizes, List<String> paths);

    public static native boolean a(String path, int type, Cancellable cancellable, List<String> paths1, List<String> paths2);

    public static native void b(String path, int type, Cancellable cancellable, long[] sizes, List<String> paths1, NativeOptions options, NativeResultSink resultSink, boolean flag1, int count, long time, ScanListener listener);

    public static native void b(String path, int type, Cancellable cancellable, long[] sizes, List<String> paths, NativeOptions options, boolean flag, List<String> paths1);

    public static native void b(String path, Cancellable cancellable, long[] sizes, NativeOptions options, NativeResultSink resultSink, boolean flag, List<String> paths);

    public static native void c(int[] values, List<String> paths1, int value1, int value2, List<String> paths2, List<String> paths3, List<String> paths4, List<String> paths5, NativeOptions options, boolean flag1, String text, NativeRuleSet ruleSet, List<String> paths6, boolean flag2, boolean flag3);

    /**
     * Empty callback type accepted by the longest b overload.
     */
    public interface ScanListener {

    }
}
