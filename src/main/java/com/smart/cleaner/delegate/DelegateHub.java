/*
 * Routes a request first by a string method name to a registered DelegateProvider, then by an int
 * action to a handler. call runs a DelegateCall synchronously and returns its Bundle, while post
 * passes a DelegateCallback to a DelegateAction and returns nothing. Registration and lookup share
 * one static map, so a provider must be registered before the first call or post that names it.
 */
package com.smart.cleaner.delegate;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class DelegateHub {

    private static final DelegateHub instance = new DelegateHub();

    private final Map<String, DelegateProvider> handlers = new HashMap<>();
    public static void register(String methodName, DelegateProvider handlerProvider) {
        // A second registration under the same name replaces the first.
        instance.handlers.put(methodName, handlerProvider);
    }

    private DelegateHub() { }

    public static DelegateHub getInstance() {
        return instance;
    }

    public Bundle call(String methodName, int actionName, Bundle params, Object ... extra) throws DelegateException {
        DelegateProvider provider = handlers.get(methodName);
        if (provider != null) {
            DelegateCall call = provider.getCall(actionName);
            if (call != null) {
                return call.execute(params, extra);
            }
        }

        // Reached whether the name or the action had no handler, so the exception does not say
        // which lookup failed.
        throw new DelegateException("unknow data transfer");
    }

    /**
     * Unlike call, post returns quietly when no handler matches, and in that case this code does
     * not invoke the callback.
     */
    public void post(String methodName, int actionName, Bundle params, DelegateAction.DelegateCallback callback, Object ... extra) {
        DelegateProvider provider = handlers.get(methodName);
        if (provider != null) {
            DelegateAction action = provider.getAction(actionName);
            if (action != null) {
                action.perform(params, callback, extra);
            }
        }
    }
}
