/*
 * Builds the same recommendation rows as a plain app list, with a header row at adapter position 0
 * that shows a protected-app count. Every app index is shifted by one: getItemCount adds one,
 * binding subtracts one through toAppPosition, and updateItem adds one before notifying.
 * getItemViewType and onCreateViewHolder both use the ApplistAdapter.TYPE ordinals, so the header
 * layout is used only at position 0. Taps on rows and checkboxes reach a single onClick that
 * passes on the tagged adapter position, which still includes the header offset.
 */
package com.smart.applock.module.ui.adapter;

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

import app.res.color.DrawableRes;
import app.lock.core.IdRes;
import app.lock.core.LayoutRes;
import com.smart.applocklibrary.module.function.db.bean.AppBean;

import java.util.List;

public class RecommendHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private List<AppBean> apps;
    private Context context;
    private PackageManager packageManager;
    private OnItemClickListener listener;
    /**
     * Shown as text in the header; setProtectCount rebinds only position 0.
     */
    private int protectCount;

    public RecommendHeaderAdapter(Context context, List<AppBean> apps) {
        this.context = context;
        this.apps = apps;
        this.packageManager = this.context.getPackageManager();
    }

    public void updateItem(AppBean app) {
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).pkgName.equals(app.pkgName)) {
                // i + 1 turns the list index into the adapter position; for example, the app at
                // index 2 is rebound at row 3.
                notifyItemChanged(i + 1);
            }
        }
    }

    public List<AppBean> getApps() {
        return apps;
    }

    public void setProtectCount(int protectCount) {
        this.protectCount = protectCount;
        notifyItemChanged(0);
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        TextView countText;

        public HeaderHolder(View itemView) {
            super(itemView);
            countText = (TextView) itemView.findViewById(IdRes.recommend_protect_count_tv);
        }
    }

    class AppHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootView;
        ImageView iconView;
        TextView nameView;
        TextView descView;
        Button checkBox;

        public AppHolder(View itemView) {
            super(itemView);
            rootView = (RelativeLayout) itemView.findViewById(IdRes.root_view);
            iconView = (ImageView) itemView.findViewById(IdRes.icon);
            nameView = (TextView) itemView.findViewById(IdRes.appname);
            descView = (TextView) itemView.findViewById(IdRes.app_desc);
            checkBox = (Button) itemView.findViewById(IdRes.checkbox);
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing, not even the header; an empty list still shows the header,
        // giving a count of 1.
        return apps == null ? 0 : apps.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (position == 0) {
            viewType = ApplistAdapter.TYPE.TITLE_TYPE.ordinal();
        } else {
            viewType = ApplistAdapter.TYPE.ITEM_TYPE.ordinal();
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The branch follows the holder class, which onCreateViewHolder chose from the view type
        // for this position.
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).countText.setText("" + protectCount);
        } else if (holder instanceof AppHolder) {
            AppHolder appHolder = (AppHolder) holder;
            AppBean app = apps.get(toAppPosition(position));
            if (app.iconRef == null || app.iconRef.get() == null) {
                // If loading fails, the image view keeps whatever it had; an OutOfMemoryError is
                // caught and a garbage collection requested instead of letting the bind fail.
                try {
                    Drawable icon = app.activityInfo.loadIcon(packageManager);
                    appHolder.iconView.setImageDrawable(icon);
                    app.setIcon(icon);
                } catch (Exception e) {
                    // icon stays unset
                } catch (OutOfMemoryError err) {
                    System.gc();
                }
            } else {
                // instanceof is false for null, so a reference that no longer yields a drawable
                // leaves the image view unchanged.
                if (app.iconRef.get() instanceof Drawable) {
                    appHolder.iconView.setImageDrawable(app.iconRef.get());
                }
            }

            appHolder.nameView.setText(app.appName);

            if (TextUtils.isEmpty(app.appDesc)) {
                appHolder.descView.setVisibility(View.GONE);
            } else {
                appHolder.descView.setText(app.appDesc);
                appHolder.descView.setVisibility(View.VISIBLE);
            }
            appHolder.checkBox.setBackgroundResource(app.locked ? DrawableRes.app_select_checkbox
                    : DrawableRes.app_unselect_checkbox);
            // The tag is the adapter position including the header, so listeners receive 1 to
            // apps.size() and subtract one to index apps.
            appHolder.rootView.setTag(position);
            appHolder.rootView.setOnClickListener(this);

            appHolder.checkBox.setTag(position);
            appHolder.checkBox.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // A listener is expected to have been set through setOnItemClickListener before rows are
        // tapped.
        listener.onItemClick(v, (Integer) v.getTag());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder;
        // The header is created only for the TITLE_TYPE ordinal; any other type gets an app row.
        if (i == ApplistAdapter.TYPE.TITLE_TYPE.ordinal()) {
            View headerView = LayoutInflater.from(context).inflate(LayoutRes.header_recommend, viewGroup, false);
            holder = new HeaderHolder(headerView);
        } else {
            View view = LayoutInflater.from(context).inflate(LayoutRes.recycle_recommend_app_item, viewGroup,false);
            holder = new AppHolder(view);
        }
        return holder;
    }

    public void setData(List<AppBean> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    // Adapter position 0 is the header, so app entries are shifted by one.
    private int toAppPosition(int position) {
        return position - 1;
    }
}
