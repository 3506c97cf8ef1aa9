/*
 * Hosts BoostResultFragment in the one-tap boost layout and reports a page view when it is
 * created. finish reports a close event at most once, guarded by reported, because finish can run
 * from the failed fragment transaction in onCreate and again from onStop when checkPolicy asks to
 * close. Transition animations are turned off on pause, resume and stop.
 */
package com.smart.cleaner.boost;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.boost.result.BoostResultFragment;
import com.smart.cleaner.setting.recommend.RecommendHelper;

/**
 * One-tap boost activity.
 */
public class QuickBoostNewActivity extends BaseActivity {
    private boolean  reported = false;
    public static String pageId = "f001";

    @Override
    public void finish() {
        super.finish();
        if(!reported) {
            FBPageEvent.simpleReport("", pageId, "1");
            reported = true;
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static page id is set again on each create, before the reports below use it.
        pageId = "f001";

        setContentView(BoostLayouts.boost_activity_onetab);

        try {
            FragmentTransaction transition = this.getSupportFragmentManager().beginTransaction();
            transition.replace(ViewIdConstants.action_container, new BoostResultFragment());
            transition.commit();
        } catch (Exception ignored) {
            this.finish();
        }

        FBPageEvent.reportPV("", pageId);
        RecommendHelper.recordVisit();
    }


    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0,0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(0,0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        overridePendingTransition(0,0);
        // Uses BaseActivity's policy check, and closes the screen when it returns true.
        boolean shouldClose = checkPolicy();

        if(shouldClose) {
            finish();
        }
    }
}
