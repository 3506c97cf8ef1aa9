/*
 * Lists the products from McsFamilyProvider in a vertical RecyclerView. Each row shows a logo,
 * name, summary and grade, plus a button to open or install the app. onCreate sets up the list and
 * reports a page event, and each onResume fetches the data again and attaches a fresh adapter. The
 * adapter reads the activity's familyBean directly, so the list shows whatever the latest refresh
 * stored there. A button click reports an event tagged with the action and the app name before
 * opening or installing.
 */
package com.smart.cleaner.main.ad;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.data.McsFamilyProvider;
import com.smart.cleaner.base.image.ImageLoader;
import com.smart.cleaner.base.view.complete.CardStyle;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;
import com.smart.cleaner.setting.control.bean.McsFamilyBean;
import com.smart.cleaner.util.PackageUtils;
import com.smart.cleaner.util.v1.ApkUtil;
import com.smart.phone.cleaner.R;

public class McsFamilyActivity extends BaseActivity {

    private McsFamilyBean familyBean;

    private RecyclerView recyclerView;


    /**
     * A missing bean from the provider is replaced by an empty one, so the list shows no rows
     * instead of failing. A new adapter is set each time, which rebinds every row and picks up
     * install state changes made while the activity was in the background.
     */
    private void refreshFamilyList() {

        familyBean = McsFamilyProvider.getInstance().getMcsFamilyBean();
        if (familyBean == null) {
            if (DebugFlag.isEnabled())
                Log.e("McsFamily", "无数据显示电池");
            familyBean = new McsFamilyBean();
        } else {
            if (DebugFlag.isEnabled())
                Log.e("McsFamily", "数据正常");
        }
        recyclerView.setAdapter(new FamilyAdapter());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mcs_family);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setHomeButtonEnabled(true);
        setActionBarTitleRes(R.string.main_interesting_family);
        recyclerView = (RecyclerView) findViewById(R.id.content);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Reported once per creation, not on every resume.
        PageEvent pageEvent = new PageEvent("5018", "5030", "", "1");
        DataReporter.getInstance().report(pageEvent);

    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshFamilyList();
    }

    class FamilyAdapter extends RecyclerView.Adapter<FamilyViewHolder> {

        /**
         * One set of image options per adapter, reused for every row, so the card background shows
         * while a logo loads and when loading fails.
         */
        private CardStyle imageOptions;

        FamilyAdapter() {
            imageOptions = createImageOptions();
        }

        private CardStyle createImageOptions() {
            CardStyle options = new CardStyle();
            options.failResId = R.drawable.result_card_bg;
            options.loadingResId = R.drawable.result_card_bg;
            return options;
        }

        @Override
        public int getItemCount() {
            // Either a null bean or a bean with null data gives an empty list.
            if (familyBean == null) {
                return 0;
            }
            if (familyBean.getData() == null) {
                return 0;
            }
            return familyBean.getData().size();
        }

        @Override
        public FamilyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the list, not attached, so the row keeps its layout's full width.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_app_install, parent, false);
            return new FamilyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(FamilyViewHolder holder, int position) {
            McsFamilyBean.Datum datum = familyBean.getData().get(position);
            holder.titleView.setText(datum.getProductName());
            holder.briefView.setText(datum.getProductAbstract());
            // The ad icon is set first as a placeholder. loadLogo then replaces it with the
            // launcher icon when there is no logo URL, or starts loading the remote logo.
            holder.logoView.setImageResource(R.drawable.ic_ad);
            holder.rateView.setText(datum.getProductGrade());
            loadLogo(holder.logoView, datum.getProductIcon(), R.mipmap.ic_launcher);
            // Install state is captured at bind time, so the button text and the click action stay
            // as computed here until the row is bound again. The same app name value goes to the
            // install check, the open call and the install call.
            final boolean installed = PackageUtils.isAppInstalled(context, datum.getAppName());
            holder.installButton
                    .setText(installed ? context.getResources().getString(R.string.main_air_open) : context
                            .getResources().getString(R.string.main_air_free_install));
            holder.installButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (installed) {
                        // The third event field tells the two actions apart: "2" when opening an
                        // installed app and "1" when starting an install.
                        PageEvent pageEvent = new PageEvent("5018", "5030", "2", "2", datum.getAppName());
                        DataReporter.getInstance().report(pageEvent);
                        PackageUtils.openApp(context, datum.getAppName());
                    } else {
                        PageEvent pageEvent = new PageEvent("5018", "5030", "1", "2", datum.getAppName());
                        DataReporter.getInstance().report(pageEvent);
                        ApkUtil.startInstall(context, datum.getAppName());
                    }
                }
            });

        }

        /**
         * An empty or null URL falls back to the given resource without calling the image loader.
         */
        private void loadLogo(ImageView view, String url, int defaultResId) {
            if (TextUtils.isEmpty(url)) {
                view.setImageResource(defaultResId);
            } else {
                ImageLoader.getInstance().displayImage(view, url, imageOptions);
            }
        }
    }

    /**
     * Looks up each row's five views once, when the holder is created, so binding only sets their
     * contents.
     */
    class FamilyViewHolder extends RecyclerView.ViewHolder {

        ImageView logoView;

        TextView titleView;

        TextView briefView;

        TextView rateView;

        Button installButton;

        public FamilyViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.result_iv_logo);
            titleView = (TextView) itemView.findViewById(R.id.result_tv_title);
            briefView = (TextView) itemView.findViewById(R.id.result_tv_brief);
            installButton = (Button) itemView.findViewById(R.id.result_btn_install);
            rateView = (TextView) itemView.findViewById(R.id.rate_text);
        }

    }

}
