/*
 * Screen where the user types a title and URL for a new home shortcut. The add button trims both
 * fields and rejects an empty title, an empty URL, or a URL that UrlUtils.isSearch accepts,
 * showing a toast and keeping the screen open. Otherwise it hands the pair to the static listener
 * and closes. Cancel only closes. Screen and action events are reported on creation, resume and
 * cancel.
 */
package com.smart.android.browser.recommendurl;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.smart.phone.cleaner.R;
import com.smart.android.browser.UrlUtils;
import com.smart.android.browser.bean.event.BrowserPageEvent;
import com.smart.android.browser.util.ToastUtil;
import com.smart.cleaner.util.ActivityHelper;

public class AddRecommendUrlActivity extends Activity {
    private EditText mTitleEdit;
    private EditText  mUrlEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityHelper.setupActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_recommend_layout);
        mTitleEdit = (EditText) findViewById(R.id.privacy_browser_edit_title);
        mUrlEdit = (EditText) findViewById(R.id.privacy_browser_edit_url);

        findViewById(R.id.privacy_browser_recommend_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                BrowserPageEvent.reportActionEvent("e030", "2",null);
            }
        });
        findViewById(R.id.privacy_browser_recommend_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getIntent();
                String title = mTitleEdit.getText().toString().trim();
                String url = mUrlEdit.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.showShortToast(AddRecommendUrlActivity.this, R.string.privacy_browser_recommend_title_null);
                    return;
                }

                // A URL that UrlUtils.isSearch accepts counts as invalid here, so search text
                // never becomes a shortcut.
                if (TextUtils.isEmpty(url) || UrlUtils.isSearch(url)) {
                    ToastUtil.showShortToast(AddRecommendUrlActivity.this, R.string.privacy_browser_recommend_Toast_fail);
                    return;
                }

                // With no listener registered the entry is dropped silently, but the screen still
                // closes. The isVideo flag is always false from this screen.
                if (mAddRecommendListener != null) {
                    mAddRecommendListener.addRecommendUrl(title, url,false);
                }

                finish();
            }
        });
        BrowserPageEvent.reportActionEvent("e001", "32");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing zero for both animations suppresses the window transition. It is repeated in
        // onResume and onStop so that no lifecycle step brings one back.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BrowserPageEvent.reportPV("e030");
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onStop() {
        super.onStop();
        overridePendingTransition(0, 0);
    }


    public interface AddRecommendUrl {
        void addRecommendUrl(String displayName, String url,boolean isVideo);
    }

    /**
     * Static, so one listener serves every instance of this screen and stays set until
     * setAddListener replaces it.
     */
    public static AddRecommendUrl mAddRecommendListener;

    public static void setAddListener(AddRecommendUrl listener) {
        mAddRecommendListener = listener;
    }

}
