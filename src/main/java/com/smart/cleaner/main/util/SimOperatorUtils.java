/*
 * Reads SIM operator codes per slot by reflection on TelephonyManager, trying
 * getSimOperatorGemini(int) and then getSimOperator(int), and joins the first three characters of
 * each slot's code.
 */
package com.smart.cleaner.main.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;

public final class SimOperatorUtils {

    /**
     * Any exception from the first method switches to the second; if that also throws, or the
     * value is null, the result is null.
     */
    public static String getSimOperator(Context context, int simSlot) {
        String methodName;
        Object result;
        try {
            methodName = "getSimOperatorGemini";
            result = invokeSimMethod(context, methodName, simSlot);

        } catch (Exception err) {
            try {
                methodName = "getSimOperator";
                result = invokeSimMethod(context, methodName, simSlot);
            } catch (Exception ignored) {
                result = null;
            }
        }

        if (result != null) {
            return result.toString();
        } else {
            return null;
        }
    }


    /**
     * Looks up a public method with a single int parameter and invokes it with simSlot.
     */
    static Object invokeSimMethod(Context context, String methodName, int simSlot) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Class<?>[] args = new Class<?>[1];
        args[0] = Integer.TYPE;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getClass().getMethod(methodName, args).invoke(telephonyManager, simSlot);
    }

    public static String getSimOperatorCodes(Context context) {
        String firstCode = getSimOperator(context, 1);
        String secondCode = getSimOperator(context, 2);
        if (!TextUtils.isEmpty(firstCode))
            firstCode = firstCode.substring(0, 3);
        if (!TextUtils.isEmpty(secondCode))
            secondCode = secondCode.substring(0, 3);

        // Example: codes 46001 and 31026 give 460,310, and only the second present gives 310. When
        // neither is present, the second value is returned as is, either null or empty.
        if (TextUtils.isEmpty(firstCode))
            firstCode = secondCode;
        else if (!TextUtils.isEmpty(secondCode))
            firstCode = firstCode + "," + secondCode;

        return firstCode;
    }
}
