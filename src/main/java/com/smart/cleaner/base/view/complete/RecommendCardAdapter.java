/*
 * Binds general recommendation beans to inflated cards and routes their clicks. A bind fills the
 * title and content as HTML, sets the button label, and paints the background from the bean's
 * colour id. If a card colour or text colour has been set, it overrides the bean's or the
 * layout's. The bind also loads the icon. A click resolves the target to an intent, registers
 * entry data in EntrysRegistry for the destination class, and reports a finish-page event. The
 * function code it registers is picked by matching digit pairs in the entry code. Junk targets on
 * devices that DeviceChecker rejects go through DelegateHub instead.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.drawable.ColorRes;
import app.res.drawable.IdRes;
import app.lock.core.LayoutRes;

import com.smart.cleaner.base.image.ImageLoader;
import com.smart.cleaner.base.view.complete.CardStyle;
import com.smart.cleaner.base.ui.BoostFlags;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.base.utils.DataReport.EntrysRegistry;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.FinishPageEvent;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.setting.recommend.bean.RecommendDisplayBean;
import com.smart.cleaner.util.ActivityRouter;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.DeviceChecker;
import com.smart.cleaner.util.DrawableUtil;
import com.smart.cleaner.util.IntentUtil;
import com.smart.cleaner.util.IntentUtil.ActivityUrls;
import com.smart.mig.commonframework.base.BaseApplication;

import com.smart.applock.utils.Logger2;

public class RecommendCardAdapter extends AnimatedRecommendAdapter<RecommendDisplayBean, RecommendCardAdapter.RecommendCardHolder> {

    private Context context;
    /**
     * Starts as an empty string, so the contains and startsWith checks in the click handler work
     * even before setEntry is called.
     */
    private String entryCode = "";
    /**
     * May stay null; the click handler checks it before reading backKey, and passes an empty page
     * entry when it is null.
     */
    private Entrys entrys;
    private CardStyle cardStyle;
    /** How many recommendation cards the list starts with. */
    private int recommendCount;

    public void setRecommendCount(int recommendCount) {
        this.recommendCount = recommendCount;
    }

    public RecommendCardAdapter(Context context) {
        this.context = context;
        // Built once here and shared by every icon load of this adapter.
        cardStyle = createIconStyle();
    }


    private Context getContext() {
        return context;
    }

    /**
     * Stores the entry code, which the click handler matches to choose function codes, and the
     * Entrys that supplies the back key and page entry.
     */
    public void setEntry(final String entry, final String pageCode, final Entrys entrys) {
        this.entryCode = entry;
        this.entrys = entrys;
    }

    public void setSpacing(int spacing) {
    }

    /** Card background colour for every item, in place of the bean's; unset (null) keeps the bean's. */
    private Integer cardColor;
    /** Title and content text colour; unset (null) keeps the layout's. */
    private Integer textColor;

    /**
     * Stored in a nullable Integer, so after the first call every later bind applies this colour.
     */
    public void setCardColor(int cardColor) {
        this.cardColor = cardColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    protected RecommendCardHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(LayoutRes.result_recommend_card, parent, false);

        return new RecommendCardHolder(view);
    }

    private Spanned toSpanned(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
        } else {
            return Html.fromHtml(text);
        }
    }

    @Override
    protected void bindItem(RecommendCardHolder holder, final RecommendDisplayBean d, final int position) {
        if (DebugFlag.isEnabled()) {
            Logger2.info("NewsItemView", "绑定-----------------------------------------");
        }
        // The holder is bound first, then each view is filled from the bean.
        holder.setData(d);
        //标题
        if (!TextUtils.isEmpty(d.title)) {
            // An empty title leaves the recycled view's previous title in place.
            Spanned spanned = toSpanned(d.title);
            if (spanned != null) {
                holder.titleView.setText(spanned);
            }
        }
        // The bean's colour id becomes a shape drawable; a null drawable keeps the previous
        // background.
        ShapeDrawable shapeDrawable = DrawableUtil.createBackground(d.backgroundColorId);
        if (shapeDrawable != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.backgroundView.setBackground(shapeDrawable);
            } else {
                holder.backgroundView.setBackgroundDrawable(shapeDrawable);
            }


        }
        // This runs after the bean's drawable is applied, so a set card colour replaces it on
        // every item.
        if (cardColor != null) {
            holder.backgroundView.setBackgroundColor(cardColor);
        }
        if (textColor != null) {
            // The title and the content share the one colour; with none set, both keep whatever
            // colour the view already has.
            holder.titleView.setTextColor(textColor);
            holder.contentView.setTextColor(textColor);
        }
        //按钮
        if (!TextUtils.isEmpty(d.btnContent)) {
            // An empty button label leaves the recycled text unchanged.
            holder.buttonView.setText(d.btnContent);
        }

        //文案
        if (!TextUtils.isEmpty(d.content)) {
            Spanned spanned = toSpanned(d.content);
            if (spanned != null) {
                holder.contentView.setText(spanned);
            }
        }

        //点击事件
        holder.mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = null;
                if (ActivityUrls.junkUrl.equals(d.target)) {
                    // If DeviceChecker rejects the device, the cleaner is reached through
                    // DelegateHub with a bundle instead of an intent, and this path reports no
                    // finish-page event.
                    if (!DeviceChecker.isSupported()) {
                        try {
                            Bundle bundle = new Bundle();
                            if (null != entrys) {
                                bundle.putString("extra_backkey", entrys.backKey);
                                bundle.putString("extra_entry", entryCode);
                                // The first matching substring wins, checked in the order 30, 60,
                                // 80. For example, entry "3060" matches "30" and gets "9". An
                                // entry code with none of these puts no function code.
                                if (entryCode.contains("30")) {
                                    bundle.putString("extra_entry_func", "9");
                                } else if (entryCode.contains("60")) {
                                    bundle.putString("extra_entry_func", "10");
                                } else if (entryCode.contains("80")) {
                                    bundle.putString("extra_entry_func", "11");
                                }
                            }
                            // A DelegateException is only printed, so the click then does nothing
                            // visible.
                            DelegateHub.getInstance().call("com.clean.earth.module.cleaner", 102, bundle, getContext());
                        } catch (DelegateException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // resolveIntent may return null, and then the click ends without
                        // registering or reporting anything.
                        intent = IntentUtil.resolveIntent(getContext(), ActivityUrls.junkUrl);
                        if (null == intent) return;
                        // The destination's class name is the registry key under which the opened
                        // screen's entry data is stored.
                        String clsName = intent.getComponent().getClassName();
                        if (null != entrys) {
                            if (entryCode.contains("30")) {
                                EntrysRegistry.putEntrysWithBackKey(clsName, entryCode, "9", entrys.backKey);
                            } else if (entryCode.contains("60")) {
                                EntrysRegistry.putEntrysWithBackKey(clsName, entryCode, "10", entrys.backKey);
                            } else if (entryCode.contains("80")) {
                                EntrysRegistry.putEntrysWithBackKey(clsName, entryCode, "11", entrys.backKey);
                            } else if (entryCode.contains("70")) {
                                // A "70" match registers only when the entry code begins with
                                // "70". For example, "170" contains "70" but registers nothing.
                                if (entryCode.startsWith("70")) {
                                    EntrysRegistry.putEntrysWithBackKey(clsName, entryCode, "14", entrys.backKey);
                                }
                            }
                        }

                        // The event is still reported with an empty page entry when entrys is
                        // null.
                        FinishPageEvent finishPageEvent = new FinishPageEvent(entrys != null ? entrys.pageEntry : "", entryCode, d.getContentId(), "3",
                                d.code);
                        DataReporter.getInstance().report(finishPageEvent);
                    }

                } else if (ActivityUrls.boostUrl.equals(d.target)) {
                    intent = IntentUtil.resolveIntent(getContext(), ActivityUrls.boostUrl);
                    if (null == intent) return;
                    String clsName = intent.getComponent().getClassName();

                    if (null != entrys) {
                        // This branch matches prefixes rather than substrings: "2011" maps to
                        // "11", while "120" matches none.
                        if (entryCode.startsWith("20")) {
                            EntrysRegistry.putEntrysWithBackKey(clsName, entryCode, "11", entrys.backKey);
                        } else if (entryCode.startsWith("60")) {
                            EntrysRegistry.putEntrysWithBackKey(clsName, entryCode, "12", entrys.backKey);
                        } else if (entryCode.startsWith("80")) {
                            EntrysRegistry.putEntrysWithBackKey(clsName, entryCode, "13", entrys.backKey);
                        }

                        // In this branch the event is reported only when entrys is set.
                        FinishPageEvent finishPageEvent = new FinishPageEvent(entrys.pageEntry, entryCode, d.getContentId(), "3",
                                d.code);
                        DataReporter.getInstance().report(finishPageEvent);
                    }
                } else {
                    // For code 4001 the shared BoostFlags are set, with virusCount taking the
                    // adapter position, and the target is resolved with the extra argument "2".
                    if (d.code == 4001) {
                        BoostFlags.scanning = true;
                        BoostFlags.virusCount = position;
                        intent = IntentUtil.resolveIntent(getContext(),
                                d.target, "2");
                    } else {
                        intent = IntentUtil.resolveIntent(getContext(), d.target);
                    }
                    // When no intent resolves, only the cleanEarth target gets a fallback activity
                    // launch by class name; every null case then returns without reporting.
                    if (null == intent) {
                        if (ActivityUrls.cleanEarthUrl.equals(d.target)) {
                            if (getContext() != null) {
                                ActivityRouter.launchActivity(getContext(), "com.air.clean.earth..fullDiskCleanUp.FullDiskCleanActivity", "", null);
                            }
                        }
                        return;
                    }
                    String clsName = intent.getComponent().getClassName();

                    if (null != entrys) {
                        // For the app manager target, "20" is checked before "30", so an entry
                        // code containing both gets "2".
                        if (ActivityUrls.appMgrUrl.equals(d.target)) {
                            if (entryCode.contains("20")) {
                                EntrysRegistry.putEntrysWithBackKey(clsName, entryCode, "2", entrys.backKey);
                            } else if (entryCode.contains("30")) {
                                EntrysRegistry.putEntrysWithBackKey(clsName, entryCode, "3", entrys.backKey);
                            }
                        } else if (ActivityUrls.junkAdvancedUrl.equals(d.target)) {
                            if (entryCode.contains("20")) {
                                EntrysRegistry.putEntrysWithBackKey(clsName, entryCode, "3", entrys.backKey);
                            }
                        } else if (ActivityUrls.cpuUrl.equals(d.target)) {
                            if (entryCode.contains("20")) {
                                EntrysRegistry.putEntrysWithBackKey(clsName, entryCode, "5", entrys.backKey);
                            }
                        } else {
                            // Targets without their own rule register the entry code and back key
                            // through putEntrysWithFunEntry, and no function code is chosen here.
                            EntrysRegistry.putEntrysWithFunEntry(clsName, entryCode, entrys.backKey);
                        }
                    }

                    // Reached for every resolved target in this branch, with an empty page entry
                    // when entrys is null.
                    FinishPageEvent finishPageEvent = new FinishPageEvent(entrys != null ? entrys.pageEntry : "", entryCode, d.getContentId(), "3",
                            d.code);
                    DataReporter.getInstance().report(finishPageEvent);
                }
            }
        });

        // The icon loads last, after the click listener is in place.
        loadIcon(holder.iconView, d.icon, d.iconDefaultId);
    }

    /**
     * An empty URL shows the bean's default resource; otherwise ImageLoader fetches the URL,
     * showing the card background colour while it loads or if it fails.
     */
    private void loadIcon(ImageView iconView, String iconUrl, int defaultIconRes) {
        if (TextUtils.isEmpty(iconUrl)) {
            iconView.setImageResource(defaultIconRes);
        } else {
            ImageLoader.getInstance().load(iconView, iconUrl, cardStyle);
        }
    }

    private CardStyle createIconStyle() {
        CardStyle style = new CardStyle();
        style.errorRes = ColorRes.result_card_bg;
        style.placeholderRes = ColorRes.result_card_bg;
        return style;
    }

    public static class RecommendCardHolder extends BaseViewHolder {
        TextView titleView;
        TextView contentView;
        TextView buttonView;
        ImageView iconView;
        protected View mainLayout;
        View backgroundView;

        /**
         * The child views are looked up once per holder, and every card gets 4 dp left, right and
         * top margins with full width.
         */
        public RecommendCardHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(IdRes.recommend_main);
            contentView = (TextView) itemView.findViewById(IdRes.recommend_text);
            buttonView = (TextView) itemView.findViewById(IdRes.result_card_button);
            iconView = (ImageView) itemView.findViewById(IdRes.result_card_icon);
            mainLayout = itemView.findViewById(IdRes.main_layout);
            backgroundView = itemView.findViewById(IdRes.lay_bg);
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            int spacing = DensityUtils.dpToPx(BaseApplication.getContext(), 4.0F);
            layoutParams.leftMargin = spacing;
            layoutParams.rightMargin = spacing;
            layoutParams.topMargin = spacing;
            itemView.setLayoutParams(layoutParams);
        }
    }
}
