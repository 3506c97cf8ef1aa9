/*
 * Binds each ScanItem to a RecyclerView row showing the app icon, app name, virus name,
 * description and suggestion, and routes the row's ignore and uninstall actions to an
 * ItemActionListener. Tapping the row opens VirusDetailDialog, whose ignore and uninstall
 * callbacks reuse the same paths as the buttons. On the antivirus page, ignore plays a three-stage
 * animation before the listener is told: startIgnoreAnimation contracts a bitmap snapshot of the
 * row, IgnoreAnimator flies a circle across the window, and FadeOutRunnable fades and removes it.
 * The static animating flag is shared by every adapter instance and blocks row taps and repeat
 * ignores until that fade-out ends or resetAnimating is called.
 */
package com.smart.antivirus.resultlist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.antivirus.AntivirusActivity;
import com.smart.antivirus.DimenRes;
import com.smart.cleaner.boost.color.DrawableIds;
import com.smart.antivirus.IdRes;
import app.lock.core.LayoutRes;
import com.smart.antivirus.StringResourceIds;
import com.smart.antivirus.dialog.VirusDetailDialog;
import com.smart.antivirus.event.AntivirusActionEvent;
import com.smart.antivirus.event.AntivirusPageReporter;
import com.smart.antivirus.event.FBAntivirusNewEvent;
import com.smart.antivirus.result.ScanItem;
import com.smart.antivirus.scan.AnimationUtils2;
import com.smart.antivirus.scan.ThrottledAnimatorListener;
import com.smart.antivirus.view.CircularContractionView;
import com.smart.antivirus.view.ItemCompleteButton;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.StringUtils;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.smart.cleaner.util.multitype.ItemViewBinder;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.concurrent.atomic.AtomicBoolean;

import com.smart.applock.utils.Logger2;

/*
查杀结果页列表里有“忽略”和“删除”两个按钮：
在查杀结果页点击忽略，显示过渡动画后交给监听器处理；
而在“忽略列表”，忽略按钮显示为移除，点击后直接交给监听器处理，不显示过渡动画；
点击删除，交给监听器卸载。
 */
public class AntivirusListAdapter extends ItemBinder<ScanItem, AntivirusListAdapter.AppViewHolder> {

    /**
     * May stay null; every call site checks it before use, so without a listener ignore and
     * uninstall do nothing beyond reporting.
     */
    ItemActionListener listener;
    /**
     * One decelerate interpolator shared by every row's entrance animation.
     */
    private Interpolator interpolator = new DecelerateInterpolator();
    /**
     * Starts at -1 so the row at position 0 gets an entrance animation on its first bind; rows at
     * or below this index are reset instead of animated.
     */
    private int lastAnimatedPosition = -1;

    private Handler handler = new Handler();

    /**
     * Fixed at construction. It picks the animated ignore path, the ignore button's label and
     * which analytics events fire.
     */
    private boolean fromAntivirusPage;
    Activity activity;
    /**
     * Static, so a running animation in one adapter also blocks clicks in any other. It is set in
     * handleIgnoreClick and cleared at the end of the fade-out, immediately on the non-animated
     * path, or by resetAnimating.
     */
    static boolean animating;

    /**
     * Clears the shared flag from outside the animation chain; otherwise it stays true until a
     * fade-out end listener runs.
     */
    public static void resetAnimating() {
        animating = false;
    }

    public interface ItemActionListener {
        void onIgnore(View view, int adapterPosition);
        void onUninstall(View view, int adapterPosition);
    }

    public AntivirusListAdapter(Activity activity) {
        this.activity = activity;
        fromAntivirusPage = activity instanceof AntivirusActivity;
    }

