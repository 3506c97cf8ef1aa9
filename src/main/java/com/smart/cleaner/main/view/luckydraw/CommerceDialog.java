/*
 * Shows a dialog that cannot be cancelled, with a confirm button and a close button, created by a
 * factory that keeps the caller's listener on the instance. Each click first dismisses the dialog,
 * with state loss allowed, and then reports to the listener, so the callback runs after the
 * dismiss has been requested.
 */
package com.smart.cleaner.main.view.luckydraw;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.smart.phone.cleaner.R;

public class CommerceDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Set only through newInstance. An instance built any other way, such as one the system
     * recreates with the no-argument constructor, has no listener, so its buttons only dismiss it.
     */
    private CommerceDialogListener listener;

    public interface CommerceDialogListener {
        /**
         * 确定
         */
        void onCommerceConfirm();
        /**
         * 关闭
         */
        void onCommerceClose();
    }

    /**
     * 获取Dialog实例对象
     *
     * @param listener 事件监听器
     * @return 实例
     */
    public static CommerceDialog newInstance(CommerceDialogListener listener) {
        final CommerceDialog dialog = new CommerceDialog();
        dialog.listener = listener;
        // Back presses and outside touches do not dismiss it, so the user closes it through the
        // two buttons.
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lucky_draw_commerce_btn:
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onCommerceConfirm();
                }
                break;
            case R.id.lucky_draw_commerce_close:
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onCommerceClose();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(STYLE_NO_TITLE, R.style.rate_dialog_them);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lucky_draw_commerce_dialog, container, false);
        view.findViewById(R.id.lucky_draw_commerce_btn).setOnClickListener(this);
        view.findViewById(R.id.lucky_draw_commerce_close).setOnClickListener(this);
        return view;
    }
}
