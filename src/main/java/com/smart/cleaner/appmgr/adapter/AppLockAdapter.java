/*
 * Binds a list of AppBean entries to RecyclerView rows that show an app icon, its name, an
 * optional description, a lock or unlock badge and a cover layer. The cover depends on the
 * LockConfig enabled flag. That flag is read in the constructor and read again by refreshLockState
 * and refreshItem. refreshItem queues the positions of a changed app in animatingPositions, so the
 * next bind of those rows plays a flip animation instead of setting the badge directly. Icons load
 * lazily through the PackageManager and are cached back on the bean.
 */
package com.smart.cleaner.appmgr.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.color.DrawableRes;
import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.core.config.LockConfig;

import com.smart.applocklibrary.module.function.db.bean.AppBean;

import java.util.ArrayList;
import java.util.List;

public class AppLockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AppBean> apps;
    private Context context;
    private PackageManager packageManager;
    /**
     * Positions waiting for a flip animation on their next bind. refreshItem adds entries and
     * onBindViewHolder removes one entry each time it binds a queued position.
     */
    private List<Integer> animatingPositions = new ArrayList<>(3);
    /**
     * True when LockConfig reports enabled. While false, every bound row gets a semi-transparent
     * white cover.
     */
    private boolean coverHidden = false;
    private ItemClickListener clickListener;

    public AppLockAdapter(Context context, List<AppBean> apps) {
        super();
        this.context = context;
        this.apps = apps;
        packageManager = context.getPackageManager();
        coverHidden = LockConfig.getInstance(context).isEnabled();
    }

    /**
     * 获取所有的AppBean
     */
    public List<AppBean> getApps(){ return apps;}

    /**
     * 刷新是否显示遮罩的状态
     */
    public void refreshLockState() {
        // Re-reads the flag and rebinds every row, because the cover colour is applied only during
        // binding.
        coverHidden = LockConfig.getInstance(context).isEnabled();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of throwing.
        return apps == null ? 0 : apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppBean appBean = apps.get(position);
        // Both checks are needed because the reference can exist while get() returns null. In that
        // case the icon is loaded again below.
        if (appBean.iconRef != null && appBean.iconRef.get() != null) {
            ((AppLockViewHolder) holder).iconView.setImageDrawable(appBean.iconRef.get());
        } else {
            try {
                // Any exception here, for example a missing activityInfo, leaves the icon cleared
                // so a recycled row does not keep another app's icon.
                Drawable drawable = appBean.activityInfo.loadIcon(packageManager);
                ((AppLockViewHolder) holder).iconView.setImageDrawable(drawable);
                // Caches the loaded drawable on the bean so later binds of this app skip loadIcon.
                appBean.setIcon(drawable);
            } catch (Exception e) {
                ((AppLockViewHolder) holder).iconView.setImageDrawable(null);
            }
        }
        ((AppLockViewHolder) holder).nameView.setText(appBean.appName);
        // indexOf returns the index within the list, and remove(int) below uses that index. This
        // removes exactly one queued entry for this position. Example: queue [4, 7] and bind of 7
        // gives index 1, leaving [4].
        int animatingPosIndex = animatingPositions.indexOf(position);
        if (animatingPosIndex != -1) {
            animateLockIcon(((AppLockViewHolder) holder).lockIconView, appBean.locked);
            animatingPositions.remove(animatingPosIndex);
        } else {
            // Rows that were not queued get their final badge at once, with no animation.
            if (appBean.locked) {
                ((AppLockViewHolder) holder).lockIconView.setBackgroundResource(DrawableRes.ic_app_lock);
            } else {
                ((AppLockViewHolder) holder).lockIconView.setBackgroundResource(DrawableRes.ic_app_unlock);
            }
        }
        // The description shows only for suggested apps with non-empty text. Otherwise it is set
        // to GONE so a recycled row does not keep old text.
        if (appBean.suggested && !TextUtils.isEmpty(appBean.appDesc)) {
            ((AppLockViewHolder) holder).descView.setText(appBean.appDesc);
            ((AppLockViewHolder) holder).descView.setVisibility(View.VISIBLE);
        } else {
            ((AppLockViewHolder) holder).descView.setVisibility(View.GONE);
        }

        // The colour is set on both branches so recycled rows switch cleanly between covered and
        // uncovered.
        if (!coverHidden) {
            ((AppLockViewHolder) holder).coverView.setBackgroundColor(0x99FFFFFF);
        } else {
            ((AppLockViewHolder) holder).coverView.setBackgroundColor(0x00000000);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(LayoutRes.recycle_applist_item, parent, false);
        return new AppLockViewHolder(v);
    }

    /**
     * 设置新数据
     */
    public void setData(List<AppBean> appBeans) {
        // Keeps the caller's list reference and rebinds all rows.
        apps = appBeans;
        notifyDataSetChanged();
    }

    /**
     * 设置单个item的点击事件
     */
    public void setItemClickListener(ItemClickListener clickListener) {
        // Must be called before view holders are created. The holder constructor attaches the
        // click handler only when this field is non-null, so earlier holders never report clicks.
        this.clickListener = clickListener;
    }

    /**
     * 刷新某个item
     */
    public void refreshItem(AppBean app) {
        // Compares the cover state before and after re-reading the config, to choose between a
        // full refresh and a per-item refresh.
        boolean lastHidden = coverHidden;
        coverHidden = LockConfig.getInstance(context).isEnabled();
        if (lastHidden != coverHidden) {//如果"显示/隐藏"状态变化,则全局刷新.
            super.notifyDataSetChanged();
        } else {
            // Every row whose pkgName equals the given app's is refreshed and queued. Example:
            // matches at 2 and 5 give animatingPositions [2, 5]. List entries need a non-null
            // pkgName, since equals is called on them.
            for (int i = 0; i < apps.size(); i++) {
                if (apps.get(i).pkgName.equals(app.pkgName)) {
                    notifyItemChanged(i);
                    // notifyItemChanged only schedules a rebind, so adding the position after it
                    // still happens before onBindViewHolder reads the queue.
                    animatingPositions.add(Integer.valueOf(i));
                }
            }
        }
    }

    private void animateLockIcon(final ImageView v, final boolean isLocked) {
        // Rotates the badge around the Y axis from -180 to 0 degrees once, over 1000 ms.
        final ObjectAnimator anim = ObjectAnimator.ofFloat(v, "rotationY", -180f, 0f);
        anim.setRepeatCount(0);
        anim.setDuration(1000);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The locked drawable is shown during the flip whatever the final state is.
                v.setBackgroundResource(DrawableRes.ic_app_lock);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                // The final badge matches the lock state captured when the animation was created.
                if (isLocked) {
                    v.setBackgroundResource(DrawableRes.ic_app_lock);
                } else {
                    v.setBackgroundResource(DrawableRes.ic_app_unlock);
                }
                anim.cancel();
                // Detaches this listener after the final badge is set, so it runs once per
                // animator.
                anim.removeAllListeners();
            }
            @Override
            public void onAnimationCancel(Animator animation) {}
            @Override
            public void onAnimationRepeat(Animator animation) {}
        });
        anim.start();
    }

    /**
     * Receives the clicked root view and the holder's position at click time.
     */
    public interface ItemClickListener {
        public void onItemClick(View view, int pos);
    }

    private class AppLockViewHolder extends RecyclerView.ViewHolder {

        private ImageView iconView;
        private TextView nameView;
        private TextView descView;
        private ImageView lockIconView;
        private RelativeLayout rootView;
        private View coverView;

        AppLockViewHolder(View v) {
            super(v);
            iconView = (ImageView) v.findViewById(IdRes.app_icon);
            nameView = (TextView) v.findViewById(IdRes.app_name);
            descView = (TextView) v.findViewById(IdRes.app_desc);
            lockIconView = (ImageView) v.findViewById(IdRes.app_lock_icon);
            rootView = (RelativeLayout) v.findViewById(IdRes.root_view);
            coverView = v.findViewById(IdRes.item_applock_cover);
            // The listener is captured once, when the holder is built; setItemClickListener called
            // later does not reach this holder.
            if (clickListener != null) {
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getPosition is read when the click happens, so it reflects the row's
                        // current place, not the place it had when it was created.
                        clickListener.onItemClick(v, getPosition());
                    }
                });
            }
        }
    }
}
