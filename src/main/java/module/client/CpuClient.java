/*
 * Queries the cpu module through DelegateHub for three values: method 2 gives an int usage, method
 * 4 gives a long frequency, and method 3 takes a temperature argument and returns a string. The
 * two numeric getters fail to -1 and the string getter fails to an empty string.
 */
package module.client;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;

public class CpuClient {

    public static int getCpuUsage(){
        try {
            // No argument bundle is sent, so the method id alone selects the query.
            Bundle result = DelegateHub.getInstance().call("com.clean.earth.module.cpu", 2, null);
            // A reply without a result entry counts as a failure, the same as a DelegateException.
            if(result != null && result.containsKey("result")){
                return result.getInt("result");
            }
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static long getCpuFrequency(){

        try {
            Bundle result = DelegateHub.getInstance().call("com.clean.earth.module.cpu", 4, null);
            if(result != null && result.containsKey("result")){
                return result.getLong("result");
            }
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * CPU method 3; temperature is sent under key temp. Returns an empty string on failure, though a
     * reply holding a null result still yields null.
     */
    public static String getCpuTemperature(int temperature){

        try {
            Bundle args = new Bundle();
            args.putInt("temp", temperature);
            Bundle result = DelegateHub.getInstance().call("com.clean.earth.module.cpu", 3, args);
            if(result != null && result.containsKey("result")){
                return result.getString("result");
            }
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return "";
    }
}
