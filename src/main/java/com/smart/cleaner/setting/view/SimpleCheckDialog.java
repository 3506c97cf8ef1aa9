/*
 * Shows a single-choice list of NotifyOption entries in a dialog sized to 80% of the screen width.
 * Callers set the title and items through the chainable setters before the dialog is created.
 * onCreate then builds the views and an adapter that reads the dialog's items and selectedIndex
 * fields. Tapping a row reports the option and its index to the listener and closes the dialog.
 */
package com.smart.cleaner.setting.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.cleaner.setting.notifysetting.option.NotifyOption;
import com.smart.cleaner.util.DensityUtils;
import com.smart.phone.cleaner.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleCheckDialog extends Dialog {

    private String title;

    private TextView titleView;

    private ListView listView;

    private OnItemSelectedListener itemListener;

    /**
     * The list starts empty, so the adapter shows no rows if setItems is never called.
     */
    private List<NotifyOption> items = new ArrayList<NotifyOption>();

    private int selectedIndex = 0;
    private CheckItemAdapter adapter;

    public SimpleCheckDialog(Context context) {
        super(context, R.style.AlertDialogTheme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_setting_simple_check);
        Window window = getWindow();
        View mDecorView = window.getDecorView();
        if (mDecorView != null) {
            mDecorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            if (params != null) {
                double width = DensityUtils.getScreenWidth(getContext());

                // For example, a screen 1080 px wide gives a dialog 864 px wide.
                params.width = (int) (width * 8.0 / 10.0);
            }
        }


        initViews();
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.lv_dialog);
        titleView = (TextView) findViewById(R.id.tv_setting_dialog_title);

        // The title is read only here, so setTitle has to be called before the dialog is first
        // shown.
        if (null != title) {
            titleView.setText(title);
        }

        if (null == adapter) {
            adapter = new CheckItemAdapter();
            listView.setAdapter(adapter);
        }

    }

    /**
     * Only stores the values; rows are built from them when the list draws, so pass them before
     * show. An index outside the list leaves no row checked.
     */
    public Dialog setItems(List<NotifyOption> items, int selectedIndex, OnItemSelectedListener listener) {

        this.items = items;
        this.selectedIndex = selectedIndex;
        this.itemListener = listener;

        return this;
    }

    public SimpleCheckDialog setTitle(String title) {

        this.title = title;
        return this;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(NotifyOption option, int index);
    }

    public class CheckItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ItemViewHolder holder;

            // Rows are recycled: a new row is inflated only when convertView is null, and its
            // holder is kept in the view's tag.
            if (null == convertView) {
                convertView = LayoutInflater.from(getContext()).inflate(
                        R.layout.main_item_simple_single_choice_dialog, parent, false);
                holder = new ItemViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }

            final NotifyOption option = items.get(position);

            if (null != option) {
                holder.checkedText.setText(option.label);
            }

            // The check mark and colour are set on every call because a recycled row still holds
            // the state of the position it showed before.
            if (selectedIndex == position) {
                holder.checkedText.setChecked(true);
                holder.checkedText.setTextColor(getContext().getResources().getColor(R.color.main_setting_descript_text_color));
            } else {
                holder.checkedText.setChecked(false);
                holder.checkedText.setTextColor(getContext().getResources().getColor(R.color.main_sk_setting_notify_item_text_color_87));
            }

            holder.checkedText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the listener from setItems with the tapped option and position, then
                    // closes the dialog; the selection is not written back into selectedIndex.
                    itemListener.onItemSelected(option, position);
                    dismiss();
                }
            });

            return convertView;
        }
    }

    class ItemViewHolder {
        CheckedTextView checkedText;

        public ItemViewHolder(View view) {
            checkedText = (CheckedTextView) view.findViewById(R.id.ct_setting_text_veiew);
        }
    }
}
