/*
 * RelativeLayout header row for a guide animation. After inflation it looks up its icon, title,
 * four diamond views and an overlay background, and it hands out ObjectAnimators that flash the
 * overlay, slide the icon left and lift the title. The overridden setAlpha stores a value that
 * onDraw applies to the overlay instead of the layout, so the flash animator fades only the
 * overlay. A counter goes up each time a flash starts and is shown in the title text.
 */
package com.smart.notify.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.smart.cleaner.base.utils.AppUtils;
import com.smart.cleaner.colors.ColorRes;
import com.smart.cleaner.colors.GuideStringIds;
import app.res.ids.ViewIds;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ResourceUtil;

public class HeadItemView
        extends RelativeLayout {
    public View diamond1;
    public View diamond2;
    public View diamond3;
    public View diamond4;
    private View alphaBg;
    /**
     * Alpha applied to alphaBg on the next draw; the layout's own View alpha is left untouched by
     * setAlpha.
     */
    private float alpha = 0.0F;
    private ImageView icon;
    private TextView title;
    private Context context;
    /**
     * Count shown in the title; it starts at 0 and rises by one each time a flash animation
     * starts.
     */
    private int itemNum = 0;

    /**
     * setWillNotDraw(false) is needed because a ViewGroup skips onDraw by default, and onDraw is
     * where the overlay alpha is applied.
     */
    private void initView(Context context) {
        this.context = context;
        setWillNotDraw(false);
    }

    /**
     * Each call builds a new 200 ms animator running from 0 to 0.3. On start it shows the overlay
     * and raises the count. On cancel or end it resets alpha to 0, and on end it also hides the
     * overlay. Example: the first start moves the count from 0 to 1 and sets the title to the
     * formatted text for 1.
     */
    public ObjectAnimator getFlashAnim() {
        ObjectAnimator object = ObjectAnimator.ofFloat(this, "alpha", new float[]{0.0F, 0.3F}).setDuration(200L);
        object.addListener(new AnimatorListenerAdapter() {

            public void onAnimationCancel(Animator animator) {
                setAlpha(0.0F);
            }

            public void onAnimationEnd(Animator animator) {
                setAlpha(0.0F);
                HeadItemView.this.alphaBg.setVisibility(View.GONE);
            }

            public void onAnimationStart(Animator animator) {
                HeadItemView.this.alphaBg.setVisibility(View.VISIBLE);
                HeadItemView headItemView = HeadItemView.this;
                // The field is incremented before formatting so the title shows the new count.
                headItemView.itemNum = (1 + HeadItemView.this.itemNum);
                headItemView.setItemNum(itemNum);
            }
        });
        return object;
    }

    /**
     * Slides the icon 8 dp to the left over 300 ms, converting dp to pixels for this view's
     * context.
     */
    public ObjectAnimator getIconAnim() {
        int i = DensityUtils.dp2px(this.context, 8.0F);
        ObjectAnimator object = ObjectAnimator.ofFloat(this.icon, "translationX", new float[]{0.0F, -i});
        object.setDuration(300L);
        return object;
    }

    /**
     * Lifts the title 10 dp over 300 ms. When it starts, it refreshes the title text with the
     * current count without changing the count.
     */
    public ObjectAnimator getTitleAnim() {
        int i = DensityUtils.dp2px(this.context, 10.0F);
        ObjectAnimator object = ObjectAnimator.ofFloat(this.title, "translationY", new float[]{0.0F, -i});
        object.setDuration(300L);
        object.addListener(new AnimatorListenerAdapter() {

            public void onAnimationEnd(Animator animator) {
            }

            public void onAnimationStart(Animator animator) {
                setItemNum(itemNum);
            }
        });
        return object;
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Pushes the stored alpha to the overlay on each draw, so setAlpha only needs to invalidate.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.alphaBg != null) {
            this.alphaBg.setAlpha(this.alpha);
        }
    }

    /**
     * Child lookups happen here, after inflation; the animators and setItemNum rely on icon, title
     * and alphaBg being set by this point.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.icon = ((ImageView) findViewById(ViewIds.item_icon));
        this.title = ((TextView) findViewById(ViewIds.notify_item_head_title));
        TextView textView = (TextView) findViewById(ViewIds.item_num);
        this.diamond1 = findViewById(ViewIds.diamonds1);
        this.diamond2 = findViewById(ViewIds.diamonds2);
        this.diamond3 = findViewById(ViewIds.diamonds3);
        this.diamond4 = findViewById(ViewIds.diamonds4);
        this.alphaBg = findViewById(ViewIds.item_alpha_bg);
    }

    /**
     * Repeated values are ignored to avoid redundant redraws; a new value is stored and the view
     * is invalidated.
     */
    public void setAlpha(float alpha) {
        if (this.alpha == alpha) {
            return;
        }
        this.alpha = alpha;
        invalidate();
    }

    /**
     * Formats the guide number string with num, then tries to build a colored span from it; when
     * that returns null, the plain string is used.
     */
    public void setItemNum(int num) {
        String string = ResourceUtil.getString(GuideStringIds.velvotra_guide_num_title, Integer.valueOf(num));
        SpannableString spannableString = AppUtils.buildMaskedText(string, ColorRes.velvotra_item_first_num, false);
        if (spannableString != null) {
            this.title.setText(spannableString);
        } else {
            this.title.setText(string);
        }
    }

    public HeadItemView(Context context) {
        super(context);
        initView(context);
    }

    public HeadItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HeadItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
