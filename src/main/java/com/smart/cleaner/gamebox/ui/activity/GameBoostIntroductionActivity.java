/*
 * Shows the game boost introduction as a dialog. The caller's "entry" string serves as the page id
 * for the page view and for both button reports. The close button, the acknowledge button and a
 * tap on the root view all close it. It also finishes on stop and when the base policy check
 * fails, hiding its window before each finish.
 */
package com.smart.cleaner.gamebox.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.ViewIdConstants;

public class GameBoostIntroductionActivity extends BaseActivity {

    private String entry;

    /**
     * Always returns true, so callers never see a failure from this class; a failed base check
     * instead finishes the screen.
     */
    @Override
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


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(BoostLayouts.gameboost_dialog_introduction);
        entry = getIntent().getStringExtra("entry");
        FBPageEvent.reportPV(null, entry);
        findViewById(ViewIdConstants.close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The report still runs after finish(), which only schedules the close; entry and
                // the extra hold the same value.
                FBPageEvent.simpleReport(entry, getIntent().getStringExtra("entry"), "1");
            }
        });
        findViewById(ViewIdConstants.gameboost_i_know).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                FBPageEvent.simpleReport(entry, getIntent().getStringExtra("entry"), "2");
            }
        });
        findViewById(ViewIdConstants.root_view).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Finishing whenever the screen stops means returning to the app never shows this dialog
     * again.
     */
    protected void onStop() {
        super.onStop();
        finish();
    }

    /**
     * entry becomes the page id for analytics; GameBoostActivity passes "d002".
     */
    public static void start(Context ctx, String entry) {
        Intent intent = new Intent(ctx, GameBoostIntroductionActivity.class);
        intent.putExtra("entry", entry);
        ctx.startActivity(intent);
    }
}
