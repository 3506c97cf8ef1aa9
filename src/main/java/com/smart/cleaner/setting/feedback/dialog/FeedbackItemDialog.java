/*
 * Shows the feedback categories as a vertical list inside a dialog and reports which one the user
 * tapped. The constructor keeps the caller's list and, if the context implements
 * ItemChooseListener, uses it as the listener. onCreate builds a FeedbackAdapter over that same
 * list and registers the dialog as the adapter's select callback. A tap then runs onItemSelected,
 * which marks the chosen item, notifies the listener, redraws the rows and closes the dialog. The
 * flags are changed on the list object that was passed in, so the caller's own list holds the new
 * selection.
 */
package com.smart.cleaner.setting.feedback.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cleaner.setting.feedback.FeedbackActivity;
import com.smart.cleaner.setting.feedback.adapter.FeedbackAdapter;
import com.smart.cleaner.setting.feedback.bean.FeedbackItemBean;
import com.smart.cleaner.util.ResourceUtil;
import com.smart.phone.cleaner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：反馈条目选择对话框
 */
public class FeedbackItemDialog extends Dialog implements FeedbackAdapter.ItemSelectListener {

    public interface ItemChooseListener {
        /**
         * 条目被选中
         * @param position 条目
         */
        void onItemChosen(int position);
    }

    /**
     * 反馈条目数据
     */
    private List<FeedbackItemBean> items;

    private RecyclerView recyclerView;

    private FeedbackAdapter adapter;

    private ItemChooseListener listener;

    public FeedbackItemDialog(Context context, List<FeedbackItemBean> items) {
        super(context , R.style.update_dialog);
        this.items = items;
        if(context instanceof ItemChooseListener) {
            listener = (ItemChooseListener)context;
        }
    }

    public void refresh() {
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_feedback_items_select);

        // This branch runs only when restoring from a saved state and only when the host is a
        // FeedbackActivity; it then takes the list and the listener from that activity instead of
        // the constructor values.
        if(savedInstanceState != null) {
            Context context = getContext();
            if (context instanceof FeedbackActivity) {
                FeedbackActivity activity = (FeedbackActivity) context;
                items = activity.getFeedbackItems();
                setListener(activity);
            }
        }

        // A null list becomes an empty one, so the adapter and the height calculation below work
        // with zero rows.
        if(items == null) {
            items = new ArrayList<>();
        }
        adapter = new FeedbackAdapter(items);
        adapter.setOnSelectListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        android.widget.RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // Up to five items, the list is exactly as tall as its rows. With more, the height is
        // capped at five and a half rows and the list scrolls inside it. For example, a 48px row
        // gives 240px for five items and (int)(48 * 5.5) = 264px for eight.
        if(items.size() <= 5) {
            layoutParams.height = ResourceUtil.getDimensionPixelOffset(R.dimen.main_feedback_dialog_item_height) * items.size();
        } else {
            layoutParams.height = (int) (ResourceUtil.getDimensionPixelOffset(R.dimen.main_feedback_dialog_item_height) * 5.5);
        }
        recyclerView.setLayoutParams(layoutParams);
    }

    @Override
    public void onItemSelected(int position) {
        // Every flag is cleared first, so at most one item is selected. NO_POSITION or an index
        // past the end leaves all flags cleared, but the listener still receives that position.
        for(int i = 0; i < items.size(); i++) {
            items.get(i).isSelected = false;
        }

        if(position != RecyclerView.NO_POSITION) {

            if(position < items.size()) {
                items.get(position).isSelected = true;
            }
        }

        if(listener != null) {
            listener.onItemChosen(position);
        }

        // Rows are redrawn before the dialog closes, so a dialog reopened on the same adapter
        // shows the new selection.
        adapter.notifyDataSetChanged();
        dismiss();
    }

    public void setListener(ItemChooseListener listener) {
        this.listener = listener;
    }
}
