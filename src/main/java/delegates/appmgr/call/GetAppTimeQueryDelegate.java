package delegates.appmgr.call;

import android.os.Bundle;

import com.smart.cleaner.appmgr.appmanager.AppQueryHelper;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

public class GetAppTimeQueryDelegate implements DelegateCall {
    @Override
    public Bundle execute(Bundle params, Object... extras) throws DelegateException {
        // Returns null unless "pkgName" is present. A key that holds null is still passed to
        // getAppTime.
        if (params != null && params.containsKey("pkgName")) {
            String pkg = params.getString("pkgName");
            AppQueryHelper helper = new AppQueryHelper();
            long time = helper.getAppTime(pkg);
            Bundle data = new Bundle();
            data.putLong("time", time);
            return data;
        }
        return null;
    }
}
