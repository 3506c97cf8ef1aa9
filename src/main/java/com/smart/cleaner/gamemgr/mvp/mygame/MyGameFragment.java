/*
 * Shows the user's games in a four-column grid, with an empty-state layout and a boost-all button.
 * When the view is created it builds MyGamePresenterImpl, which registers itself back through
 * setPresenter. It then shows the list GameManager already holds and starts the game scan. Each
 * onResume asks the presenter to reload, and the resulting GameListEvent reaches onMyGameLoaded,
 * which redraws the grid. The bus subscription lasts from onViewCreated to onDestroyView, where
 * the game count that GameManager later compares against is saved. Boost-all launches the boost
 * screen with request code 10, and its result is rebroadcast as cleanup statistics.
 */
package com.smart.cleaner.gamemgr.mvp.mygame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.ViewIdConstants;
import com.smart.cleaner.gamebox.event.GameBoxEvent;
import com.smart.cleaner.gamebox.feature.addgame.AddGameActivity;
import com.smart.cleaner.gamebox.service.GameBoxService;
import com.smart.cleaner.gamebox.service.LoadMyGameService;
import com.smart.cleaner.gamebox.ui.activity.GameBoostActivity;
import com.smart.cleaner.gamebox.ui.activity.GameBoostPlaneActivity;
import com.smart.cleaner.gamemgr.GameManager;
import com.smart.cleaner.gamebox.model.GameInfo;
import com.smart.cleaner.gamebox.db.MyGameDao;
import com.smart.cleaner.gamebox.prefs.GameBoxPreferences;
import com.smart.cleaner.gamebox.fragment.BaseGameBoxFragment;
import com.smart.mig.commonframework.base.BaseApplication;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class MyGameFragment extends BaseGameBoxFragment implements MyGameView, View.OnClickListener {

    /**
     * Stores the entry value in the fragment arguments under the key entry.
     */
    public static MyGameFragment newInstance(String entry) {
        final MyGameFragment fragment = new MyGameFragment();
        Bundle args = new Bundle();
        args.putString("entry", entry);
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView gameRecycler;
    private GameAdapter gameAdapter;

    private MyGamePresenter presenter;
    private LinearLayout emptyLayout;
    private TextView boostAllButton;

    @Override
    public void setPresenter(MyGamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected int getLayoutResId() {
        return BoostLayouts.gameboost_fragment_mygame;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results of the boost-all launch (request code 10) that come back with RESULT_OK are
        // handled.
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                // Missing data or missing extras leave both values at -1, and CleanStats is posted
                // with them anyway.
                long total = -1;
                int speed = -1;
                if (data != null) {
                    total = data.getLongExtra("total", -1);
                    speed = data.getIntExtra("speed", -1);
                }
                // 提升完成
                EventBus.getDefault().post(new GameBoostActivity.CleanStats(total, speed));

            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIdConstants.no_game_layout) {
            FBPageEvent.simpleReport(getPageEntry(), "d004", "6");
            AddGameActivity.start(getContext());
        }
    }

    @Override
    public String getEventId() {
        // No games gives d004; otherwise isTypeOne chooses d005 over d003.
        return GameManager.getInstance().getGames().size() == 0 ? "d004" :isTypeOne() ? "d005" : "d003";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Saving the count here makes the next suggestCount measure only games added after the
        // user left this screen: leaving with 3 games and later loading 4 gives 1.
        GameBoxPreferences.getInstance(BaseApplication.getContext()).setLastGameCount(GameManager.getInstance().getGames().size());
        GameManager.getInstance().suggestCount = 0;
    }

    private void showGames(List<GameInfo> games) {
        gameAdapter.setGames(games);   // 展示游戏视图

        // An empty or null list hides the grid's parent container and the boost-all button and
        // shows the empty layout, whose click opens AddGameActivity.
        if (games == null || games.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            ((View)gameRecycler.getParent()).setVisibility(View.GONE);
            boostAllButton.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            ((View)gameRecycler.getParent()).setVisibility(View.VISIBLE);

            // With isTypeOne the button is left as it was; onViewCreated hides it in that case.
            if (!isTypeOne()) {
                boostAllButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void gameScanFinish(GameBoxService.SearchResultEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMyGameLoaded(LoadMyGameService.GameListEvent event) {
        showGames(event.games);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so games added elsewhere appear when the user comes back.
        presenter.start();
        GameManager.getInstance().suggestCount = 0;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter constructor calls setPresenter on this fragment, so the field ends up
        // holding the same object either way.
        presenter = new MyGamePresenterImpl(this, MyGameDao.getInstance(BaseApplication.getContext()));

        gameRecycler = (RecyclerView) findViewInRoot(ViewIdConstants.game_box);
        TextView mCreateShortcut = (TextView) findViewInRoot(ViewIdConstants.create_shortcut);
        emptyLayout = (LinearLayout) findViewInRoot(ViewIdConstants.no_game_layout);
        boostAllButton = (TextView) findViewInRoot(ViewIdConstants.boost_all);
        emptyLayout.setOnClickListener(this);

        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        manager.setAutoMeasureEnabled(true);
        gameRecycler.setLayoutManager(manager);
        gameAdapter = new GameAdapter(presenter);
        gameRecycler.setAdapter(gameAdapter);

        // Registered here and removed in onDestroyView, so bus events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this);

        // Reports 1 on first use and 2 otherwise, along with the current game count, which is 0
        // when the list is null.
        GameBoxEvent.report(presenter.getView().getPageEntry(),"7",
                GameBoxPreferences.getInstance(BaseApplication.getContext()).isFirstUse()?"1":"2",
                String.valueOf(GameManager.getInstance().getGames() == null ? 0 : GameManager.getInstance().getGames().size()), "0");

        showGames(GameManager.getInstance().getGames());
        // Posted with no delay so the scroll happens after the current layout pass; if the
        // activity or scroll view is missing, the failure is swallowed.
        emptyLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    getActivity().findViewById(ViewIdConstants.scroll_view).scrollTo(0, 0);
                } catch (Throwable e) {

                }
            }
        }, 0);

        // Starts a scan; its result makes GameManager reload, which in turn refreshes this grid
        // through onMyGameLoaded.
        GameManager.getInstance().startGameBoxService();

        if (isTypeOne()) {
            boostAllButton.setVisibility(View.GONE);
        }
        boostAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameBoxEvent.report(getPageEntry(),"11", "", "", "");
                Intent intent = new Intent(v.getContext(), GameBoostPlaneActivity.class);
                // An empty pkg extra, unlike the single-game launch in GameAdapter, which passes a
                // package id.
                intent.putExtra("pkg", "");
                startActivityForResult(intent, 10);
            }
        });
    }
}
