/*
 * Plays a fixed, timed "boost" scene each time the layout is attached to a window, on a black
 * background. A plane flies in and bobs, and one bullet view fires twice. The 12 icons in a
 * six-column grid then explode in pairs, and at 2800ms the plane climbs away while the star layer
 * streaks. Over the same 2800ms the progress text counts from 0 to 100. All timing is done with
 * postDelayed and animators started from onAttachedToWindow. The explosion overlay is created on
 * the first attach and reused afterwards. setData supplies the game icon and the grid's icon
 * strings, and the adapter reads them back in reverse order.
 */
package com.smart.cleaner.gamebox.ui.view.planewar;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.BoostStrings;
import app.res.color.DrawableRes;
import com.smart.cleaner.boost.ViewIdConstants;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.imageloader.IconLoader;

import java.lang.reflect.Field;
import java.util.List;

public class PlaneWar extends FrameLayout {

    private RecyclerView appList;
    private FrameLayout plane;//飞机
    private ImageView bullet;//子弹
    private StarView star;//星星图层
    private ImageView gameIcon;
    private ExplosionField explosionField;
    private List<String> appIcons;
    private TextView progressText;
    /**
     * Kept so a later attach, or compatPlaneAnimator, can stop the endless bobbing animation
     * before a new one starts.
     */
    private ObjectAnimator planeAnimator;

    public PlaneWar(@NonNull Context context) {
        super(context);
        initView();
    }

    public PlaneWar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PlaneWar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PlaneWar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        // Filling before super.dispatchDraw puts the black behind all children.
        canvas.drawColor(Color.BLACK);//用黑色填充画布
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Stays hidden until the first flashBullet runnable shows it.
        bullet.setVisibility(GONE);//子弹先隐藏掉
        if (null == explosionField) {
            // Attached as the last child, so explosions draw over the grid and the plane.
            explosionField = ExplosionField.attach(this);//爆炸图层
        }

        final FrameLayout spare1 = (FrameLayout) findViewById(ViewIdConstants.spareId);
        // Stops an animator left from an earlier attach so two infinite animators never drive the
        // same view.
        compatPlaneAnimator();//释放旧的飞机动画
        // The view with id spareId, not the plane field, moves down 10px and back each second,
        // forever.
        planeAnimator = ObjectAnimator.ofFloat(spare1, View.TRANSLATION_Y, 0, 10, 0);
        planeAnimator.setDuration(1000); // 设定产生一次移动动画的时间周期为1s
        planeAnimator.setRepeatMode(ObjectAnimator.RESTART); // 设置动画重复模式：循环
        planeAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 设置动画重复次数：这里-1代表无限
        planeAnimator.start();

        animatePlaneIn();//执行飞机进入动画
        flashBullet(0, 600);//开始执行子弹发射动画
        flashBullet(1, 2000);

        // Positions 6–11 form the second grid row and 0–5 the first. Each row bursts from its
        // middle pair outward in 300ms steps, and the second row goes first.
        explodeChild(8, 800);
        explodeChild(9, 800);
        explodeChild(7, 1100);
        explodeChild(10, 1100);
        explodeChild(6, 1400);
        explodeChild(11, 1400);

