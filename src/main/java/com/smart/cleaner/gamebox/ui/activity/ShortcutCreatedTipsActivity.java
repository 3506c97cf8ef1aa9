/*
 * Tells the user that a shortcut was created, as a dialog GameBoostActivity opens on the first
 * shortcut menu tap. The confirm button, given the gameboost_i_know label, and the close button
 * both finish it; the close button reports to analytics first. It also finishes on stop, hides its
 * window before finishing and ignores back clicks.
 */
package com.smart.cleaner.gamebox.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.BoostStrings;
import com.smart.cleaner.boost.ViewIdConstants;

public class ShortcutCreatedTipsActivity extends BaseActivity {

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so ctx needs to be an activity; GameBoostActivity passes
     * itself.
     */
    public static void start(Context ctx) {
        Intent intent = new Intent(ctx, ShortcutCreatedTipsActivity.class);
        ctx.startActivity(intent);
    }

    private TextView descView;

    /**
     * Always returns true; a failed base check finishes the dialog instead.
     */
    @Override
    public boolean checkPolicy() {
        if (!super.checkPolicy()) {
            finish();
        }
        return true;
    }

    public void finish() {
        getWindow().getDecorView().setAlpha(0f);
        super.finish();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(BoostLayouts.gameboost_dialog_shortcut);
        ((TextView)findViewById(ViewIdConstants.btn_confirm)).setText(BoostStrings.gameboost_i_know);
        descView = (TextView) findViewById(ViewIdConstants.tv_desc);
        descView.setText(BoostStrings.gameboost_shortcut_created_desc);
        findViewById(ViewIdConstants.btn_confirm).setEnabled(true);
        findViewById(ViewIdConstants.btn_confirm).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(ViewIdConstants.close).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // Only the close button reports; confirm just closes.
                FBPageEvent.simpleReport(null, "d008", "2");
                finish();
            }
        });
        FBPageEvent.reportPV(null, "d008");


    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Leaving view always closes the dialog, so it is never shown again on return.
     */
    protected void onStop() {
        super.onStop();

        finish();
    }

    @Override
    public boolean onBackClick() {
        return true;
    }
}
