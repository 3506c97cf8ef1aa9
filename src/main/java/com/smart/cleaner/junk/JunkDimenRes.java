/*
 * Gathers four R.dimen ids in one class. Each field equals the dimen id of the same name, so
 * removing or renaming that dimen resource stops this class from compiling.
 */
package com.smart.cleaner.junk;

import com.smart.phone.cleaner.R;

/**
 * Resource ids (dimen) read by the junk pages.
 */
public class JunkDimenRes {
    public static final int junk_bigfile_list_icon_length = R.dimen.junk_bigfile_list_icon_length;
    public static final int junk_bigfile_list_padding_left = R.dimen.junk_bigfile_list_padding_left;
    public static final int junk_systemcache_authorize_item_stroke_width = R.dimen.junk_systemcache_authorize_item_stroke_width;
    public static final int junk_systemcache_clean_ring_width = R.dimen.junk_systemcache_clean_ring_width;
}