    /**
     * Shrinks a snapshot of the item into a circle, then moves the circle towards the top-right corner.
     */
    private void startIgnoreAnimation(AppViewHolder holder, View view) {
        // Captured before anything is hidden, and later handed to the listener's onIgnore as the
        // ignored row's position.
        final int adapterPosition = holder.getAdapterPosition();
        int dpRadius = 14;
        int dpLeftMargin = 48;
        int dpBottomMargin = 24;

        final View itemView = holder.itemLayout;
        // The snapshot matches the item layout's current size, so the row must already be laid
        // out; Bitmap.createBitmap throws for a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(itemView.getWidth(), itemView.getHeight(), Bitmap.Config.ARGB_4444);
        itemView.draw(new Canvas(bitmap));
        // Hides the real row so that only the snapshot drawn by the contraction view is visible
        // from here on.
        holder.itemLayout.setVisibility(View.INVISIBLE);

        int radius = DensityUtils.dpToPx(dpRadius);
        int leftMargin = DensityUtils.dpToPx(dpLeftMargin);
        int bottomMargin = DensityUtils.dpToPx(dpBottomMargin);
        // Circle centre inside the contraction view. At density 2 the radius is 28 px and the
        // margins are 96 and 48 px, so x = 96 + 56 = 152 and, for a view 240 px tall, y = 240 - 56
        // - 48 = 136.
        Point startPoint = new Point(leftMargin + radius * 2, holder.contractionView.getHeight() - radius * 2 - bottomMargin);

        int animTime = 350;
        holder.contractionView.setup(bitmap, startPoint, radius, Color.WHITE, animTime, new DecelerateInterpolator());
        // IgnoreAnimator is passed to the contraction view's start call with the same radius,
        // point and bitmap, so the flying circle begins where the contracted one sits.
        holder.contractionView.start(new IgnoreAnimator(this, radius, holder, startPoint, bitmap, view, adapterPosition));
    }

    /**
     * Second stage of the ignore animation: a standalone circle is placed over the window's decor
     * view at the contracted circle's screen position and moved toward the top-right corner.
     */
    static class IgnoreAnimator implements Runnable {
        final AntivirusListAdapter adapter;
        final int radius;
        final AppViewHolder holder;
        final Point point;
        final Bitmap bitmap;
        final View view;
        final int position;
        IgnoreAnimator(
                AntivirusListAdapter adapter,
                int radius,
                AppViewHolder holder,
                Point point,
                Bitmap bitmap,
                View view,
                int position
        ) {
            this.adapter = adapter;
            this.radius = radius;
            this.holder = holder;
            this.point = point;
            this.bitmap = bitmap;
            this.view = view;
            this.position = position;
        }

