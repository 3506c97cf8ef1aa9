/*
 * Handles a tap on a residual row's check area. Unchecking applies at once, while checking first
 * shows a confirmation dialog whose confirm path is handled by JunkDialogActionListener. Both
 * paths keep three things in step: the item's checked flag (through the adapter), the row's
 * CheckBox and name colour, and the activity's checked count that turns the clean button on and
 * off.
 */
package com.smart.cleaner.junk;

import android.view.View;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.DeepCleanEventBuilder;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.junk.engine.bean.JunkChildItem;
import com.smart.cleaner.junk.view.JunkDialog;
import com.smart.cleaner.util.DialogUtils;
import com.smart.cleaner.util.ResourceUtil;

/**
 * Fields are package-visible so that JunkDialogActionListener can apply the same toggle to the
 * same row and item once the dialog is confirmed.
 */
class ItemClickListener implements View.OnClickListener {
    final JunkAdvancedResidualActivity.ResidualAdapter adapter;
    final JunkAdvancedResidualActivity.ResidualAdapter.ItemViewHolder itemHolder;
    final JunkChildItem childItem;

    ItemClickListener(JunkAdvancedResidualActivity.ResidualAdapter adapter, JunkAdvancedResidualActivity.ResidualAdapter.ItemViewHolder itemHolder, JunkChildItem childItem) {
        this.adapter = adapter;
        this.itemHolder = itemHolder;
        this.childItem = childItem;
    }

    @Override
    public void onClick(View v) {
        // The adapter makes the CheckBox itself unclickable, so its state here is the item's flag
        // as set at bind time or by an earlier toggle.
        if (itemHolder.checkBox.isChecked()) {
            // 取消选中
            adapter.toggleChild(childItem);
            itemHolder.checkBox.toggle();
            itemHolder.updateTextColor(childItem);
            // After the toggle the box is unchecked, so this passes -1; for example a count of 3
            // becomes 2.
            adapter.outerActivity().updateCheckedCount(itemHolder.checkBox.isChecked() ? 1 : -1);
            FBPageEvent event = new FBPageEvent(adapter.outerActivity().getPageName(), "2014", "2", "2");
            DataReporter.getInstance().report(event);
            // 深度清理，点击残留区对勾埋点
            DeepCleanEventBuilder.createDeepCleanMoreEvent().setAction("3")
                    .setJunkChildType(childItem).sendEvent();
        } else {
            // 当前未选中，选中弹出对话框弹出提示对话框
            JunkDialog dialog = new JunkDialog(adapter.outerActivity());
            dialog.setSuggestStr(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_advance_dialog_checked_reminder));
            dialog.setOkStr(ResourceUtil.getStringOrEmpty(StringResourceIds.junk_advance_dialog_select));
            // The dialog holds this listener so its ok() can later apply the check to this same
            // row and item.
            dialog.setmDialogAction(new JunkDialogActionListener(this));
            DialogUtils.showDialog(dialog);
            FBPageEvent event = new FBPageEvent(adapter.outerActivity().getPageName(), "2014", "1", "2");
            DataReporter.getInstance().report(event);
        }
    }
}
