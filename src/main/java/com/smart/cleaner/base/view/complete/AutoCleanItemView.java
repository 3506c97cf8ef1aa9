/*
 * Shows an auto-clean recommendation card with a title, prompt, action text, result prompt,
 * red-dot count and icon, each rendered as HTML through setTextHtml. The constructor inflates the
 * layout into the card, looks up the child views, fills them from the stored strings and wires the
 * click handler. Taps on the main area reach the listener only while the action button is visible.
 * startAnimation runs a 300 ms transition that shrinks the card and fades the content out while
 * the result prompt fades in, then hides the button and main area. refreshState jumps straight to
 * that end state, and detaching from the window cancels a running animator.
 */
package com.smart.cleaner.base.view.complete;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.smart.cleaner.base.image.ImageLoader;
import com.smart.cleaner.base.view.complete.CardStyle;
import com.smart.cleaner.util.DrawableUtil;
import app.res.drawable.ColorRes;
import com.smart.antivirus.DimenRes;
import app.res.drawable.IdRes;
import app.lock.core.LayoutRes;

public class AutoCleanItemView extends CardView {

    /**
     * May stay null; it is read on each tap rather than bound directly, so it can be set at any
     * time after construction.
     */
    private View.OnClickListener clickListener = null;
    protected View backgroundLayout;

    protected View mainLayout;


    private TextView promptView;    // 提示文字


    private View rootView;

    private View buttonContainer;

    private TextView actionButton;  // 操作文字


    private ImageView iconView;     // 图标

    /**
     * Kept so onDetachedFromWindow can cancel it and refreshState can tell whether it is still
     * running.
     */
    private ValueAnimator animator = null;

    private TextView titleView;

    /**
     * The empty defaults let initContent, which runs inside the constructor before any setter,
     * render blank text; notifyCount has no default, and setTextHtml turns its null into "".
     */
    private String title = "";

    private String prompt = "";

    private String actionName = "";

    private String resultPrompt = "";

    private String notifyCount;

    private TextView resultPromptView;  // 结果提示文字

    public TextView notifyCountView;

    /**
     * Built in initContent; loadIcon passes it to ImageLoader for remote icons.
     */
    private CardStyle imageOptions;

    private Context context;

    public AutoCleanItemView(Context context) {
        this(context, null);
    }

