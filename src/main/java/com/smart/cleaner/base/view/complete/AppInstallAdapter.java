/*
 * Shows app-install recommendation cards in a recycler list. The constructor reads the cloud
 * display config to choose which card layout to inflate. Each holder is created from that layout,
 * and each bind fills the title, brief and icon and sets the install button label. The install
 * button reports a finish-page event and then starts the install for the item's package.
 * setReportInfo must be called before any install click, because the click handler reads the
 * stored entrys.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.drawable.ColorRes;
import app.res.drawable.IdRes;
import app.lock.core.LayoutRes;
import app.res.drawable.StringRes;

import com.smart.cleaner.base.image.ImageLoader;
import com.smart.cleaner.base.image.StyleHolder;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.base.utils.analytics.bean.FinishPageEvent;
import com.smart.cleaner.setting.control.bean.CloudControlDisplayBean;
import com.smart.cleaner.setting.recommend.bean.AppInstallDisplayBean;
import com.smart.cleaner.util.CloudControlCache;
import com.smart.cleaner.util.v1.ApkUtil;

public class AppInstallAdapter extends AnimatedRecommendAdapter<AppInstallDisplayBean, AppInstallAdapter.AppInstallViewHolder> {

    /**
     * Default layout; it is kept whenever the cloud id is neither "1" nor "2", including when it
     * is empty.
     */
    private int layoutRes = LayoutRes.result_item_app_install;
    private String pageTag = "";
    private Entrys entrys;
    private Context context;
    private StyleHolder.CardStyle style;

    public AppInstallAdapter(Context context) {
        // The card style is built once and shared by every icon load from this adapter.
        this.style = createStyle();
        this.context = context;
        String batterId = "";
        CloudControlDisplayBean displayBean = CloudControlCache.getInstance().getDisplayBean();
        // Missing cloud config leaves the id empty
        try{
            batterId = displayBean.superFamily.batterId;
        }catch (Exception e){

        }

        // The cloud config picks the card layout variant
        if ("1".equals(batterId)) {
            // Id "1" explicitly picks the same layout as the default.
            layoutRes = LayoutRes.result_item_app_install;
        } else if ("2".equals(batterId)){
            layoutRes = LayoutRes.result_item_app_install2;
        }
    }

    @Override
    protected AppInstallViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches item views itself.
        return new AppInstallViewHolder(inflater.inflate(layoutRes, parent, false));
    }


    /**
     * The mine argument is not kept; only the page tag and entrys are stored for the click report.
     */
    public void setReportInfo(String pageTag, String mine, Entrys entrys) {
        this.pageTag = pageTag;
        this.entrys = entrys;
    }

    @Override
    protected void bindViewHolder(AppInstallViewHolder holder, final AppInstallDisplayBean item, int position) {
        // findViewById gives null when a layout variant lacks the id, so the optional views are
        // guarded. installButton is not guarded, so every layout variant must contain it.
        if (holder.titleView != null) {
            holder.titleView.setText(item.title);
        }
        if (holder.briefView != null) {
            holder.briefView.setText(item.content);
        }
        if (holder.iconView != null) {
            loadIcon(holder.iconView, item.icon, item.iconDefaultId);
        }
        holder.setData(item);

        // The label is reset on every bind, so a recycled holder always shows the free-install
        // text.
        holder.installButton.setText(context.getResources().getString(StringRes.result_app_free_install));

        holder.installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is reported before the install starts. entrys must already be set
                // through setReportInfo, or this dereference throws.
                FinishPageEvent event = new FinishPageEvent(entrys.pageEntry, pageTag, item.getContentId(), "3", item.code);
                DataReporter.getInstance().report(event);
                ApkUtil.installApp(context, item.pkg);
            }
        });
    }

    private StyleHolder.CardStyle createStyle() {
        StyleHolder.CardStyle style = new StyleHolder.CardStyle();
        // The same colour is used while the image loads and when it fails, so the card never shows
        // a broken image.
        style.placeholderResId = style.errorResId = ColorRes.result_card_bg;
        return style;
    }

    private void loadIcon(ImageView icon, String src, int defaultIconId) {
        // A null or empty URL skips the network loader and shows the bundled default drawable.
        if (TextUtils.isEmpty(src)) {
            icon.setImageResource(defaultIconId);
        } else {
            ImageLoader.getInstance().load(icon, src, style);
        }
    }

    /**
     * View references are looked up once per inflated item and reused on every bind.
     */
    public static class AppInstallViewHolder extends BaseViewHolder {

        ImageView iconView;
        TextView titleView;
        TextView briefView;
        Button installButton;

        public AppInstallViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(IdRes.result_iv_logo);
            titleView = (TextView) itemView.findViewById(IdRes.result_tv_title);
            briefView = (TextView) itemView.findViewById(IdRes.result_tv_brief);
            installButton = (Button) itemView.findViewById(IdRes.result_btn_install);
        }
    }
}
