package app.delegate;

import com.smart.cleaner.delegate.DelegateAction;

/**
 * Receives the results of a delegate action (the boost module's name for
 * DelegateAction.DelegateCallback).
 */
public interface Callback extends DelegateAction.DelegateCallback {
}
