/*
 * Shows setting recommendation cards in an auto-clean item view and turns a tap into an action
 * chosen by the bean's code. On each bind it copies the bean's texts, icon, button label and
 * background into the view. It also asks a delegate module for a count to show as the notify
 * badge, and marks the holder highlighted for code 4001. For code 11004 it also reports a display
 * event with that count and forces the badge visible. The click listener branches on the same code
 * to switch something on through a delegate or a shared flag, open a host toggle UI or launch the
 * bean's target, reporting a click event with the page ids captured at construction.
 */
package com.smart.cleaner.base.view.complete;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.antivirus.sdkwrapper.AppLabelHelper;
import com.smart.cleaner.base.data.AppUsageInfo;
import com.smart.cleaner.base.ui.BoostFlags;
import com.smart.cleaner.base.ui.ResultBoostToast;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DataReport.Entrys;
import com.smart.cleaner.base.utils.DataReport.EntrysRegistry;
import com.smart.cleaner.base.utils.analytics.bean.FinishPageEvent;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.provider.UiHost.ToggleListener;
import com.smart.cleaner.provider.UiHost.UiHostHolder;
import com.smart.cleaner.setting.recommend.bean.SettingRecommendDisplayBean;
import com.smart.cleaner.util.DensityUtils;
import com.smart.cleaner.util.IntentUtil;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.mig.commonframework.base.BaseApplication;
import app.res.drawable.StringRes;

public class AutoCleanRecommendAdapter extends AnimatedRecommendAdapter<SettingRecommendDisplayBean, AutoCleanRecommendAdapter.AutoCleanViewHolder> {
    /**
     * Used to build each item view, to resolve and open click targets and as an argument to the
     * badge-count delegate call.
     */
    public Context context;

    private String pageId;
    private String sourcePage;
    private Entrys reportEntry;

    /**
     * Built without a report entry, the 4001 click branch skips registering a back key for the
     * launched screen.
     */
    public AutoCleanRecommendAdapter(Context context, String pageId, String sourcePage) {
        this.context = context;
        this.pageId = pageId;
        this.sourcePage = sourcePage;
    }

    public AutoCleanRecommendAdapter(Context context, String pageId, String sourcePage, Entrys reportEntry) {
        this.context = context;
        this.pageId = pageId;
        this.sourcePage = sourcePage;
        this.reportEntry = reportEntry;
    }