        explodeChild(2, 2200);
        explodeChild(3, 2200);
        explodeChild(1, 2500);
        explodeChild(4, 2500);
        explodeChild(0, 2800);
        explodeChild(5, 2800);
        // The plane leaves at 2800ms, together with the last pair of explosions and the end of the
        // progress count.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                launchPlane();// 飞机爬升效果
            }
        }, 2800);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.setDuration(2800);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                try {
                    // Formats the current integer with a "%" into a string resource and renders it
                    // as HTML. Any exception is swallowed, so a bad resource only leaves the text
                    // unchanged.
                    progressText.setText(Html.fromHtml(getResources().getString(BoostStrings.gameboost_progress, animation.getAnimatedValue() + "%")));
                } catch (Exception ignore) {
                }
            }
        });
        valueAnimator.start();

    }

    private void initView() {
        // Inflates into this layout itself, which is why the findViewById calls that follow find
        // the inflated children.
        inflate(getContext(), BoostLayouts.gameboost_plane_war, this);
        appList = (RecyclerView) findViewById(ViewIdConstants.apps_);
        plane = (FrameLayout) findViewById(ViewIdConstants.plane);
        bullet = (ImageView) findViewById(ViewIdConstants.bullet);
        star = (StarView) findViewById(ViewIdConstants.star);
        gameIcon = (ImageView) findViewById(ViewIdConstants.game_icon);
        progressText = (TextView) findViewById(ViewIdConstants.gameboost_progress);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 6);// RecyclerView 网格布局，一行6列
        appList.setLayoutManager(layoutManager);
        appList.setAdapter(new RecyclerView.Adapter<AppViewHolder>() {

            @NonNull
            @Override
            public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflated with no parent, so the item view gets no layout params from the
                // RecyclerView here.
                View child = inflate(getContext(), BoostLayouts.gameboost_plane_war_item_app, null);// 子视图
                return new AppViewHolder(child);
            }

            @Override
            public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {

                // Every bind starts from a default image before the loader call, so a reused
                // holder doesn't briefly show another item's icon.
                holder.icon.setImageResource(DrawableRes.gameboost_ic_default1);//图片默认设置
                if (null != appIcons) {
                    // Maps positions in reverse: with five icons, positions 8–11 show entries 4,
                    // 3, 2, 1. Entry 0 is never read, because position 12 is out of range.
                    int i = 12 - position;
                    if (i < appIcons.size()) {
                        IconLoader.getInstance().display(holder.icon, appIcons.get(i), true);//加载包名，显示图片
                        if (DebugFlag.isEnabled()) {
                            Log.e("GAME_BOX", "onBindViewHolder: " + position + " --- " + appIcons.get(i));
                        }
                        return;
                    }

                }
                // Positions without a matching entry cycle through four default icons by position
                // modulo 4.
                switch (position % 4) {
                    case 0:
                        holder.icon.setImageResource(DrawableRes.gameboost_ic_default1);
                        break;
                    case 1:
                        holder.icon.setImageResource(DrawableRes.gameboost_ic_default2);
                        break;
                    case 2:
                        holder.icon.setImageResource(DrawableRes.gameboost_ic_default3);
                        break;
                    case 3:
                        holder.icon.setImageResource(DrawableRes.gameboost_ic_default4);
                        break;
                }

            }

            @Override
            public int getItemCount() {
                // Fixed at 12 so the six-column grid always has two rows, which the explodeChild
                // indices depend on.
                return 12;
            }
        });

    }

    class AppViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;

        public AppViewHolder(View child) {
            super(child);
            icon = child.findViewById(ViewIdConstants.icon);
        }
    }

    private void animatePlaneIn() {
        // Starts 800px below its place and decelerates up into it over 600ms.
        plane.setTranslationY(800);
        plane.animate().translationY(0).setDuration(600).setInterpolator(new DecelerateInterpolator(1.3f))
                .start();
    }

    private void launchPlane() {
        // Moves up by this layout's full height, accelerating over 800ms; alpha is set to fully
        // opaque.
        plane.animate().translationY(-getHeight()).alpha(1.0f)
                .setDuration(800)
                .setInterpolator(new AccelerateInterpolator(1.3f))
                .start();

        // Drives the star layer from 0 to 0.5 over the same 800ms as the climb.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 0.5f);
        valueAnimator.setDuration(800);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                star.setProgress((Float) animation.getAnimatedValue());
            }
        });
        valueAnimator.start();
    }

    private void flashBullet(final int index, long delay) { // index 控制子弹射的地点

        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Measured between the tops of the grid and the plane container at fire time.
                // Index 0 adds 20dp of travel and index 1 removes 20dp.
                int distance = appList.getTop() - plane.getTop();
                switch (index) {
                    case 0:
                        distance += DensityUtils.dpToPx(20.0F);
                        break;
                    case 1:
                        distance -= DensityUtils.dpToPx(20.0F);
                        break;
                }
                bullet.setVisibility(VISIBLE);// 执行子弹动画前先把子弹 bullet 显示出来
                // Resets to the firing point, so each shot starts from the plane even though the
                // same view is reused.
                bullet.setTranslationY(0);
                bullet.animate()
                        .translationY(distance)
                        .setDuration(300)
                        .start();// 子弹从发射点到指定点的动画
            }
        }, delay);

        // Hides the bullet 100ms after its 300ms flight ends. Calls must be at least 400ms apart,
        // since both share one bullet view.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                bullet.setVisibility(View.GONE); // 隐藏子弹
            }
        }, delay + 400);
    }

    /**
     * Clears listeners and cancels the animator. It then tries, by reflection, to clear the
     * animator's private "mTarget" field so it no longer points at the view. Any exception from
     * the reflection is ignored.
     */
    public void compatPlaneAnimator() {
        if (null == planeAnimator) {
            return;
        }
        planeAnimator.removeAllListeners();// 移除所有动画监听器
        planeAnimator.removeAllUpdateListeners();// 移除所有动画更新监听器
        planeAnimator.cancel();// 取消动画
        try {// 清除动画对目标视图的引用
            Field field = planeAnimator.getClass().getDeclaredField("mTarget");
            field.setAccessible(true);
            field.set(planeAnimator, null);
        } catch (Exception e) {
        }
    }

    private void explodeChild(final int index, long delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // getChildAt returns the child at that layout index, or null if none is laid out;
                // ExplosionField.explode returns early on null.
                explosionField.explode(appList.getChildAt(index));
            }
        }, delay);
    }

    public void setData(String gameIconUrl, List<String> icons) {
        // Keeps the caller's list itself, and every bind reads it. A null list gives all 12
        // default icons.
        appIcons = icons;
        appList.getAdapter().notifyDataSetChanged();// 通知数据发生变化，重新绘点网格界面

        // Null or empty URL hides the game icon; otherwise it is shown and loaded through
        // IconLoader.
        if (TextUtils.isEmpty(gameIconUrl)) {
            gameIcon.setVisibility(View.GONE);
        } else {
            gameIcon.setVisibility(View.VISIBLE);
            IconLoader.getInstance().display(gameIcon, gameIconUrl, true);
        }
    }

}
