package delegates.appmgr.action;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.smart.cleaner.appmgr.view.UninstallDialog;
import com.smart.cleaner.delegate.DelegateAction;
import com.smart.cleaner.util.DialogUtils;

import java.util.List;

public class ShowConfirmDialogDelegate implements DelegateAction {
    @Override
    public void perform(Bundle params, DelegateAction.DelegateCallback callback, Object... extras) {
        // At least five extras are required, in this order: confirm listener, cancel listener,
        // item list, a value passed on as a string, and a Context.
        if (extras == null || extras.length <= 4) {
            return;
        }
        try {
            Object obj1 = extras[0];
            Object obj2 = extras[1];
            Object obj3 = extras[2];
            Object obj4 = extras[3];
            Object obj5 = extras[4];
            // If either listener has the wrong type, nothing is shown. Other wrong types fail in a
            // cast and are swallowed silently.
            if (obj1 instanceof View.OnClickListener && obj2 instanceof View.OnClickListener) {
                UninstallDialog dialog = createConfirmDialog((Context) obj5, (View.OnClickListener) obj1, (View.OnClickListener) obj2);
                dialog.setItems((List) obj3, obj4.toString());
                DialogUtils.showDialog(dialog);
            }
        } catch (Exception e) {
        }
    }

    private UninstallDialog createConfirmDialog(Context context, final View.OnClickListener confirmClickListener, final View.OnClickListener cancelClickListener) {
        UninstallDialog.ConfirmListener confirmListener = new UninstallDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                // Both listeners receive null as the clicked View, so they must not read it.
                confirmClickListener.onClick(null);
            }
        };
        UninstallDialog uninstallDialog = new UninstallDialog(context);
        uninstallDialog.setListeners(new UninstallDialog.CancelListener() {
            @Override
            public void onCancel() {
                cancelClickListener.onClick(null);
            }
        }, confirmListener, UninstallDialog.MODE_OTHER);
        return uninstallDialog;
    }
}
