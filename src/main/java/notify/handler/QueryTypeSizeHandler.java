/*
 * Looks up a long value in NotifyParamConfigManager by the typeName argument and replies with it
 * under result. With null arguments it returns a null reply, which getTypeSize in
 * NotificationSizeBridge reads as 0.
 */
package notify.handler;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.notify.config.NotifyParamConfigManager;

/**
 * 根据typeName，查询该通知条目的大小
 */
public class QueryTypeSizeHandler implements DelegateCall {
    @Override
    public Bundle execute(Bundle args, Object... params) throws DelegateException {
        if(args != null){
            String typeName = args.getString("typeName");
            Bundle bundle = new Bundle();
            bundle.putLong("result",  NotifyParamConfigManager.getInstance().getLongValue(typeName));
            return bundle;
        }
        return null;
    }
}
