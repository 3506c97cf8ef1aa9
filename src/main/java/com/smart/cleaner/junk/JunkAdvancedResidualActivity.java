/*
 * Shows the residual children of one junk group in a list, lets the user choose which to delete,
 * and runs the deletion through DeepCleanManager. start() packs the group, the engine, the group
 * titles and the checked size into the intent. onCreate binds the views, and initData unpacks the
 * extras, closing the screen if any is missing or empty. Row taps open a detail dialog, check-area
 * taps go through ItemClickListener, and checkedCount gates the clean button. After cleaning, the
 * DeepCleanManager listener callbacks refresh the list, the reminder text and the count, while
 * most user actions also send analytics events.
 */
package com.smart.cleaner.junk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.DataReport.EntrysRegistry;
import com.smart.cleaner.base.utils.analytics.bean.DeepCleanEventBuilder;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.base.utils.analytics.bean.PageTimeEvent;
import com.smart.cleaner.base.view.statescalebtn.StateScaleButton;
import com.smart.cleaner.junk.deepclean.DeepCleanManager;
import com.smart.cleaner.junk.cleanmgr.CleanEngine;
import com.smart.cleaner.junk.cleanmgr.JunkEngineWrapper;
import com.smart.cleaner.junk.engine.bean.JunkChildItem;
import com.smart.cleaner.junk.engine.bean.JunkGroup;
import com.smart.cleaner.junk.view.JunkAdvancedSizeDialog;
import com.smart.cleaner.setting.recommend.RecommendHelper;
import com.smart.cleaner.util.ActivityEventBus;
import com.smart.cleaner.util.DialogUtils;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.StringUtils;
import com.smart.cleaner.util.ToastUtil2;
import com.smart.cleaner.util.extras.ExtrasStore;

import java.util.List;

public class JunkAdvancedResidualActivity extends BaseActivity implements DeepCleanManager.DeepCleanListener {

    RecyclerView recyclerView;
    TextView reminderText;
    StateScaleButton cleanButton;
    /**
     * Number of checked rows. updateCheckedCount keeps it at zero or above and enables the clean
     * button only while it is positive.
     */
    private int checkedCount = 0;

    private ResidualAdapter adapter;

    /**
     * Read from the intent only to be passed on to the cache-file screen when a child's detail is
     * opened.
     */
    private List<JunkGroup> groupTitles;

    private JunkGroup residualGroup;
    /**
     * The adapter's data source, read from residualGroup once in initData.
     */
    private List<JunkChildItem> residualChildren;
    private JunkEngineWrapper junkEngineWrapper;
    /**
     * Starts as the value passed in. It is handed to cleanAllChecked and to the cache-file screen,
     * and onSizeCleaned replaces it.
     */
    private long totalCheckedSize;

    /**
     * Registered only between onResume and onPause. On a page state change it reports page action
     * "7" and deep-clean action "10".
     */
    ActivityEventBus.PageStateListener activityListener = new ActivityEventBus.PageStateListener() {
        @Override
        public void onPageStateChanged() {
            reportPageEvent("7");
            reportDeepCleanEvent("10");

        }
    };

    /**
     * Reads the flag that start() writes, and defaults to false when the extra is absent.
     */
    private boolean isFromFullDisk() {
        Intent intent = getIntent();
        return intent.getBooleanExtra("fromFullDisk", false);
    }

