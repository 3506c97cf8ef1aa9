/*
 * Binds a list of AppBean entries into recommendation rows showing an icon, name, optional
 * description and a checkbox drawn from the lock flag. The caller's list is held as given, not
 * copied, and getApps returns that same list, so edits made through it appear after a notify call.
 * Taps on a row and on its checkbox both go to the single onClick, which reads the position from
 * the view's tag and hands it to the listener. updateItem refreshes rows by matching the package
 * name.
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

public class RecommendAppAdapter extends RecyclerView.Adapter<RecommendAppAdapter.AppHolder> implements View.OnClickListener {
    /**
     * getItemCount reports 0 when this is null.
     */
    private List<AppBean> apps;
    private Context context;
    private PackageManager packageManager;
    private OnItemClickListener listener;

    public RecommendAppAdapter(Context context, List<AppBean> apps) {
        this.context = context;
        this.apps = apps;
        this.packageManager = this.context.getPackageManager();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public List<AppBean> getApps() {
        return apps;
    }

    @Override
    public int getItemCount() {
        return apps != null ? apps.size() : 0;
    }

    @Override
    public void onClick(View view) {
        // The tag is the adapter position stored at bind time; a listener is expected to have been
        // set through setOnItemClickListener before rows are tapped.
        listener.onItemClick(view, (Integer) view.getTag());
    }

    class AppHolder extends RecyclerView.ViewHolder {
        RelativeLayout rootView;
        ImageView iconView;
        TextView nameView;
        TextView descView;
        Button checkBox;

        public AppHolder(View view) {
            super(view);
            rootView = (RelativeLayout) view.findViewById(IdRes.root_view);
            iconView = (ImageView) view.findViewById(IdRes.icon);
            nameView = (TextView) view.findViewById(IdRes.appname);
            descView = (TextView) view.findViewById(IdRes.app_desc);
            checkBox = (Button) view.findViewById(IdRes.checkbox);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    public void setData(List<AppBean> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    public void updateItem(AppBean app) {
        // Every entry with the same package name is refreshed, so duplicate entries all rebind.
        for (int i = 0; i < apps.size(); i++) {
            if (apps.get(i).pkgName.equals(app.pkgName)) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the item layout's XML params without
        // adding the view yet.
        View rootView = LayoutInflater.from(context).inflate(LayoutRes.recycle_recommend_app_item,parent, false);
        return new AppHolder(rootView);
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        AppBean app = apps.get(position);
        // Loads the icon only when the bean has no cached drawable, then caches it with setIcon so
        // later binds skip the package manager.
        if (app.iconRef == null || app.iconRef.get() == null) {
            Drawable icon = app.activityInfo.loadIcon(packageManager);
            holder.iconView.setImageDrawable(icon);
            app.setIcon(icon);
        } else {
            holder.iconView.setImageDrawable(app.iconRef.get());
        }

        holder.nameView.setText(app.appName);

        // Hiding an empty description stops a recycled row from showing an earlier app's text.
        if (TextUtils.isEmpty(app.appDesc)) {
            holder.descView.setVisibility(View.GONE);
        } else {
            holder.descView.setText(app.appDesc);
            holder.descView.setVisibility(View.VISIBLE);
        }
        holder.checkBox.setBackgroundResource(app.locked ? DrawableRes.app_select_checkbox
                : DrawableRes.app_unselect_checkbox);
        // Tags are set on every bind because recycled views change position; this adapter is the
        // click handler for both the row and the checkbox.
        holder.rootView.setTag(position);
        holder.rootView.setOnClickListener(this);

        holder.checkBox.setTag(position);
        holder.checkBox.setOnClickListener(this);
    }
}
