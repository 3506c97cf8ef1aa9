/*
 * Shows an UninstallTipDialogFragment using an entry list and a FragmentManager from extras, plus
 * the "tag" and "entry" strings from params.
 */
package delegates.appmgr.action;

import android.app.FragmentManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.smart.cleaner.appmgr.dialog.UninstallTipDialogFragment;
import com.smart.cleaner.base.utils.DebugFlag;
import com.smart.cleaner.delegate.DelegateAction;

import java.util.List;

import lib.common.log.util.Logger;

public class ShowUninstallTipDelegate implements DelegateAction {
    @Override
    public void perform(Bundle params, DelegateAction.DelegateCallback callback, Object... extras) {
        // Needs at least two extras and a non-null params Bundle; otherwise it returns with no
        // effect.
        if (extras == null || extras.length <= 1 || params == null) {
            return;
        }
        try {
            String tag = params.getString("tag", "");
            String entry = params.getString("entry", "");
            // A missing or empty tag aborts. A missing entry becomes the empty string, and the tip
            // is still shown.
            if (TextUtils.isEmpty(tag)) {
                return;
            }
            // Extras in the wrong types throw ClassCastException here, which the catch swallows.
            // It is logged only when DebugFlag is enabled.
            List entryList = (List) extras[0];
            FragmentManager fragmentManager = (FragmentManager) extras[1];
            UninstallTipDialogFragment fragment = new UninstallTipDialogFragment();
            fragment.showTip(entryList, fragmentManager, tag, entry);
        } catch (Exception e) {
            if (DebugFlag.isEnabled()) {
                Logger.logException(e);
            }
        }
    }
}
