/*
 * Asks DelegateHub for a long "result" from a call to the "com.clean.earth.module.boost" delegate
 * with code 1 and no arguments.
 */
package com.smart.cleaner.base.utils.DataReport.boost;

import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.delegate.DelegateHub;

/**
 * 读取BoostResult信息
 */
public class BoostResultReader {

    /**
     * 读取boost结果
     *
     * @return 结果，出错时为 0
     */
    public static long readBoostResult() {
        // Stays 0 when the call throws a DelegateException, so callers cannot tell a failed call
        // from a real zero result.
        long result = 0;
        try {
            result = DelegateHub.getInstance()
                    .call("com.clean.earth.module.boost", 1, null)
                    .getLong("result");
        } catch (DelegateException e) {
            e.printStackTrace();
        }
        return result;
    }
}
