/*
 * Binds permission recommendation beans to inflated cards in the animated recommendation list.
 * setEntry supplies the entry code and the Entrys record that the click handler reads, and it also
 * builds the icon style. Each bind fills the title, button and content texts, paints the icon
 * backdrop and the button from the bean's colour id, and loads the icon. It then wires a click
 * that reports a finish-page event and opens the bean's target with extras. Several holder views
 * are null-checked before use because findViewById may not find them.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.drawable.ColorRes;
import app.res.drawable.IdRes;
import app.lock.core.LayoutRes;

import com.smart.cleaner.base.image.ImageLoader;
import com.smart.cleaner.base.view.complete.CardStyle;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.FinishPageEvent;
import com.smart.cleaner.setting.recommend.bean.PermissionRecommendDisplayBean;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.DrawableUtil;
import com.smart.cleaner.util.IntentUtil;
import com.smart.mig.commonframework.base.BaseApplication;

public class PermissionCardAdapter extends AnimatedRecommendAdapter<PermissionRecommendDisplayBean, PermissionCardAdapter.PermissionCardHolder> {

    private Entrys entrys;
    private String entry;
    private CardStyle iconStyle;
    private Context context;

    public PermissionCardAdapter(final Context context) {
        super();
        this.context = context;
    }

    public void setEntry(final String entry, final String funEntry, final Entrys entrys) {
        this.entry = entry;
        this.entrys = entrys;
        // The icon style is created here, so it exists only after setEntry has been called.
        this.iconStyle = createIconStyle();
    }

    @Override
    protected PermissionCardHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(LayoutRes.result_permission_card, parent, false);

        return new PermissionCardHolder(view);
    }

    @Override
    protected void bindItem(PermissionCardHolder holder, final PermissionRecommendDisplayBean d, int position) {
        holder.setData(d);
        // The title is parsed as HTML; an empty title leaves whatever text the recycled view
        // already showed.
        if (!TextUtils.isEmpty(d.title)) {
            Spanned spanned = toSpanned(d.title);
            if (spanned != null) {
                if (null != holder.titleView) {
                    holder.titleView.setText(spanned);
                }
            }
        }
        if (!TextUtils.isEmpty(d.btnContent)) {
            if (null != holder.buttonView) {
                holder.buttonView.setText(d.btnContent);
            }
        }
        if (!TextUtils.isEmpty(d.content)) {
            if (null != holder.contentView) {
                holder.contentView.setText(d.content);
            }
        }
        //color
        ShapeDrawable shapeDrawable = DrawableUtil.createShapeBackground(d.backgroundColorId);
        if (shapeDrawable != null) {
        // setBackground exists from API 16; older releases fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.iconBackground.setBackground(shapeDrawable);
        } else {
            holder.iconBackground.setBackgroundDrawable(shapeDrawable);
        }
        }

        //color
        ShapeDrawable shapeDrawable1 = DrawableUtil.createRoundBackground(d.backgroundColorId,4.0F,4.0F,4.0F,4.0F);
        if (shapeDrawable1 != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.buttonView.setBackground(shapeDrawable1);
                } else {
                    holder.buttonView.setBackgroundDrawable(shapeDrawable1);
                }
        }

        //图标
        loadIcon(holder.iconView, d.icon, d.iconDefaultId);


        // 点击事件
        if (null != holder.mainLayout) {
            holder.mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // pageEntry and backKey are read from entrys, so setEntry must have run before
                    // a click.
                    FinishPageEvent finishPageEvent = new FinishPageEvent(entrys.pageEntry, entry, d.getContentId(), "3",
                            d.code);
                    DataReporter.getInstance().report(finishPageEvent);

                    // The bundle carries a fixed permission type and the bean's cache size, and
                    // these travel as extras to the opened target.
                    Bundle bundle = new Bundle();
                    bundle.putInt("syscache_permission_type", 1002);
                    bundle.putLong("junk_syscache_checked_size", d.cacheSize);
                    // A failure to open the target is caught here; the stack trace is printed only
                    // when the debug flag is on.
                    try {
                        IntentUtil.openUrlWithExtras(context, bundle, d.target, entry, entrys.backKey);
                    } catch (Exception e) {
                        if (DebugFlag.isEnabled()) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * A null view is skipped. An empty URL shows the bean's default resource, and otherwise the
     * image loader fetches the URL using iconStyle.
     */
    private void loadIcon(ImageView iconView, String iconUrl, int defaultIconRes) {
        if (null == iconView) return;
        if (TextUtils.isEmpty(iconUrl)) {
            iconView.setImageResource(defaultIconRes);
        } else {
            ImageLoader.getInstance().load(iconView, iconUrl, iconStyle);
        }
    }

    /**
     * Both the placeholder and the error image are the card background colour resource, so a slow
     * or failed load shows that colour.
     */
    private CardStyle createIconStyle() {
        CardStyle style = new CardStyle();
        style.errorRes = ColorRes.result_card_bg;
        style.placeholderRes = ColorRes.result_card_bg;
        return style;
    }


    /**
     * FROM_HTML_MODE_COMPACT needs API 24; older devices use the one-argument form.
     */
    private Spanned toSpanned(final String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(text);
        }
    }

    public static class PermissionCardHolder extends BaseViewHolder {
        ImageView iconView;
        TextView titleView;
        TextView contentView;
        TextView buttonView;
        FrameLayout iconBackground;
        View mainLayout;

        /**
         * The child views are looked up once per holder and reused on every bind. Any of them is
         * null if the inflated layout has no view with that id.
         */
        public PermissionCardHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(IdRes.img_icon);
            titleView = (TextView) itemView.findViewById(IdRes.tv_title);
            contentView = (TextView) itemView.findViewById(IdRes.tv_content);
            buttonView = (TextView) itemView.findViewById(IdRes.btn_open_permission);
            iconBackground = (FrameLayout) itemView.findViewById(IdRes.lay_icon_bg);
            mainLayout = itemView.findViewById(IdRes.lay_main);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // Cards get 4 dp on the left, right and top, with no bottom margin, so adjacent cards
            // are spaced by the top margin.
            int margin = DensityUtils.dpToPx(BaseApplication.getContext(), 4.0F);
            layoutParams.leftMargin = margin;
            layoutParams.rightMargin = margin;
            layoutParams.topMargin = margin;
            itemView.setLayoutParams(layoutParams);
        }
    }
}
