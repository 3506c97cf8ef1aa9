/*
 * Shows a list of AppBean entries in a RecyclerView, each row with an icon, name, lock icon and an
 * optional description, and reports a tap or long press on a row to an OnLockToggleListener. The
 * adapter keeps its own list and fills it from the caller's list in the constructor or setData, so
 * later changes to the caller's list only appear after setData. flipItem queues a position and
 * asks for a rebind; onBindViewHolder then animates that row's lock icon instead of setting it
 * directly, and removes the position from the queue. Icons are loaded through the package manager
 * on first bind and cached on the bean.
 */
package com.smart.applock.module.ui.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.color.DrawableRes;
import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import com.smart.applocklibrary.module.function.db.bean.AppBean;

import java.util.ArrayList;
import java.util.List;

public class AppLockAdapter extends RecyclerView.Adapter {

    /**
     * Never null; it is emptied and refilled rather than replaced, and a null input leaves it
     * empty.
     */
    private List<AppBean> apps = new ArrayList<AppBean>();
    private Context context;
    /**
     * Null until setListener is called; clicks do nothing while it is null.
     */
    private OnLockToggleListener listener;
    // Positions whose lock icon is animated on the next bind.
    private List<Integer> flipPositions = new ArrayList<Integer>(3);

    public AppLockAdapter(Context context, List<AppBean> apps) {
        this.context = context;
        this.apps.clear();
        if (apps != null) {
            this.apps.addAll(apps);
        }
    }

    public void refresh() {
        super.notifyDataSetChanged();
    }

    /**
     * notifyItemChanged only schedules the rebind, so the position added afterwards is still in
     * the queue when the bind runs. Calling this twice for one position before a bind queues it
     * twice, and the second entry animates the icon again on a later bind.
     */
    public void flipItem(int position) {
        super.notifyItemChanged(position);
        this.flipPositions.add(position);
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppLockHolder appLockHolder = (AppLockHolder) holder;
        // Kept so the click handlers can report the row; it changes only when the holder is
        // rebound.
        appLockHolder.position = position;
        AppBean app = apps.get(position);

        appLockHolder.iconView.setImageDrawable(loadIcon(app));
        appLockHolder.titleView.setText(app.appName);

        // indexOf returns the index within the queue, not the adapter position, and remove with an
        // int removes by that index; for example, queue [5, 2] and position 2 give pos 1 and leave
        // [5].
        int pos = flipPositions.indexOf(position);
        if (pos != -1) {
            animateLockIcon(appLockHolder.lockView, app.locked);
            flipPositions.remove(pos);
        } else {
            if (app.locked) {
                appLockHolder.lockView.setBackgroundResource(DrawableRes.ic_app_lock);
            } else {
                appLockHolder.lockView.setBackgroundResource(DrawableRes.ic_app_unlock);
            }
        }

        // Only suggested apps with non-empty text show a description; otherwise the view is hidden
        // so a recycled row does not keep an earlier app's text.
        if (app.suggested && !TextUtils.isEmpty(app.appDesc)) {
            appLockHolder.descView.setText(app.appDesc);
            appLockHolder.descView.setVisibility(View.VISIBLE);
        } else {
            appLockHolder.descView.setVisibility(View.GONE);
        }

        appLockHolder.lockView.setTag(appLockHolder.lockView.getId(), position);
        // Colour 0 is fully transparent, clearing any cover colour left on a recycled row.
        appLockHolder.coverView.setBackgroundColor(0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // With a null parent the XML root layout params are not applied, so the next line sets
        // match-parent width and wrap-content height itself.
        View view = inflater.inflate(LayoutRes.item_applock, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new AppLockHolder(view);
    }

    public void setData(List<AppBean> apps) {
        this.apps.clear();
        if (apps != null) {
            this.apps.addAll(apps);
        }
        refresh();
    }

    public void setListener(OnLockToggleListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the cached drawable when the bean's reference exists and yields one; otherwise loads
     * it from activityInfo and stores it on the bean with setIcon, so later binds reuse it.
     */
    private Drawable loadIcon(AppBean app) {
        if (app.iconRef == null || app.iconRef.get() == null) {
            Drawable icon = app.activityInfo.loadIcon(context.getPackageManager());
            app.setIcon(icon);
            return icon;
        } else {
            return app.iconRef.get();
        }
    }

    private class AppLockHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        int position;
        ImageView iconView;
        TextView titleView;
        ImageView lockView;
        View coverView;
        TextView descView;
        RelativeLayout rootView;

        AppLockHolder(View view) {
            super(view);
            iconView = (ImageView) view.findViewById(IdRes.app_icon);
            titleView = (TextView) view.findViewById(IdRes.app_title);
            lockView = (ImageView) view.findViewById(IdRes.to_lock);
            coverView = view.findViewById(IdRes.item_applock_search_cover);
            descView = (TextView) view.findViewById(IdRes.app_desc);
            rootView = (RelativeLayout) view.findViewById(IdRes.item_lockapp);

            rootView.setOnClickListener(this);
            rootView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onLockToggle(position);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                listener.onLockToggle(position);
            }
            // Returns true, so the long press is reported as consumed.
            return true;
        }
    }

    /**
     * Turns the icon around its vertical axis from -180 to 0 degrees once over 1000 ms. The locked
     * drawable is shown at the start whatever the target state, and the end callback swaps in the
     * drawable matching locked, then removes the listeners from this animator.
     */
    private void animateLockIcon(final ImageView icon, final boolean locked) {
        final ObjectAnimator lockAnimator = ObjectAnimator.ofFloat(icon, "rotationY", -180.0f,
                0.0f);
        lockAnimator.setRepeatCount(0);
        lockAnimator.setDuration(1000);
        lockAnimator.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                icon.setBackgroundResource(DrawableRes.ic_app_lock);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (locked) {
                    icon.setBackgroundResource(DrawableRes.ic_app_lock);
                } else {
                    icon.setBackgroundResource(DrawableRes.ic_app_unlock);
                }
                lockAnimator.cancel();
                lockAnimator.removeAllListeners();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }
        });
        lockAnimator.start();
    }

    public interface OnLockToggleListener {
        void onLockToggle(int position);
    }
}
