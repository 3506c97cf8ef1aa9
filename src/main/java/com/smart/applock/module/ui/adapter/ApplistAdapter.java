/*
 * Feeds a RecyclerView one header row followed by one row per app, so an app row's position is its
 * data index plus one. The header is either a protection summary with an enable button or, when
 * protection is on but usage-stats access is missing, a request-access row. App rows show a cached
 * icon, the name, an optional description, the lock state, and a translucent cover while
 * protection is off. refreshItem queues positions whose lock icon flips once on their next bind.
 * The callback is told when protection gets enabled or access is requested.
 */
package com.smart.applock.module.ui.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.widget.CleanerViewFlipper;
import com.smart.applocklibrary.module.function.db.bean.AppBean;

import app.lock.core.AppLockHelper;
import app.res.color.DrawableRes;
import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import app.lock.core.StringRes;
import app.lock.core.common.model.ProtectionInfo;
import app.report.PageEventReporter;
import app.lock.core.config.LockConfig;

import java.util.ArrayList;
import java.util.List;

public class ApplistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ProtectionInfo protectionInfo;
    private List<AppBean> appInfos;
    private PackageManager packageManager;
    private ApplistCallback callback;
    private ItemClickListener itemClickListener;
    /**
     * Cached copy of the protection-enabled setting. It selects the header layout and the item
     * cover, and it is re-read by refreshAccessState, notifyAppChanged and refreshItem, and set by
     * enableProtection.
     */
    private boolean hasUsageAccess = false;
    /**
     * Adapter positions, header included, whose next bind animates the lock icon. Each entry is
     * removed when used, so a position queued twice animates on two binds.
     */
    private List<Integer> pendingAnimatePositions = new ArrayList<Integer>(3);

    public enum TYPE {
        TITLE_TYPE,
        ITEM_TYPE,
        ACCESS_TYPE
    }

    public ApplistAdapter(Context context, ProtectionInfo protectionInfo,
                          List<AppBean> appInfos) {
        this.context = context;
        this.protectionInfo = protectionInfo;
        this.appInfos = appInfos;
        this.packageManager = this.context.getPackageManager();

        hasUsageAccess = LockConfig.getInstance(this.context).isProtectionEnabled();
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows at all, not even the header.
        if (appInfos == null) {
            return 0;
        }
        // one extra position for the header
        return appInfos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // Position 0 becomes the access row only when protection is on and the usage-stats
            // check fails; otherwise it is the summary header.
            if (hasUsageAccess && !AppLockHelper.hasUsageStatsAccess(context)) {
                return TYPE.ACCESS_TYPE.ordinal();
            }
            return TYPE.TITLE_TYPE.ordinal();
        } else {
            return TYPE.ITEM_TYPE.ordinal();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bindHeader(protectionInfo);
        } else if (holder instanceof AppViewHolder) {
            // Skips the header, so position 1 reads appInfos index 0.
            AppBean appInfo = appInfos.get(toDataIndex(position));

            // The icon is loaded from the package manager only when there is no cached reference
            // or its target is gone, and the result is stored on the bean. A load failure leaves
            // the icon blank.
            if (appInfo.iconRef == null || appInfo.iconRef.get() == null) {
                try {
                    Drawable icon = appInfo.activityInfo.loadIcon(packageManager);
                    ((AppViewHolder) holder).iconView.setImageDrawable(icon);
                    appInfo.setIcon(icon);
                } catch (Exception e) {
                    ((AppViewHolder) holder).iconView.setImageDrawable(null);
                }
            } else {
                ((AppViewHolder) holder).iconView.setImageDrawable(appInfo.iconRef.get());
            }

            AppViewHolder appViewHolder = (AppViewHolder) holder;
            appViewHolder.nameView.setText(appInfo.appName);

            // whether the item need render animation or not
            int indexOfAnimatePosition = pendingAnimatePositions.indexOf(position);
            // A queued position animates once and leaves the queue, so later binds of that row
            // just set the static lock or unlock image.
            if (indexOfAnimatePosition != -1) {
                animateLockIcon(appViewHolder.lockIcon, appInfo.locked);
                pendingAnimatePositions.remove(indexOfAnimatePosition);
            } else {
                if (appInfo.locked) {
                    appViewHolder.lockIcon.setBackgroundResource(DrawableRes.ic_app_lock);
                } else {
                    appViewHolder.lockIcon.setBackgroundResource(DrawableRes.ic_app_unlock);
                }
            }

            // show app description
            if (appInfo.suggested && !TextUtils.isEmpty(appInfo.appDesc)) {
                appViewHolder.descView.setText(appInfo.appDesc);
                appViewHolder.descView.setVisibility(View.VISIBLE);
            } else {
                appViewHolder.descView.setVisibility(View.GONE);
            }

            // protected or not
            if (!hasUsageAccess) {
                // While protection is off, each app row gets a white cover with alpha 0x99, about
                // 60 percent opaque; otherwise the cover is fully transparent.
                appViewHolder.coverView.setBackgroundColor(0x99FFFFFF);
            } else {
                appViewHolder.coverView.setBackgroundColor(0x0);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Each header layout has its own view type, chosen in getItemViewType. The access layout
        // is used when protection is on but usage-stats access is missing.
        if (viewType == TYPE.ACCESS_TYPE.ordinal()) {
            View convertView = LayoutInflater.from(context).
                    inflate(LayoutRes.recycle_applist_title_no_usage_access, parent, false);
            holder = new AccessViewHolder(convertView);
        } else if (viewType == TYPE.TITLE_TYPE.ordinal()) {
            View convertView = LayoutInflater.from(context).
                    inflate(LayoutRes.recycle_applist_title, parent, false);
            holder = new TitleViewHolder(convertView);
        } else {
            View convertView = LayoutInflater.from(context).
                    inflate(LayoutRes.recycle_applist_item, parent, false);
            holder = new AppViewHolder(convertView);
        }
        return holder;
    }

    private void enableProtection() {
        // Without a bound account, the unlock screen opens with the email_unset source and nothing
        // is enabled here. With an account, protection is turned on, every row is redrawn so the
        // header and covers change, an event is reported and the callback runs.
        if (!AppLockHelper.hasAccountBound(context)) {
            AppLockHelper.startUnlockFromContext(context, "email_unset", null);
        } else {
            AppLockHelper.enableAppLock(context);
            hasUsageAccess = true;
            notifyDataSetChanged();
            PageEventReporter.reportPageFlag("a503", "1001", false);

            if (callback != null) {
                callback.onProtectEnabled();
            }
        }
    }

    private class TitleViewHolder extends RecyclerView.ViewHolder {

        private final CleanerViewFlipper flipper;
        private final TextView protectedNumberView;
        private final Button protectButton;
        private final TextView groupTitleView;

        TitleViewHolder(View itemView) {
            super(itemView);

            flipper = (CleanerViewFlipper) itemView.findViewById(IdRes.applist_protect_viewflipper);
            protectedNumberView = (TextView) itemView.findViewById(IdRes.applist_protect_number_tv);
            protectButton = (Button) itemView.findViewById(IdRes.applist_protect_btn);
            groupTitleView = (TextView) itemView.findViewById(IdRes.app_list_group_title);
        }

        public void bindHeader(ProtectionInfo info) {
            // Flipper child 0 shows the protected count. Child 1 shows the enable button and is
            // used when info is null or protection is off.
            if (info != null && LockConfig.getInstance(context).isProtectionEnabled()) {
                flipper.setDisplayedChild(0);
                setProtectedCount(info.getProtectedCount());
            } else {
                flipper.setDisplayedChild(1);
                protectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Re-reads the setting at click time, so a header bound before protection
                        // was enabled does not enable it a second time.
                        if (!LockConfig.getInstance(context.getApplicationContext()).isProtectionEnabled()) {
                            PageEventReporter.reportPageFlag("a503", "116", false);
                            enableProtection();
                        }
                    }
                });
            }
            // The count shown is the total number of app rows, or 0 when the list is null.
            groupTitleView.setText(context.getResources().getString(
                    StringRes.applist_header_hint_count, appInfos == null ?
                            "0" : "" + appInfos.size()));
        }

        public void setProtectedCount(int count) {
            protectedNumberView.setText(String.valueOf(count));
        }
    }

    /**
     * the layout for request access callback
     */
    private class AccessViewHolder extends RecyclerView.ViewHolder {
        private final TextView giveAccessButton;

        public AccessViewHolder(View itemView) {
            super(itemView);

            this.giveAccessButton = (TextView) itemView.findViewById(IdRes.give_access_btn);
            giveAccessButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // Passes 0, the header position. With no callback set, the click does
                        // nothing.
                        callback.onAccessRequested(0);
                    }
                }
            });
        }
    }

    private class AppViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView nameView;
        private TextView descView;
        private ImageView lockIcon;
        private RelativeLayout rootView;
        private View coverView;

        AppViewHolder(View itemView) {
            super(itemView);
            this.iconView = (ImageView) itemView.findViewById(IdRes.app_icon);
            this.nameView = (TextView) itemView.findViewById(IdRes.app_name);
            this.descView = (TextView) itemView.findViewById(IdRes.app_desc);
            this.lockIcon = (ImageView) itemView.findViewById(IdRes.app_lock_icon);
            this.rootView = (RelativeLayout) itemView.findViewById(IdRes.root_view);
            this.coverView = itemView.findViewById(IdRes.item_applock_cover);
            // The listener is attached only if one is already set when the holder is created, so
            // setItemClickListener must come before rows are first created. The position passed
            // includes the header offset.
            if (itemClickListener != null) {
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(v, getPosition());
                    }
                });
            }
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setCallback(ApplistCallback callback) {
        this.callback = callback;
    }

    public List<AppBean> getAppInfos() {
        return appInfos;
    }

    public void refreshAccessState() {
        // Redraws everything, since the header type and every row cover depend on this value.
        hasUsageAccess = LockConfig.getInstance(context).isProtectionEnabled();
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void updateData(ProtectionInfo info, List<AppBean> data) {
        this.protectionInfo = info;
        this.appInfos = data;
        notifyDataSetChanged();
    }

    public void notifyAppChanged(ProtectionInfo info) {
        boolean hadAccess = hasUsageAccess;
        hasUsageAccess = LockConfig.getInstance(context).isProtectionEnabled();
        if (info != null) {
            this.protectionInfo = info;
        }

        // Header 放到 position 为 0 的位置
        if (hadAccess != hasUsageAccess) {
            // A full redraw happens only when the setting changed, since the header type and all
            // covers then change; otherwise only the header row is redrawn.
            notifyDataSetChanged();
        } else {
            notifyItemChanged(0);
        }
    }

    public void refreshItem(AppBean appInfo) {
        hasUsageAccess = LockConfig.getInstance(context).isProtectionEnabled();
        // Every row whose package name matches is redrawn and queued for the flip animation; for
        // example, a match at index 4 queues position 5.
        for (int index = 0; index < appInfos.size(); index++) {
            String pkgName = appInfos.get(index).pkgName;
            if (pkgName.equals(appInfo.pkgName)) {
                // get the position from data position
                int position = index + 1;
                notifyItemChanged(position);
                pendingAnimatePositions.add(position);
            }
        }
    }

    private void animateLockIcon(final ImageView lockIcon, final boolean locked) {
        // Rotates the icon about its vertical axis from -180 to 0 degrees over one second. It
        // shows the lock image at the start and the real state at the end, then drops its
        // listeners.
        final ObjectAnimator rotator = ObjectAnimator.ofFloat(lockIcon, "rotationY", -180, 0);
        rotator.setRepeatCount(0);
        rotator.setDuration(1000);
        rotator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                lockIcon.setBackgroundResource(DrawableRes.ic_app_lock);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (locked) {
                    lockIcon.setBackgroundResource(DrawableRes.ic_app_lock);
                } else {
                    lockIcon.setBackgroundResource(DrawableRes.ic_app_unlock);
                }
                rotator.cancel();
                rotator.removeAllListeners();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        rotator.start();
    }

    /**
     * Valid for app rows only; for example, position 3 maps to index 2, while position 0 would
     * give -1.
     */
    private int toDataIndex(int position) {
        // index 0 is taken by text head view
        return position - 1;
    }
}
