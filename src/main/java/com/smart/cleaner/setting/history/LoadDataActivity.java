/*
 * Base for pages that show either loaded content or a failure screen inside one shared frame
 * layout. onCreate must finish before showContent or showFail is called, because both touch
 * contentView. The fail view is inflated on the first showFail call and reused afterwards.
 * Subclasses supply the content layout id and the retry action.
 */
package com.smart.cleaner.setting.history;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.junk.JunkLayoutRes;
import com.smart.cleaner.junk.JunkViewIds;
import com.smart.cleaner.setting.history.LoadDataView;

import app.deviceinfo.AppConfig;

/**
 * Shows a subclass layout from getContentLayoutId in a content stub, with a fail view inflated on demand
 * whose retry calls onRetry.
 */
public abstract class LoadDataActivity extends BaseActivity implements LoadDataView {

    ViewStub contentStub;

    ViewStub failStub;

    View progressView;

    View failView;

    View contentView;


    protected void showContent() {
        // Does nothing once the activity is finishing, so late callers do not change views of a
        // page that is closing.
        if (isFinishing()) {
            return;
        }
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        if (failView != null) {
            failView.setVisibility(View.GONE);
        }
        contentView.setVisibility(View.VISIBLE);
    }

    protected void showFail() {
        if (isFinishing()) {
            return;
        }
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        contentView.setVisibility(View.GONE);
        // A ViewStub can be inflated only once. The fail view is therefore kept, and its retry
        // text is wired, on the first call only; later calls just make it visible again.
        if (failView == null) {
            View view = failStub.inflate();
            TextView v = (TextView)view.findViewById(JunkViewIds.fail_click);
            v.setOnClickListener(retryListener);
            failView = view;
        }
        failView.setVisibility(View.VISIBLE);
    }

    View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onRetry();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(JunkLayoutRes.junk_lay_load);
        contentStub = (ViewStub) findViewById(JunkViewIds.stub_content);
        ViewStub progressStub = (ViewStub) findViewById(JunkViewIds.stub_progress);
        failStub = (ViewStub) findViewById(JunkViewIds.stub_fail);
        int contentLayoutResId = getContentLayoutId();
        // A non-positive layout id throws only when AppConfig.isTest is true. Otherwise the id is
        // passed to the stub unchanged.
        if (contentLayoutResId <= 0 && AppConfig.isTest()) {
            throw new RuntimeException(
                    "activity have no layout");
        }
        contentStub.setLayoutResource(contentLayoutResId);
        // Content is inflated eagerly, so contentView is never null after onCreate.
        contentView = contentStub.inflate();
    }

    protected abstract void onRetry();
    protected abstract int getContentLayoutId();
}
