/*
 * Feeds a RecyclerView whose first row is a header showing a protected-app count, and whose other
 * rows each show one AppBean from the list. Position 0 is the header, so every app row sits one
 * position past its list index: getItemCount adds one, toAppPosition subtracts one, and
 * refreshItem adds one back before notifying. Clicks on a row or its checkbox go through this
 * adapter's own onClick, which passes the position stored in the view tag to the registered
 * OnItemClickListener. Icons are loaded from the PackageManager when a row is first bound and
 * cached back into the bean.
 */
package com.smart.cleaner.appmgr.adapter;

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

import com.smart.applock.module.ui.adapter.ApplistAdapter;
import com.smart.applocklibrary.module.function.db.bean.AppBean;

import app.res.color.DrawableRes;
import app.lock.core.IdRes;
import app.lock.core.LayoutRes;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * One instance of this adapter is the click listener for every bound row, so
 * setOnItemClickListener must be called before any row can be clicked; onClick calls the listener
 * without checking it.
 */
public class AppListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener{
    private List<AppBean> appList;
    /**
     * Number shown in the header row; it is written only by setTitleCount, which also rebinds
     * position 0.
     */
    private int titleCount;
    private Context context;
    private PackageManager packageManager;
    private OnItemClickListener listener;

    class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView countView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            countView = (TextView) itemView.findViewById(IdRes.recommend_protect_count_tv);
        }
    }

    /**
     * ViewHolder for item view
     */
    class AppViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootView;
        ImageView iconView;
        TextView nameView;
        TextView descView;
        Button checkBox;

        public AppViewHolder(View itemView) {
            super(itemView);
            rootView = (RelativeLayout) itemView.findViewById(IdRes.root_view);
            iconView = (ImageView) itemView.findViewById(IdRes.icon);
            nameView = (TextView) itemView.findViewById(IdRes.appname);
            descView = (TextView) itemView.findViewById(IdRes.app_desc);
            checkBox = (Button) itemView.findViewById(IdRes.checkbox);
        }
    }

    /**
     * Keeps the caller's list reference, so later changes to that list appear after a notify call;
     * the PackageManager is cached here for icon loading in onBindViewHolder.
     */
    public AppListAdapter2(Context context, List<AppBean> appList) {
        this.context = context;
        this.appList = appList;
        packageManager = this.context.getPackageManager();
    }

    /**
     * refresh the rows of the app with the same package name.
     *
     * @param app
     */
    public void refreshItem(AppBean app) {
        // Scans the whole list rather than stopping at the first match, so every row with the
        // package name is rebound; a match at index 2 notifies adapter position 3 because the
        // header holds position 0.
        for (int i = 0; i < appList.size(); i++) {
            if (appList.get(i).pkgName.equals(app.pkgName)) {
                notifyItemChanged(i + 1);
            }
        }
    }

    public List<AppBean> getAppList() {
        return appList;
    }

    /**
     * set protect counter to header view 0;
     */
    public void setTitleCount(int count) {
        this.titleCount = count;
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows at all, not even the header; otherwise the header adds one,
        // so 5 apps give 6 rows.
        return appList == null ? 0 : appList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; both view types are ordinals of ApplistAdapter.TYPE, so
        // onCreateViewHolder can compare against the same values.
        if (position == 0) {
            return ApplistAdapter.TYPE.TITLE_TYPE.ordinal();
        } else {
            return ApplistAdapter.TYPE.ITEM_TYPE.ordinal();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Dispatches on the holder class; onCreateViewHolder pairs each view type with exactly one
        // holder class.
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).countView.setText(titleCount + "");
        } else if (holder instanceof AppViewHolder) {
            AppViewHolder onBindViewHolder = (AppViewHolder) holder;
            // Adapter position i maps to list index i - 1, so position 1 shows the first app.
            AppBean app = appList.get(toAppPosition(i));
            // When the cached icon reference is null or has been cleared, the icon is reloaded
            // from the activity info and stored back with setIcon so later binds reuse it.
            if (app.iconRef == null || app.iconRef.get() == null) {
                // Clears the recycled view's old icon first, so a failed load does not leave
                // another app's icon in this row.
                onBindViewHolder.iconView.setImageDrawable(null);
                try {
                    Drawable myDrawable = app.activityInfo.loadIcon(packageManager);
                    onBindViewHolder.iconView.setImageDrawable(myDrawable);
                    app.setIcon(myDrawable);
                } catch (Exception e) {
                    // ignore
                } catch (OutOfMemoryError e) {
                    // An out-of-memory error while loading leaves the icon empty and requests a
                    // garbage collection; binding then continues with the name and description.
                    System.gc();
                }
            } else {
                onBindViewHolder.iconView.setImageDrawable(app.iconRef.get());
            }
            onBindViewHolder.nameView.setText(app.appName);

            // A null or empty description hides the view; the else branch must set VISIBLE again
            // because a recycled holder may have been hidden by an earlier bind.
            if (TextUtils.isEmpty(app.appDesc)) {
                onBindViewHolder.descView.setVisibility(View.GONE);
            } else {
                onBindViewHolder.descView.setText(app.appDesc);
                onBindViewHolder.descView.setVisibility(View.VISIBLE);
            }

            // The checkbox is a Button whose background shows the app's locked flag.
            int resId = app.locked ? DrawableRes.app_select_checkbox : DrawableRes.app_unselect_checkbox;
            onBindViewHolder.checkBox.setBackgroundResource(resId);
            //add a callback fuction
            onBindViewHolder.rootView.setTag(i);
            onBindViewHolder.rootView.setOnClickListener(this);
            onBindViewHolder.checkBox.setTag(i);
            onBindViewHolder.checkBox.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Reads back the position tagged in onBindViewHolder; the tag must be an Integer.
        listener.onItemClick(v,(int)v.getTag());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder retViewHolder;
        // Every view type other than the title ordinal gets an app row.
        if (viewType == ApplistAdapter.TYPE.TITLE_TYPE.ordinal()) {
            View header = LayoutInflater.from(context).inflate(LayoutRes.header_recommend_appmgr, viewGroup,
                    false);
            retViewHolder = new TitleViewHolder(header);
        } else {
            View view = LayoutInflater.from(context).inflate(LayoutRes.recycle_recommend_app_item, viewGroup,
                    false);
            retViewHolder = new AppViewHolder(view);
        }
        return retViewHolder;
    }

    /**
     * set data to view and refresh
     *
     * @param info
     */
    public void setData(List<AppBean> info) {
        // Replaces the list reference and redraws every row, the header included.
        this.appList = info;
        notifyDataSetChanged();
    }

    private int toAppPosition(int position) {
        return position - 1;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
