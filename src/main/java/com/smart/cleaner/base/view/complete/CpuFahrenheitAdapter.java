/*
 * Shows a recommendation card in one of two layouts, chosen on every bind by an integer state read
 * from a delegate module. State 0 shows the main layout with the bean's title and icon, and a tap
 * runs the bean's action on the hosting activity. State 1 hides that layout and shows the
 * already-open layout with the bean's button text and description. Each holder looks up its
 * subviews once and sets full-width layout params with 4dp side and top margins.
 */
package com.smart.cleaner.base.view.complete;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.setting.recommend.bean.CpuFahrenheitDisplayBean;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;
import app.res.drawable.IdRes;
import app.lock.core.LayoutRes;

/**
 * 华氏温度推荐适配器
 */
public class CpuFahrenheitAdapter extends AnimatedRecommendAdapter<CpuFahrenheitDisplayBean, CpuFahrenheitAdapter.CpuFahrenheitViewHolder> {

    /**
     * 上下文
     */
    private Context context;

    /**
     * Only the context is kept, and it must be an Activity because the click handler casts it to
     * one.
     */
    public CpuFahrenheitAdapter(Context context, String pageId) {
        this.context = context;
    }

    /**
     * 获取上下文
     *
     * @return 上下文
     */
    public Context getContext() {
        return context;
    }

    @Override
    protected void bindItem(final CpuFahrenheitViewHolder holder, final CpuFahrenheitDisplayBean content, int position) {
        holder.bind(content);


        // Starts at 0, so if the delegate call throws, the card falls back to the main,
        // not-yet-open layout.
        int result = 0;
        try {
            Bundle bundle = DelegateHub.getInstance().call("com.clean.earth.module.cpu", 5, null);
            result = bundle.getInt("result");
        } catch (DelegateException e) {
            e.printStackTrace();
        }

        // A result other than 0 or 1 changes no visibility, so a recycled holder keeps the layout
        // from its previous bind.
        if (result == 0) {
            holder.mainLayout.setVisibility(View.VISIBLE);
            holder.alreadyOpenLayout.setVisibility(View.GONE);
            holder.title.setText(content.title);
            holder.icon.setImageDrawable(ResourceUtil.getDrawable(content.iconDefaultId));
            // The listener is attached only in state 0; a holder later rebound in state 1 keeps it
            // on its now hidden main layout.
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Casting requires the adapter's context to be an Activity; any other context
                    // throws ClassCastException when the card is tapped.
                    content.doAction((Activity) getContext());
                }
            });
        }else if(result == 1){//已经开启
            holder.mainLayout.setVisibility(View.GONE);
            holder.alreadyOpenLayout.setVisibility(View.VISIBLE);
            holder.alreadyOpenText.setText(content.btnContent);
            holder.alreadyOpenDesc.setText(content.content);
         }
    }

    @Override
    protected CpuFahrenheitViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false because the RecyclerView adds the view itself; the
        // holder then replaces the inflated layout params.
        return new CpuFahrenheitViewHolder(inflater.inflate(LayoutRes.result_item_recommend_fahren, parent, false));
    }

    /**
     * 华氏温度视图持有者
     */
    public static class CpuFahrenheitViewHolder extends BaseViewHolder {
        View mainLayout;
        View alreadyOpenLayout;
        ImageView icon;
        TextView title;
        TextView alreadyOpenText;
        TextView alreadyOpenDesc;
        /**
         * Subviews are found once per holder and reused across binds; the new params give full
         * width, wrap height and 4dp top, left and right margins.
         */
        public CpuFahrenheitViewHolder(View itemView) {
            super(itemView);
            mainLayout = itemView.findViewById(IdRes.fahren_main);
            alreadyOpenLayout = itemView.findViewById(IdRes.already_open_layout);
            icon = (ImageView) itemView.findViewById(IdRes.fahren_icon);
            title = (TextView) itemView.findViewById(IdRes.fahren_title);
            alreadyOpenText = (TextView) itemView.findViewById(IdRes.tv_already_open);
            alreadyOpenDesc = (TextView) itemView.findViewById(IdRes.tv_already_open_des);
            RecyclerView.LayoutParams lp =
                    new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            int allPartMargin = DensityUtils.dpToPx(BaseApplication.getContext(), 4.0F);
            lp.topMargin = allPartMargin;
            lp.leftMargin = allPartMargin;
            lp.rightMargin = allPartMargin;
            itemView.setLayoutParams(lp);
        }
    }
}
