/*
 * Exposes resource ids from the app's generated R class as plain int constants in the screen-lock
 * package; each field copies the R entry on its right-hand side. The private constructor keeps
 * this constants-only holder from being instantiated.
 */
package com.smart.cleaner.screenlock;

import com.smart.phone.cleaner.R;

/**
 * Layout resource ids; each field is the aapt id of the layout of the same name.
 */
public final class LayoutIds {

    private LayoutIds() {
    }

    public static final int antivirus_fragment_antivirus = R.layout.antivirus_fragment_antivirus;
    public static final int antivirus_fragment_novirus = R.layout.antivirus_fragment_novirus;
    public static final int applock_recommend_dialog = R.layout.applock_recommend_dialog;
    public static final int demo_layout = R.layout.demo_layout;
    public static final int dialog_privacy_policy = R.layout.dialog_privacy_policy;
    public static final int null_content = R.layout.null_content;
    public static final int screenlock_lay_entrance = R.layout.screenlock_lay_entrance;
    public static final int sreenlock_layout_mcs_app_arrow = R.layout.sreenlock_layout_mcs_app_arrow;
    /**
     * Unlike the other fields, this one holds a style resource id (R.style), so it fits only calls
     * that take a style.
     */
    public static final int window_anim = R.style.window_anim;
}
