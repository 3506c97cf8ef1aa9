/*
 * Shows a singleton overlay strip at the bottom of the screen through WindowManager. A caller's
 * content view is added to an inflated layout with a close button, the window is added, and a
 * delayed message removes it later. show either displays at once or posts a PendingTip that
 * TipHandler later passes to showNow; dismiss removes the window and the added content and cancels
 * any pending show. The shown flag, guarded by lock, keeps the window from being added twice.
 */
package com.smart.cleaner.base.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;

import lib.common.log.util.Logger;
import app.resources.color.ColorResources;
import app.lock.core.LayoutRes;
import app.core.res.StyleRes;
import com.smart.cleaner.ViewIds;
import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.util.ResourceUtil;

public class TipWindow
{
    private static class PendingTip
    {
        private View view;
        private LayoutParams params;
        private long duration;
        private boolean visible;
        
        private PendingTip(View view, LayoutParams params,
                long duration, boolean visible)
        {
            this.view = view;
            this.params = params;
            this.duration = duration;
            this.visible = visible;
        }
    }
    
    /**
     * Message 0 shows the carried PendingTip and message 1 dismisses, both through the singleton;
     * the handler is built without an explicit Looper, so it runs on the thread that created the
     * TipWindow.
     */
    private static class TipHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    PendingTip pt = (PendingTip) msg.obj;
                    TipWindow.getInstance().showNow(pt.view, pt.params, pt.duration, pt.visible);
                    break;
                case 1:
                    TipWindow.getInstance().dismiss();
                    break;
            }
        }
    }
    
    public static TipWindow instance;
    
    private LinearLayout layout;
    private ImageView closeButton;
    private WindowManager windowManager;
    private LayoutParams params;
    private boolean shown = false;
    private final Object lock = new Object();
    
    private TipHandler handler;
    
    private TipWindow()
    {
        Context context = SpaceApplication.getInstance();
        handler = new TipHandler();
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        layout = (LinearLayout) LayoutInflater.from(context).inflate(
        		LayoutRes.base_lay_closable_tip_window,
                null);
        closeButton = (ImageView) layout.findViewById(ViewIds.close);
        // After an early close the pending auto-dismiss message finds nothing shown, but it still
        // cancels any delayed show.
        closeButton.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
        initLayoutParams();
    }
    
    // Add content to show
    private void addContentView(View view)
    {
        if (view != null)
        {
            layout.addView(view);
        }
    }
    
    /**
     * The first call builds the window, so that thread must have a Looper for the handler.
     */
    public static TipWindow getInstance()
    {
        if (instance == null)
        {
            instance = new TipWindow();
        }
        return instance;
    }
    
    private void initLayoutParams()
    {
        params = new LayoutParams();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.format = PixelFormat.OPAQUE;
        params.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
        params.windowAnimations = StyleRes.base_window_anim;
        // FLAG_NOT_FOCUSABLE keeps the tip from taking key focus from the app underneath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            params.type = LayoutParams.TYPE_TOAST;
        }
        else
        {
            params.type = LayoutParams.TYPE_PHONE;
        }
    }
    
    /**
     * Drops every child after index 0, removing content added by addContentView so the layout can
     * be reused.
     */
    private void removeExtraViews()
    {
        if (layout.getChildCount() > 1)
        {
            layout.removeViews(1, layout.getChildCount() - 1);
        }
    }
    
    public void show(View content, long delay)
    {
        // Uses the shared params, a 7000 ms display time and a visible close button.
        scheduleShow(content, params, delay, 7000, true);
    }
    
    private void scheduleShow(View view, LayoutParams params, long delay, long duration, boolean visible)
    {
        // A delay of zero or less shows right away on the calling thread.
        if (delay <= 0)
        {
            showNow(view, params, duration, visible);
        }
        else
        {
        	if (DebugFlag.isEnabled())
        	{
        		Logger.logFormat(LOG_TAG, "msg show");
        	}
            handler.sendMessageDelayed(handler.obtainMessage(0, new PendingTip(
                    view, params, duration, visible)), delay);
        }
    }
    
    public void showNow(View view, LayoutParams params, long duration, boolean visible)
    {
    	try 
    	{
    		synchronized (lock)
    		{
    			// While a tip is showing, a new view is not added and the call has no effect.
    			if (!shown)
    			{
    				int visibility = visible ? View.VISIBLE : View.INVISIBLE;
    				closeButton.setVisibility(visibility);
    				addContentView(view);
    				int color = ResourceUtil.getColor(ColorResources.base_btn_green_normal);
    				layout.setBackgroundColor(color);

    				windowManager.addView(layout, params);
    				shown = true;
    				if (DebugFlag.isEnabled())
    				{
    					Logger.logFormat(LOG_TAG, "remove msg dismiss");
    				}
    				// A dismiss message left from a tip closed early by the button would cut this
    				// one short, so it is removed before a fresh one is posted for the full
    				// duration.
    				handler.removeMessages(1);
    				if (DebugFlag.isEnabled()) {
						Logger.logFormat(LOG_TAG, " msg dismiss");
					}
    				handler.sendEmptyMessageDelayed(1, duration);
    			}
    		}
		} catch (Exception e) {
			e.printStackTrace();
			synchronized (lock)
			{
				// If addView failed, the content added above is removed so the next show starts
				// from the bare layout.
				if (!shown)
				{
					removeExtraViews();
				}
			}
		}

    }
    
    public void dismiss()
    {
        synchronized (lock)
        {
            if (shown)
            {
                windowManager.removeView(layout);
                removeExtraViews();
                shown = false;
            }
            if (DebugFlag.isEnabled())
			{
				Logger.logFormat(LOG_TAG, "remove msg show");
			}
            // Removing message 0 also cancels a show that was scheduled but has not run yet.
            handler.removeMessages(0);
        }
    }
    
    private final static String LOG_TAG = "a";
}
