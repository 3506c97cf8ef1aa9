/*
 * Package-private abstract FileFilter base that adds no behaviour of its own.
 */
package com.smart.cleaner.boost.core;

import java.io.FileFilter;

abstract class ProcDirFilter implements FileFilter {
    ProcDirFilter() {
    }
}
