/*
 * Shows feedback questions as rows of text and checkbox bound from a FeedbackItemBean list, where
 * each item's isSelected flag is the only selection state. A click on a row or its checkbox never
 * changes that flag here; it finds the current selection through getSelectedPosition and reports
 * either the clicked position or -1 (clear) to the registered ItemSelectListener.
 */
package com.smart.cleaner.setting.feedback.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.setting.feedback.bean.FeedbackItemBean;
import com.smart.phone.cleaner.R;

import java.util.List;

/**
 * 描述 :反馈问题单选适配器
 */

public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.FeedbackViewHolder> {

    private List<FeedbackItemBean> items;
    private ItemSelectListener listener;

    public FeedbackAdapter(List<FeedbackItemBean> items) {
        // Stores the caller's list reference; binding and selection lookups all read that same
        // list.
        this.items = items;
    }

    /**
     * 获取选中的项的下标
     *
     * @return 返回-1表示没有选中的项
     */
    public int getSelectedPosition() {
        // Returns the first selected index, so later flagged items are ignored; an empty list
        // gives -1.
        int selPos = -1;
        for (int i = 0; i < items.size(); i++) {
            FeedbackItemBean item = items.get(i);
            if (item.isSelected) {
                selPos = i;
                break;
            }
        }
        return selPos;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnSelectListener(ItemSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public FeedbackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_item_feedback_question, parent, false);
        return new FeedbackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FeedbackViewHolder holder, int position) {
        FeedbackItemBean item = items.get(position);
        holder.questionText.setText(item.fbItemName);
        holder.checkBox.setChecked(item.isSelected);
    }

    public interface ItemSelectListener {
        void onItemSelected(int position);
    }

    class FeedbackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView questionText;
        private CheckBox checkBox;

        public FeedbackViewHolder(View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.item_feedback_question_tv);
            checkBox = itemView.findViewById(R.id.item_feedback_question_cb);
            // Row and checkbox share one handler, so both clicks behave the same.
            itemView.setOnClickListener(this);
            checkBox.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition returns -1 (NO_POSITION) when the holder is no longer bound, so
            // such clicks are dropped.
            if (position == -1) return;

            // With item 2 selected, clicking row 2 reports -1 and clicking row 4 reports 4; with
            // no listener set the click does nothing.
            int selPos = getSelectedPosition();
            if (listener != null) {
                // 再次点击已选中的项时取消选择
                listener.onItemSelected(selPos == position ? -1 : position);
            }
        }
    }
}
