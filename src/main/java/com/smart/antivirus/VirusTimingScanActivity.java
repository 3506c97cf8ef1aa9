/*
 * Lists the timed-scan choices from a string array and lets the user pick one. The row whose
 * position equals TimingScanManager.getScanType shows its check icon. Tapping a row saves that
 * position as the scan type, shows a success toast, redraws the list and reports the choice.
 * Stored scan types are list positions, so reordering the array changes what saved values mean.
 */
package com.smart.antivirus;

import com.smart.phone.cleaner.R;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.smart.antivirus.scan.TimingScanManager;
import com.smart.cleaner.base.BaseActivity;
import com.smart.cleaner.base.utils.DataReport.DataReporter;
import com.smart.cleaner.base.utils.analytics.bean.PageEvent;

public class VirusTimingScanActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.antivirus_activity_timing_scan);
        getActionBarCompat().setDisplayHomeAsUpEnabled(true);
        getActionBarCompat().setDisplayShowTitleEnabled(true);
        setActionBarTitleRes(R.string.antivirus_scan_timing);
        // The array id comes from AntivirusArrayIds, not from R.
        final String itemsStr[] = getResources().getStringArray(AntivirusArrayIds.antivirus_timing_scan_items);
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return itemsStr.length;
            }

            @Override
            public Object getItem(int position) {
                return itemsStr[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = View.inflate(VirusTimingScanActivity.this, R.layout.antivirus_item_timing_scan, null);
                ((TextView) view.findViewById(R.id.tv)).setText(getItem(position).toString());
                int scanType = TimingScanManager.getScanType();
                view.findViewById(R.id.iv).setVisibility(scanType == position ? View.VISIBLE : View.INVISIBLE);
                // The tag carries the row position to the click listener; for example, tapping the
                // third row saves scan type 2.
                view.setTag(position);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = (Integer)v.getTag();
                        TimingScanManager.setScanType(index);
                        TimingScanManager.showSuccessToast();
                        // Redraws every row so the check icon moves to the new selection.
                        notifyDataSetChanged();

                        // reportEntrys comes from BaseActivity; when it is null an empty page
                        // entry is sent.
                        reportItemClick(reportEntrys == null ? "" : reportEntrys.pageEntry, index);
                    }
                });
                return view;
            }
        });
    }

    private static void reportItemClick(String pageEntry, int index) {
        if(pageEntry == null) {
            pageEntry = "";
        }
        // The index is reported one-based, so the third row reports "3". The final "2" is the same
        // value VpnLandActivity.reportClick passes for clicks.
        PageEvent event = new PageEvent(pageEntry, "5028", (index + 1) + "", "2");
        DataReporter.getInstance().report(event);
    }
}
