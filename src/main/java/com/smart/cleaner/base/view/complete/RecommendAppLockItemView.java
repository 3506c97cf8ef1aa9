/*
 * Result-page card that promotes the app lock feature: every constructor ends by inflating the
 * layout, filling the texts and starting a background thread that asks DelegateHub for the
 * locked-app list. The thread then sends a message to messageHandler, which runs on the thread
 * that built the view and shows the app count with a colored number plus up to five app icons.
 * Setters store a string and push it to its view through setTextSafely, which parses the text as
 * HTML. setCode reports a finish-page event tagged with the page name and entry point given to the
 * public constructor.
 */
package com.smart.cleaner.base.view.complete;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.view.complete.CardStyle;
import com.smart.cleaner.base.image.ImageLoader;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.base.utils.analytics.bean.FinishPageEvent;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.smart.cleaner.base.view.complete.ResultCardAdapter;

import java.util.ArrayList;

import lib.common.log.util.Logger;
import app.res.drawable.ColorRes;
import app.res.drawable.IdRes;
import app.lock.core.LayoutRes;

public class RecommendAppLockItemView extends CardView {

    private String title = "";
    private String notifyCount = "";
    /**
     * Static, so the prompt set by setPrompt on any instance is the text every instance's handler
     * appends after the count.
     */
    private static String promptText = "";
    private String actionName = "";
    private String resultPrompt = "";

    private View rootView;
    private ImageView iconView;
    public TextView redDotView;
    private TextView titleView;
    private TextView promptView;
    private TextView resultPromptView;
    private TextView actionView;

    private String pageName;
    private String entryPoint;

    private CardStyle cardStyle;
    private ImageView appIcon1;
    private ImageView appIcon2;
    private ImageView appIcon3;
    private ImageView appIcon4;
    private ImageView appIcon5;
    /**
     * Cancelled and cleared in onDetachedFromWindow.
     */
    private ValueAnimator animator = null;

    private Context appContext;

    /**
     * Read by the root click listener at click time, so setting it after construction still takes
     * effect.
     */
    private View.OnClickListener openAutoCleanListener = null;


    /**
     * The chained constructor already inflates the layout and starts the data load before
     * entryPoint and pageName are stored; setCode reads both, so call it only after this
     * constructor returns.
     */
    public RecommendAppLockItemView(Context context,
                                    RecyclerView recyclerView,
                                    ResultCardAdapter resultCardAdapter,
                                    String entryPoint,
                                    String pageName,
                                    Entrys entrys) {
        this(context, null);
        this.entryPoint = entryPoint;
        this.pageName = pageName;
    }

    /**
     * Written by the loader thread and read by messageHandler; stays null if the delegate call
     * throws a DelegateException.
     */
    private Bundle resultBundle;

    /**
     * Message code sent by the loader thread and checked by messageHandler before it refreshes the
     * views.
     */
    private int refreshWhat = 101;

