/*
 * Shows a dialog that cannot be cancelled, with cancel, confirm and close buttons, created by a
 * factory that keeps the caller's listener on the instance. Each button dismisses the dialog, with
 * state loss allowed, and then calls the matching listener method. The lucky-draw screen treats
 * confirm as a request to spin again.
 */
package com.smart.cleaner.main.view.luckydraw;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.smart.phone.cleaner.R;

public class NothingDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Assigned only in newInstance. When it is null, as on an instance the system recreates, the
     * buttons only dismiss the dialog.
     */
    private NothingDialogListener listener;

    public interface NothingDialogListener {
        /**
         * 关闭
         */
        void onNothingClose();

        /**
         * 确定
         */
        void onNothingConfirm();

        /**
         * 取消
         */
        void onNothingCancel();
    }

    /**
     * 获取Dialog实例对象
     *
     * @param listener 事件监听器
     * @return 实例
     */
    public static NothingDialog newInstance(NothingDialogListener listener) {
        final NothingDialog dialog = new NothingDialog();
        dialog.listener = listener;
        dialog.setCancelable(false);
        return dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the callback, so a listener that starts new UI, such as another
        // spin, does so after this dialog has been told to close.
        switch (v.getId()) {
            case R.id.lucky_draw_nothing_cancel:
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onNothingCancel();
                }
                break;
            case R.id.lucky_draw_nothing_confirm:
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onNothingConfirm();
                }
                break;
            case R.id.lucky_draw_nothing_close:
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onNothingClose();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Uses no title bar and the same dialog style as the commerce dialog.
        setStyle(STYLE_NO_TITLE, R.style.rate_dialog_them);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lucky_draw_nothing_dialog, container, false);
        view.findViewById(R.id.lucky_draw_nothing_cancel).setOnClickListener(this);
        view.findViewById(R.id.lucky_draw_nothing_confirm).setOnClickListener(this);
        view.findViewById(R.id.lucky_draw_nothing_close).setOnClickListener(this);
        return view;
    }
}
