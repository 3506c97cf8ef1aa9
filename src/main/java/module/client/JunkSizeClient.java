/*
 * Reads junk sizes from the junk module. All four getters call the same DelegateHub method, 10000,
 * and differ only in the junkSizeType value placed in the argument bundle. The module answers
 * under the junkSize key rather than result. Each getter returns 0 when the call throws or the key
 * is missing, so 0 stands both for an empty category and for no answer.
 */
package module.client;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;

/**
 * 模块间通信的辅助类，用于获取垃圾模块的相关垃圾大小数据
 */
public class JunkSizeClient {

    public static long getCacheJunkSize(){
        // Only the DelegateHub call sits inside the try block, because building the bundle cannot
        // raise a DelegateException.
        Bundle args = new Bundle();
        args.putInt("junkSizeType", 14);
        try {
            Bundle result = DelegateHub.getInstance().call("com.clean.earth.module.junk", 10000, args);
            // The getter checks junkSize, not result, so a reply that uses the result key reads as
            // 0.
            if(result != null && result.containsKey("junkSize")){
                return result.getLong("junkSize");
            }
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long getSystemJunkSize(){
        Bundle args = new Bundle();
        args.putInt("junkSizeType", 12);
        try {
            Bundle result = DelegateHub.getInstance().call("com.clean.earth.module.junk", 10000, args);
            if(result != null && result.containsKey("junkSize")){
                return result.getLong("junkSize");
            }
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long getApkJunkSize(){
        Bundle args = new Bundle();
        args.putInt("junkSizeType", 1);
        try {
            Bundle result = DelegateHub.getInstance().call("com.clean.earth.module.junk", 10000, args);
            if(result != null && result.containsKey("junkSize")){
                return result.getLong("junkSize");
            }
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long getLogJunkSize(){
        Bundle args = new Bundle();
        args.putInt("junkSizeType", 13);
        try {
            Bundle result = DelegateHub.getInstance().call("com.clean.earth.module.junk", 10000, args);
            if(result != null && result.containsKey("junkSize")){
                return result.getLong("junkSize");
            }
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
