/*
 * Runs when the confirmation dialog for checking a big-file row is answered. ok repeats the
 * listener's toggle steps through its fields, so the row, its colour and the activity's checked
 * count change together, while cancle only reports an event.
 */
package com.smart.cleaner.junk;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.DeepCleanEventBuilder;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.junk.view.JunkDialog;

class ItemCheckDialogAction implements JunkDialog.IJunkDialogAction {

    final ItemCheckClickListener listener;


    ItemCheckDialogAction(ItemCheckClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void cancle() {
        FBPageEvent event = new FBPageEvent(JunkAdvancedBigFilesActivity.getPageId(), "2021",  "2", "2");
        DataReporter.getInstance().report(event);
    }

    @Override
    public void ok() {
        listener.adapter.toggleItem(listener.child);
        listener.holder.checkBox.toggle();
        listener.holder.updateTextColor(listener.child);
        // The box was unchecked when the dialog opened, so after the toggle it reads checked and
        // the delta is +1.
        listener.adapter.outerActivity().updateCheckedCount(listener.holder.checkBox.isChecked() ? 1 : -1);

        FBPageEvent event = new FBPageEvent(JunkAdvancedBigFilesActivity.getPageId(), "2021",  "1", "2");
        DataReporter.getInstance().report(event);

        DeepCleanEventBuilder.createDeepCleanMoreEvent().setAction("2").setJunkChildType(listener.child).sendEvent();
    }
}
