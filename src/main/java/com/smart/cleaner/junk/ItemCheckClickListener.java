/*
 * Handles taps on the check area of a big-file row. A checked row is unchecked at once, while an
 * unchecked row first shows a JunkDialog whose ok handler, ItemCheckDialogAction, does the
 * checking. The three fields keep the adapter, row holder and item so that handler can reach them
 * after the tap.
 */
package com.smart.cleaner.junk;

import com.smart.phone.cleaner.R;
import android.view.View;

import com.smart.cleaner.base.utils.analytics.bean.DeepCleanEventBuilder;
import com.smart.cleaner.junk.engine.bean.JunkChildItem;
import com.smart.cleaner.junk.view.JunkDialog;
import com.smart.cleaner.util.DialogUtils;
import com.smart.cleaner.util.ResourceUtil;

class ItemCheckClickListener implements View.OnClickListener {

    final JunkAdvancedBigFilesActivity.BigFileAdapter adapter;
    final JunkAdvancedBigFilesActivity.BigFileAdapter.FileViewHolder holder;
    final JunkChildItem child;

    ItemCheckClickListener(JunkAdvancedBigFilesActivity.BigFileAdapter adapter, JunkAdvancedBigFilesActivity.BigFileAdapter.FileViewHolder holder, JunkChildItem child) {
        this.adapter = adapter;
        this.holder = holder;
        this.child = child;
    }

    @Override
    public void onClick(View v) {
        // The box is read before any toggle. The model flag is flipped first because
        // updateTextColor reads it, and since the box was checked, the count delta in this branch
        // is -1.
        if (holder.checkBox.isChecked()) {
            adapter.toggleItem(child);
            holder.checkBox.toggle();
            holder.updateTextColor(child);
            adapter.outerActivity().updateCheckedCount(holder.checkBox.isChecked() ? 1 : -1);

            adapter.outerActivity().reportClick("2");
            DeepCleanEventBuilder.createDeepCleanMoreEvent().setAction("3").setJunkChildType(child).sendEvent();
        } else {
            JunkDialog dialog = new JunkDialog(adapter.outerActivity());
            dialog.setSuggestStr(ResourceUtil.getStringOrEmpty(R.string.junk_advance_dialog_checked_reminder));
            dialog.setOkStr(ResourceUtil.getStringOrEmpty(R.string.junk_advance_dialog_select));
            dialog.setmDialogAction(new ItemCheckDialogAction(this));
            DialogUtils.showDialog(dialog);
            adapter.outerActivity().reportClick("1");
        }
    }
}
