/*
 * Shows the result screen after a game boost. The cleaned byte total and a process count travel as
 * fragment arguments, are rebuilt into a CleanStats in onViewCreated, and are passed to
 * showComplete. showComplete loads recommendation cards, binds the figures into the
 * CompleteViewNew, then configures a CompleteFragment with listeners and a callback and hands it
 * to the view. The listeners turn off the completion animation when the header animation ends or
 * is cancelled. They also swap the toolbar navigation icon when a position is selected.
 */
package com.smart.cleaner.gamebox.result;

import android.os.Bundle;
import android.view.View;

import com.smart.cleaner.base.BaseConstants;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.view.complete.CompleteFragment;
import com.smart.cleaner.base.view.complete.CompleteViewNew;
import com.smart.cleaner.base.view.complete.HeadAnimView;
import com.smart.cleaner.base.view.complete.PositionListener;
import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.BoostStrings;
import app.res.color.DrawableRes;
import com.smart.cleaner.boost.ViewIdConstants;
import com.smart.cleaner.boost.core.MemoryUtils;
import com.smart.cleaner.gamebox.fragment.BaseGameBoxFragment;
import com.smart.cleaner.gamebox.ui.activity.GameBoostActivity;
import com.smart.cleaner.setting.recommend.RecommendManager;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayBean;
import com.smart.cleaner.util.ResourceUtil;

import com.smart.applock.utils.Logger2;

import java.util.ArrayList;

public class GameBoostResultFragment extends BaseGameBoxFragment {

    private CompleteFragment completeBuilder;

    private HeadAnimView.AntivirusResultListener headAnimListener = new HeadAnimView.AntivirusResultListener() {
        @Override
        public void onCancel() {
            if (completeBuilder != null) {
                completeBuilder.setAnimEnabled(false);
            }
        }

        @Override
        public void onAnimationEnd() {
            if (completeBuilder != null) {
                completeBuilder.setAnimEnabled(false);
            }
        }
    };

    /**
     * Runs when the result header animation ends: the result page ("d014") is reported as viewed,
     * unless the host is already going away.
     */
    private Runnable resultCallback = new Runnable() {
        @Override
        public void run() {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            FBPageEvent.reportPV(getPageEntry(), "d014");
        }
    };

    /**
     * If the cast or the toolbar call fails, for example because the host is not a
     * GameBoostActivity, the exception is swallowed and the icon stays as it was.
     */
    private PositionListener iconListener = new PositionListener() {
        @Override
        public void onPositionSelected(int position) {
            try {
                ((GameBoostActivity) getActivity()).initToolbar().setNavigationIcon(DrawableRes.ad_close);
            } catch (Exception e) {

            }
        }
    };

    /**
     * A totalBytes of -1, the default when the "total" argument is missing, sets the second
     * setMode flag to true instead of false. The process count is shown with "% " and the
     * localised RAM-free label after it, so 35 becomes "35% " followed by that label.
     */
    private void bindResult(GameBoostActivity.CleanStats cleanStats) {
        totalMemory = MemoryUtils.getTotalMemory();
        freeMemory = MemoryUtils.getAvailableMemory();
        if (cleanStats.totalBytes == -1) {
            completeView.setMode(false, true);
        } else {
            completeView.setMode(false, false);
        }
        completeView.setCleanValueAndUnit(cleanStats.totalBytes);
        String deviceRAMTV = cleanStats.processCount + "% " + ResourceUtil.getStringOrEmpty(BoostStrings.result_boost_ram_free);
        completeView.setBoostInfo(deviceRAMTV);
    }

    /**
     * The cards and figures go into the view first; only then is the view made visible and given
     * the configured CompleteFragment.
     */
    private void showComplete(GameBoostActivity.CleanStats cleanStats) {
        loadRecommendations();
        bindResult(cleanStats);

        completeView.setVisibility(View.VISIBLE);
        // 28 is the same value that loadRecommendations passes to getRecommendCards.
        completeBuilder = CompleteFragment.newInstance(28);
        completeBuilder.setAutoHide(false);
        completeBuilder.setAnimListener(headAnimListener);
        completeBuilder.setVisibilityListener(iconListener);
        completeBuilder.setCallback(resultCallback);
        completeBuilder.setPageId("3007");
        completeBuilder.setSourceFrom("3003");
        completeBuilder.setTitleText("");
        if (DebugFlag.isEnabled())
            Logger2.debug(BaseConstants.TAG, "showComplete 5 普通加速");
        completeView.showComplete(getFragmentManager(), completeBuilder);
    }

    @Override
    protected int getLayoutResId() {
        return BoostLayouts.gameboost_fragment_result;
    }

    private CompleteViewNew completeView;

    /**
     * Fetches the recommendation cards for 28 and sets type 101 on the view. It needs
     * completeView, which onViewCreated assigns; called earlier, it throws NullPointerException.
     */
    public void loadRecommendations() {
        ArrayList<RecommendDisplayBean> list = RecommendManager.getInstance().getRecommendCards(28);
        completeView.setmCommands(list);
        completeView.setTypeFrom(101);
    }

    private long totalMemory;

    private long freeMemory;

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);

        completeView = (CompleteViewNew) findViewInRoot(ViewIdConstants.complete);
        Bundle args = getArguments();
        // Missing arguments fall back to -1 for both values. getArguments must not be null, which
        // holds when the fragment is built through newInstance.
        showComplete(new GameBoostActivity.CleanStats(args.getLong("total", -1), args.getInt("speed", -1)));
    }

    /**
     * Packs the stats into a Bundle under "total" and "speed", so they survive the fragment being
     * recreated, which fields alone would not.
     */
    public static GameBoostResultFragment newInstance(GameBoostActivity.CleanStats sc) {
        Bundle arg = new Bundle();
        arg.putLong("total", sc.totalBytes);
        arg.putInt("speed", sc.processCount);
        GameBoostResultFragment fragment = new GameBoostResultFragment();
        fragment.setArguments(arg);
        return fragment;
    }
}
