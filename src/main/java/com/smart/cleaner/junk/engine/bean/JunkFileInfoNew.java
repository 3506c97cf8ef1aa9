/*
 * Holds a total size and a list of paths as one serializable record.
 */
package com.smart.cleaner.junk.engine.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class JunkFileInfoNew implements Serializable {
    public long size;
    public ArrayList<String> pathList = new ArrayList<>();
}
