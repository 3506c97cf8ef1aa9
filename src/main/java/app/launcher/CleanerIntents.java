/*
 * Helpers for the cleaner screen. One asks the cleaner module, through DelegateHub method 105 with
 * the given Context as the extra, for an Intent. The other posts an ActionEvent of a given type on
 * the default EventBus.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;
import com.smart.cleaner.model.ActionEvent;

import de.greenrobot.event.EventBus;

public class CleanerIntents {

    /**
     * 清理界面
     */
    public static Intent getCleanerIntent(Context context) {
        Intent intent = null;
        Bundle result = null;
        try {
            result = DelegateHub.getInstance().call("com.clean.earth.module.cleaner",
                    105, null, context);
            // Null comes back if the call throws, returns no bundle, or the bundle lacks "intent",
            // so callers must check before starting it.
            if (result != null) {
                intent = result.getParcelable("intent");
            }
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return intent;
    }

    /**
     * 通过事件总线发送 ActionEvent
     */
    public static void postEvent(int type) {
        ActionEvent ev = new ActionEvent();
        ev.type = type;
        // Subscribers registered on the default EventBus for ActionEvent receive the event under
        // that library's delivery rules.
        EventBus.getDefault().post(ev);
    }
}
