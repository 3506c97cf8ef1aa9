package com.smart.cleaner.gamebox.feature.addgame;

import com.smart.cleaner.gamebox.fragment.AdFragment;

/** The native ad slot of the add-game page; like every ad slot here it stays empty. */
public class NativeAdFragment extends AdFragment {

    public static NativeAdFragment newInstance(String entry) {
        return new NativeAdFragment();
    }
}