    // Shows the locked-app count and up to five app icons once the data has been loaded
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception, such as a null bundle or list after a failed load, is caught and
            // printed, leaving the prompt and icons as they were.
            if (msg.what == refreshWhat) {
                Logger.info("RecommendAppLockItemView", "onReceive----------------what");
                try {
                    ArrayList<CharSequence> appList = resultBundle.getCharSequenceArrayList("applock");
                    int count = appList.size();
                    // Digit count of the number, so the color span covers only the number: with 12
                    // apps the text starts with "12", length is 2 and characters 0 to 2 get the
                    // red color.
                    int length = ("" + count).length();
                    SpannableString sp = new SpannableString(count + promptText);
                    sp.setSpan(new ForegroundColorSpan(Color.parseColor("#f45847")), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    //前景色
                    promptView.setText(sp);
                    Logger.info("RecommendAppLockItemView", "onReceive----------------" + appList.size());
                    // Walks the whole list, but only indices 0 to 4 have an icon view: eight apps
                    // fill five icons and the rest are ignored, while three apps leave icons four
                    // and five unchanged.
                    for (int i = 0; i < appList.size(); i++) {
                        if (i == 0) {
                            appIcon1.setImageDrawable(IconLoader.getInstance().getDrawable(appList.get(0).toString()));
                        }
                        if (i == 1) {
                            appIcon2.setImageDrawable(IconLoader.getInstance().getDrawable(appList.get(1).toString()));
                        }
                        if (i == 2) {
                            appIcon3.setImageDrawable(IconLoader.getInstance().getDrawable(appList.get(2).toString()));
                        }
                        if (i == 3) {
                            appIcon4.setImageDrawable(IconLoader.getInstance().getDrawable(appList.get(3).toString()));
                        }
                        if (i == 4) {
                            appIcon5.setImageDrawable(IconLoader.getInstance().getDrawable(appList.get(4).toString()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.debug("RecommendScoreitemView", "------------onAttachedToWindow-------------");
    }

    @Override
    protected void onDetachedFromWindow() {
        Logger.debug("RecommendScoreitemView", "---onDetachedFromWindow-------------");
        super.onDetachedFromWindow();
        // Drops any running animator so it does not keep running after the card leaves the window.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
        setTextSafely(actionView, this.actionName);
    }

    /**
     * Reports on every call with type "2" and the given code; repeated calls send repeated events.
     */
    public void setCode(int code) {
        FinishPageEvent event = new FinishPageEvent(pageName, entryPoint, "", "2", code);
        DataReporter.getInstance().report(event);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setIconBackGround(int resId) {
    }

    /**
     * Uses cardStyle, which refreshViews creates during construction, for the placeholder and
     * error images.
     */
    public void setIconImage(String url, int defaultResId) {
        loadIcon(iconView, url, defaultResId);
    }

    public void setNotifyCount(String notifyCount) {
        this.notifyCount = notifyCount;
        setTextSafely(redDotView, this.notifyCount);
    }

    public void setOpenAutoCleanClickListener(View.OnClickListener listener) {
        openAutoCleanListener = listener;
    }

    public void setPrompt(String prompt) {
        // Writes the static prompt, so the change reaches the handlers of all instances.
        promptText = prompt;
        setTextSafely(promptView, promptText);
    }

    public void setResultPrompt(String resultPrompt) {
        this.resultPrompt = resultPrompt;
        setTextSafely(resultPromptView, this.resultPrompt);
    }

    public void setTitle(String title) {
        // Only the title is mapped from null to empty before storing; the other setters store null
        // as given and setTextSafely shows it as empty.
        this.title = title == null ? "" : title;
        setTextSafely(titleView, this.title);
    }

    /**
     * Placeholder and error both use the card background color, so a pending or failed image shows
     * the plain card background.
     */
    private CardStyle createCardStyle() {
        CardStyle style = new CardStyle();
        style.placeholderRes = ColorRes.result_card_bg;
        style.errorRes = ColorRes.result_card_bg;
        return style;
    }

    /**
     * Returns without binding when the layout has no view with IdRes.rootView.
     */
    private void bindRootClick() {
        if (rootView == null) {
            return;
        }
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are forwarded only while a listener is set and the action button is
                // visible; otherwise they are ignored.
                if (openAutoCleanListener != null && actionView != null
                        && actionView.getVisibility() == View.VISIBLE) {
                    openAutoCleanListener.onClick(v);
                }
            }
        });
    }

    /**
     * Pushes the stored strings into the views; during construction they are still the empty
     * defaults, except promptText, which keeps whatever any instance last set.
     */
    private void refreshViews() {
        setTextSafely(titleView, title);
        setTextSafely(promptView, promptText);
        setTextSafely(actionView, actionName);
        setTextSafely(redDotView, notifyCount);
        setTextSafely(resultPromptView, resultPrompt);
        // cardStyle must exist before any icon load, which is why initViews runs this first.
        cardStyle = createCardStyle();
    }

    private void loadDataAsync() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // Runs off the main thread; a DelegateException is printed and the refresh
                    // message below is still sent, with resultBundle left null.
                    resultBundle = DelegateHub.getInstance().call("com.clean.earth.module.applock", 1, null, appContext);
                    Logger.debug("RecommendAppLockItemView", "CleanDelegate.getInstance().getData----------------" + resultBundle.getString("result"));
                } catch (DelegateException e) {
                    e.printStackTrace();
                }
                messageHandler.sendEmptyMessage(refreshWhat);
            }
        }.start();
    }

    private void initViews() {
        // Stores the context used by loadDataAsync for the delegate call.
        appContext = getContext();
        final Context context = appContext;
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating into this card returns the card itself, so the local rootView is the card,
        // while the field rootView is the inner view found next by IdRes.rootView.
        final View rootView = inflater.inflate(LayoutRes.result_recommend_applock_card, this);
        this.rootView = findViewById(IdRes.rootView);
        this.iconView = rootView.findViewById(IdRes.result_card_icon);
        this.appIcon1 = rootView.findViewById(IdRes.app_icon1);
        this.appIcon2 = rootView.findViewById(IdRes.app_icon2);
        this.appIcon3 = rootView.findViewById(IdRes.app_icon3);
        this.appIcon4 = rootView.findViewById(IdRes.app_icon4);
        this.appIcon5 = rootView.findViewById(IdRes.app_icon5);
        this.titleView = rootView.findViewById(IdRes.recommend_main);
        this.promptView = rootView.findViewById(IdRes.recommend_text);
        this.actionView = rootView.findViewById(IdRes.result_card_button);
        this.redDotView = rootView.findViewById(IdRes.result_card_reddot);
        final View clickView = rootView.findViewById(IdRes.main_layout);
        final View iconBgView = rootView.findViewById(IdRes.lay_bg);
        // refreshViews runs before bindRootClick so the texts and cardStyle are ready before any
        // click or icon load.
        refreshViews();
        bindRootClick();
    }


    private Spanned toSpanned(String text) {
        Spanned result = null;
        // FROM_HTML_MODE_COMPACT is used on API 24 and above, the single-argument form below; both
        // parse markup, so characters such as "<" or "&" in plain text may not appear literally.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
        } else {
            result = Html.fromHtml(text);
        }
        return result;
    }

    public RecommendAppLockItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here: the views are built and then the background load starts at once,
     * so each card instance makes its own delegate call.
     */
    public RecommendAppLockItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        appContext = context;
        initViews();
        loadDataAsync();
    }

    private void setTextSafely(TextView view, String text) {
        // Views the layout does not provide, such as resultPromptView, which initViews never looks
        // up, are skipped without error.
        if (view == null) {
            return;
        }
        if (text == null) {
            text = "";
        }
        view.setText(toSpanned(text));
    }

    private void loadIcon(ImageView view, String url, int defaultResId) {
        // A null or empty url shows defaultResId directly; otherwise ImageLoader loads the url
        // with cardStyle.
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defaultResId);
        } else {
            ImageLoader.getInstance().load(view, url, cardStyle);
        }
    }
}
