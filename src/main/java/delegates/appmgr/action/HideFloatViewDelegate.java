/*
 * Broadcasts "action_hide_float_view" with the "delay" int taken from params, to receivers in this
 * app's own package only.
 */
package delegates.appmgr.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.smart.cleaner.app.SpaceApplication;
import com.smart.cleaner.delegate.DelegateAction;

public class HideFloatViewDelegate implements DelegateAction {
    @Override
    public void perform(Bundle params, DelegateAction.DelegateCallback callback, Object... extras) {
        Context context = SpaceApplication.getInstance();
        if(context == null || params == null) return;
        // An absent key sends nothing. A stored delay of 0 is still sent.
        if(!params.containsKey("delay")) return;
        try {
            int delay = params.getInt("delay", 0);
            Intent intent = new Intent("action_hide_float_view");
            intent.putExtra("delay", delay);
            // setPackage keeps the broadcast from reaching receivers in other packages.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
