/*
 * Shows an end-of-game dialog whose text includes a running-app count fetched through DelegateHub.
 * The confirm button opens GameBoostActivity with entry "12", and the close button closes the
 * dialog. start counts each showing per day under "dialog_show" before launching in a new task.
 * The policy check, finish and onStop follow the same hide-and-finish pattern as the other dialogs
 * here.
 */
package com.smart.cleaner.gamebox.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.BoostStrings;
import com.smart.cleaner.boost.ViewIdConstants;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.gamebox.prefs.GameGuidePreferences;
import com.smart.mig.commonframework.base.BaseApplication;

public class GameFinishDialog extends BaseActivity {

    private TextView descView;
    /**
     * Page id for the first page view and every button and back report.
     */
    private String pageId="d011";

    /**
     * Parses the "result" string of the delegate call. For example, "7" gives 7; a thrown call, a
     * missing result or a non-number gives 0.
     */
    private int getRunningAppCount() {
        int ret = 0;
        String data = null;
        try {
            data = DelegateHub.getInstance().call("com.clean.earth.module.boost", 14, null, BaseApplication.getContext()).getString("result");
            ret = Integer.parseInt(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static void start(Context ctx) {
        // The daily count is incremented before the launch, so it counts requests to show the
        // dialog.
        GameGuidePreferences.getInstance().incrementTodayCount("dialog_show");
        Intent intent = new Intent(ctx, GameFinishDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * Always returns true; a failed base check finishes the dialog instead.
     */
    public boolean checkPolicy() {
        if (!super.checkPolicy()) {
            finish();
        }
        return true;
    }

    @Override
    public void finish() {
        getWindow().getDecorView().setAlpha(0f);
        super.finish();
    }

    public boolean onBackClick() {
        FBPageEvent.simpleReport(null, pageId, "3");
        return super.onBackClick();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(BoostLayouts.gameboost_dialog_game_finish);
        FBPageEvent.reportPV("", pageId);
        descView = (TextView) findViewById(ViewIdConstants.tv_desc);
        // The count fills the string resource's placeholder, and Html.fromHtml renders any markup
        // in that string.
        descView.setText(Html.fromHtml(getResources().getString(BoostStrings.gameboost_gameover_dialog_content, String.valueOf(getRunningAppCount()))));
        findViewById(ViewIdConstants.btn_confirm).setEnabled(true);

        findViewById(ViewIdConstants.btn_confirm).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // The dialog does not finish here; onStop closes it if it stops behind the new
                // screen.
                GameBoostActivity.startFromEntry12(view.getContext());
                FBPageEvent.simpleReport(null, pageId, "2");
            }
        });
        findViewById(ViewIdConstants.close).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                FBPageEvent.simpleReport(null, pageId, "1");
                finish();
            }
        });
        // A second page view, reported under "d008".
        FBPageEvent.reportPV(null, "d008");
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Finishing on every stop keeps the dialog from reappearing later.
     */
    protected void onStop() {
        super.onStop();
        finish();
    }
}
