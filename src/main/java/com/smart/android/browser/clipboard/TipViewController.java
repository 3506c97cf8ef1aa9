/*
 * Shows clipboard text as a full-width popup in a system overlay window, and opens that text as a
 * URL when it is tapped. show() inflates the layout, registers this object as the click, touch and
 * key handler, adds the window and schedules its removal after five seconds. A tap on the content,
 * a touch outside it, a back-key release or the timeout all end in removePoppedViewAndClear. That
 * method removes the window, notifies the dismiss handler and unhooks the listeners. Call show()
 * before updateContent, since the text view exists only after inflation.
 */
package com.smart.android.browser.clipboard;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.smart.phone.cleaner.R;
import com.smart.android.browser.monitor.ClipboardMonitor;

public class TipViewController implements View.OnClickListener, View.OnTouchListener,
        ViewContainer.KeyEventHandler {
    public interface ViewDismissHandler {
        /**
         * 只要视图dismiss，就会触发这个回调
         */
        public void onViewDismiss();
    }

    private Context mContext;
    private WindowManager mWindowManager;
    private CharSequence mContent;
    private TextView mTextView;
    private View mContentView;
    private ViewContainer mWholeView;
    /**
     * Optional; it is called each time removePoppedViewAndClear gets past the window removal
     * without an exception.
     */
    private ViewDismissHandler mViewDismissHandler;

    public void setViewDismissHandler(ViewDismissHandler handler) {
        mViewDismissHandler = handler;
    }

    public TipViewController(Context context, CharSequence content) {
        mContext = context;
        mContent = content;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Needs show() first, because mTextView is assigned only during inflation; calling this
     * earlier throws on the null view.
     */
    public void updateContent(CharSequence content) {
        mContent = content;
        mTextView.setText(mContent);
    }

    public void show() {
        ViewContainer mLayoutView = (ViewContainer) View.inflate(mContext,
                R.layout.pop_view, null);
        mTextView = mLayoutView.findViewById(R.id.pop_view_text);
        mTextView.setText(mContent);
        mWholeView = mLayoutView;
        mContentView = mWholeView.findViewById(R.id.pop_view_content_view);
        mContentView.setOnClickListener(this);
        mWholeView.setOnTouchListener(this);
        mWholeView.setKeyEventHandler(this);
        int widthPara, heightPara;
        heightPara = WindowManager.LayoutParams.MATCH_PARENT;
        widthPara = WindowManager.LayoutParams.MATCH_PARENT;

        // API 19~24 使用TYPE_TOAST，API 26及以上使用TYPE_APPLICATION_OVERLAY，其余使用TYPE_PHONE
        int windowType = WindowManager.LayoutParams.TYPE_PHONE;
        // Example: on API 25 neither branch matches, since 25 is above N and below O, so
        // TYPE_PHONE is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
            windowType = WindowManager.LayoutParams.TYPE_TOAST;
        }
        // Flags of 0 leave the window focusable, which lets it receive the back key through
        // ViewContainer.
        WindowManager.LayoutParams lp
                = new WindowManager.LayoutParams(widthPara,
                heightPara,
                windowType,
                0, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP;
        mWindowManager.addView(mWholeView, lp);

        // Dismisses automatically after 5000 ms. Nothing cancels this, so it also runs after an
        // earlier dismissal.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                removePoppedViewAndClear();
            }
        }, 5000);
    }

    private void removePoppedViewAndClear() {
        // Any exception is swallowed, so a step that throws skips the steps after it, such as
        // unhooking the listeners.
        try {
            if (mWindowManager != null && mWholeView != null) {
                mWindowManager.removeView(mWholeView);
            }
            if (mViewDismissHandler != null) {
                mViewDismissHandler.onViewDismiss();
            }
            mContentView.setOnClickListener(null);
            mWholeView.setOnTouchListener(null);
            mWholeView.setKeyEventHandler(null);
        } catch (Exception e) {

        }
    }

    @Override
    public void onKeyEvent(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                e.getAction() == KeyEvent.ACTION_UP) {
            removePoppedViewAndClear();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        Rect frame = new Rect();
        mContentView.getGlobalVisibleRect(frame);
        // Touches outside the content's visible rectangle dismiss the popup; returning false lets
        // the content still receive its click.
        if (!frame.contains(x, y)) {
            removePoppedViewAndClear();
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        try {
            ClipboardMonitor monitor = ClipboardMonitor.getInstance(mContext);
            // Appending an empty string turns the CharSequence into a String. A failed launch is
            // ignored, and the popup still closes.
            Intent intent = monitor.openUrl(mContent + "");
            mContext.startActivity(intent);
        } catch (Exception e) {

        }
        removePoppedViewAndClear();
    }
}
