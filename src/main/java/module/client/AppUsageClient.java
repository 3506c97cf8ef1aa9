/*
 * Asks the appmgr module, through DelegateHub method 4, for app usage records, passing the day
 * count under the unusedDay key. It returns the module's list, or null when the call throws or the
 * reply has no result entry.
 */
package module.client;

import android.os.Bundle;

import com.smart.cleaner.appmgr.service.AppUsedInfoRecord;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;

import java.util.List;

public class AppUsageClient {

    public static List<AppUsedInfoRecord> getUnusedAppRecords(int outDay){

        try {
            Bundle args = new Bundle();
            args.putInt("unusedDay", outDay);

            Bundle result = DelegateHub.getInstance().call("com.clean.earth.module.appmgr",
                    4, args);
            if(result != null && result.containsKey("result")){
                return result.getParcelableArrayList("result");
            }
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return null;
    }
}
