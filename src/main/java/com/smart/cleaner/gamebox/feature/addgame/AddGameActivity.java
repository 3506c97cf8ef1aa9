/*
 * Screen listing installed apps in a four-column grid so the user can pick games. onCreate builds
 * the presenter, gives it to the adapter and asks it to load apps; the presenter answers through
 * showApps. Picks stay in the presenter and are saved only when onDestroy calls presenter.destroy,
 * so leaving the screen commits them. An ad fragment is also put in the ad container.
 */
package com.smart.cleaner.gamebox.feature.addgame;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.BoostStrings;
import com.smart.cleaner.boost.ViewIdConstants;
import com.smart.cleaner.gamebox.feature.addgame.NativeAdFragment;

import java.util.List;

public class AddGameActivity extends BaseActivity implements AddGameView{

    private RecyclerView recyclerView;
    private AppListAdapter adapter;
    private AddGamePresenter presenter;

    public static void start(Context context){
        context.startActivity(new Intent(context, AddGameActivity.class));
    }

    @Override
    public void setPresenter(AddGamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String getPageEntry() {
        // Returns null, so page reports and the ad fragment get no entry.
        return null;
    }

    @Override
    public String getEventId() {
        return "d007";
    }

    /**
     * Reports action "10" under event d007 before the base back handling.
     */
    @Override
    protected boolean handleHomeBack() {

        // 打点
        FBPageEvent.simpleReport(getPageEntry(), getEventId(), "10");

        return super.handleHomeBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BoostLayouts.gameboost_activity_addgame);

        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setHomeButtonEnabled(true);
        setActionBarTitleRes(BoostStrings.gameboost_add_game_title2);

        recyclerView = (RecyclerView) findViewById(ViewIdConstants.recycler_view);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Created directly here; the adapter and onDestroy both rely on this instance.
        presenter = new AddGamePresenterImpl(this);
        adapter = new AppListAdapter(presenter);
        recyclerView.setAdapter(adapter);
        // Loads asynchronously; the grid stays empty until showApps is called.
        presenter.loadApps();

		//打点
        FBPageEvent.reportPV(null,"d007");

        //添加广告
        NativeAdFragment adFragment = NativeAdFragment.newInstance(getPageEntry());
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already in the container rather than adding another.
        ft.replace(ViewIdConstants.ad_1, adFragment);
        ft.commit();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Writes the selected games; the presenter is non-null because onCreate set it.
        presenter.destroy();
    }
    @Override
    public void showApps(List<PackageInfo> apps) {
        // A null list from a failed load shows an empty grid.
        adapter.setApps(apps);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
