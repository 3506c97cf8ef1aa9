/*
 * Hosts the game box screen. onCreate reads the "entry" extra that each static starter sets, shows
 * a GameBoxFragment and registers with EventBus. A CleanStats event puts a GameBoostResultFragment
 * on the back stack. The back key and the home button restore the navigation icon saved before
 * that swap, and all back paths report an event and pop the result page first. Only when nothing
 * is left to pop does the base class handle them. The menu offers shortcut creation and the
 * introduction dialog, and analytics page ids come from getPageId throughout.
 */
package com.smart.cleaner.gamebox.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.BoostStrings;
import app.res.color.DrawableRes;
import com.smart.cleaner.boost.MenuResIds;
import com.smart.cleaner.boost.ViewIdConstants;
import com.smart.cleaner.gamemgr.GameManager;
import com.smart.cleaner.gamebox.model.GameInfo;
import com.smart.cleaner.gamebox.prefs.GameBoxPreferences;
import com.smart.cleaner.gamebox.result.GameBoostResultFragment;
import com.smart.cleaner.shortcut.ShortcutHelper;
import com.smart.cleaner.gamebox.fragment.GameBoxFragment;
import com.smart.cleaner.gamebox.event.GameBoxEvent;
import com.smart.cleaner.util.ToastUtil2;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

public class GameBoostActivity extends BaseActivity implements OnClickListener {

    /**
     * Value of the "entry" extra, read in onCreate and passed to GameBoxFragment and as the first
     * argument of most reports; it is null if the intent carries no such extra.
     */
    private String entry;
    private ImageView gameBoxIcon;
    /**
     * Toolbar navigation icon captured in boostAllFinish just before the result page appears. It
     * stays null until the first CleanStats event, so until then the back paths skip the restore.
     */
    Drawable savedNavIcon;

    /**
     * Called on a first launch and from the shortcut menu item; each call creates a shortcut and
     * shows a toast, with no check here for an existing one.
     */
    private void createShortcut() {
        ShortcutHelper.createShortcutWithIcon(getBaseContext(), DrawableRes.gameboost_shortcup_icon);
        ToastUtil2.showToast(BoostStrings.gameboost_shortcut_created);
    }

    /**
     * The start helpers differ only in the "entry" value they put. startFromEntry3 and
     * startInNewTask also add FLAG_ACTIVITY_NEW_TASK, which lets a non-activity context start this
     * screen.
     */
    public static void startFromEntry1(Context ctx) {
        Intent intent = new Intent(ctx, GameBoostActivity.class);
        intent.putExtra("entry", "1");
        ctx.startActivity(intent);
    }

    public static void startFromEntry12(Context ctx) {
        Intent intent = new Intent(ctx, GameBoostActivity.class);
        intent.putExtra("entry", "12");
        ctx.startActivity(intent);
    }

    public static void startFromEntry13(Context ctx) {
        Intent intent = new Intent(ctx, GameBoostActivity.class);
        intent.putExtra("entry", "13");
        ctx.startActivity(intent);
    }

    public static void startFromEntry2(Context ctx) {
        Intent intent = new Intent(ctx, GameBoostActivity.class);
        intent.putExtra("entry", "2");
        ctx.startActivity(intent);
    }

