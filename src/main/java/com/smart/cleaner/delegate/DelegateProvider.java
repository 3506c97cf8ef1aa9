/*
 * Maps an int action type to an async action or a sync call; DelegateHub treats null as no
 * handler.
 */
package com.smart.cleaner.delegate;

public interface DelegateProvider {
    DelegateAction getAction(int type);
    DelegateCall getCall(int type);
}
