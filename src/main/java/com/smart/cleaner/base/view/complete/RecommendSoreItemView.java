/*
 * A rating card that asks the user for one to five stars. Construction inflates the score layout
 * into the card, binds its views, renders the cached texts and starts a handler-driven fill that
 * lights one star every fillIntervalMs. Tapping a star cancels the pending fill ticks, redraws the
 * stars, stores the score in the static selectedScore shared by all instances and reports a
 * FinishPageEvent of type "3"; setCode reports one of type "2". Text setters cache their string
 * and render it as HTML. Detaching cancels the animator and resets the fill counter to the first
 * star.
 */
package com.smart.cleaner.base.view.complete;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.image.ImageLoader;
import com.smart.cleaner.base.view.complete.CardStyle;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.base.utils.analytics.bean.FinishPageEvent;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayScoreBean;
import com.smart.cleaner.util.DrawableUtil;
import com.smart.cleaner.util.PreferenceUtil;
import com.smart.cleaner.util.multitype.ItemModel;
import com.smart.cleaner.util.multitype.MultiTypeAdapter;
import com.smart.cleaner.util.rate.Tools;
import com.smart.applock.utils.Logger2;
import com.smart.phone.cleaner.R;

import java.util.List;

public class RecommendSoreItemView extends CardView implements View.OnClickListener {
    /**
     * Replaced by getContext() in initViews; used for inflation, toasts and Tools.giveThumbsUp.
     */
    private Context context;
    private View mainLayout;
    private View bgLayout;
    private TextView resultPromptView;
    private TextView titleView;
    private TextView promptView;
    private TextView actionButton;
    private ImageView iconView;
    /**
     * Cancelled and cleared when the view is detached.
     */
    private ValueAnimator animator = null;
    private String title = "";
    private String prompt = "";
    private String actionName = "";
    private String resultPrompt = "";
    /**
     * Called for clicks on the main layout, but only while the action button is visible.
     */
    private View.OnClickListener clickListener = null;
    /**
     * Built in refreshTexts during initViews and passed to ImageLoader for every icon loaded from
     * a URL.
     */
    private CardStyle cardStyle;
    private ImageView star1, star2, star3, star4, star5;
    /**
     * Set only by the six-argument constructor; handler message 1 scans its items.
     */
    private MultiTypeAdapter adapter;
    private String entryPoint;
    private String pageName;
    /**
     * Included in every FinishPageEvent this view reports; the value 14003 also causes a five-star
     * score to be stored in preferences.
     */
    private int code;
    /**
     * Static, so the last star tapped in any instance overwrites the value for all instances.
     */
    public static int selectedScore;
    /**
     * The next star the fill will light; it runs from 1 to 5, then reaches 6, where the fill
     * stops.
     */
    private int fillStarCount;
    private int fillIntervalMs;//每个星星的动画间隔

