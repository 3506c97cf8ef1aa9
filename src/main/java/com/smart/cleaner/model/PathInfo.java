/*
 * Pairs a context with a file path, which is kept in name.
 */
package com.smart.cleaner.model;

import android.content.Context;

public class PathInfo {
    public String name;
    public Context context;

    public PathInfo(Context context, String filePath) {
        this.context = context;
        this.name = filePath;
    }

}
