/*
 * A dialog with a checkbox and positive and negative buttons that reports the user's choice to an
 * optional listener. onCreate inflates the layout and routes both buttons to onClick. onClick
 * dismisses the dialog and then calls the matching listener method, passing the checkbox state on
 * positive.
 */
package com.smart.antivirus.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatDialog;

import com.smart.antivirus.IdRes;
import app.lock.core.LayoutRes;

public class VpnRiskIgnoreDialog extends AppCompatDialog implements View.OnClickListener {

    /**
     * onPositive receives whether the checkbox was ticked when the positive button was pressed.
     */
    public interface RiskIgnoreListener {
        void onPositive(boolean checked);

        void onNegative();
    }

    private RiskIgnoreListener listener = null;
    private CheckBox neverShowCheckBox;

    public VpnRiskIgnoreDialog(Context context) {
        super(context);
    }

    public void setListener(RiskIgnoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Any click routed here dismisses the dialog first, before the listener runs.
        dismiss();
        int id = v.getId();
        if (id == IdRes.tv_positiveButton) {
            if (listener != null) {
                listener.onPositive(neverShowCheckBox.isChecked());
            }
        } else if (id == IdRes.tv_negativeButton) {
            if (listener != null) {
                listener.onNegative();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.dialog_vpn_risk_ignore);
        // The checkbox is looked up here, so onClick relies on onCreate having run.
        neverShowCheckBox = findViewById(IdRes.cb_never_show);
        findViewById(IdRes.tv_positiveButton).setOnClickListener(this);
        findViewById(IdRes.tv_negativeButton).setOnClickListener(this);
    }
}