    public static void startFromEntry3(Context ctx) {
        Intent intent = new Intent(ctx, GameBoostActivity.class);
        intent.putExtra("entry", "3");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    public static void startInNewTask(Context ctx, String entry) {
        Intent intent = new Intent(ctx, GameBoostActivity.class);
        intent.putExtra("entry", entry);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    public static void startWithEntry(Context ctx, String entry) {
        Intent intent = new Intent(ctx, GameBoostActivity.class);
        intent.putExtra("entry", entry);
        ctx.startActivity(intent);
    }

    @Override
    protected boolean handleHomeBack() {
        // The report is sent before popping, so getPageId still sees the result page if one is
        // showing.
        FBPageEvent.simpleReport(entry, getPageId(), "9");
        if (savedNavIcon != null) {
            try {
                initToolbar().setNavigationIcon(savedNavIcon);
            } catch (Exception e) {

            }
        }
        // A successful pop goes back to GameBoxFragment and returns false instead of running the
        // base home handling. Only an empty back stack reaches super.
        if (getSupportFragmentManager().popBackStackImmediate()) {
            return false;
        }
        return super.handleHomeBack();
    }

    /**
     * Receives CleanStats only while registered, between the end of onCreate and onDestroy, and
     * hands the stats unchanged to the result fragment.
     */
    @Subscribe
    public void boostAllFinish(CleanStats stats) {
        // Saved before the swap so that the home and back-key paths can put the icon back after
        // popping the result page.
        savedNavIcon = initToolbar().getNavigationIcon();
        FragmentManager sm = getSupportFragmentManager();
        FragmentTransaction transaction = sm.beginTransaction();
        Fragment curr = GameBoostResultFragment.newInstance(stats);
        transaction.replace(ViewIdConstants.content, curr);
        // The back-stack entry lets back undo the swap, and it is what makes
        // getBackStackEntryCount nonzero for getPageId.
        transaction.addToBackStack(null);
        // commitAllowingStateLoss lets the swap go through even if the event arrives after state
        // was saved. The commit is queued, not run, so the getPageId call below still sees the
        // back stack as it was before the swap.
        transaction.commitAllowingStateLoss();
        // "d014" is the same id that getPageId returns once the back stack holds an entry.
        FBPageEvent.reportPV(getPageId(), "d014");
    }

    @Override
    public void onBackPressed() {
        // Reported before the pop for the same reason as in handleHomeBack.
        FBPageEvent.simpleReport(entry, getPageId(), "10");
        if (getSupportFragmentManager().popBackStackImmediate()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(BoostLayouts.gameboost_activity_gamebox);
        // Read before the fragment is built, since GameBoxFragment.newInstance and every later
        // report use it.
        entry = getIntent().getStringExtra("entry");

        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setHomeButtonEnabled(true);
        getActionBarCompat().setTitle("");

        FragmentManager sm = getSupportFragmentManager();
        FragmentTransaction transaction = sm.beginTransaction();
        Fragment curr = GameBoxFragment.newInstance(entry);
        // This replace is not added to the back stack, so it is the base page that back cannot
        // pop.
        transaction.replace(ViewIdConstants.content, curr);
        transaction.commit();
        gameBoxIcon = (ImageView) findViewById(ViewIdConstants.game_box_icon_mobvista);
        gameBoxIcon.setVisibility(View.INVISIBLE);
        FBPageEvent.reportPV(null, getPageId());
        // Any exception from attaching the listener is swallowed so the rest of onCreate still
        // runs. The listener reports only when the menu becomes visible.
        try {
            getSupportActionBar().addOnMenuVisibilityListener(new ActionBar.OnMenuVisibilityListener() {
                @Override
                public void onMenuVisibilityChanged(boolean isVisible) {
                    if (isVisible) {
                        FBPageEvent.simpleReport(entry, getPageId(), "3");
                    }
                }
            });
        } catch (Exception e) {


        }
        // isFirstUse holds until markFirstUsed runs in onStop or onDestroy here or in
        // GameBoostDialogActivity.onDestroy. The automatic shortcut is therefore made only while
        // no stop or destroy has yet marked first use.
        if (GameBoxPreferences.getInstance(BaseApplication.getContext()).isFirstUse()) {
            createShortcut();
        }
        // Registration comes last in onCreate; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Clearing first keeps repeated calls from stacking duplicate items on the same menu.
        menu.clear();
        getMenuInflater().inflate(MenuResIds.gameboost_menu_toolbar, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameBoxPreferences.getInstance(BaseApplication.getContext()).markFirstUsed();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The back key is consumed here: the icon is restored, then onBackPressed reports and pops or
     * finishes, and true stops further key handling.
     */
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
            if (savedNavIcon != null) {
                try {
                    initToolbar().setNavigationIcon(savedNavIcon);
                } catch (Exception e) {

                }
            }
            onBackPressed();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public boolean onMenuOpened(int i, Menu menu) {
        FBPageEvent.simpleReport(entry, getPageId(), "15");
        return super.onMenuOpened(i, menu);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // A shortcut is created on every tap, but the tips screen appears only until
        // markShortcutUsed flips isFirstShortcut.
        if (id == ViewIdConstants.gameboost_menu_action_shortcut) {
            createShortcut();
            if (GameBoxPreferences.getInstance(BaseApplication.getContext()).isFirstShortcut()) {
                ShortcutCreatedTipsActivity.start(this);
                GameBoxPreferences.getInstance(BaseApplication.getContext()).markShortcutUsed();
            }
            GameBoxEvent.report(entry, "5", null, "0", "0");
            FBPageEvent.simpleReport(entry, getPageId(), "3");
            return true;
        } else if (id == ViewIdConstants.gameboost_menu_action_know) {
            // "d002" becomes the introduction screen's entry, which that screen uses as its page
            // id.
            GameBoostIntroductionActivity.start(this, "d002");
            FBPageEvent.simpleReport(null, getPageId(), "2");
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    protected void onResume() {
        super.onResume();
    }

    protected void onStop() {
        super.onStop();
        // Marks first use on every stop. If checkPolicy fails, the screen also closes instead of
        // staying in the background.
        GameBoxPreferences.getInstance(BaseApplication.getContext()).markFirstUsed();
        if (!checkPolicy()) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Payload of the EventBus event handled by boostAllFinish, passed as is to
     * GameBoostResultFragment.newInstance; both fields are public and mutable.
     */
    public static class CleanStats {

        public long totalBytes;
        public int processCount;

        public CleanStats(long totalBytes, int processCount) {
            this.totalBytes = totalBytes;
            this.processCount = processCount;
        }
    }

    /**
     * Returns "d014" once the back stack holds an entry. Otherwise it returns "d004" when no games
     * are known, else "d003".
     */
    private String getPageId() {
        String pageId = "d003";
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            pageId = "d014";
        } else {
            List<GameInfo> games = GameManager.getInstance().getGames();
            if (games.size() == 0) {  //沒有已知遊戲
                pageId = "d004";
            }
        }
        return pageId;
    }

}
