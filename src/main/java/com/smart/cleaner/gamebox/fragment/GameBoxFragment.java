/*
 * Hosts the game-box screen: a scroll view that signals reaching the bottom, a child fragment for
 * the user's games, and an ad child fragment unless the type is one. newInstance stores the entry.
 * setTypeOne must be called before the view is created for the ad to be skipped. Scroll callbacks
 * show or hide a hint image and send throttled bottom-reached analytics.
 */
package com.smart.cleaner.gamebox.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;

import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.ViewIdConstants;
import com.smart.cleaner.gamebox.ui.view.ObservableScrollView;
import com.smart.cleaner.gamebox.fragment.AdFragment;
import com.smart.cleaner.gamemgr.mvp.mygame.MyGameFragment;

public class GameBoxFragment extends BaseGameBoxFragment implements ObservableScrollView.ScrollStateListener {

    private MyGameFragment gameFragment;
    private AdFragment adFragment;
    private ObservableScrollView nestedScrollView;
    private ImageView scrollTips;

    public static GameBoxFragment newInstance(String entry) {
        GameBoxFragment fragment = new GameBoxFragment();
        Bundle bundle = new Bundle();
        bundle.putString("entry", entry);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Time of the last bottom report in milliseconds. Starting at 0 lets the first report through.
     */
    long lastReportTime = 0;

    @Override
    public void onAtBottomChanged(boolean atBottom) {
        if (atBottom) {
            // Sends at most one report per 3 seconds. For example, reaching the bottom at 10000 ms
            // and again at 12000 ms reports only once.
            if (System.currentTimeMillis() - lastReportTime > 3 * 1000) {
                lastReportTime = System.currentTimeMillis();
                FBPageEvent.simpleReport(getPageEntry(), getEventId(), "13");
            }
            // The scroll hint is hidden at the bottom and shown everywhere else.
            scrollTips.setVisibility(View.GONE);
        } else {
            scrollTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return BoostLayouts.gameboost_fragment_gamebox;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nestedScrollView = (ObservableScrollView) findViewInRoot(ViewIdConstants.scroll_view);
        scrollTips = (ImageView) findViewInRoot(ViewIdConstants.scroll_tips);
        // Registered only after scrollTips is found, because onAtBottomChanged dereferences it.
        nestedScrollView.setScrollChanged(this);
        setupViews();

        //我的游戏辖区
        gameFragment = MyGameFragment.newInstance(getPageEntry());
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(ViewIdConstants.my_game, gameFragment);
        ft.commit();

        //不是type1的情况，创建广告页
        if (!isTypeOne()) {
            adFragment = AdFragment.newInstance(getPageEntry(), true);
            FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
            beginTransaction.replace(ViewIdConstants.ad_0, adFragment);
            beginTransaction.commit();
        }
    }

    private void setupViews() {
    }
}
