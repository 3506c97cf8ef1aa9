package com.smart.cleaner.gamebox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * The ad slot of the game box pages. The app carries no ad network, so the slot always learns
 * that no ad is available and stays collapsed (GONE); the entry and the native flag are kept for
 * the page's reports.
 */
public class AdFragment extends Fragment {

    protected static final String ARG_ENTRY = "entry";
    protected static final String ARG_NATIVE = "native";

    private FrameLayout container;

    public static AdFragment newInstance(String entry, boolean nativeAd) {
        AdFragment fragment = new AdFragment();
        fragment.setArguments(buildArgs(entry, nativeAd));
        return fragment;
    }

    protected static Bundle buildArgs(String entry, boolean nativeAd) {
        Bundle args = new Bundle();
        args.putString(ARG_ENTRY, entry);
        args.putBoolean(ARG_NATIVE, nativeAd);
        return args;
    }

    public String getEntry() {
        return getArguments() == null ? null : getArguments().getString(ARG_ENTRY);
    }

    public boolean isNativeAd() {
        return getArguments() != null && getArguments().getBoolean(ARG_NATIVE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return container;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onNoAd();
    }

    /** No ad could be loaded: the slot takes no space. */
    protected void onNoAd() {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

}
