package com.smart.cleaner.junk;

import com.smart.phone.cleaner.R;

/**
 * Resource ids (style) read by the junk pages.
 */
public class JunkStyleRes {
    public static final int Junk_AlertDialogTheme = R.style.Junk_AlertDialogTheme;
    public static final int Junk_Theme_Transparent = R.style.Junk_Theme_Transparent;
    public static final int Junk_dialog_bigfile_fileinfo = R.style.Junk_dialog_bigfile_fileinfo;
}
