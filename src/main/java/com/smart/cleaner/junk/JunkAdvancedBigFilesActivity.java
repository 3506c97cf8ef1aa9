/*
 * Shows the files of one junk group, lets the user pick some and deletes the picked ones through
 * DeepCleanManager, reporting analytics events along the way. start puts the group, the engine and
 * the group list into IntentBundleHelper.ExtrasStore. onCreate binds views, and readIntentData
 * then reads those objects back, finishes the activity if any is missing, unchecks every item and
 * wires the adapter and the clean button. Row listeners change checkedCount through
 * updateCheckedCount, which enables or disables the clean button. The DeepCleanManager listener is
 * added in readIntentData and removed in onDestroy, and the page-state listener is active only
 * between onResume and onPause.
 */
package com.smart.cleaner.junk;

import com.smart.phone.cleaner.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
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
import com.smart.cleaner.base.view.statescalebtn.StateScaleButton;
import com.smart.cleaner.junk.cleanmgr.CleanEngine;
import com.smart.cleaner.junk.cleanmgr.JunkEngineWrapper;
import com.smart.cleaner.junk.deepclean.DeepCleanManager;
import com.smart.cleaner.junk.engine.bean.JunkChildItem;
import com.smart.cleaner.junk.engine.bean.JunkGroup;
import com.smart.cleaner.junk.config.FileDeleter.FileIntentUtils;
import com.smart.cleaner.junk.view.JunkAdvancedSizeDialog;
import com.smart.cleaner.junk.view.JunkFileDialog;
import com.smart.cleaner.util.ActivityEventBus;
import com.smart.cleaner.util.ActivityUtil;
import com.smart.cleaner.util.DialogUtils;
import com.smart.cleaner.util.IntentBundleHelper;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.cleaner.util.SizeFormatter;
import com.smart.cleaner.util.StringUtils;
import com.smart.cleaner.util.ToastUtil2;

import java.io.File;
import java.util.List;

public class JunkAdvancedBigFilesActivity extends BaseActivity implements DeepCleanManager.DeepCleanListener {
    private List<JunkGroup> groupTitles;
    /**
     * The group picked by the caller; its totalSize feeds the reminder text and it is handed to
     * cleanAllChecked.
     */
    private JunkGroup junkGroup;
    /**
     * The group's children, used directly as the adapter's rows; they are not copied.
     */
    private List<JunkChildItem> junkChildren;
    private JunkEngineWrapper engineWrapper;
    /**
     * Starts as the caller's value and is overwritten by onSizeCleaned; it is the value passed to
     * cleanAllChecked.
     */
    private long totalCheckedSize;
    /**
     * Number of checked rows. It starts at 0 to match uncheckAll and is kept at zero or above by
     * updateCheckedCount.
     */
    private int checkedCount = 0;
    RecyclerView recyclerView;
    TextView reminderView;
    StateScaleButton cleanButton;
    private BigFileAdapter adapter;
    private static String pageId;

    /**
     * Registered only while resumed, so page events are reported only when this screen is in
     * front.
     */
    ActivityEventBus.PageStateListener pageStateListener = new ActivityEventBus.PageStateListener() {

        @Override
        public void onPageEvent() {
            reportClick("10003");
            reportDeepClean("10");
        }
    };

    /**
     * Objects travel through ExtrasStore rather than as bundle extras; only totalSize is a plain
     * long extra, and readIntentData reads it with a default of 0.
     */
    public static void start(Activity activity, int requestCode, CleanEngine engine, List<JunkGroup> titles, JunkGroup clickedTitle, long totalSize) {
        Intent intent = new Intent(activity, JunkAdvancedBigFilesActivity.class);
        IntentBundleHelper.ExtrasStore.getInstance().putObjectExtra("junkGroupTitle", clickedTitle, intent);
        IntentBundleHelper.ExtrasStore.getInstance().putObjectExtra("JunkEngineWrapper", engine, intent);
        IntentBundleHelper.ExtrasStore.getInstance().putObjectExtra("JunkGroupTitles", titles, intent);
        intent.putExtra("TotalCheckedSize", totalSize);
        activity.startActivityForResult(intent, requestCode);
        EntrysRegistry.putEntrysWithFunEntry(JunkAdvancedBigFilesActivity.class.getName(), "2009", JunkAdvancedActivity.class.getName());
    }

