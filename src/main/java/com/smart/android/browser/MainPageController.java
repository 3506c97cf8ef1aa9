/*
 * Builds and drives the native home page: a vertical column with a search card above a site grid,
 * inserted at the front of homepage_container. initRootView runs once, guarded by mInitStatus.
 * showViewPager calls it lazily before making the container visible; hideViewPager only hides the
 * container, so the built views persist. The class also serves as the grid's AdapterItemListener
 * and as the static listener of AddRecommendUrlActivity, which onDestory clears. A site tap loads
 * into the current tab through the controller, or opens a new tab when there is none.
 */
package com.smart.android.browser;

import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.smart.android.browser.homepages.navigation.WebNavigationView;
import com.smart.android.browser.recommendurl.AddRecommendUrlActivity;
import com.smart.android.browser.recommendurl.AdapterItemListener;
import com.smart.android.browser.recommendurl.CommonUrlItemViewHolder;
import com.smart.android.browser.util.RecommendUrlUtil;
import com.smart.android.browser.view.SearchCardView;
import com.smart.phone.cleaner.R;

/**
 * The native home page (mcs-native://homepage): the search card and the grid of recommended sites
 * in the home container. It is built on first use (initRootView), shown and hidden as the browser
 * switches between it and web pages.
 */
public class MainPageController implements AdapterItemListener, AddRecommendUrlActivity.AddRecommendUrl {

    /**
     * mInitStatus moves from STATUS_NONE to STATUS_INIT once and is not reset here, not even by
     * onDestory.
     */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_INIT = 1;

    private final Controller mController;
    private final FragmentActivity mActivity;
    private UI mUi;
    private int mInitStatus = STATUS_NONE;
    private View mRootView;
    private SearchCardView mSearchCard;
    private WebNavigationView mNavigationView;
    /**
     * The tab that switchTab last handed the home page to; only getTab reads it.
     */
    private Tab mTab;
    /**
     * Set by the last show or hide call, and read by onResumeIfNeed.
     */
    private boolean mShowing;

    public MainPageController(Controller controller, FragmentActivity activity) {
        mController = controller;
        mActivity = activity;
    }

    public void setUi(UI ui) {
        mUi = ui;
    }

    /** STATUS_NONE until the home page was built. */
    public int getInitStatus() {
        return mInitStatus;
    }

    /** Builds the home page into the home container. */
    public void initRootView() {
        if (mInitStatus != STATUS_NONE) {
            return;
        }
        ViewGroup container = (ViewGroup) mActivity.findViewById(R.id.homepage_container);
        // Without the container in the activity layout nothing is built and the status stays
        // STATUS_NONE, so a later call tries again.
        if (container == null) {
            return;
        }
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setId(R.id.main_page_root);
        mSearchCard = new SearchCardView(mActivity, this);
        root.addView(mSearchCard, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mNavigationView = new WebNavigationView(mActivity, this);
        root.addView(mNavigationView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Index 0 makes the home page the first child, so FrameLayout draws it beneath any other
        // children of the container.
        container.addView(root, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mRootView = root;
        // Registered only after a successful build; sites the user adds then arrive in
        // addRecommendUrl.
        AddRecommendUrlActivity.setAddListener(this);
        mInitStatus = STATUS_INIT;
    }

    public View getRootView() {
        return mRootView;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void showViewPager() {
        if (mInitStatus == STATUS_NONE) {
            initRootView();
        }
        View container = mActivity.findViewById(R.id.homepage_container);
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
        mShowing = true;
        // The card is told the current tab's incognito state on every show, so moving from a
        // normal tab to a private one updates it.
        if (mSearchCard != null) {
            Tab tab = mController.getCurrentTab();
            mSearchCard.onIncognito(tab != null && tab.isPrivateBrowsingEnabled());
        }
    }

    public void hideViewPager() {
        View container = mActivity.findViewById(R.id.homepage_container);
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        mShowing = false;
    }

    /** The home page now belongs to this tab. */
    public void switchTab(Tab tab) {
        mTab = tab;
        if (tab != null) {
            // Marking the tab native is what IntentHandler.onNewIntent checks when it reuses the
            // current tab for an incoming url.
            tab.setNativePage(true);
        }
    }

    public Tab getTab() {
        return mTab;
    }

    public void onResume() {
        if (mSearchCard != null) {
            mSearchCard.onResume();
        }
    }

    public void onResumeIfNeed() {
        // Lets lifecycle code resume the search card only while the home page is visible.
        if (mShowing) {
            onResume();
        }
    }

    public void onConfigurationChanged(Configuration config) {
        if (mRootView != null) {
            mRootView.requestLayout();
        }
    }

    public void onDestory() {
        if (mNavigationView != null) {
            mNavigationView.onDestroy();
        }
        AddRecommendUrlActivity.setAddListener(null);
    }

    /** A thumbnail of the tab's page for the tab switcher. */
    public void wrapScreenshot(Tab tab) {
        if (tab == null || tab.getWebView() == null) {
            return;
        }
        BaseWebView w = tab.getMainBrowserWebView();
        if (w != null) {
            // The thumbnail is sized by the controller's desired thumbnail width and height and
            // stored as a tag on the tab's web view under R.id.tab_screenshot.
            tab.getWebView().setTag(R.id.tab_screenshot, Controller.createScreenshot(w,
                    Controller.getDesiredThumbnailWidth(mActivity),
                    Controller.getDesiredThumbnailHeight(mActivity)));
        }
    }

    /** The search card was tapped: open the search input. */
    public void setSearchViewMoveStyle() {
        if (mUi != null) {
            mUi.openSearchInputView("");
        }
    }

    public void startVoiceRecognizer() {
        mController.startVoiceRecognizer();
    }

    // ---- grid of recommended sites ----

    @Override
    public void onClickAdd(CommonUrlItemViewHolder holder) {
        mActivity.startActivity(new Intent(mActivity, AddRecommendUrlActivity.class));
    }

    @Override
    public void editNavigation(CommonUrlItemViewHolder holder) {
        // Editing the grid means entering delete mode.
        onDeleteMode();
    }

    @Override
    public void offDeleteMode() {
        if (mNavigationView != null) {
            mNavigationView.getRecommendController().offDeleteMode();
        }
    }

    @Override
    public void onDeleteMode() {
        if (mNavigationView != null) {
            mNavigationView.getRecommendController().onDeleteMode();
        }
    }

    @Override
    public void onDataSetChange() {
        if (mNavigationView != null) {
            mNavigationView.getRecommendController().notifyDataSetChanged();
        }
    }

    @Override
    public void openUrl(CommonUrlItemViewHolder holder) {
        if (holder == null || holder.data == null || holder.data.getUrl() == null) {
            return;
        }
        Tab tab = mController.getCurrentTab();
        // With no current tab the raw url goes to openTab; otherwise it is normalized by
        // smartUrlFilter before it loads in place.
        if (tab == null) {
            mController.openTab(holder.data.getUrl(), false, true, true);
        } else {
            mController.loadUrl(tab, UrlUtils.smartUrlFilter(holder.data.getUrl()));
        }
    }

    @Override
    public void openAppWall(CommonUrlItemViewHolder holder) {
        mController.openAppWall();
    }

    /** A site the user added on AddRecommendUrlActivity. */
    @Override
    public void addRecommendUrl(String displayName, String url, boolean isVideo) {
        // The url is normalized before the site is saved.
        RecommendUrlUtil.getInstance().addRecommendUrl(displayName, UrlUtils.smartUrlFilter(url));
    }
}
