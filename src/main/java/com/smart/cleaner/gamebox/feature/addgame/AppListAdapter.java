/*
 * Binds installed packages to grid cells showing icon, label and an add or added marker. The
 * marker state comes from the presenter's in-memory selection, not the database. Tapping the icon
 * toggles the selection and flips both markers at once, so the cell updates without a rebind.
 */
package com.smart.cleaner.gamebox.feature.addgame;

import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.boost.BoostLayouts;
import com.smart.cleaner.boost.ViewIdConstants;
import com.smart.cleaner.gamebox.model.GameInfo;
import com.smart.cleaner.gamebox.db.MyGameDao;
import com.smart.cleaner.util.imageloader.IconLoader;
import com.smart.mig.commonframework.base.BaseApplication;

import java.util.List;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder>{

    private List<PackageInfo> apps;
    private AddGamePresenter presenter;

    public AppListAdapter(AddGamePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public int getItemCount() {
        // Zero before setApps or when the list is null.
        return apps==null?0:apps.size();
    }

    @Override
    public void onBindViewHolder(final AppViewHolder holder, int position) {

        final PackageInfo packageInfo = apps.get(position);
        // Read once per bind and reused by the click listener when it builds the GameInfo.
        final String label = packageInfo.applicationInfo.loadLabel(BaseApplication.getContext().getPackageManager()).toString();
        IconLoader.getInstance().display(holder.icon, packageInfo.packageName, true);
        holder.nameView.setText(label);

        MyGameDao.getInstance(BaseApplication.getContext()).isGameActive(packageInfo.packageName);
        // Exactly one marker is shown; both are set on every bind because holders are recycled.
        if (presenter.isAdded(packageInfo.packageName)) {
            holder.addButton.setVisibility(View.GONE);
            holder.addedButton.setVisibility(View.VISIBLE);
        } else {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.addedButton.setVisibility(View.GONE);
        }

        // A fresh listener on each bind ties a recycled holder to its current package.
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter.isAdded(packageInfo.packageName)) {
                    holder.addButton.setVisibility(View.VISIBLE);
                    holder.addedButton.setVisibility(View.GONE);
                    // ArrayList.remove uses equals, so this new instance removes the earlier pick
                    // only if GameInfo equality compares contents.
                    presenter.removeGame(new GameInfo(packageInfo.packageName, label,3));
                } else {

                    //增加游戏打点
                    FBPageEvent.simpleReport(null,"d007","1");

                    holder.addButton.setVisibility(View.GONE);
                    holder.addedButton.setVisibility(View.VISIBLE);
                    presenter.addGame(new GameInfo(packageInfo.packageName, label,3));
                }
            }
        });
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), BoostLayouts.gameboost_item_app_list2,null);
        return new AppViewHolder(view);
    }

    /**
     * Replaces the whole list and redraws every cell.
     */
    public void setApps(List<PackageInfo> apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    class AppViewHolder extends RecyclerView.ViewHolder{

        ImageView icon;
        ImageView addButton;
        ImageView addedButton;
        TextView nameView;

        public AppViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(ViewIdConstants.icon);
            addButton = (ImageView) itemView.findViewById(ViewIdConstants.add);
            addedButton = (ImageView) itemView.findViewById(ViewIdConstants.added);
            nameView = (TextView) itemView.findViewById(ViewIdConstants.name);
        }
    }
}