    /**
     * Must run after bindViews, because it sets up recyclerView and cleanButton.
     */
    private void readIntentData() {
        Intent intent = getIntent();
        Object object = IntentBundleHelper.ExtrasStore.getInstance().getObjectExtra("junkGroupTitle", intent);
        if (null != object) {
            junkGroup = (JunkGroup) object;
            if (junkGroup != null) {
                junkChildren = junkGroup.getChildren();
            }
        }

        Object engineObj = IntentBundleHelper.ExtrasStore.getInstance().getObjectExtra("JunkEngineWrapper", intent);
        // Only the engine is type-checked; the group and the list are cast without a check.
        if (null != engineObj && engineObj instanceof JunkEngineWrapper) {
            engineWrapper = (JunkEngineWrapper) engineObj;
        }

        Object titleObj = IntentBundleHelper.ExtrasStore.getInstance().getObjectExtra("JunkGroupTitles", intent);
        if (null != titleObj) {
            groupTitles = (List<JunkGroup>) titleObj;
        }

        totalCheckedSize = intent.getLongExtra("TotalCheckedSize", 0);
        // Any missing or empty input finishes the activity before the adapter is created. The
        // DeepCleanManager listener is added only past this point, after the adapter exists.
        if (engineWrapper == null || junkGroup == null || junkChildren == null || junkChildren.size() == 0 || groupTitles == null || groupTitles.size() == 0) {
            finish();
            return;
        }

        // default uncheck all items.
        uncheckAll();

        adapter = new BigFileAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        updateReminder();
        // set clean button listener
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                onCleanClick();
                reportDeepClean("3");
            }
        });
        DeepCleanManager.addListener(this);
    }

    private void bindViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_residual);
        reminderView = (TextView) findViewById(R.id.tv_junk_advanced_reminder);
        cleanButton = (StateScaleButton) findViewById(R.id.btn_clean);
    }

    /**
     * toggleChildChecked is called only on checked items, so each item ends unchecked and
     * unchecked items are left alone.
     */
    private void uncheckAll() {
        if (junkChildren != null) {
            for (JunkChildItem child : junkChildren) {
                if (child.isChildChecked) {
                    child.toggleChildChecked();
                }
            }
        }
    }

    /**
     * Splits junkGroup.totalSize into number and unit, formats them into the reminder text and
     * colours three ranges: before the number, the number with its unit, and the rest. For
     * example, with parts "12.5" and "MB" and text "Found 12.5MB of files", startIndex is 6,
     * endIndex is 6 and the middle span covers 6 to 12.
     */
    private void updateReminder() {
        StringBuffer sb = new StringBuffer();
        String[] strs = new String[2];
        SizeFormatter.splitSizeParts(junkGroup.totalSize, strs);
        sb.append(StringUtils.format(getResources().getString(R.string.junk_advance_bigfile_reminder), strs[0] + strs[1]));

        SpannableString ss = new SpannableString(sb);
        // indexOf returns the first place the number text appears in the formatted string.
        int startIndex = sb.indexOf(strs[0]);
        int endIndex = strs[0].length() + strs[1].length();
        ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.junk_advanced_reminder_text_color)), 0, startIndex, Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.junk_advanced_reminder_text_size_color)), startIndex, startIndex + endIndex, Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.junk_advanced_reminder_text_color)), startIndex + endIndex, sb.length(), Editable.SPAN_EXCLUSIVE_EXCLUSIVE);
        reminderView.setText(ss);
    }

    // onClick for clean button
    private void onCleanClick() {
        // With no items nothing happens; with items but none checked, only a toast is shown.
        if (junkChildren == null || junkChildren.size() == 0) {
            return;
        }

        if (checkedCount == 0) {
            ToastUtil2.showToast(ResourceUtil.getStringOrEmpty(R.string.junk_choose));
            return;
        }

        // Sums only the checked sizes, so checked files of 3 MB and 5 MB show as a formatted 8 MB
        // in the dialog.
        long sizeToDelete = 0;
        for (JunkChildItem item : junkChildren) {
            if (item.isChildChecked) {
                sizeToDelete += item.size;
            }
        }

        JunkAdvancedSizeDialog dialog = new JunkAdvancedSizeDialog(context);
        dialog.setSuggestStr(ResourceUtil.getStringOrEmpty(R.string.junk_advance_dialog_clean_reminder));
        dialog.setOkStr(ResourceUtil.getStringOrEmpty(R.string.junk_clean));
        dialog.setJunkSize(StringUtils.format(getResources().getString(R.string.junk_detail_size), SizeFormatter.formatSize(sizeToDelete)));

        // ok deletes the checked files and reports event 2022 with action 1. cancle reports 2022
        // with action 2 and deep-clean action 7.
        dialog.setmDialogAction(new JunkAdvancedSizeDialog.IJunkDialogAction() {

            @Override
            public void ok() {
                cleanSelected();
                FBPageEvent event = new FBPageEvent(getPageId(), "2022",  "1", "2");
                DataReporter.getInstance().report(event);
            }

            @Override
            public void cancle() {
                FBPageEvent event = new FBPageEvent(getPageId(), "2022",  "2", "2");
                DataReporter.getInstance().report(event);
                reportDeepClean("7");
            }
        });
        DialogUtils.showDialog(dialog);
    }

    // clean all checked files and hand the cleaned items to the engine wrapper
    private void cleanSelected() {
        // result[0] holds the cleaned size, result[1] the cleaned items
        Object[] result = DeepCleanManager.cleanAllChecked(totalCheckedSize, junkGroup);
        if (result.length >= 0) {
            @SuppressWarnings("unchecked")
            List<JunkGroup> deletedTitles = (List<JunkGroup>) result[1];
            // The unboxing cast needs result[0] to be a non-null Long.
            long deletedSize = (Long) result[0];
            // The list is refreshed, the engine is set to state 2 and given the deleted items only
            // when an engine exists and at least one item came back.
            if (engineWrapper != null && deletedTitles.size() > 0) {
                adapter.notifyDataSetChanged();
                engineWrapper.setState(2);
                engineWrapper.addJunkItems(deletedTitles);

                final String toastFormat = ResourceUtil.getStringOrEmpty(R.string.junk_advanced_bigfile_toast);
                // The toast uses the number of returned items and their total size; for example, 2
                // items and 40 MB give a format call with 2 and the formatted 40 MB.
                final String toastString = StringUtils.format(toastFormat, deletedTitles.size(), SizeFormatter.formatSize(deletedSize));
                ToastUtil2.showToast(toastString);

            }
        }
    }

    // showDialog when click the item
    private void showItemDialog(final int position) {
        final JunkChildItem item = junkChildren.get(position);
        if (item == null)
            return;

        final JunkAdvancedSizeDialog dialog = new JunkAdvancedSizeDialog(context);
        final String path = item.bean.getFileInfo().getPath();
        dialog.setSuggestStr(buildSuggestHtml(ResourceUtil.getStringOrEmpty(R.string.junk_white_list_path), path));
        // Concatenating with an empty string turns a null name into the text "null" rather than
        // passing null.
        dialog.setTitleStr(item.name + "");
        dialog.setBtnOkColor(R.color.junk_dialog_ok_btn_bg_view);
        dialog.setOkStr(ResourceUtil.getStringOrEmpty(R.string.junk_advance_dialog_view));
        dialog.setJunkSize(StringUtils.format(getResources().getString(R.string.junk_detail_size), SizeFormatter.formatSize(item.size)));

        dialog.setmDialogAction(new JunkAdvancedSizeDialog.IJunkDialogAction() {
            @Override
            public void ok() {
                openFile(path);
            }

            @Override
            public void cancle() {
            }
        });
        dialog.setSuggestAction(new JunkAdvancedSizeDialog.IJunkDialogSuggestAction() {

            @Override
            public void onSuggestClick() {
                // Here the dialog is dismissed explicitly after the file is opened.
                openFile(path);
                dialog.dismiss();
            }
        });
        DialogUtils.showDialog(dialog);
        // Reports row-click action 4 each time a detail dialog is shown.
        reportClick("4");
    }

    /**
     * Lists one row per child. When the list is empty, it reports a single row of view type 0 so
     * an empty message can be shown; file rows use type 1.
     */
    class BigFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public void toggleItem(JunkChildItem item) {
            item.toggleChildChecked();
        }

        @Override
        public int getItemCount() {
            // An empty list still yields one row, for example 0 children gives a count of 1 and 5
            // children gives 5.
            return junkChildren.size() == 0 ? 1 : junkChildren.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (junkChildren.size() == 0) {
                return 0;
            }
            return 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
            if (vh instanceof EmptyViewHolder) {
                return;
            }
            FileViewHolder holder = (FileViewHolder) vh;
            final JunkChildItem child = junkChildren.get(position);

            holder.nameView.setText(child.name);
            holder.sizeView.setText(SizeFormatter.formatSize(child.size));
            holder.bindDetail(child);

            holder.checkBox.setChecked(child.isChildChecked);
            // The box itself takes no taps; all check changes go through checkLayout's listener,
            // which toggles the model and the box together.
            holder.checkBox.setClickable(false);

            holder.updateTextColor(child);
            // A new listener is bound on every bind because a reused holder may now show a
            // different child.
            holder.checkLayout.setOnClickListener(new ItemCheckClickListener(this, holder, child));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                // File rows are inflated without a parent, while the empty row below is inflated
                // against the parent with attachToRoot set to false.
                View v = View.inflate(context, R.layout.junk_item_advanced_bigfile, null);
                return new FileViewHolder(v);
            }

            LayoutInflater materInflater = (LayoutInflater) (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            View emptyView = materInflater.inflate(R.layout.junk_item_advanced_empty, parent, false);
            return new EmptyViewHolder(emptyView);
        }

        /**
         * A tap on the whole row opens the detail dialog, while the check area has its own
         * listener set in onBindViewHolder.
         */
        class FileViewHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            TextView sizeView;
            TextView typeView;
            ImageView iconView;
            CheckBox checkBox;
            View checkLayout;

            public FileViewHolder(View itemView) {
                super(itemView);
                iconView = (ImageView) itemView.findViewById(R.id.img_junkIcon);
                nameView = (TextView) itemView.findViewById(R.id.tv_junkName);
                sizeView = (TextView) itemView.findViewById(R.id.tv_junkSize);
                typeView = (TextView) itemView.findViewById(R.id.tv_junkType);
                checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
                checkLayout = itemView.findViewById(R.id.layout_checkBox);

                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than captured at bind, so it
                        // follows the row's current layout position.
                        int pos = getLayoutPosition();
                        outerActivity().showItemDialog(pos);
                    }
                });
            }

            /**
             * Reads the model flag, so it must run after toggleItem for the colour to match the
             * new state.
             */
            public void updateTextColor(JunkChildItem item) {
                int color = ResourceUtil.getColor(item.isChildChecked ?
                        R.color.junk_advanced_cell_text_color_select :
                        R.color.junk_advanced_cell_text_color_normal
                );
                nameView.setTextColor(color);
            }

            public void bindDetail(JunkChildItem detail) {
                if (detail == null)
                    return;
                // A zero iconRes leaves the icon view unchanged.
                if (detail.iconRes != 0) {
                    iconView.setImageResource(detail.iconRes);
                }
                typeView.setText(detail.typeName);
            }

            final BigFileAdapter outerAdapter() {
                return BigFileAdapter.this;
            }
        }

        class EmptyViewHolder extends RecyclerView.ViewHolder {
            TextView emptyView;

            public EmptyViewHolder(View itemView) {
                super(itemView);
                emptyView = (TextView) itemView.findViewById(R.id.tv_empty);
                emptyView.setText(ResourceUtil.getStringOrEmpty(R.string.junk_no_bigfile));
            }
        }

        final JunkAdvancedBigFilesActivity outerActivity() {
            return JunkAdvancedBigFilesActivity.this;
        }
    }

    /**
     * Adds delta and clamps the result at zero; the button is enabled only for a positive count.
     * For example, count 1 with delta -1 gives 0 and disables the button, and count 0 with delta
     * -3 is clamped to 0.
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
        super.onStopExtra();
    }

    @Override
    public boolean onBackClick() {
        return finishWithReport(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bindViews and readIntentData look up views. If
        // readIntentData calls finish, onCreate still goes on to set the title and report the page
        // view.
        setContentView(R.layout.junk_activity_junk_advanced_residual);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setDisplayShowTitleEnabled(true);
        bindViews();
        readIntentData();
        setActionBarTitleRes(R.string.junk_deptch_clean_big_file);
        FBPageEvent.reportPV(getPageId(),"2026");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs whether or not readIntentData got far enough to add this listener.
        DeepCleanManager.removeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityEventBus.getInstance().unregisterListener(pageStateListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityEventBus.getInstance().registerListener(pageStateListener);

    }

    /**
     * Reports the exit kind, finishes, and returns true in both cases.
     */
    private boolean finishWithReport(boolean isBack) {
        if (isBack) {
            reportDeepClean("9");
        } else {
            reportDeepClean("8");
        }
        reportClick(isBack ? "10002" : "10001");
        finish();
        return true;
    }

    /**
     * Every row and page click goes out as event 2026 under this page id, with the given action
     * and a fixed last field of "2".
     */
    final void reportClick(String action) {
        FBPageEvent event = new FBPageEvent(getPageId(), "2026",  action, "2");
        DataReporter.getInstance().report(event);
    }

    private void openFile(String path) {
        // An empty or null path does nothing.
        if (TextUtils.isEmpty(path))
            return;

        File file = new File(path);

        final String mimeType = FileIntentUtils.getMimeType(file.getName());
        // The wildcard type means no specific type was found, so a JunkFileDialog with the path is
        // shown instead of an open intent.
        if (mimeType.equalsIgnoreCase("*/*")) {
            JunkFileDialog dialog = new JunkFileDialog(context);
            dialog.setmFilePath(file.getPath());
            DialogUtils.showDialog(dialog);
        } else {
            Intent intent = FileIntentUtils.createOpenIntent(path, mimeType);
            ActivityUtil.startActivitySafely(context, intent);
        }
    }

    /**
     * Refreshes the list and reminder after DeepCleanManager removes a child, and lowers the count
     * by childIndex with clamping; for example, count 3 with childIndex 2 gives 1.
     */
    @Override
    public void onChildRemoved(int groupIndex, int childIndex) {
        adapter.notifyDataSetChanged();
        updateReminder();
        updateCheckedCount(-childIndex);
    }

    @Override
    public void onGroupRefreshed(int i) {
    }

    @Override
    public void onSizeCleaned(long cleanedSize) {

        // Stores the reported size so the next cleanAllChecked call receives it.
        totalCheckedSize = cleanedSize;
    }

    @Override
    public void onGroupChanged(int i) {
    }

    /**
     * Static and lazily set to "2009", so every instance and ItemCheckDialogAction report under
     * the same page id.
     */
    public static String getPageId() {
        if (pageId == null) {
            pageId = "2009";
        }
        return pageId;
    }

    /**
     * All deep-clean reports here use the big-file type. The actions used are 3 for clean, 7 for
     * cancel, 8 for home-up, 9 for back and 10 for page events.
     */
    private void reportDeepClean(String action) {
        DeepCleanEventBuilder.DeepCleanAllEvent.reportDeepCleanAllEvent(DeepCleanEventBuilder.STYPE_BIG_FILE, action);
    }

    /**
     * Wraps the tip and the highlighted text in two font tags whose colours are the int values
     * from ResourceUtil.getColor, with a space after the tip. For example, a tip of "Path:" gives
     * "<font color=C1>Path: </font>" followed by the coloured path.
     */
    public String buildSuggestHtml(String srcTip, String highlightText) {
        int color1 = ResourceUtil.getColor(R.color.junk_suggest_tip_text_color);
        int color2 = ResourceUtil.getColor(R.color.junk_dialog_path_text_color);
        return "<html><body><font color=" + color1 + ">" + srcTip + " </font><font color=" + color2 + ">" + highlightText + "</font></body></html>";
    }
}
