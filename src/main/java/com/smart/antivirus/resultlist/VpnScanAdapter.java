/*
 * Binds a list row with confirm and cancel buttons and forwards their taps to the adapter's
 * listener. The row does not change with the bound FooterItem, as onBindViewHolder only logs;
 * click handlers are attached once per view holder when it is created.
 */
package com.smart.antivirus.resultlist;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.antivirus.IdRes;
import app.lock.core.LayoutRes;
import com.smart.antivirus.result.FooterItem;
import com.smart.antivirus.resultlist.ItemBinder;

public class VpnScanAdapter extends ItemBinder<FooterItem, VpnScanAdapter.VpnScanViewHolder> {


    /**
     * Read at tap time, so it can be set or replaced after rows exist; while null, both buttons do
     * nothing.
     */
    public VpnScanActionListener listener;

    @Override
    protected VpnScanViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        Log.e("", "====onCreateViewHolder");
        View convertView = inflater.inflate(LayoutRes.antivirus_vpn_scan_item, parent, false);
        return new VpnScanViewHolder(convertView);
    }

    @Override
    protected void onBindViewHolder(VpnScanViewHolder holder, FooterItem item, int position) {
        Log.e("", "====onBindViewHolder");

    }

    /**
     * Inner so its click handlers reach the adapter's current listener.
     */
    public class VpnScanViewHolder extends RecyclerView.ViewHolder {

        public VpnScanViewHolder(View convertView) {
            super(convertView);
            convertView.findViewById(IdRes.btn_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   if (listener!=null){
                       listener.onConfirm();
                   }
                }
            });
            convertView.findViewById(IdRes.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        listener.onCancel();
                    }
                }
            });

        }
    }

    /**
     * onConfirm follows a tap on btn_confirm and onCancel a tap on btn_cancel.
     */
    public interface VpnScanActionListener{

        void onConfirm();
        void onCancel();
    }
}
