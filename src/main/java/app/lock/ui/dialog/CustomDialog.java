/*
 * A base dialog that, when created, drops the title bar, optionally clears its background,
 * inflates a layout supplied by the subclass, and sizes the window to full width and content
 * height. It then calls the subclass's initViews and initListeners in that order. The public
 * detached flag tracks whether the dialog is attached to a window, and cancel and dismiss ignore
 * exceptions from the base Dialog.
 */
package app.lock.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

public abstract class CustomDialog extends Dialog implements DialogInterface.OnDismissListener {
    protected Context context;
    private float alpha = 1.0f;

    public CustomDialog(Context context) {
        super(context);
    }

    @Override
    public void cancel() {
        // Any exception from the base cancel is caught and dropped, so callers never see it;
        // dismiss below does the same.
        try {
            super.cancel();
        } catch (Exception e) {

        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {

        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        detached = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (hasTransparentBackground()) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(getContentLayoutId());
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // alpha stays at 1.0 here, so the window is fully opaque, and dimAmount 0.2 lightly
        // darkens what is behind it.
        lp.alpha = alpha;
        lp.dimAmount = 0.2f;
        getWindow().setAttributes(lp);

        initViews();
        initListeners();
        setOnDismissListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    /**
     * Starts true, becomes false on attach and true again on detach; DialogController.release
     * reads it to decide whether dismissing is needed.
     */
    public boolean detached = true;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    protected abstract int getContentLayoutId();

    protected abstract void initViews();

    protected abstract void initListeners();

    public abstract boolean hasTransparentBackground();
}
