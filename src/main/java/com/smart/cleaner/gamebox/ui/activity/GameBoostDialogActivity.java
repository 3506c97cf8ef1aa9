/*
 * Shows the game box in a dialog-style screen. createLaunchIntent builds the launch intent with
 * entry "4". onCreate hosts a GameBoxFragment in its setTypeOne form, reports a page view two
 * seconds later and closes on a tap of the root layout. finish hides the window before closing,
 * and onDestroy marks first use in GameBoxPreferences.
 */
package com.smart.cleaner.gamebox.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.ViewIdConstants;
import com.smart.cleaner.gamemgr.GameManager;
import com.smart.cleaner.gamebox.model.GameInfo;
import com.smart.cleaner.gamebox.prefs.GameBoxPreferences;
import com.smart.cleaner.gamebox.fragment.GameBoxFragment;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.List;

public class GameBoostDialogActivity extends BaseActivity {

    private String entry;

    /**
     * The caller starts the returned intent. setClass makes it explicit even though it carries
     * ACTION_MAIN.
     */
    public static Intent createLaunchIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.putExtra("entry", "4");
        intent.setClass(context, GameBoostDialogActivity.class);
        return intent;
    }

    public void finish() {
        // Alpha 0 hides the window at once, so its content does not stay visible while the finish
        // completes.
        getWindow().getDecorView().setAlpha(0f);
        super.finish();
    }

    private String getPageId() {
        List<GameInfo> games = GameManager.getInstance().getGames();
        // Depends only on the known-games list: an empty list gives "d004", anything else "d005".
        String pageId = games.size() == 0 ? "d004" : "d005"; // 是否有已知遊戲
        return pageId;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(BoostLayouts.gameboost_dialog_gamebox);
        entry = getIntent().getStringExtra("entry");
        FragmentManager sm = getSupportFragmentManager();
        FragmentTransaction transaction = sm.beginTransaction();
        Fragment curr = GameBoxFragment.newInstance(entry).setTypeOne();
        transaction.replace(ViewIdConstants.content, curr);
        transaction.commit();
        // getPageId runs when the 2000 ms delay ends, so games known by then decide the reported
        // page id.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                FBPageEvent.reportPV(null, getPageId());
            }
        }, 2000);
        FBPageEvent.simpleReport(entry, "d009", "1");
        // Taps on the root layout close the screen; child views that handle their own clicks do
        // not reach this listener.
        findViewById(ViewIdConstants.root_layout).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void onDestroy() {
        super.onDestroy();
        // After this, GameBoostActivity no longer creates its first-launch shortcut, since both
        // screens share the same flag.
        GameBoxPreferences.getInstance(BaseApplication.getContext()).markFirstUsed();
    }
}
