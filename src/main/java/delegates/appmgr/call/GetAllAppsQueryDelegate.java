/*
 * Returns the full app list from AppQueryHelper under "result", or null when the helper returns
 * null.
 */
package delegates.appmgr.call;

import android.os.Bundle;

import com.smart.cleaner.appmgr.appmanager.AppQueryHelper;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

import java.util.ArrayList;
import java.util.List;

public class GetAllAppsQueryDelegate implements DelegateCall {
    @Override
    public Bundle execute(Bundle params, Object... extras) throws DelegateException {
        AppQueryHelper helper = new AppQueryHelper();
        List result = helper.getAllApps();
        if (result == null) {
            return null;
        }
        // putParcelableArrayList takes an ArrayList, so the List is copied into one. Its elements
        // must be Parcelable for the Bundle to be marshalled.
        ArrayList list = new ArrayList<>(result);
        Bundle data = new Bundle();
        data.putParcelableArrayList("result", list);
        return data;
    }
}