    /**
     * Must run after initViews, because it uses recyclerView and cleanButton.
     */
    private void initData() {
        // -获取传递参数
        Intent intent = getIntent();

        // 数据：具体子项目残留列表
        Object object = ExtrasStore.getInstance().getObjectExtra("ResidualDatas", intent);
        if (object != null) {
            residualGroup = ((JunkGroup) object);
            if (residualGroup != null) {
                residualChildren = residualGroup.getChildren();
            }
        }

        // 扫描引擎
        object = ExtrasStore.getInstance().getObjectExtra("JunkEngineWrapper", intent);
        if (object != null && object instanceof JunkEngineWrapper) {
            junkEngineWrapper = ((JunkEngineWrapper) object);
        }
        // 项目组标题
        object = ExtrasStore.getInstance().getObjectExtra("JunkGroupTitles", intent);
        if (object != null) {
            groupTitles = (List<JunkGroup>) object;
        }

        // Defaults to 0 when the caller did not supply it.
        totalCheckedSize = intent.getLongExtra("TotalCheckedSize", 0);
        // Every input must be present and both lists non-empty. Otherwise the screen finishes and
        // returns before the adapter, the clean click handler or the DeepCleanManager listener is
        // set up.
        if (junkEngineWrapper != null && residualGroup != null && residualChildren != null
                && residualChildren.size() != 0 && groupTitles != null && groupTitles.size() != 0) {
            // OK
        } else {
            finish();
            return;
        }
        //刷新列表，重置选中状态
        resetCheckedChildren();
        adapter = new ResidualAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        updateReminder();

        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCleanClick();
                //3.点击删除
                FBPageEvent event = new FBPageEvent(getPageName(), "2014", "3", "2");
                DataReporter.getInstance().report(event);
                reportDeepCleanEvent("3");
            }
        });

        // Paired with removeListener in onDestroy. From here on, the DeepCleanManager callbacks
        // below can update this screen.
        DeepCleanManager.addListener(this);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(JunkViewIds.recycler_view_residual);
        reminderText = (TextView) findViewById(JunkViewIds.tv_junk_advanced_reminder);
        cleanButton = (StateScaleButton) findViewById(JunkViewIds.btn_clean);
    }

    /**
     * toggleChildChecked is called only on children that are currently checked, so every child
     * ends unchecked. A null list is skipped.
     */
    private void resetCheckedChildren() {
        //重置Child选中
        if (residualChildren !=null){
            for (JunkChildItem child : residualChildren){
                if (child.isChildChecked){
                    child.toggleChildChecked();
                }
            }
        }
    }

    /**
     * Fills the reminder template with the group size and colours it in three spans: the text
     * before the size, the size itself, and the text after. For example, if splitSize fills result
     * with "12.5" and "MB", the middle span covers the 6 characters starting where "12.5" is found
     * in the sentence.
     */
    private void updateReminder() {
        StringBuffer sb = new StringBuffer();
        String[] result = new String[2];
        SizeFormatter.splitSize(residualGroup.groupSize, result);
        sb.append(StringUtils.format(getResources().getString(StringResourceIds.junk_advance_residual_reminder),
                result[0] + result[1]));

        SpannableString ss = new SpannableString(sb);
        int startIndex = sb.indexOf(result[0]);
        // The number and the unit are joined with no separator in the format argument, so the size
        // span is their combined length.
        int lenght = result[0].length() + result[1].length();

        ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(ColorResourceIds.junk_advanced_reminder_text_color)), 0, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(ColorResourceIds.junk_advanced_reminder_text_size_color)), startIndex, startIndex + lenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(ColorResourceIds.junk_advanced_reminder_text_color)), startIndex + lenght, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        reminderText.setText(ss);
    }

    /**
     * Does nothing on an empty list and only shows a toast when no row is checked. Otherwise it
     * sums the sizes of the checked children and asks for confirmation; for example, checked items
     * of 300 and 200 bytes give 500.
     */
    private void onCleanClick() {
        if (residualChildren ==null || residualChildren.size() == 0){
            return;
        }
        if (checkedCount == 0) {
            ToastUtil2.showToast(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_choose));
            return;
        }
        long size = 0;
        for (JunkChildItem child : residualChildren) {
            if (child.isChildChecked) {
                size += child.childSize;
            }
        }
        // Copied to a final local so that the dialog callbacks can capture it.
        final long selectedSize = size;

        JunkAdvancedSizeDialog dialog = new JunkAdvancedSizeDialog(context);
        dialog.setSuggestStr(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_advance_dialog_clean_reminder));
        dialog.setOkStr(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_clean));
        dialog.setJunkSize(StringUtils.format(getResources().getString(StringResourceIds.junk_detail_size),
                SizeFormatter.formatSize(selectedSize)));
        dialog.setmDialogAction(new JunkAdvancedSizeDialog.IJunkDialogAction() {
            @Override
            public void ok() {
                // 确定执行
                cleanSelected(residualChildren);
                FBPageEvent event = new FBPageEvent(getPageName(), "2017", "1", "2");
                DataReporter.getInstance().report(event);
                // Only when the screen was opened from the full-disk path does it record a clean,
                // using the size summed before cleaning.
                if (isFromFullDisk()) {
                    RecommendHelper.markJunkCleaned();
                    RecommendHelper.recordCleanedSize(selectedSize);
                }
            }

            @Override
            public void cancle() {
                // 取消
                FBPageEvent event = new FBPageEvent(getPageName(), "2017", "2", "2");
                DataReporter.getInstance().report(event);
                reportDeepCleanEvent("7");
            }
        });

        DialogUtils.showDialog(dialog);
    }

    /**
     * Takes the holder's layout position. An out-of-range position or a null entry shows nothing,
     * and the dialog's OK button opens the cache-file screen for that child's junk bean.
     */
    private void showChildDetail(int childPostion) {
        if (childPostion >= residualChildren.size() || childPostion < 0) {
            // 无详情
            return;
        }
        final JunkChildItem choosedChild = residualChildren.get(childPostion);
        if (choosedChild == null) {
            return;
        }

        JunkAdvancedSizeDialog dialog = new JunkAdvancedSizeDialog(context);
        dialog.setSuggestStr(choosedChild.junkBean.getDetail().getSuggestion());
        // String concatenation turns a null title into the text "null" instead of throwing.
        dialog.setTitleStr("" + choosedChild.title);
        dialog.setOkStr(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_advance_dialog_view));
        dialog.setBtnOkColor(ColorResourceIds.junk_dialog_ok_btn_bg_view);
        dialog.setJunkSize(StringUtils.format(getResources().getString(StringResourceIds.junk_detail_size),
                SizeFormatter.formatSize(choosedChild.childSize)));

        dialog.setmDialogAction(new JunkAdvancedSizeDialog.IJunkDialogAction() {
            @Override
            public void ok() {
                // 确定执行
                JunkAdvancedCacheFileActivity.launch(JunkAdvancedResidualActivity.this, 0,
                        choosedChild.junkBean, groupTitles, totalCheckedSize);
                FBPageEvent event = new FBPageEvent(getPageName(), "2015", "1", "2");
                DataReporter.getInstance().report(event);
            }

            @Override
            public void cancle() {
                // 取消
                FBPageEvent event = new FBPageEvent(getPageName(), "2015", "2", "2");
                DataReporter.getInstance().report(event);
            }
        });
        DialogUtils.showDialog(dialog);
    }

    /**
     * Adds delta and clamps at zero. For example, a count of 1 with a delta of -3 from
     * onChildRemoved becomes 0 and disables the clean button.
     */
    final void updateCheckedCount(int delta) {
        checkedCount += delta;
        if (checkedCount <= 0) {
            checkedCount = 0;
            cleanButton.setEnabled(false);
        } else {
            cleanButton.setEnabled(true);
        }
    }

    @Override
    protected boolean handleHomeBack() {
        return finishWithReport(false);
    }

    @Override
    protected void onStopExtra() {
        // Reports the time spent on the page before the base class handles the stop.
        PageTimeEvent event = new PageTimeEvent(getPageName(), "2014", String.valueOf(getElapsedTime()));
        DataReporter.getInstance().report(event);
        super.onStopExtra();
    }

    @Override
    public boolean onBackClick() {
        return finishWithReport(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up the views, and initViews must run
        // before initData uses them.
        setContentView(JunkLayoutRes.junk_activity_junk_advanced_residual);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setDisplayShowTitleEnabled(true);
        initViews();
        initData();
        setActionBarTitleRes(StringResourceIds.junk_residual_cache);
        FBPageEvent.reportPV(getPageName(), "2014");
    }

    /********************** 业务逻辑处理 *****************************/
    class ResidualAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * An empty child list still yields one row, so the empty-state view can show.
         */
        @Override
        public int getItemCount() {
            // 空数据时，添加单项，显示空
            return residualChildren.size() == 0 ? 1 : residualChildren.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the empty view and type 1 a data row; onCreateViewHolder branches on the
            // same values.
            return residualChildren.size() == 0 ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
            // The empty row has no data to bind.
            if (vh instanceof ResidualAdapter.EmptyViewHolder) {
                return;
            }
            final ItemViewHolder itemHolder = (ItemViewHolder) vh;
            final JunkChildItem childItem = residualChildren.get(position);
            itemHolder.nameText.setText(childItem.title);
            itemHolder.sizeText.setText(SizeFormatter.formatSize(childItem.childSize));
            itemHolder.checkBox.setChecked(childItem.isChildChecked);
            // The box only displays state. Taps go through itemLayout, so checking can be
            // confirmed by a dialog first.
            itemHolder.checkBox.setClickable(false);
            itemHolder.updateTextColor(childItem);

            // A new listener is made on each bind, so a recycled holder acts on the item now at
            // its position.
            itemHolder.itemLayout.setOnClickListener(new ItemClickListener(ResidualAdapter.this, itemHolder, childItem));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                View view = View.inflate(context, JunkLayoutRes.junk_item_advanced_residual, null);
                return new ItemViewHolder(view);
            } else {
                LayoutInflater inflate = (LayoutInflater) JunkAdvancedResidualActivity.this.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = inflate.inflate(JunkLayoutRes.junk_item_advanced_empty, parent, false);
                return new EmptyViewHolder(view);
            }
        }

        /**
         * Flips only the item's flag. Callers toggle the CheckBox, recolour the name and adjust
         * the count themselves.
         */
        public void toggleChild(JunkChildItem childItem) {
            childItem.toggleChildChecked();
        }

        class EmptyViewHolder extends RecyclerView.ViewHolder {
            TextView emptyText;

            public EmptyViewHolder(View itemView) {
                super(itemView);
                emptyText = (TextView) itemView.findViewById(JunkViewIds.tv_empty);
                emptyText.setText(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_advanced_no_residual));
            }
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;

            TextView sizeText;
            CheckBox checkBox;
            View itemLayout;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ImageView iconImg = (ImageView) itemView.findViewById(JunkViewIds.img_junkIcon);
                nameText = (TextView) itemView.findViewById(JunkViewIds.tv_junkName);
                sizeText = (TextView) itemView.findViewById(JunkViewIds.tv_junkSize);
                checkBox = (CheckBox) itemView.findViewById(JunkViewIds.checkBox);
                itemLayout = itemView.findViewById(JunkViewIds.layout_checkBox);

                // The whole row opens the detail dialog, while the inner itemLayout handles
                // checking. getLayoutPosition is read at click time, so it reflects the holder's
                // current position.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 显示当前条目的详细信息
                        showChildDetail(getLayoutPosition());
                        FBPageEvent event = new FBPageEvent(getPageName(), "2014", "4", "2");
                        DataReporter.getInstance().report(event);
                    }
                });
            }

            /**
             * Only the name text changes colour: checked items use the select colour, others the
             * normal colour.
             */
            public void updateTextColor(JunkChildItem childItem) {
                int color = childItem.isChildChecked ? ColorResourceIds.junk_advanced_cell_text_color_select
                        : ColorResourceIds.junk_advanced_cell_text_color_normal;

                nameText.setTextColor(ResourceUtil.getColor(color));
            }
        }

        /**
         * Lets ItemClickListener and JunkDialogActionListener reach the enclosing activity for the
         * checked count and the page name.
         */
        final JunkAdvancedResidualActivity outerActivity() {
            return (JunkAdvancedResidualActivity) JunkAdvancedResidualActivity.this;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, paired with addListener in initData.
        DeepCleanManager.removeListener(this);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();
        // The page-state listener stays registered only while the screen is in the foreground;
        // onResume registers it again.
        ActivityEventBus.getInstance().unregister(activityListener);
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    protected void onResume() {
        super.onResume();
        ActivityEventBus.getInstance().register(activityListener);
    }

    /**
     * Every deep-clean event from this screen uses STYPE_APP_REDIUS; only the action code varies.
     */
    private void reportDeepCleanEvent(String action) {
        DeepCleanEventBuilder.DeepCleanAllEvent.reportDeepCleanAllEvent(DeepCleanEventBuilder.STYPE_APP_REDIUS, action);
    }

    private void reportPageEvent(String action) {
        FBPageEvent enventPV = new FBPageEvent(getPageName(), "2014", action, "2");
        DataReporter.getInstance().report(enventPV);
    }

    /**
     * Cleans through DeepCleanManager using the whole residual group. The returned array holds the
     * cleaned size at index 0 and the removed children at index 1. When something was removed, the
     * list refreshes, the engine is given the removed items with clean type 2, and a toast shows
     * the count and size, such as 3 items and 1.2 MB.
     */
    private void cleanSelected(List<JunkChildItem> residualChildren2) {
        // 清理已选中
        Object[] object = DeepCleanManager.cleanAllChecked(totalCheckedSize, residualGroup);
        if (object.length < 0) {
            return;
        }
        List<JunkChildItem> removedList = (List<JunkChildItem>) object[1];
        long cleanedSize = (Long) object[0];
        if (junkEngineWrapper != null && removedList.size() > 0) {
            adapter.notifyDataSetChanged();
            junkEngineWrapper.setCleanType(2);
            junkEngineWrapper.addJunkItems(removedList);
            ToastUtil2.showToast(StringUtils.format(
                    ResourceUtil.getStringOrEmpty(StringResourceIds.junk_advanced_residual_toast),
                    removedList.size(), SizeFormatter.formatSize(cleanedSize)));
        }
    }

    @Override
    public void onSizeCleaned(long cleanTeotalSize) {
        totalCheckedSize = cleanTeotalSize;
    }

    @Override
    public void onChildRemoved(int groupIndex, int removeChildSize) {
        adapter.notifyDataSetChanged();
        updateReminder();
        updateCheckedCount(-removeChildSize);
    }

    @Override
    public void onGroupRefreshed(int groupIndex) {

    }

    @Override
    public void onGroupChanged(int groupIndex) {
    }

    /**
     * Objects go through ExtrasStore and the primitive values go as normal extras. The keys must
     * match those read in initData.
     */
    public static void start(Activity activity, int requestCode, CleanEngine junkEngineWrapper,
                             List<JunkGroup> groupTitles, JunkGroup residualGroup, long totalSizeChecked, boolean isFromFullDisk) {
        Intent intent = new Intent(activity, JunkAdvancedResidualActivity.class);
        // 数据：具体子项目残留列表
        ExtrasStore.getInstance().putObjectExtra("ResidualDatas", residualGroup, intent);
        // 扫描引擎
        ExtrasStore.getInstance().putObjectExtra("JunkEngineWrapper", junkEngineWrapper, intent);
        // 项目组标题
        ExtrasStore.getInstance().putObjectExtra("JunkGroupTitles", groupTitles, intent);
        intent.putExtra("TotalCheckedSize", totalSizeChecked);

        intent.putExtra("fromFullDisk", isFromFullDisk);

        // The result goes back to the caller under requestCode. The registry call then records
        // this page's entry data for reporting, tied to JunkAdvancedActivity.
        activity.startActivityForResult(intent, requestCode);
        EntrysRegistry.putEntrysWithFunEntry(JunkAdvancedResidualActivity.class.getName(), "2009", JunkAdvancedActivity.class.getName());
    }

    /**
     * Every event from this screen uses the page entry from the inherited reportEntrys as its page
     * name.
     */
    public String getPageName() {
        return reportEntrys.pageEntry;
    }

    /**
     * Home-up reports page action "5" and deep-clean action "8"; the back button reports "6" and
     * "9". Both then finish and return true.
     */
    private boolean finishWithReport(boolean fromBackClick) {
        if (fromBackClick) {
            reportPageEvent("6");
            reportDeepCleanEvent("9");
        } else {
            reportPageEvent("5");
            reportDeepCleanEvent("8");
        }
        finish();
        return true;
    }
}
