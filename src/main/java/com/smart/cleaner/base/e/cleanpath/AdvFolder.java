package com.smart.cleaner.base.e.cleanpath;

/**
 * A row of the adv_path table: a folder (kept as its md5) with its description.
 */
public class AdvFolder {

    public int _id;
    /** The folder, as the md5 column holds it. */
    public String path;
    public String describeinfo;
    public int srsid;
    public int type;
}
