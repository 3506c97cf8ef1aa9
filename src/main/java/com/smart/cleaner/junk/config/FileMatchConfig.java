package com.smart.cleaner.junk.config;

import java.util.Set;

/**
 * Which file names a cache rule cleans. mode MODE_INCLUDE cleans only the names in nameSet (or
 * extraNameSet), MODE_EXCLUDE cleans all but them; MODE_ALL cleans every file.
 */
public class FileMatchConfig {
    public static final int MODE_ALL = 0;
    public static final int MODE_INCLUDE = 1;
    public static final int MODE_EXCLUDE = 2;

    public int mode = MODE_ALL;
    public Set<String> nameSet;
    public Set<String> extraNameSet;
}
