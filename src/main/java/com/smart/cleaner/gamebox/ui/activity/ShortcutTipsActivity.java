/*
 * Shows a shortcut prompt. It reads the active games from MyGameDao on a background executor, then
 * enables the confirm button, which creates a shortcut through ShortcutHelper for up to four game
 * ids, shows a toast, reports the event and closes. Confirm stays disabled until that load
 * finishes, because its click handler is only attached in onPostExecute. Close reports and closes,
 * stopping the activity ends it, and destroying it cancels a load still running.
 */
package com.smart.cleaner.gamebox.ui.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.BoostStrings;
import com.smart.cleaner.boost.ViewIdConstants;
import com.smart.cleaner.gamebox.model.GameInfo;
import com.smart.cleaner.gamebox.db.MyGameDao;
import com.smart.cleaner.shortcut.ShortcutHelper;
import com.smart.cleaner.util.ToastUtil2;

import java.util.List;

import app.deviceinfo.TaskExecutor;

public class ShortcutTipsActivity extends BaseActivity {

    private AsyncTask loadTask;

    @Override
    public boolean checkPolicy() {
        // When the base check fails, the activity finishes itself, but the method returns true
        // either way.
        if (!super.checkPolicy()) {
            finish();
        }
        return true;
    }

    @Override
    public void finish() {
        // Hiding the decor view first makes the window vanish at once instead of staying visible
        // while it finishes.
        getWindow().getDecorView().setAlpha(0);
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(BoostLayouts.gameboost_dialog_shortcut);

        findViewById(ViewIdConstants.btn_confirm).setEnabled(false);

        loadTask = new AsyncTask<Object, Object, List<GameInfo>>() {
            @Override
            protected void onPostExecute(List<GameInfo> gameInfoList) {
                super.onPostExecute(gameInfoList);
                findViewById(ViewIdConstants.btn_confirm).setEnabled(true);
                // The shortcut holds at most four games
                final String[] names = new String[Math.min(4, gameInfoList.size())];
                // For example, six active games give the ids of the first four in list order, two
                // give both, and none give an empty array.
                for (int i = 0; i < names.length; i++) {
                    names[i] = gameInfoList.get(i).getId();
                }
                findViewById(ViewIdConstants.btn_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShortcutHelper.createShortcut(getBaseContext(), names);
                        ToastUtil2.showToast(BoostStrings.gameboost_shortcut_created);
                        FBPageEvent.simpleReport(null, "d008", "1");
                        finish();
                    }
                });
            }

            @Override
            protected List<GameInfo> doInBackground(Object... params) {
                return MyGameDao.getInstance(ShortcutTipsActivity.this).getActiveGames();
            }
        };
        loadTask.executeOnExecutor(TaskExecutor.getExecutor());

        findViewById(ViewIdConstants.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FBPageEvent.simpleReport(null, "d008", "2");
                finish();
            }
        });
        FBPageEvent.reportPV(null, "d008");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A cancelled task does not run onPostExecute, so a load that ends late attaches no
        // listener to a destroyed screen.
        loadTask.cancel(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen for any reason ends it, so the prompt is not still there on return.
        finish();
    }


    @Override
    public boolean onBackClick() {
        return true;
    }
}