        @Override
        public void run() {
            Window window = adapter.activity.getWindow();
            final ViewGroup decorView = (ViewGroup) window.getDecorView();

            View circleView = new View(adapter.activity);
            circleView.setAlpha(0.85f);
            circleView.setBackgroundResource(DrawableIds.antivirus_circle_virus_ignore_anim);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(radius * 2, radius * 2);
            int[] location = new int[2];
            holder.contractionView.getLocationOnScreen(location);
            // Converts the point inside the contraction view to window coordinates. With the view
            // at screen (0, 500), point (152, 136) and radius 28, the margins are 138 and 622.
            params.leftMargin = location[0] + point.x - radius / 2;
            params.topMargin = location[1] + point.y - radius / 2;
            // The circle is added to the decor view rather than the row, so it can travel outside
            // the list's bounds.
            decorView.addView(circleView, params);
            // Hides the contracted snapshot so that only the added circle remains visible.
            holder.contractionView.setVisibility(View.INVISIBLE);

            int statusBarHeight = AnimationUtils2.getStatusBarHeight();
            int topMargin = DensityUtils.dpToPx(24);
            // Negative, so the circle moves up to the status bar height plus 24 dp. Example: -622
            // + 48 + 48 - 28 = -554 px.
            int verticalDistance = -params.topMargin + statusBarHeight + topMargin - radius;
            int rightMargin = DensityUtils.dpToPx(24);
            // Example on a 1080 px screen at density 2: 1080 - 138 - 48 - 28 = 866 px to the
            // right.
            int horizontalDistance = DensityUtils.getScreenWidth(adapter.activity) - params.leftMargin - rightMargin - radius;

            long duration = 250;
            ValueAnimator horizontalAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
            ValueAnimator verticalAnimator = ValueAnimator.ofFloat(0, 1).setDuration(duration);
            // The two axes use different interpolators, so x runs ahead early while y speeds up
            // late, and the circle follows a curve instead of a straight line.
            horizontalAnimator.setInterpolator(new DecelerateInterpolator());
            verticalAnimator.setInterpolator(new AccelerateInterpolator());

            // Both animators share the listener below and each fires onAnimationEnd; this flag
            // makes the fade-out start only once.
            final AtomicBoolean finished = new AtomicBoolean(false);
            final Runnable fadeOutRunnable = new FadeOutRunnable(this, circleView, decorView);

            horizontalAnimator.addUpdateListener(new ThrottledAnimatorListener() {
                @Override
                public void onValueChanged(ValueAnimator animation) {
                    circleView.setTranslationX(horizontalDistance * ((float)animation.getAnimatedValue()));
                }
            });
            verticalAnimator.addUpdateListener(new ThrottledAnimatorListener() {
                @Override
                public void onValueChanged(ValueAnimator animation) {
                    circleView.setTranslationY(verticalDistance * ((float)animation.getAnimatedValue()));
                }
            });

            AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!finished.get()) {
                        finished.set(true);
                        fadeOutRunnable.run();
                    }
                }
            };

            horizontalAnimator.addListener(listener);
            verticalAnimator.addListener(listener);

            horizontalAnimator.start();
            verticalAnimator.start();

            // The listener is told as soon as the flight starts, not when it ends, using the
            // position captured when the ignore began.
            if (adapter.listener != null) {
                adapter.listener.onIgnore(view, position);
            }
        }
    }

    /**
     * Final stage: over 300 ms it fades and enlarges the flying circle, then removes it, recycles
     * the snapshot and clears the animating flag.
     */
    static class FadeOutRunnable implements Runnable {
        final IgnoreAnimator ignoreAnimator;
        final View circleView;
        final ViewGroup decorView;
        FadeOutRunnable(IgnoreAnimator ignoreAnimator, View circleView, ViewGroup viewGroup) {
            this.ignoreAnimator = ignoreAnimator;
            this.circleView = circleView;
            this.decorView = viewGroup;
        }

        @Override
        public void run() {
            ValueAnimator fadeOut = ValueAnimator.ofFloat(1f, 0).setDuration(300);
            fadeOut.addUpdateListener(new ScaleFadeUpdateListener(this));
            fadeOut.addListener(new FadeOutEndListener(this));
            fadeOut.start();
        }

        static class ScaleFadeUpdateListener extends ThrottledAnimatorListener {
            final FadeOutRunnable fadeOut;
            ScaleFadeUpdateListener(FadeOutRunnable fadeOut) {
                this.fadeOut = fadeOut;
            }
            @Override
            public void onValueChanged(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Alpha is clamped to 0.07–0.85, so the fade starts at the 0.85 the circle was
                // created with and never fully disappears before removal.
                fadeOut.circleView.setAlpha(value > 0.85f ? 0.85f : value < 0.07f ? 0.07f : value);
                // Scale grows from 1 to 1.35 as the value falls from 1 to 0. For example, a value
                // of 0.5 gives a scale of 1.175.
                float scale = 1 + 0.35f * (1 - value);
                fadeOut.circleView.setScaleX(scale);
                fadeOut.circleView.setScaleY(scale);
            }
        }

        static class FadeOutEndListener extends AnimatorListenerAdapter {
            final FadeOutRunnable fadeOut;
            FadeOutEndListener(FadeOutRunnable fadeOut) {
                this.fadeOut = fadeOut;
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                fadeOut.decorView.removeView(fadeOut.circleView);
                // A recycle failure is only logged in debug builds and never stops the flag from
                // being cleared below.
                try {
                    if (!fadeOut.ignoreAnimator.bitmap.isRecycled()) {
                        fadeOut.ignoreAnimator.bitmap.recycle();
                    }
                } catch (Exception e) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.logException(e);
                    }
                }
                // On the animated ignore path, this is the only place the shared flag is cleared.
                animating = false;
            }
        }
    }

    @Override
    protected AppViewHolder createViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflates with attachToRoot set to false, because RecyclerView attaches item views
        // itself.
        View convertView = inflater.inflate(LayoutRes.antivirus_item_anti_virus_applist, viewGroup, false);
        return new AppViewHolder(convertView);
    }

    @Override
    protected void onBindViewHolder(final AppViewHolder holder, final ScanItem app, int adapterPosition) {
        final String packageName = app.info.packageName;
        final String description = app.info.getDescription();
        final String appName = app.info.getAppName();
        final String virusName = app.info.virusName;
        final String suggest = app.info.getSuggest();

        //设置图片
        IconLoader.getInstance().display(holder.icon, packageName, true);

        //设置标题(应用名)
        holder.appName.setText(appName);

        //病毒描述信息描述
        holder.virusDesc.setText(StringUtils.format(ResourceUtil.getStringOrEmpty(StringResourceIds.antivirus_ignore_virus_suggest), description).replace("\n", " "));
        // Both texts are filled into format strings, and their line breaks become spaces so that
        // each reads as one line.
        holder.virusName.setText(StringUtils.format(ResourceUtil.getStringOrEmpty(StringResourceIds.antivirus_ignore_virus_name), virusName).replace("\n", " "));

        holder.riskCode.setText(suggest);

        // The click handler reads the holder back from this tag instead of capturing the
        // parameter.
        holder.itemLayout.setTag(holder);
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row taps are dropped while any ignore animation runs, or while the complete
                // button is shown.
                if (animating) {
                    return;
                }
                AppViewHolder holder = (AppViewHolder) view.getTag();
                if (holder.completeButton.getVisibility() == View.VISIBLE) {
                    return;
                }

                // Page type 1 is the antivirus page and 2 is any other host; this is checked again
                // here rather than read from fromAntivirusPage.
                int pageType = (activity instanceof AntivirusActivity) ? 1 : 2;
                VirusDetailDialog.showVirusDetail(
                        activity,
                        pageType,
                        packageName,
                        appName,
                        virusName,
                        description,
                        suggest,
                        new VirusDetailDialog.VirusDetailListener() {
                            @Override
                            public void onIgnore(Dialog dialog) {
                                dialog.dismiss();
                                // Here the view passed on is the row layout, not the ignore
                                // button, so the listener gets the row as its view argument.
                                handleIgnoreClick(holder, view);
                                if(fromAntivirusPage) {
                                    AntivirusPageReporter.reportVirusResultPage("8");
                                    // 忽略
                                    AntivirusActionEvent.report("1", "1");
                                }
                                if(fromAntivirusPage) {
                                    FBAntivirusNewEvent.reportVirusPageEvent("6");
                                } else {
                                    FBAntivirusNewEvent.reportIgnorePageEvent("6");
                                }
                            }

                            @Override
                            public void onUninstall(Dialog dialog) {
                                dialog.dismiss();
                                if (listener != null) {
                                    // The layout position is read when the dialog action fires, so
                                    // it reflects any changes to the list since the dialog opened.
                                    listener.onUninstall(view, holder.getLayoutPosition());
                                }
                                if(fromAntivirusPage) AntivirusPageReporter.reportVirusResultPage("9");
                                // 卸载
                                AntivirusActionEvent.report("2", "1");
                                if(fromAntivirusPage) {
                                    FBAntivirusNewEvent.reportVirusPageEvent("5");
                                } else {
                                    FBAntivirusNewEvent.reportIgnorePageEvent("5");
                                }
                            }
                        });
                // These detail events are reported right after the dialog is requested, whatever
                // the user then chooses.
                if(fromAntivirusPage) AntivirusPageReporter.reportVirusResultPage("7");
                // 详情
                AntivirusActionEvent.report("3", "1");
                if(fromAntivirusPage) {
                    FBAntivirusNewEvent.reportVirusPageEvent("4");
                } else {
                    FBAntivirusNewEvent.reportIgnorePageEvent("4");
                }
            }
        });

        // Holders are reused, so the buttons are restored here in case a recycled holder last
        // showed the complete button.
        showIgnoreAndRemoveButtons(holder);

        // Undoes the visibility changes an earlier ignore animation may have left on this recycled
        // holder, and resets the contraction view's state.
        holder.itemLayout.setVisibility(View.VISIBLE);
        holder.contractionView.setVisibility(View.VISIBLE);
        holder.contractionView.reset();

        int position = holder.getAdapterPosition();
        // Only rows beyond the furthest one animated so far slide in. Duration is 300 ms times the
        // position for the first three rows, so row 0 appears at once, row 1 takes 300 ms and row
        // 2 takes 600 ms; later rows take 300 ms.
        if (position > lastAnimatedPosition) {
            AnimatorSet set = createEntranceAnimator(holder.itemView);
            if (position <= 2){
                set.setDuration(300 * position);
            } else {
                set.setDuration(300);
            }
            set.setInterpolator(interpolator);
            set.start();
            lastAnimatedPosition = position;
        } else {
            // Rows already animated are reset at once, so a rebind does not replay the entrance.
            AnimationUtils2.resetView(holder.itemView);
        }
    }

    private void showIgnoreAndRemoveButtons(AppViewHolder holder) {
        holder.ignoreButton.setVisibility(View.VISIBLE);
        holder.uninstallButton.setVisibility(View.VISIBLE);
        holder.completeButton.setVisibility(View.GONE);
    }

    /**
     * The flag is set before the page check, so a second ignore during an animation returns early.
     * Without a listener the method returns before touching the flag.
     */
    private void handleIgnoreClick(AppViewHolder holder, View view) {
        final ItemActionListener l = this.listener;
        if (l == null) {
            return;
        }
        if (animating) {
            return;
        }
        animating = true;

        // Off the antivirus page (the ignore list) there is no animation: the flag is cleared at
        // once and the listener is called with the current layout position.
        if (!fromAntivirusPage) {
            animating = false;
            l.onIgnore(view, holder.getLayoutPosition());
            return;
        }

        startIgnoreAnimation(holder, view);
    }

    /**
     * A value at or above the last row stops entrance animations for existing rows; -1 makes every
     * row animate again.
     */
    public void setLastAnimatedPosition(int position) {
        this.lastAnimatedPosition = position;
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.listener = itemActionListener;
    }

    /**
     * Fades the row in while sliding it up by its own height. An unmeasured view (height 0) falls
     * back to the item height dimension.
     */
    private AnimatorSet createEntranceAnimator(View view) {
        int height = view.getMeasuredHeight();
        if (height <= 0) {
            height = (int)BaseApplication.getContext().getResources().getDimension(DimenRes.antivirus_result_item_height);
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(view, "translationY", height, 0f)
        );
        return set;
    }

    /**
     * Inner (non-static) class, so its click handlers read the enclosing adapter's
     * fromAntivirusPage, listener and flag.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView appName;
        TextView virusName;
        TextView virusDesc;
        TextView riskCode;

        public TextView ignoreButton;
        public View uninstallButton;

        public View itemLayout;
        CircularContractionView contractionView;
        public ItemCompleteButton completeButton;

        AppViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(IdRes.iv_app_icon);
            appName = (TextView) view.findViewById(IdRes.tv_app_name);
            virusName = (TextView) view.findViewById(IdRes.tv_virus_name);
            virusDesc = (TextView) view.findViewById(IdRes.tv_virus_desc);
            riskCode = (TextView) view.findViewById(IdRes.tv_risk_code);
            ignoreButton = (TextView) view.findViewById(IdRes.tv_btn_ignore);
            uninstallButton = view.findViewById(IdRes.tv_btn_uninstall);
            itemLayout = view.findViewById(IdRes.layout_item);
            contractionView = (CircularContractionView) view.findViewById(IdRes.ccv);
            completeButton = (ItemCompleteButton) view.findViewById(IdRes.btn_complete);

            // In the ignore list, the same button acts as "remove" and only its label changes.
            if (!fromAntivirusPage) {
                ignoreButton.setText(StringResourceIds.antivirus_ignore_btn_remove);
            }

            // The analytics below fire on every tap, even when handleIgnoreClick returned early
            // because an animation was running.
            ignoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // prevent quick click event when animating
                    getAdapter().handleIgnoreClick(AppViewHolder.this, view);
                    if(fromAntivirusPage) {
                        // 忽略
                        AntivirusActionEvent.report("1", "1");
                    }
                    if(fromAntivirusPage) {
                        FBAntivirusNewEvent.reportVirusPageEvent("3");
                    } else {
                        FBAntivirusNewEvent.reportIgnorePageEvent("3");
                    }
                }
            });

            // The uninstall button skips the animating check and the animation, and passes the
            // holder's current layout position.
            uninstallButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getAdapter().listener != null) {
                        getAdapter().listener.onUninstall(view, getLayoutPosition());
                    }
                    // 卸载
                    AntivirusActionEvent.report("2", "1");
                    if(fromAntivirusPage) {
                        FBAntivirusNewEvent.reportVirusPageEvent("2");
                    } else {
                        FBAntivirusNewEvent.reportIgnorePageEvent("2");
                    }
                }
            });
        }

        final AntivirusListAdapter getAdapter() {
            return AntivirusListAdapter.this;
        }
    }
}
