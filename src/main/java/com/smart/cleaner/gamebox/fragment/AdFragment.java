package com.smart.cleaner.gamebox.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * The ad slot of the game box pages. The app carries no ad network, so the slot always learns
 * that no ad is available and stays collapsed (GONE).
 */
public class AdFragment extends Fragment {

    private FrameLayout container;

    public static AdFragment newInstance(String entry, boolean nativeAd) {
        return new AdFragment();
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
        // No ad could be loaded: the slot takes no space.
        container.setVisibility(View.GONE);
    }
}
