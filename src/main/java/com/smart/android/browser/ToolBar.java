/*
 * Inflates the browser bar layout into itself and routes its button taps to the UiController.
 * Back, forward, home and the more menu each map to a specific call, and every other registered
 * button goes to onToolBarItemClick. Page-load callbacks push the progress and the tab's title or
 * URL into the bar, and each update asks canGoBack and canGoForward again to enable the arrows.
 * Taps do nothing until setUicontroller is called, and onDestory clears the controller so later
 * taps are ignored again.
 */
package com.smart.android.browser;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.smart.phone.cleaner.R;

/**
 * The browser's bar: title of the page (tap to edit the address), load progress, back, forward,
 * home, tab switcher, bookmark and the "more" menu. Buttons the controller handles go to
 * onToolBarItemClick.
 */
public class ToolBar extends FrameLayout implements View.OnClickListener {

    private UiController mUiController;
    private Controller.WebviewScrollerListener mScrollerListener;
    private View mBackHome;
    private TextView mTitle;
    private View mTitleLoading;
    private ProgressBar mProgress;
    private ImageView mBack;
    private ImageView mForward;
    private ImageView mBookmark;
    private View mDownloadMark;
    /**
     * Holds the last drag state reported, so setScroll notifies the listener only when the state
     * changes.
     */
    private boolean mScrolling;
    /**
     * Set from UrlUtils.filterUrlTitle on the last URL shown by setUrlTitle.
     */
    private boolean mSearchResultPage;

    public ToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.tool_bar, this, true);
        mTitle = (TextView) findViewById(R.id.web_view_title_view);
        mTitleLoading = findViewById(R.id.title_loading_view);
        mProgress = (ProgressBar) findViewById(R.id.toolbar_progress);
        mBack = (ImageView) findViewById(R.id.back_button_id);
        mForward = (ImageView) findViewById(R.id.forward_button_id);
        mBookmark = (ImageView) findViewById(R.id.loaded_add_bookmark);
        mDownloadMark = findViewById(R.id.toolbar_download_mark);
        // Any of these ids that the layout lacks is skipped by the null check below.
        int[] clickable = {R.id.web_view_title_view, R.id.title_loading_view, R.id.back_button_id,
                R.id.forward_button_id, R.id.home_button_id, R.id.tabswitcher_toolbar,
                R.id.loaded_add_bookmark, R.id.more};
        for (int id : clickable) {
            View v = findViewById(id);
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    public void setUicontroller(UiController controller) {
        mUiController = controller;
    }

    public void setWebviewScrollerListener(Controller.WebviewScrollerListener listener) {
        mScrollerListener = listener;
    }

    /**
     * A tap on the passed-in view does the same as the home button; a null view gets no listener.
     */
    public void setBackHomeView(View backHome) {
        mBackHome = backHome;
        if (mBackHome != null) {
            mBackHome.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mUiController != null) {
                        mUiController.panelSwitchHome(mUiController.getCurrentTab());
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Taps before setUicontroller or after onDestory are ignored.
        if (mUiController == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.back_button_id) {
            mUiController.goBack();
        } else if (id == R.id.forward_button_id) {
            mUiController.goForward();
        } else if (id == R.id.home_button_id) {
            mUiController.panelSwitchHome(mUiController.getCurrentTab());
        } else if (id == R.id.more) {
            // The cast requires that this view was created with an Activity context.
            mUiController.showCommonMenu(new CommonMenu((Activity) getContext()));
        } else {
            // The title, the loading indicator, the tab switcher and the bookmark button end up
            // here.
            mUiController.onToolBarItemClick(v);
        }
        // The arrows are refreshed after every handled tap, since back, forward and home can
        // change what history allows.
        updateNavigationState();
    }

    void updateNavigationState() {
        if (mUiController == null) {
            return;
        }
        if (mBack != null) {
            mBack.setEnabled(mUiController.canGoBack());
        }
        if (mForward != null) {
            mForward.setEnabled(mUiController.canGoForward());
        }
    }

    /** Shows the title (or the address) of the tab. */
    public void setUrlTitle(Tab tab) {
        if (tab == null || mTitle == null) {
            return;
        }
        String title = tab.getTitle();
        String url = tab.getUrl();
        mSearchResultPage = UrlUtils.filterUrlTitle(url);
        // An empty or null title falls back to the URL.
        mTitle.setText(!TextUtils.isEmpty(title) ? title : url);
        if (mBookmark != null) {
            mBookmark.setSelected(tab.isBookmarkedSite());
        }
        updateNavigationState();
    }

    public void setProgress(int progress) {
        if (mProgress == null) {
            return;
        }
        mProgress.setProgress(progress);
        // Progress of 100 or more hides both the bar and the loading indicator, while lower values
        // show them: 40 shows, 100 hides.
        mProgress.setVisibility(progress >= 100 ? GONE : VISIBLE);
        if (mTitleLoading != null) {
            mTitleLoading.setVisibility(progress >= 100 ? GONE : VISIBLE);
        }
    }

    public void onPageLoadStarted(Tab tab) {
        // A null tab shows progress 0.
        setProgress(tab == null ? 0 : tab.getLoadProgress());
        setUrlTitle(tab);
    }

    public void onPageLoadFinished(Tab tab) {
        setProgress(100);
        setUrlTitle(tab);
    }

    public void onPageLoadStopped(Tab tab) {
        setProgress(100);
        setUrlTitle(tab);
    }

    /** True while the user's finger drags the page. */
    public void setScroll(boolean scrolling) {
        // A repeated value is ignored, so the listener hears each change of state only once.
        if (mScrolling == scrolling) {
            return;
        }
        mScrolling = scrolling;
        if (mScrollerListener != null) {
            if (scrolling) {
                mScrollerListener.downScroller();
            } else {
                mScrollerListener.upScroller();
            }
        }
    }

    public boolean getIsSearchResultPage() {
        return mSearchResultPage;
    }

    /** Blinks the download mark when a download starts. */
    public void showDownloadFile() {
        if (mDownloadMark == null) {
            return;
        }
        mDownloadMark.setVisibility(VISIBLE);
        // Four 300 ms passes in total (the first run plus three repeats) that alternate between
        // fading in and fading out.
        AlphaAnimation blink = new AlphaAnimation(0f, 1f);
        blink.setDuration(300);
        blink.setRepeatCount(3);
        blink.setRepeatMode(Animation.REVERSE);
        mDownloadMark.startAnimation(blink);
    }

    /** Height of the bar's middle part (the title row). */
    public int getToolBarCenterViewHeight() {
        View center = findViewById(R.id.toolbar_content);
        // Falls back to the whole bar's height when the layout has no toolbar_content view.
        return center == null ? getHeight() : center.getHeight();
    }

    /** Colours the bar for incognito or night mode. */
    public void updateToolbarStyle() {
        // With no controller or no current tab, the normal background is used.
        Tab tab = mUiController == null ? null : mUiController.getCurrentTab();
        boolean incognito = tab != null && tab.isPrivateBrowsingEnabled();
        setBackgroundResource(incognito ? R.color.browser_toolbar_incognito : R.color.browser_toolbar_bg);
        if (mBookmark != null && tab != null) {
            mBookmark.setSelected(tab.isBookmarkedSite());
        }
        updateNavigationState();
    }

    public void onConfigurationChanged(Configuration config) {
        // A configuration change only requests a new layout pass.
        requestLayout();
    }

    public void onDestory() {
        mUiController = null;
        mScrollerListener = null;
    }
}
