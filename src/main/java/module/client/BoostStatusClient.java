/*
 * Fetches an int count from the boost module through DelegateHub method 0, with no argument
 * bundle. It returns -1 if the call throws or no result entry comes back.
 */
package module.client;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;

public class BoostStatusClient {


    public static int getBoostCount(){

        try {
            Bundle result = DelegateHub.getInstance().call("com.clean.earth.module.boost", 0, null);
            if(result != null && result.containsKey("result")){
                return result.getInt("result");
            }
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
