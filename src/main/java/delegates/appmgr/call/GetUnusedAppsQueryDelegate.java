/*
 * Returns AppQueryHelper.getUnusedApps for the "unusedDay" value under "result". It returns null
 * when params, the key or the helper's result is missing.
 */
package delegates.appmgr.call;

import android.os.Bundle;

import com.smart.cleaner.appmgr.appmanager.AppQueryHelper;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

import java.util.ArrayList;
import java.util.List;

public class GetUnusedAppsQueryDelegate implements DelegateCall {
    @Override
    public Bundle execute(Bundle params, Object... extras) throws DelegateException {
        Bundle data = null;
        if (params != null && params.containsKey("unusedDay")) {
            // The key being present does not guarantee an int. A value of another type reads as 0
            // and is passed on as zero days.
            int day = params.getInt("unusedDay");
            AppQueryHelper helper = new AppQueryHelper();
            List result = helper.getUnusedApps(day);
            if (result != null) {
                // The List is copied because putParcelableArrayList accepts only an ArrayList.
                ArrayList list = new ArrayList<>(result);
                data = new Bundle();
                data.putParcelableArrayList("result", list);
            }
        }
        return data;
    }
}
