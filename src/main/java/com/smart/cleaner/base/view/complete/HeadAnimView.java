/*
 * Plays the result header animation and then collapses the header into a static title and
 * description bar. A caller sets the text, images and flags, then calls startAnimationDelayed,
 * which builds one AnimatorSet on first use. The set's start listener measures the laid-out views
 * and repositions the image and ring. Its child animators bounce the image and ring in, then
 * shrink the view from its measured height to a fixed dimension while swapping in the static
 * layout. In fast-in mode the set only bounces the image in and pauses, and a later
 * startAnimation(false) adds the collapse to that same set and resumes it. Detaching from the
 * window cancels the set, which snaps the header to its collapsed state.
 */
package com.smart.cleaner.base.view.complete;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.antivirus.DimenRes;
import app.res.drawable.IdRes;
import app.lock.core.LayoutRes;
import com.smart.antivirus.view.BounceInterpolator2;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;

/**
 * 横栏头部动画
 *
 */
public class HeadAnimView extends RelativeLayout {

    /**
     * 画面入口
     */
    private String enterCode;

    /**
     * 画面编码
     */
    private String pageCode;

    /**
     * 标题
     */
    public TextView titleView;

    /**
     * 描述
     */
    public TextView descView;

    /**
     * 图片
     */
    public ImageView mainImageView;

    /**
     * 描述
     */
    public View descLayout;

    /**
     * 小图
     */
    public ImageView smallImageView;


    /**
     * 开始时的高度
     */
    private float currentHeight = 0;
    /**
     * 结束时的高度
     */
    private float completeHeight = 0;
    /**
     * 图片的大小
     */
    private float imageSize = 0;
    /**
     * 动画图的位置
     */
    private PointF imageOffset = new PointF();
    /**
     * 描述的位置
     */
    private PointF descOffset = new PointF();

    /**
     * The one set shared by startAnimationDelayed and startAnimation. It stays null until one of
     * them builds it, and is null again after the view detaches, so the next delayed start builds
     * a fresh set.
     */
    private AnimatorSet animatorSet;

    /**
     * Filled only by the SpannableStringBuilder overload and kept apart from description; the
     * single-animator branch hides the description only when both are empty.
     */
    private SpannableStringBuilder spannableDescription = null;

    private CharSequence title = "";

    private CharSequence description = "";

    /**
     * Set true by the cancel listeners. The delayed-start set's end listener checks it so that a
     * cancelled run skips the end page event, since a cancelled Animator also delivers
     * onAnimationEnd.
     */
    private boolean cancelled = false;

    public HeadAnimView(Context context) {
        this(context, null);
    }

