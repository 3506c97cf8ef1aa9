/*
 * Sends an "action_correct_uninstall" broadcast, restricted to this app's package, when the
 * SpaceApplication instance exists.
 */
package delegates.appmgr.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.delegate.DelegateAction;
import com.smart.mig.commonframework.base.BaseApplication;

public class UninstallCorrectBroadcastDelegate implements DelegateAction {
    @Override
    public void perform(Bundle params, DelegateAction.DelegateCallback callback, Object... extras) {
        Context context = SpaceApplication.getInstance();
        if (context != null) {
            Intent intent = new Intent("action_correct_uninstall");
            // The package name comes from BaseApplication.getContext(), not from the checked
            // context, so the null check covers only the sender.
            intent.setPackage(BaseApplication.getContext().getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
