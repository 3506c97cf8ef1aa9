/*
 * A file filter whose accept rejects every path it is given.
 */
package com.smart.cleaner.boost.color;

import java.io.File;
import java.io.FileFilter;

final class PidDirFilter implements FileFilter {
    @Override
    public boolean accept(File pathname) {
        return false;
    }
}
