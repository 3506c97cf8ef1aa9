package com.smart.cleaner.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smart.cleaner.base.BaseFragment;
import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.main.homepagecard.HomepageCardFeature;
import com.smart.cleaner.main.recommend.RecommendCardManager;
import com.smart.cleaner.main.splash.factory.SplashCardFactory;
import com.smart.cleaner.util.StorageInfo;
import com.smart.cleaner.util.StorageUtil;
import com.smart.phone.cleaner.R;

import clean.extrasupport.JunkNavigator;

/**
 * The home screen's content: how full the internal storage is, and the clean button that opens
 * the junk clean. The used share is shown as a percentage and a bar, refreshed on every resume.
 */
public class MainFragment extends BaseFragment {
    private static final String ARG_ENTRYS = "entrys";

    private TextView storagePercentView;
    private TextView storageDetailView;
    private ProgressBar storageProgress;
    private Button cleanButton;
    private FrameLayout cardContainer;
    private boolean effectsRunning;

    public static MainFragment newInstance(Entrys entrys) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ENTRYS, entrys);
        fragment.setArguments(args);
        fragment.setReportEntrys(entrys);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.main_fragment_main;
    }

    @Override
    protected void onViewInflated(LayoutInflater inflater, Bundle savedInstanceState) {
        super.onViewInflated(inflater, savedInstanceState);
        if (getArguments() != null && getArguments().getSerializable(ARG_ENTRYS) instanceof Entrys) {
            setReportEntrys((Entrys) getArguments().getSerializable(ARG_ENTRYS));
        }
        storagePercentView = (TextView) findViewInRoot(R.id.main_storage_percent);
        storageDetailView = (TextView) findViewInRoot(R.id.main_storage_detail);
        storageProgress = (ProgressBar) findViewInRoot(R.id.main_storage_progress);
        cleanButton = (Button) findViewInRoot(R.id.main_clean_button);
        cardContainer = (FrameLayout) findViewInRoot(R.id.main_card_container);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCleanButton();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshStorage();
        showHomeCard();
    }

    /**
     * Shows the home card that the card chain picks (none on the first visit before a clean).
     */
    void showHomeCard() {
        cardContainer.removeAllViews();
        View card = SplashCardFactory.getInstance().createActionCardView(getActivity(),
                HomepageCardFeature.getInstance().getCard());
        if (card != null) {
            cardContainer.addView(card);
        }
        RecommendCardManager.getInstance().setFirstInMainFragment(false);
    }

    /**
     * Shows the used share of the data partition.
     */
    void refreshStorage() {
        if (storagePercentView == null) {
            return;
        }
        StorageInfo info = StorageUtil.getDataDirectoryStats();
        long total = info == null ? 0L : info.totalBytes;
        long available = info == null ? 0L : info.availableBytes;
        int percent = total <= 0 ? 0 : (int) ((total - available) * 100 / total);
        storagePercentView.setText(getString(R.string.main_storage_used_percent, percent));
        storageDetailView.setText(getString(R.string.main_storage_used_detail,
                android.text.format.Formatter.formatShortFileSize(getContext(), total - available),
                android.text.format.Formatter.formatShortFileSize(getContext(), total)));
        storageProgress.setMax(100);
        storageProgress.setProgress(percent);
        effectsRunning = true;
    }

    /**
     * Opens the junk clean, as a tap on the clean button does.
     */
    public void clickCleanButton() {
        if (getActivity() == null) {
            return;
        }
        RecommendCardManager.getInstance().setJunkCleanClicked(true);
        JunkNavigator.openJunk(getActivity(), "1002", "1002", "1");
    }

    /**
     * Where the clean button is on screen ({x, y}); {0, 0} before it is laid out.
     */
    public int[] getCleanButtonLocation() {
        int[] location = new int[2];
        if (cleanButton != null) {
            cleanButton.getLocationOnScreen(location);
        }
        return location;
    }

    /**
     * Stops the home animations; returns whether any were running.
     */
    public boolean stopDynamicEffects() {
        boolean wasRunning = effectsRunning;
        if (storageProgress != null) {
            storageProgress.clearAnimation();
        }
        if (cleanButton != null) {
            cleanButton.clearAnimation();
        }
        effectsRunning = false;
        return wasRunning;
    }
}