    public HeadAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers such as duangAnimDuration run before this body, so initViews already sees
     * their defaults; initViews then replaces context with getContext().
     */
    public HeadAnimView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflates the head layout into this view and caches its children. Text sizes come from
        // dimension resources already in pixels and are applied with COMPLEX_UNIT_PX, so they are
        // not scaled again.
        int textSizeTitle = getResources().getDimensionPixelSize(DimenRes.result_sp_18);
        context = getContext();
        View view = LayoutInflater.from(context).inflate(LayoutRes.result_lay_clean_complete_head, this);
        //标题
        titleView = (TextView) view.findViewById(IdRes.tv_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeTitle);
        //描述
        int textSizeDesc = getResources().getDimensionPixelSize(DimenRes.result_sp_12);
        descView = (TextView) view.findViewById(IdRes.tv_des);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeDesc);
        mainImageView = (ImageView) view.findViewById(IdRes.imageView);
        descLayout = view.findViewById(IdRes.lay_des);
        circleView = view.findViewById(IdRes.circularView);
        //小图
        smallImageView = (ImageView) view.findViewById(IdRes.img_small);
        //最终文字布局
        titleView2 = (TextView) view.findViewById(IdRes.tv_title2);
        descView2 = (TextView) view.findViewById(IdRes.tv_des2);
        descView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeDesc);
        staticLayout = (RelativeLayout) view.findViewById(IdRes.rl_static);
        // The static bar stays hidden until a height animator starts, a set is cancelled or
        // startAnimation shows it directly.
        staticLayout.setVisibility(GONE);
        pointsAnim = (BoostPointsAnim) findViewById(IdRes.view_points);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The cancel runs before the listener is cleared, so antivirusResultListener still
        // receives onCancel, and the set's cancel listener snaps the height to completeHeight.
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        if (antivirusResultListener != null) {
            antivirusResultListener = null;
        }
    }

    /**
     * 只有一项
     */
    public void setIsHasOneItem(int itemCount) {
        // At 1 or more, the height animator collapses the view and switches to the static layout.
        // Above 1, the full sequence also fades the ring and moves the collapse from 1500 ms to
        // 1800 ms.
        this.itemCount = itemCount;
    }

    /**
     * When true, the full sequence is replaced by the collapse alone, and the height animator
     * collapses the view even with itemCount 0.
     */
    public void setSingalAnimator(boolean singalAnimator) {
        this.singleAnimator = singalAnimator;
    }

    /**
     * Applied to the image view at once, unlike the small image id, which is only stored.
     */
    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
        if (mainImageView != null) {
            mainImageView.setImageResource(this.imageResourceId);
        }
    }

    /**
     * Stored only; the height animator applies it when it starts, and only if it is above 0, so 0
     * leaves the small image view as it is.
     */
    public void setSmallImageResourceId(int smallImageResourceId) {
        this.smallImageResourceId = smallImageResourceId;
    }

    /**
     * Both the animated and the static title get the text, so it shows whichever layout is
     * visible.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(this.title);
        }
        if (titleView2 != null) {
            titleView2.setText(this.title);
        }
    }

    /**
     * descView2 is hidden for null or empty text so the static bar keeps no blank line. descView
     * keeps its visibility here; resetLayoutForAnimation hides it later if its text is blank.
     */
    public void setDescription(CharSequence description) {
        this.description = description;
        if (descView != null) {
            descView.setText(this.description);
        }
        if (descView2 != null) {
            if (this.description == null || this.description.length() == 0) {
                descView2.setVisibility(View.GONE);
            } else {
                descView2.setVisibility(View.VISIBLE);
            }
            descView2.setText(this.description);
        }
    }

    private int imageResourceId;

    private int smallImageResourceId;
    private RelativeLayout staticLayout;
    private HeadAnimView.ResultAnimatorStartListener resultStartListener;
    private BoostPointsAnim pointsAnim;
    private AnimatorSetEndListener animatorSetEndListener;
    /**
     * Read only when buildAnimatorSet runs, so it must be set before the first delayed start.
     */
    private boolean boostFastIn = false;
    /**
     * circleListener is called only when the fast-in image bounce ends, while
     * antivirusResultListener hears the end and cancel of a whole set.
     */
    private HeadAnimView.AntivirusResultListener antivirusResultListener, circleListener;
    private View circleView;
    private TextView titleView2, descView2;
    private Context context;
    //除了首个项目，是否一并显示后续项目
    private int itemCount;
    private boolean singleAnimator;
    /**
     * When true, startAnimationDelayed starts the points animation right after the set.
     */
    private boolean autoStartPoints = false;
    /**
     * Duration in ms of the image bounce, read each time that animator is created.
     */
    private int duangAnimDuration = 1500;

    public void setCircleAnimatorListener(HeadAnimView.AntivirusResultListener antivirusResultListener) {
        this.circleListener = antivirusResultListener;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    public void setOnAnimatorSetEndListener(AnimatorSetEndListener setEndListener) {
        this.animatorSetEndListener = setEndListener;
    }

    /**
     * onAnimationEnd is called on each end of either set, which also follows a cancel; onCancel is
     * called first in that case.
     */
    public interface AntivirusResultListener {
        void onAnimationEnd();

        void onCancel();
    }

    public void setAntivirusResultAnimatorListener(HeadAnimView.AntivirusResultListener antivirusResultListener) {
        this.antivirusResultListener = antivirusResultListener;
    }

    public interface AnimatorSetEndListener {
        void onEnd();
    }

    public interface ResultAnimatorStartListener {
        void onStart();
    }

    public void setResultAnimatorStartListener(HeadAnimView.ResultAnimatorStartListener listener) {
        this.resultStartListener = listener;
    }

    /**
     * Java picks this overload for a SpannableStringBuilder argument; the text goes into
     * spannableDescription, so description keeps its earlier value.
     */
    public void setDescription(SpannableStringBuilder description) {
        this.spannableDescription = description;
        if (descView != null) {
            descView.setText(this.spannableDescription);
        }
        if (descView2 != null) {
            if (this.spannableDescription == null || this.spannableDescription.length() == 0) {
                descView2.setVisibility(View.GONE);
            } else {
                descView2.setVisibility(View.VISIBLE);
            }
            descView2.setText(this.spannableDescription);
        }
    }

    public void setBoostFastIn(boolean boostFast) {
        boostFastIn = boostFast;
    }

    public void setPageType(int pageType) {
    }

    /**
     * 画面编码
     */

    public void setPageCode(String pageCode) {
        // A non-null code turns on page event reporting in the sets' listeners.
        this.pageCode = pageCode;
    }

    /**
     * 【画面入口】
     */
    public void setEnter(String enterCode) {
        this.enterCode = enterCode;
    }

    /**
     * 视图高度变化动画
     */
    private ValueAnimator createHeightAnimator() {
        // The value runs from 1 to 0 over 500 ms. The update listener maps it onto the height, so
        // 1 keeps the height measured at set start and 0 reaches completeHeight.
        ValueAnimator va = ValueAnimator.ofFloat(1, 0);
        va.setInterpolator(new AccelerateDecelerateInterpolator());
        va.setDuration(500);
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

                // Swaps the animated header for the static bar as the collapse begins. The text is
                // copied from the animated views, so text from either setDescription overload
                // carries over, and descView2 takes descView's visibility, which
                // resetLayoutForAnimation may have set to GONE.
                if (itemCount >= 1 || singleAnimator) {
                    //隐藏动画视图，切换到静态画面
                    titleView.setVisibility(GONE);
                    mainImageView.setVisibility(GONE);
                    pointsAnim.setVisibility(GONE);
                    titleView2.setText(titleView.getText());
                    descView2.setText(descView.getText());
                    descView2.setVisibility(descView.getVisibility());
                    descView.setVisibility(GONE);
                    circleView.setVisibility(GONE);
                    staticLayout.setVisibility(VISIBLE);
                    if (smallImageView != null && smallImageResourceId > 0) {
                        smallImageView.setImageResource(smallImageResourceId);
                    }
                }

                // resultStartListener is told on every start of a height animator, even when the
                // item count leaves the layout unchanged.
                if (resultStartListener != null) {
                    resultStartListener.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

        });
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With itemCount 0 and singleAnimator false the height is left alone.
                if (itemCount > 0 || singleAnimator) {

                    float factor = (float) animation.getAnimatedValue();

                    // interpolate returns a minus (1 - p) times (a - b). With currentHeight 600,
                    // completeHeight 200 and factor 0.25, the height is 600 - 0.75 × 400 = 300.
                    final int height = (int) interpolate(currentHeight, completeHeight, factor);

                    // Writing params.height and setting the params back requests a new layout at
                    // that height; the view needs params from a parent.
                    final ViewGroup.LayoutParams params = getLayoutParams();
                    params.height = height;

                    setLayoutParams(params);
                }
            }

            private float interpolate(float a, float b, float proportion) {
                return (a - ((1 - proportion) * (a - b)));
            }
        });


        return va;
    }

    /**
     * 编排通告动画
     */
    private void buildAnimatorSet() {
        ValueAnimator heightAnimator = createHeightAnimator();

        animatorSet = new AnimatorSet();
        // Fast-in mode plays only the image bounce. The image animator's end listener then pauses
        // the set and calls circleListener, and startAnimation later adds the collapse.
        if (boostFastIn) {
            ValueAnimator imageScaleAnimator = createImageScaleAnimator();
            animatorSet.playTogether(imageScaleAnimator);
        } else {
            if (singleAnimator) {
                // The single-animator path only collapses. descView is hidden up front when
                // neither description has text, so the static bar copies GONE into descView2.
                if ((spannableDescription == null || spannableDescription.length() == 0) && (description == null || description.length() == 0)) {
                    descView.setVisibility(GONE);
                }
                animatorSet.play(heightAnimator);
            } else {
                //淡出水波圈
                ValueAnimator circleFadeAnimator = createCircleFadeAnimator();

                ValueAnimator imageScaleAnimator = createImageScaleAnimator();
                //播放缩放水波圈
                ValueAnimator circleScaleAnimator = createCircleScaleAnimator();

                // Timeline in ms with default durations: the image bounces from 0 to 1500, the
                // ring grows from 300 to 1300 through the 300 ms delay given to after, and the
                // collapse runs from 1500 to 2000.
                animatorSet.playTogether(imageScaleAnimator);
                animatorSet.play(circleScaleAnimator).after(300);
                // With more than one item, the ring fade also runs from 0 to 300 and the collapse
                // moves to 1800 to 2300.
                if (itemCount > 1) {
                    animatorSet.play(circleFadeAnimator);
                    animatorSet.play(heightAnimator).after(1800);
                } else {
                    animatorSet.play(heightAnimator).after(1500);
                }
            }
        }

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The layout is measured only when the set actually starts, after the delayed
                // post, so heights and positions come from the laid-out view.
                resetLayoutForAnimation();
                // Page events are sent only once setPageCode has given a non-null code; each event
                // carries the enter code from setEnter.
                if (pageCode != null) {
                    String title = "";
                    if ("2031".equals(enterCode) || "2030".equals(enterCode)) {
                        title = "S";
                    }
                    PageEvent pageEvent = new PageEvent(enterCode, pageCode, "", "1", title);
                    DataReporter.getInstance().report(pageEvent);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Order on end: the result listener first, then the end page event unless the run
                // was cancelled, then animatorSetEndListener.
                if (antivirusResultListener != null) {
                    antivirusResultListener.onAnimationEnd();
                }
                if (pageCode != null && !cancelled) {
                    String title = "";
                    if ("2031".equals(enterCode) || "2030".equals(enterCode)) {
                        title = "S";
                    }
                    PageEvent specialPageEvent = new PageEvent(enterCode, pageCode, "", "8", title);
                    DataReporter.getInstance().report(specialPageEvent);
                }

                if (animatorSetEndListener != null) {
                    animatorSetEndListener.onEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                if (antivirusResultListener != null) {
                    antivirusResultListener.onCancel();
                }
                // Cancel leaves the view in its final state, with the collapsed height and the
                // static bar visible, whatever point the animation had reached.
                final ViewGroup.LayoutParams params = getLayoutParams();
                params.height = (int) completeHeight;
                setLayoutParams(params);
                staticLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

    }

    /**
     * 制作淡出的圈圈
     */
    private ValueAnimator createCircleFadeAnimator() {
        // Fades the ring background's alpha from 255 to 0 over 300 ms; at the value 0.5 the alpha
        // is (int) 127.5 = 127.
        ValueAnimator fadeAnimator = ValueAnimator.ofFloat(1, 0);
        fadeAnimator.setDuration(300);

        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                int alpha = (int) (animatedValue * 1.0f * 255.0f);
                Drawable background = circleView.getBackground();
                if (background != null) {
                    background.setAlpha(alpha);
                    circleView.setBackgroundDrawable(background);
                }
            }
        });


        return fadeAnimator;
    }

    /**
     * 制作背景图片缩放动画
     */
    private ValueAnimator createImageScaleAnimator() {
        // Scales the main image from 0 to 1 over duangAnimDuration ms. This matches the scale of 0
        // set by resetLayoutForAnimation, so the image grows from nothing.
        ValueAnimator imageScaleAnimator = ValueAnimator.ofFloat(0, 1);
        imageScaleAnimator.setInterpolator(new BounceInterpolator2(2, 0.5f));
        imageScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                mainImageView.setScaleX(animatedValue);
                mainImageView.setScaleY(animatedValue);
            }
        });
        imageScaleAnimator.setDuration(duangAnimDuration);
        imageScaleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A single child animation matches the fast-in set, which holds only this
                // animator. Once startAnimation has added the collapse there is more than one
                // child, and this branch is skipped.
                if (boostFastIn && (animatorSet == null || animatorSet.getChildAnimations().size() == 1)) {
                    // AnimatorSet.pause exists from API 19 (KITKAT). On older versions the set
                    // simply ends, and startAnimation plays the collapse by starting the set
                    // again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && animatorSet != null) {
                        animatorSet.pause();
                    }
                    if (circleListener != null) {
                        circleListener.onAnimationEnd();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return imageScaleAnimator;
    }

    /**
     * 制造放大的圈圈
     */
    private ValueAnimator createCircleScaleAnimator() {
        // Grows the ring from scale 0 to 1 in 1000 ms with the same bounce interpolator as the
        // image.
        ValueAnimator circleScaleAnimator = ValueAnimator.ofFloat(0, 1);
        circleScaleAnimator.setInterpolator(new BounceInterpolator2(2, 0.5f));
        circleScaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                circleView.setScaleX(animatedValue);
                circleView.setScaleY(animatedValue);
            }
        });
        circleScaleAnimator.setDuration(1000);
        return circleScaleAnimator;
    }

    /**
     * 更改布局为动画做准备
     */
    private void resetLayoutForAnimation() {
        //记录一些全局值，之后做动画需要用
        currentHeight = getHeight();
        // currentHeight is where the collapse starts, and completeHeight, from a dimension
        // resource, is where it ends.
        completeHeight = getResources().getDimension(DimenRes.result_complete_head_height);
        // Size and position are read before the layout params are replaced, because the new params
        // drop the old rules and margins.
        imageSize = mainImageView.getHeight();
        imageOffset.x = mainImageView.getX();
        imageOffset.y = mainImageView.getY();
        descOffset.x = descLayout.getX();
        descOffset.y = descLayout.getY();
        Float marginTop;
        // A blank description is hidden so that only the title remains; trim makes whitespace-only
        // text count as blank.
        if (descView.getText().toString().trim().length() == 0) {
            descView.setVisibility(View.GONE);
            marginTop = (completeHeight - titleView.getHeight()) / 2;
        } else {
            marginTop = (completeHeight - descLayout.getHeight()) / 2;
        }
        // Fresh params with no rules place descLayout at the parent's top left, so translating it
        // by the recorded offset keeps it where it was drawn.
        RelativeLayout.LayoutParams descLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        descLayout.setLayoutParams(descLayoutParams);
        descLayout.setTranslationX(descOffset.x);
        descLayout.setTranslationY(descOffset.y);

        // One params object of the measured image size is shared by the image and the ring, so
        // both cover the same square. Scale 0 hides them until the scale animators run.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) imageSize, (int) imageSize);

        //动画图片
        mainImageView.setLayoutParams(params);
        mainImageView.setTranslationX(imageOffset.x);
        mainImageView.setTranslationY(imageOffset.y);
        mainImageView.setScaleX(0);
        mainImageView.setScaleY(0);
        // Shows the image and points again even if startAnimation hid the image; when the view
        // collapses, the height animator hides them as it starts.
        mainImageView.setVisibility(VISIBLE);
        pointsAnim.setVisibility(View.VISIBLE);

        //水波圈圈
        circleView.setLayoutParams(params);
        circleView.setTranslationX(imageOffset.x);
        circleView.setTranslationY(imageOffset.y);
        circleView.setScaleX(0);
        circleView.setScaleY(0);
        circleView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the static bar at once and collapses the header. With isOrNeedCreate true or no set
     * yet, it builds a new set that fades the ring and collapses; otherwise it adds the collapse
     * to the existing set, such as a paused fast-in set, and resumes it.
     */
    public void startAnimation(boolean isOrNeedCreate) {
        mainImageView.setVisibility(View.GONE);
        staticLayout.setVisibility(VISIBLE);
        titleView.setVisibility(View.GONE);
        ValueAnimator heightAnimator = createHeightAnimator();
        if (animatorSet == null || isOrNeedCreate) {
            ValueAnimator circleFadeAnimator = createCircleFadeAnimator();
            animatorSet = new AnimatorSet();
            // Same start and cancel handling as buildAnimatorSet's listener, but this set's end
            // sends no page event.
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    resetLayoutForAnimation();
                    if (pageCode != null) {
                        String title = "";
                        if ("2031".equals(enterCode) || "2030".equals(enterCode)) {
                            title = "S";
                        }
                        PageEvent pageEvent = new PageEvent(enterCode, pageCode, "", "1", title);
                        DataReporter.getInstance().report(pageEvent);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (antivirusResultListener != null) {
                        antivirusResultListener.onAnimationEnd();
                    }
                    if (animatorSetEndListener != null) {
                        animatorSetEndListener.onEnd();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                    if (antivirusResultListener != null) {
                        antivirusResultListener.onCancel();
                    }
                    final ViewGroup.LayoutParams params = getLayoutParams();
                    params.height = (int) completeHeight;
                    setLayoutParams(params);
                    staticLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animatorSet.play(circleFadeAnimator);
            // The collapse starts 200 ms into the set, so with its 500 ms duration it runs from
            // 200 to 700 ms, after the 300 ms ring fade has mostly played.
            animatorSet.play(heightAnimator).after(200);
            animatorSet.start();
        } else {
            // From API 19 the set may have been paused by the fast-in end, so it is resumed before
            // start; older versions only start it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                animatorSet.play(heightAnimator);
                animatorSet.resume();
                animatorSet.start();
            } else {
                animatorSet.play(heightAnimator);
                animatorSet.start();
            }
        }
    }

    /**
     * Runs the animation after delay ms. The set is built on the first run after attachment, and a
     * set left by startAnimation is reused instead of rebuilt.
     */
    public void startAnimationDelayed(long delay) {
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getWindowToken() == null) {
                    // Detached: post again, which holds the start until the view is attached.
                    post(this);
                    return;
                }
                // A set that is already built is reused, so flags changed after building have no
                // effect on it.
                if (animatorSet == null) {
                    buildAnimatorSet();
                }
                if (animatorSet != null) {
                    animatorSet.start();
                    if (autoStartPoints) {
                        pointsAnim.start();
                    }
                }
            }
        }, delay);
    }


    public void setAutoStartPoints(boolean autoPoints) {
        autoStartPoints = autoPoints;
    }

    public void setDuangAnimDuration(int duangAnimDuration) {
        // Zero or negative values are ignored, which keeps the default of 1500 ms.
        if (duangAnimDuration > 0) {
            this.duangAnimDuration = duangAnimDuration;
        }
    }

    /**
     * Adds offset to the current top margins of the image and the points view, so calls add up:
     * two calls with 10 move both down by 20. resetLayoutForAnimation later replaces the image's
     * params but keeps its place through the recorded Y, which includes this margin.
     */
    public void setAnimImageViewTopOffset(int offset) {
        if (mainImageView == null) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mainImageView.getLayoutParams();
        params.topMargin += offset;
        mainImageView.setLayoutParams(params);


        ViewGroup.MarginLayoutParams li = (ViewGroup.MarginLayoutParams) pointsAnim.getLayoutParams();
        li.topMargin += offset;
        pointsAnim.setLayoutParams(li);
    }
}