    public RecommendSoreItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendSoreItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The fill defaults are set before initViews because initViews starts the fill, and each
        // tick reads both values.
        fillStarCount = 1;
        fillIntervalMs = 300;
        this.context = context;
        initViews();
    }

    /**
     * this(context, null) runs initViews, including the star fill, before adapter, entryPoint and
     * pageName are assigned, so nothing in initViews may depend on them.
     */
    public RecommendSoreItemView(Context context, RecyclerView recyclerView, MultiTypeAdapter adapter, String fromOutside, String pageName, Entrys mEntrys) {
        this(context, null);
        this.adapter = adapter;
        this.entryPoint = fromOutside;
        this.pageName = pageName;

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.log("RecommendScoreitemView", "------------onAttachedToWindow-------------");
    }


    @Override
    protected void onDetachedFromWindow() {
        Logger2.log("RecommendScoreitemView", "---onDetachedFromWindow-------------");
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        fillStarCount = 1;

    }

    public void setActionName(String action) {
        this.actionName = action;
        setTextSafely(actionButton, actionName);
    }

    /**
     * Each call reports a new event with an empty score and type "2", so two calls report twice.
     * pageName and entryPoint must already be set, which the six-argument constructor does.
     */
    public void setCode(int code) {
        this.code = code;
        FinishPageEvent event = new FinishPageEvent(pageName, entryPoint, "", "2", code);
        DataReporter.getInstance().report(event);
    }

    public void setIcon(int res) {
        iconView.setImageResource(res);
    }

    /**
     * A null drawable leaves the background unchanged. setBackground exists from API 16, so older
     * releases use setBackgroundDrawable.
     */
    public void setIconBackGround(int color) {
        ShapeDrawable drawable = DrawableUtil.createShapeDrawable(color);

        if (drawable != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                bgLayout.setBackground(drawable);
            } else {
                bgLayout.setBackgroundDrawable(drawable);
            }
        }
    }

    public void setIconUrl(String iconUrl, int defaultId) {
        loadIconOrRes(iconView, iconUrl, defaultId);
    }

    public void setOpenAutoCleanClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
        setTextSafely(promptView, prompt);
    }

    public void setResultPrompt(String prompt) {
        this.resultPrompt = prompt;
        setTextSafely(resultPromptView, resultPrompt);
    }


    /**
     * Storing "" instead of null keeps the cached title non-null for refreshTexts.
     */
    public void setTitle(String title) {
        if (title == null) {
            title = "";
        }

        this.title = title;
        setTextSafely(titleView, title);
    }

    /**
     * A missing view is ignored and null text shows as empty. All text goes through Html.fromHtml,
     * so characters such as < and & in plain text are read as markup.
     */
    private void setTextSafely(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (text == null) {
            text = "";
        }
        Spanned spannedText = toSpanned(text);
        textView.setText(spannedText);
    }

    private Spanned toSpanned(String text) {
        Spanned spannedText;
        // FROM_HTML_MODE_COMPACT exists from API 24; older releases use the one-argument form,
        // whose legacy mode separates block elements with two line breaks instead of one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spannedText = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
        } else {
            spannedText = Html.fromHtml(text);
        }
        return spannedText;
    }

    private CardStyle createCardStyle() {
        CardStyle cardStyle = new CardStyle();
        // The placeholder and error images are both the card background color, so an icon that is
        // loading or has failed shows only that color.
        cardStyle.placeholderRes = cardStyle.errorRes = R.color.result_card_bg;
        return cardStyle;
    }

    private void loadIconOrRes(ImageView iconView, final String imgUrl, int imgResId) {
        // TextUtils.isEmpty is true for both null and "", so either one uses the local resource
        // instead of ImageLoader.
        if (TextUtils.isEmpty(imgUrl)) {
            iconView.setImageResource(imgResId);
        } else {
            ImageLoader.getInstance().loadImage(iconView, imgUrl, cardStyle);
        }
    }

    private void setupMainClick() {
        if (mainLayout == null) {
            return;
        }
        mainLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole-card click does nothing when the listener is missing or when the
                // action button is hidden or gone.
                if (clickListener != null) {
                    if (actionButton != null && actionButton.getVisibility() == View.VISIBLE) {
                        clickListener.onClick(v);
                    }
                }
            }
        });
    }

    private void refreshTexts() {
        setTextSafely(titleView, title);
        setTextSafely(promptView, prompt);
        setTextSafely(actionButton, actionName);
        setTextSafely(resultPromptView, resultPrompt);
        // cardStyle must exist before any icon is loaded from a URL, since loadIconOrRes passes it
        // to ImageLoader.
        cardStyle = createCardStyle();
    }

    /**
     * Created without a Looper argument, so it runs on the thread that constructs the view.
     * Message 0 is a fill tick, message 1 scans the adapter and message 2 shows the thanks toast.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Logger2.log("jdoe", "RecommendSoreItemView-------handleMessage-----------" + msg.what);
            switch (msg.what) {
                case 0:
                    Logger2.log("jdoe", "RecommendSoreItemView-------unselectStartCount-----------" + fillStarCount);
                    // Trace from fillStarCount 1 with 300 ms: stars 1 to 5 light at 300, 600, 900,
                    // 1200 and 1500 ms, and each tick posts the next. The tick at 1800 ms sees 6,
                    // lights nothing and posts no more.
                    if (fillStarCount == 1) {
                        star1.setImageResource(R.drawable.result_star_select);
                    }
                    if (fillStarCount == 2) {
                        star2.setImageResource(R.drawable.result_star_select);
                    }
                    if (fillStarCount == 3) {
                        star3.setImageResource(R.drawable.result_star_select);
                    }
                    if (fillStarCount == 4) {
                        star4.setImageResource(R.drawable.result_star_select);
                    }
                    if (fillStarCount == 5) {
                        star5.setImageResource(R.drawable.result_star_select);
                        // Clears any other queued ticks. The code below still posts one final
                        // tick, which finds fillStarCount at 6 and ends the chain.
                        handler.removeMessages(0);

                    }
                    if (fillStarCount < 6) {
                        fillStarCount++;
                        handler.sendEmptyMessageDelayed(0, fillIntervalMs);

                    }
                    break;
                case 1:
                    // Reached one second after a tap on stars 1 to 4; calls getFooterViewType with
                    // the position of each RecommendDisplayScoreBean in the adapter's items.
                    List<? extends ItemModel> data = adapter.items;
                    for (int i = 0; i < data.size(); i++) {
                        ItemModel itemModel = data.get(i);
                        if (itemModel instanceof RecommendDisplayScoreBean) {
                            adapter.getFooterViewType(i);
                        }

                    }
                    break;
                case 2:
                    showThanksToast();
                    break;
            }
        }
    };

    private void startStarFill() {
        // The first tick waits one interval, so star 1 lights fillIntervalMs after construction.
        handler.sendEmptyMessageDelayed(0,fillIntervalMs);
    }

    private void initViews() {

        context = getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        // With a non-null root, inflate attaches the layout to this card and returns the card
        // itself, so the rootView lookups search this view.
        final View rootView = inflater.inflate(R.layout.result_recommend_score_card, this);

        findViewById(R.id.rootView);
        rootView.findViewById(R.id.btn_container);
        resultPromptView = rootView.findViewById(R.id.tv_already_open);
        titleView = rootView.findViewById(R.id.recommend_main);
        promptView = rootView.findViewById(R.id.recommend_text);
        actionButton = rootView.findViewById(R.id.result_card_button);
        iconView = rootView.findViewById(R.id.result_card_icon);
        star1 = rootView.findViewById(R.id.result_score_unselect1);
        star2 = rootView.findViewById(R.id.result_score_unselect2);
        star3 = rootView.findViewById(R.id.result_score_unselect3);
        star4 = rootView.findViewById(R.id.result_score_unselect4);
        star5 = rootView.findViewById(R.id.result_score_unselect5);
        // Only the five stars get this view as their click listener, so onClick handles star taps
        // alone.
        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);
        mainLayout = rootView.findViewById(R.id.main_layout);
        bgLayout = rootView.findViewById(R.id.lay_bg);
        // Order matters: the texts and cardStyle come first, then the main click, then the fill,
        // whose ticks need the star views found above.
        refreshTexts();
        setupMainClick();
        startStarFill();
    }

    @Override
    public void onClick(View v) {
        // Clicking star n sets selectedScore to n and resets the stars above n to unselected.
        // Star n and the stars below it are set to selected. Fill ticks still pending are
        // cancelled here.
        int id = v.getId();
        handler.removeMessages(0);
        if (id == R.id.result_score_unselect1) {
            selectedScore=1;
            star1.setImageResource(R.drawable.result_star_select);
            star2.setImageResource(R.drawable.result_star_unselect);
            star3.setImageResource(R.drawable.result_star_unselect);
            star4.setImageResource(R.drawable.result_star_unselect);
            star5.setImageResource(R.drawable.result_star_unselect);
        }
        if (id == R.id.result_score_unselect2) {
            selectedScore=2;
            star1.setImageResource(R.drawable.result_star_select);
            star2.setImageResource(R.drawable.result_star_select);
            star3.setImageResource(R.drawable.result_star_unselect);
            star4.setImageResource(R.drawable.result_star_unselect);
            star5.setImageResource(R.drawable.result_star_unselect);
        }
        if (id == R.id.result_score_unselect3) {
            selectedScore=3;
            star1.setImageResource(R.drawable.result_star_select);
            star2.setImageResource(R.drawable.result_star_select);
            star3.setImageResource(R.drawable.result_star_select);
            star4.setImageResource(R.drawable.result_star_unselect);
            star5.setImageResource(R.drawable.result_star_unselect);
        }
        if (id == R.id.result_score_unselect4) {
            selectedScore=4;
            star1.setImageResource(R.drawable.result_star_select);
            star2.setImageResource(R.drawable.result_star_select);
            star3.setImageResource(R.drawable.result_star_select);
            star4.setImageResource(R.drawable.result_star_select);
            star5.setImageResource(R.drawable.result_star_unselect);
        }
        if (id == R.id.result_score_unselect5) {
            selectedScore=5;
            star1.setImageResource(R.drawable.result_star_select);
            star2.setImageResource(R.drawable.result_star_select);
            star3.setImageResource(R.drawable.result_star_select);
            star4.setImageResource(R.drawable.result_star_select);
            star5.setImageResource(R.drawable.result_star_select);
            // A five-star tap also calls Tools.giveThumbsUp and, when code is 14003, writes 5
            // under "card_score" in the "check14003" preference.
            Tools.giveThumbsUp(context);
            if(code==14003){
                PreferenceUtil.putPref("check14003", "card_score", 5, 4);
            }
        }

        // Scores 1 to 4 show the thank-you toast and post message 1 for one second later; a
        // five-star tap does neither.
        if (id == R.id.result_score_unselect5) {
        } else {
            handler.sendEmptyMessageDelayed(1,1000);
            showThanksToast();
        }

        // Reported for every star tap with the score as a string, for example "4", and type "3".
        FinishPageEvent event = new FinishPageEvent(pageName, entryPoint, "" + selectedScore, "3", code);
        DataReporter.getInstance().report(event);
    }

    private void showThanksToast() {
        // Uses the view's context and a short duration; message 2 in the handler also calls this
        // method.
        Toast.makeText(context, context.getString(R.string.result_thank_score), Toast.LENGTH_SHORT).show();
    }
}