    public AutoCleanItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoCleanItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * If the animator was running, cancel() also invokes the end listener, so the button and main
     * area are hidden even when the view leaves the window mid-animation.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
        setTextHtml(actionButton, this.actionName);
    }

    public void setIcon(int icon) {
        iconView.setImageResource(icon);
    }

    /**
     * The value goes through DrawableUtil; a null result leaves the previous background untouched,
     * and setBackgroundDrawable covers releases older than API 16.
     */
    public void setIconBackGround(int bg) {
        ShapeDrawable shade = DrawableUtil.createShapeDrawable(bg);
        if (shade != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                backgroundLayout.setBackground(shade);
            } else {
                backgroundLayout.setBackgroundDrawable(shade);
            }
        }
    }

    public void setNotifyCount(String notifyCount) {
        this.notifyCount = notifyCount;
        setTextHtml(notifyCountView, this.notifyCount);
    }

    public void setOpenAutoCleanClickListener(OnClickListener l) {
        clickListener = l;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
        setTextHtml(promptView, this.prompt);
    }

    public void setResultPrompt(String resultPrompt) {
        this.resultPrompt = resultPrompt;
        setTextHtml(resultPromptView, this.resultPrompt);
    }

    /**
     * Unlike the other setters, a null title is normalized before storing, so the title field is
     * never null.
     */
    public void setTitle(String title) {
        if (title == null) {
            this.title = "";
        } else {
            this.title = title;
        }
        setTextHtml(titleView, this.title);
    }

    /**
     * Placeholder and error share the card background color, so a loading or failed icon shows as
     * a plain colored area.
     */
    private CardStyle createImageOptions() {
        CardStyle cardStyle = new CardStyle();
        cardStyle.placeholderResId = cardStyle.errorResId = ColorRes.result_card_bg;
        return cardStyle;
    }

    private void bindClick() {
        if (mainLayout == null) return;
        mainLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    if (actionButton != null
                            && actionButton.getVisibility() == VISIBLE) {
                        clickListener.onClick(v);
                    }
                }
            }
        });
    }

    private void initContent() {
        setTextHtml(titleView, title);
        setTextHtml(promptView, prompt);
        setTextHtml(actionButton, actionName);
        setTextHtml(resultPromptView, resultPrompt);
        setTextHtml(notifyCountView, notifyCount);
        imageOptions = createImageOptions();
    }

    private void initViews() {
        context = getContext();
        // Inflating with this as the root attaches the layout's children to the card and returns
        // the card itself, so lookups on this and on inflatedView search the same tree.
        View inflatedView = LayoutInflater.from(context)
                .inflate(LayoutRes.result_recommend_card_for_setting, this);

        rootView = this.findViewById(IdRes.rootView);

        buttonContainer = inflatedView.findViewById(IdRes.btn_container);

        resultPromptView = (TextView) inflatedView.findViewById(IdRes.tv_already_open);

        titleView = (TextView) inflatedView.findViewById(IdRes.recommend_main);

        promptView = (TextView) inflatedView.findViewById(IdRes.recommend_text);

        actionButton = (TextView) inflatedView.findViewById(IdRes.result_card_button);

        iconView = (ImageView) inflatedView.findViewById(IdRes.result_card_icon);

        mainLayout = inflatedView.findViewById(IdRes.main_layout);

        backgroundLayout = inflatedView.findViewById(IdRes.lay_bg);

        notifyCountView = (TextView) inflatedView.findViewById(IdRes.result_card_reddot);

        // The views must be found before initContent, because setTextHtml skips any TextView that
        // is still null.
        initContent();
        bindClick();
    }

    //每个控件的初始参数
    public int openHeight;
    /**
     * endHeight and endHeightFloat read the same dimension; the float drives the card height and
     * the int drives the button container height.
     */
    public int endHeight;
    public float startY;
    public int startHeight;
    public float endHeightFloat = 0;
    public int startPaddingLeft = 0;
    public int startPaddingBottom = 0;


    /**
     * Captures the current sizes, position and padding as start values, so it should run after
     * layout; before layout getHeight returns 0 and the card would grow from zero instead of
     * shrinking.
     */
    public void startAnimation() {
        openHeight = buttonContainer.getHeight();
        endHeight = (int) getResources().getDimension(DimenRes.result_auto_clean_open_view_end_height);
        startY = buttonContainer.getY();
        startHeight = this.getHeight();
        endHeightFloat = getResources().getDimension(DimenRes.result_auto_clean_open_view_end_height);
        startPaddingLeft = buttonContainer.getPaddingLeft();
        startPaddingBottom = rootView.getPaddingBottom();
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // This is the interpolator's output, not linear time: it changes slowly near 0 and
                // 1 and fastest in the middle.
                float time = (float) animation.getAnimatedValue();
                //改变容器大小
                int cardHeight = (int) interpolate(startHeight, endHeightFloat, time);
                ViewGroup.LayoutParams lp = AutoCleanItemView.this.getLayoutParams();
                lp.height = cardHeight;
                AutoCleanItemView.this.setLayoutParams(lp);

                //改变容器边距
                int paddingBottom = (int) interpolate(startPaddingBottom, 0, time);
                rootView.setPadding(rootView.getPaddingLeft(), rootView.getPaddingTop(), rootView.getPaddingRight(), paddingBottom);

                //改变容器位移量
                float containerTrans = interpolate(startY, 0, time);
                buttonContainer.setY(containerTrans);

                //改变容器大小
                int conatinerHeight = (int) interpolate(openHeight, endHeight, time);
                ViewGroup.LayoutParams lpContainer = buttonContainer.getLayoutParams();
                lpContainer.height = conatinerHeight;
                buttonContainer.setLayoutParams(lpContainer);

                //改变容器边距
                int containerPadding = (int) interpolate(startPaddingLeft, 0, time);
                buttonContainer.setPadding(containerPadding, 0, containerPadding, 0);

                //改变透明度
                float alpha = interpolate(1, 0, time);
                actionButton.setAlpha(alpha);
                titleView.setAlpha(alpha);
                promptView.setAlpha(alpha);
                iconView.setAlpha(alpha);
                backgroundLayout.setAlpha(alpha);
                resultPromptView.setAlpha(1 - alpha);
            }
        });
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hiding the action button also turns off the click handler set in bindClick.
                actionButton.setVisibility(GONE);
                if (mainLayout != null) {
                    mainLayout.setVisibility(GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The result prompt becomes visible at the start; from then on each update frame
                // sets its alpha.
                resultPromptView.setVisibility(VISIBLE);
            }
        });
        animator.start();
    }

    /**
     * Shows the card in its switched-on state at once, without the animation: the result prompt
     * replaces the button and the main area.
     */
    public void refreshState() {
        // Returns while the animation runs, because its end listener will reach the same state;
        // once finished or never started, the switch is immediate.
        if (animator != null && animator.isRunning()) {
            return;
        }
        actionButton.setVisibility(GONE);
        if (mainLayout != null) {
            mainLayout.setVisibility(GONE);
        }
        // Alpha is forced to 1 because a cancelled or never-run animation could leave it partly or
        // fully transparent.
        resultPromptView.setAlpha(1f);
        resultPromptView.setVisibility(VISIBLE);
    }

    /**
     * Linear blend: time 0 gives startValue and 1 gives endValue, e.g. (24, 0, 0.5) gives 12.
     */
    private float interpolate(float startValue, float endValue, float time) {
        return startValue + time * (endValue - startValue);
    }


    /**
     * On API 24 and above FROM_HTML_MODE_COMPACT is used; older releases fall back to the
     * single-argument fromHtml.
     */
    private Spanned toHtml(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(text);
        }
    }


    /**
     * A missing view is skipped silently, and null text is shown as empty.
     */
    private void setTextHtml(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (text == null) {
            text = "";
        }
        textView.setText(toHtml(text));
    }

    /**
     * 设置图标URL
     */
    public void setIconUrl(String url, int defResource) {
        loadIcon(iconView, url, defResource);
    }

    /**
     * A null or empty url shows defResource at once; otherwise ImageLoader loads the url with the
     * placeholder and error options from createImageOptions.
     */
    private void loadIcon(ImageView imageView, String url, int defResource) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defResource);
        } else {
            ImageLoader.getInstance().displayImage(imageView, url, imageOptions);
        }
    }
}
