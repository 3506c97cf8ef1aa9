/*
 * Reads two numbers from the boost module through DelegateHub: method 3 gives a long result and
 * method 4 gives an int level. Neither getter takes arguments, both send a null bundle, and each
 * falls back to -1 when the call throws or the reply has no result entry.
 */
package module.client;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;

public class BoostClient {

    public static long getBoostResult(){

        try {
            Bundle result = DelegateHub.getInstance().call("com.clean.earth.module.boost", 3, null);
            if(result != null && result.containsKey("result")){
                return result.getLong("result");
            }
        } catch (DelegateException e) {
            e.printStackTrace();
        }

        return -1;
    }

    public static int getBoostLevel(){

        try {
            Bundle result = DelegateHub.getInstance().call("com.clean.earth.module.boost", 4, null);
            if(result != null && result.containsKey("result")){
                return result.getInt("result");
            }
        } catch (DelegateException e) {
            e.printStackTrace();
        }

        return -1;
    }


}
