/*
 * A popup menu that lets the user pick how an app list is sorted. Its four options (size, date,
 * unused and move to SD card) report the codes 0, 1, 2 and 3 to an OnSortTypeListener, and the
 * window closes after any click.
 */
package com.smart.cleaner.appmgr.window;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.smart.applock.module.ui.window.BasePopupWindow;
import com.smart.cleaner.appmgr.AppMgrIds;
import com.smart.cleaner.appmgr.AppMgrLayouts;

public class SortTypeWindow extends BasePopupWindow 
        implements View.OnClickListener {
    
    public interface OnSortTypeListener {
        public void onSortTypeSelected(int type);
    }
    
    private OnSortTypeListener listener;
    
    public SortTypeWindow(Context context) {
        super(context);
    }
    
    public void setListener(OnSortTypeListener listener) {
        this.listener = listener;
    }
    
    private TextView sizeView;
    private TextView dateView;
    private TextView unusedView;
    private TextView moveToSdView;

    @Override
    protected int getLayoutId() {
        return AppMgrLayouts.appmgr_window_sorttype;
    }

    @Override
    protected void initViews() {
        sizeView = (TextView)findView(AppMgrIds.window_sorttype_size);
        dateView = (TextView)findView(AppMgrIds.window_sorttype_date);
        unusedView = (TextView)findView(AppMgrIds.window_sorttype_unused);
        moveToSdView = (TextView)findView(AppMgrIds.window_sorttype_movetosd);
        
        sizeView.setOnClickListener(this);
        dateView.setOnClickListener(this);
        unusedView.setOnClickListener(this);
        moveToSdView.setOnClickListener(this);
    }
    
    public void setMoveToSdVisible(boolean isSupport2Sdcard) {
        // moveToSdView is assigned only in initViews, so this must be called after the views are
        // set up.
        moveToSdView.setVisibility(isSupport2Sdcard ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Codes: size 0, date 1, unused 2, move to SD card 3; nothing is reported if no listener
        // is set.
        if (id == AppMgrIds.window_sorttype_size) {
            if (listener != null) {
                listener.onSortTypeSelected(0);
            }
        } else if (id == AppMgrIds.window_sorttype_date) {
            if (listener != null) {
                listener.onSortTypeSelected(1);
            }
        } else if (id == AppMgrIds.window_sorttype_unused) {
            if (listener != null) {
                listener.onSortTypeSelected(2);
            }
        } else if (id == AppMgrIds.window_sorttype_movetosd) {
            if (listener != null) {
                listener.onSortTypeSelected(3);
            }
        }
        
        // Dismisses on every click, even when the id matches no option.
        dismiss();
    }

}