    /**
     * Builds the item view in code instead of inflating a layout, so the inflater and parent go
     * unused; the holder sets the layout params itself.
     */
    @Override
    protected AutoCleanViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new AutoCleanViewHolder(new AutoCleanItemView(context));
    }

    @Override
    protected void bindItem(final AutoCleanViewHolder viewHolder,
                            final SettingRecommendDisplayBean bean,
                            final int position) {
        // Every text, icon and label setter below runs unconditionally, so a recycled holder shows
        // this bean's values rather than the previous bean's.
        viewHolder.bind(bean);
        viewHolder.cleanItemView.setTitle(bean.title);
        viewHolder.cleanItemView.setPrompt(bean.content);
        viewHolder.cleanItemView.setResultPrompt(bean.resultPrompt);

        // The badge text is the delegate's "result" string, fetched again on every bind; if the
        // call throws DelegateException the badge keeps whatever it showed before.
        try {
            Bundle bundle = DelegateHub.getInstance().call("com.clean.earth.module.velvotra", 3, null, context);
            String num = bundle.getString("result");
            viewHolder.cleanItemView.setNotifyCount(num);
        } catch (DelegateException e) {
            e.printStackTrace();
        }

        viewHolder.cleanItemView.setIconUrl(bean.icon, bean.iconDefaultId);
        viewHolder.cleanItemView.setActionName(bean.btnContent);
        viewHolder.cleanItemView.setIconBackGround(bean.backgroundColorId);
        // Reset for every other code because holders are reused across beans with different codes.
        if (4001 == bean.code) {
            viewHolder.highlighted = true;
        } else {
            viewHolder.highlighted = false;
        }
        // Code 11004 reports a display event of type "2" carrying a fresh delegate count, then
        // makes the badge visible even when that count call failed.
        if (11004 == bean.code) {
            try {
                Bundle bundle = DelegateHub.getInstance().call("com.clean.earth.module.velvotra", 3, null);
                String num = bundle.getString("result");
                FinishPageEvent event = new FinishPageEvent(sourcePage, pageId, num, "2", bean.code);
                DataReporter.getInstance().report(event);
            } catch (DelegateException e) {
                e.printStackTrace();
            }
            viewHolder.cleanItemView.notifyCountView.setVisibility(View.VISIBLE);
        }

        // A new listener replaces the old one on each bind; it captures this bean and position, so
        // a tap acts on the bean bound last.
        viewHolder.cleanItemView.setOpenAutoCleanClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A bean whose code matches none of these branches makes the tap do nothing.
                if (3007 == bean.code) {
                    // Sends state true to the delegate module; the click report of type "3", the
                    // item animation and the toast sit outside the try, so they still run if the
                    // call fails.
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("state", true);
                        DelegateHub.getInstance().call("com.clean.earth.module.boostengine", 9, bundle);
                    } catch (DelegateException e) {
                        e.printStackTrace();
                    }
                    FinishPageEvent event = new FinishPageEvent(sourcePage, pageId, bean.getContentId(),
                            "3", 3007);
                    DataReporter.getInstance().report(event);
                    viewHolder.cleanItemView.startAnimation();
                    ResultBoostToast toast = new ResultBoostToast(BaseApplication.getContext());
                    toast.setText(ResourceUtil.getStringOrEmpty(StringRes.result_lock_screen_bst_open_tips));
                    toast.showBriefly();
                } else if (1006 == bean.code) {
                    // Turns on the shared usage-info switch directly, with no delegate call, then
                    // reports and animates.
                    AppUsageInfo.getInstance().setEnabled(true);
                    FinishPageEvent event = new FinishPageEvent(sourcePage, pageId, bean.getContentId(),
                            "3", 1006);
                    DataReporter.getInstance().report(event);
                    viewHolder.cleanItemView.startAnimation();
                } else if (2001 == bean.code) {
                    try {
                        // The item animates only later, from the toggle callback, and only when
                        // the toggle turned on while the provider reports loading; the click event
                        // is reported right after show returns.
                        UiHostHolder.getProvider().show(v, sourcePage, new ToggleListener() {
                            @Override
                            public void onToggle(boolean enabled) {
                                if (enabled && UiHostHolder.getProvider().isLoading()) {
                                    UiHostHolder.getProvider().isEnabled();
                                    viewHolder.cleanItemView.startAnimation();
                                }
                            }
                        });
                        FinishPageEvent event = new FinishPageEvent(sourcePage, pageId, bean.getContentId(),
                                "3", 2001);
                        DataReporter.getInstance().report(event);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (4001 == bean.code) {
                    // On pages 2028 and 2004 the tapped position goes into the boost flags with
                    // running set; on any other page it goes into the label helper with its
                    // initialized flag set.
                    if (!"2028".equals(pageId) && !"2004".equals(pageId)) {
                        AppLabelHelper.state = position;
                        AppLabelHelper.initialized = true;
                    } else {
                        BoostFlags.running = true;
                        BoostFlags.virusCount = position;
                    }
                    // The resolved intent must carry a component, because its class name keys the
                    // back-entry registration below.
                    Intent intent = IntentUtil.resolveIntent(context, bean.target, "2");
                    String classNmame = intent.getComponent().getClassName();
                    // Registration needs both a report entry from the four-argument constructor
                    // and a non-null back key in it.
                    if (reportEntry != null && reportEntry.backKey != null) {
                        EntrysRegistry.putEntrysWithFunEntry(classNmame, pageId, reportEntry.backKey);
                    }

                    FinishPageEvent event = new FinishPageEvent(sourcePage, pageId, bean.getContentId(),
                            "3", bean.code);
                    DataReporter.getInstance().report(event);
                } else if (11004 == bean.code) {
                    try {
                        Bundle bundle = DelegateHub.getInstance().call("com.clean.earth.module.velvotra", 3, null);
                        String num = bundle.getString("result");
                        FinishPageEvent event = new FinishPageEvent(sourcePage, pageId, num, "3", bean.code);
                        DataReporter.getInstance().report(event);
                    } catch (DelegateException e) {
                        e.printStackTrace();
                    }

                    IntentUtil.openTarget(context, bean.target);
                }

            }
        });
    }

    /**
     * Wraps the item view itself; highlighted records whether the last bound bean had code 4001.
     */
    public static class AutoCleanViewHolder extends BaseViewHolder {
        public AutoCleanItemView cleanItemView;
        public boolean highlighted = false;

        public AutoCleanViewHolder(View itemView) {
            super(itemView);
            cleanItemView = (AutoCleanItemView) itemView;
            // Removes card elevation and gives the card full width, wrap height and 4dp left,
            // right and top margins, so stacked cards are separated by their top margins.
            cleanItemView.setCardElevation(0.0f);
            RecyclerView.LayoutParams lp =
                    new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            int margin4 = DensityUtils.dpToPx(BaseApplication.getContext(), 4.0F);
            lp.leftMargin = margin4;
            lp.rightMargin = margin4;
            lp.topMargin = margin4;
            cleanItemView.setLayoutParams(lp);
        }
    }
}
