/*
 * Serves id 41 by storing the size argument in NotifyParamConfigManager under the typeName
 * argument. Null arguments skip the write. A missing size key stores 0, and a missing name is
 * passed on as null. The reply is null.
 */
package notify.handler;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.notify.config.NotifyParamConfigManager;

/**
 * 存储某条通知项的大小
 */
public class StoreTypeSizeHandler implements DelegateCall {
    @Override
    public Bundle execute(Bundle args, Object... params) throws DelegateException {
        if(args != null){
            String typeName = args.getString("typeName");
            long size = args.getLong("size");
            NotifyParamConfigManager.getInstance().setLongValue(typeName, size);
        }
        return null;
    }
}
