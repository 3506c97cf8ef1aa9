/*
 * Builds an UninstallDialog from five positional extras and shows it through DialogUtils. Two
 * View.OnClickListener objects are wrapped into the dialog's cancel and confirm listener types.
 */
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
        // item List, page name, Context.
        if (extras == null || extras.length <= 4) {
            return;
        }
        try {
            Object confirmListener = extras[0];
            Object cancelListener = extras[1];
            Object items = extras[2];
            Object pageName = extras[3];
            Object context = extras[4];
            // Only the two listeners are type-checked. A non-List third extra or non-Context fifth
            // extra throws ClassCastException, and a null page name throws NullPointerException.
            // The empty catch drops either one, so no dialog appears.
            if (confirmListener instanceof View.OnClickListener && cancelListener instanceof View.OnClickListener) {
                UninstallDialog dialog = createConfirmDialog((Context) context, (View.OnClickListener) confirmListener, (View.OnClickListener) cancelListener);
                dialog.setItems((List) items, pageName.toString());
                DialogUtils.showDialog(dialog);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Both wrappers call onClick with a null View, so the listeners passed in receive no view to
     * inspect.
     */
    private UninstallDialog createConfirmDialog(Context context, final View.OnClickListener confirmClickListener, final View.OnClickListener cancelClickListener) {
        UninstallDialog.ConfirmListener confirmListener = new UninstallDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                confirmClickListener.onClick(null);
            }
        };
        UninstallDialog uninstallDialog = new UninstallDialog(context);
        // The cancel wrapper goes first and the confirm wrapper second, the reverse of the
        // argument order of this method.
        uninstallDialog.setListeners(new UninstallDialog.CancelListener() {
            @Override
            public void onCancel() {
                cancelClickListener.onClick(null);
            }
        }, confirmListener, UninstallDialog.MODE_OTHER);
        return uninstallDialog;
    }
}
