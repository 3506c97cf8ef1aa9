/*
 * A search bar card for the browser's main page that inflates its own layout and routes taps to
 * the MainPageController. The text, the inner root, the voice icon, the engine icon and the card
 * itself all share one onClick handler. The voice icon starts voice recognition. The text and root
 * ask the controller to move the search view and report an action event. setIsCanClick sets a flag
 * that onInterceptTouchEvent reads to keep touches from the children, and setState enables the
 * engine icon. The constructor inflates the layout, so the other methods can rely on the looked-up
 * views.
 */
package com.smart.android.browser.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.android.browser.MainPageController;
import com.smart.phone.cleaner.R;
import com.smart.android.browser.bean.event.BrowserPageEvent;
import com.smart.android.browser.util.ClickUtil;
import com.smart.android.browser.util.DisplayUtil;

public class SearchCardView extends RelativeLayout implements View.OnClickListener {

    private ImageView mSearchEngineIcon;
    private ImageView mVoiceIcon;
    private ImageView mIncognitoIcon;
    private TextView mText;
    private View mRootlayout;
    private MainPageController mMainPageController;
    /**
     * Starts true, so the children receive touches until setIsCanClick(false) is called.
     */
    private boolean mIsClick = true;

    public SearchCardView(Context context, MainPageController controller) {
        super(context);
        mMainPageController = controller;
        initView();
    }

    /**
     * Setting both clickable and enabled means the icon ignores taps and also draws in its
     * disabled state.
     */
    private void setClickSearchEngine(boolean click) {
        mSearchEngineIcon.setClickable(click);
        mSearchEngineIcon.setEnabled(click);
    }

    public void onResume() {

    }



    /**
     * One height shared by the layout params and makeUIForSeparateHome, so the card and its text
     * stay the same size.
     */
    public int getHeightForSeparateHome(){
        return DisplayUtil.dp2px(48);
    }

    public FrameLayout.LayoutParams getLPForSeparateHome(){
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                getHeightForSeparateHome());
        lp.gravity = Gravity.CENTER_VERTICAL;
        return lp;
    }

    public void initView() {
        // Attaching to this view makes the layout its children, which lets the findViewById calls
        // below resolve.
        LayoutInflater.from(getContext()).inflate(R.layout.search_card_view, this, true);
        mSearchEngineIcon = (ImageView) findViewById(R.id.select_search_engine_icon);
        mVoiceIcon = (ImageView) findViewById(R.id.voice_icon);
        mIncognitoIcon = (ImageView) findViewById(R.id.incognito_icon);
        mText = (TextView) findViewById(R.id.search_text);
        mRootlayout = findViewById(R.id.search_card_view);
        mRootlayout.setOnClickListener(this);
        mText.setOnClickListener(this);
        mVoiceIcon.setOnClickListener(this);
        this.setOnClickListener(this);
        mSearchEngineIcon.setOnClickListener(this);
    }

    public void makeUIForSeparateHome(){
        mSearchEngineIcon.setVisibility(View.GONE);
        mText.setVisibility(View.GONE);
        ViewGroup.LayoutParams rootLp = mRootlayout.getLayoutParams();
        rootLp.height = getHeightForSeparateHome();
        mRootlayout.setLayoutParams(rootLp);

        // These params are changed in place without a setLayoutParams call, so requestLayout is
        // what applies the new height.
        ViewGroup.LayoutParams textLp = mText.getLayoutParams();
        textLp.height = getHeightForSeparateHome();
        mText.requestLayout();

    }

    // Swallow touches for the children while clicks are disabled.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the rest of the gesture to this view instead, so none of the
        // children get clicks.
        if (mIsClick) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voice_icon:
                mMainPageController.startVoiceRecognizer();
                break;
            case R.id.search_card_view:
            case R.id.search_text:
                // The move is skipped when clickShort returns true for this id, but the event is
                // still reported.
                if (!ClickUtil.clickShort(v.getId())) {
                    mMainPageController.setSearchViewMoveStyle();
                }
                BrowserPageEvent.reportActionEvent("e001", "1");
                break;
        }
    }
    public void setIsCanClick(boolean isClick) {
        mIsClick = isClick;
    }

    public void onIncognito(boolean isOn) {
        if (isOn) {
            mIncognitoIcon.setVisibility(View.VISIBLE);
        } else {
            mIncognitoIcon.setVisibility(View.GONE);
        }
    }

    public void setState(float state) {
        // This is an exact float comparison, so only 1.0 enables the icon; a value such as 0.99
        // leaves it disabled.
        setClickSearchEngine(state == 1);
    }
}
