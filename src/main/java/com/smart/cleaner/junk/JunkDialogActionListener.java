/*
 * Receives the result of the dialog shown when an unchecked residual row is tapped. Confirming
 * applies the same toggle steps that ItemClickListener uses for unchecking and then reports the
 * choice. Cancelling only reports it, so the row stays unchecked.
 */
package com.smart.cleaner.junk;

import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.DeepCleanEventBuilder;
import com.smart.cleaner.base.utils.analytics.bean.FBPageEvent;
import com.smart.cleaner.junk.view.JunkDialog;

class JunkDialogActionListener implements JunkDialog.IJunkDialogAction {

    final ItemClickListener clickListener;

    JunkDialogActionListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void ok() {
        // 确定
        clickListener.adapter.toggleChild(clickListener.childItem);
        // The box was unchecked when the dialog opened, so after this toggle isChecked() is true
        // and the count rises by 1.
        clickListener.itemHolder.checkBox.toggle();
        clickListener.itemHolder.updateTextColor(clickListener.childItem);
        clickListener.adapter.outerActivity().updateCheckedCount(clickListener.itemHolder.checkBox.isChecked() ? 1 : -1);
        FBPageEvent event = new FBPageEvent(clickListener.adapter.outerActivity().getPageName(), "2016", "1", "2");
        DataReporter.getInstance().report(event);
        // 深度清理，点击残留区对勾埋点
        DeepCleanEventBuilder.createDeepCleanMoreEvent().setAction("2")
                .setJunkChildType(clickListener.childItem).sendEvent();
    }

    @Override
    public void cancle() {
        //取消
        FBPageEvent event = new FBPageEvent(clickListener.adapter.outerActivity().getPageName(), "2016", "2", "2");
        DataReporter.getInstance().report(event);
    }
}
