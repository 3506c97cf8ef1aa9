/*
 * Routes the junk module's action codes, numbered from 10000, to their delegate classes and
 * creates a new instance on each call.
 */
package app.junk.delegate;

import com.smart.cleaner.delegate.DelegateAction;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateProvider;

import app.junk.delegate.impl.JunkCleanedSizeDelegate;
import app.junk.delegate.impl.JunkPathSelectDelegate;
import app.junk.delegate.impl.JunkSizeByTypeDelegate;
import app.junk.delegate.impl.JunkTotalsDelegate;
import app.junk.delegate.impl.NoOpDelegate;

public class JunkDelegateFactory implements DelegateProvider {

    @Override public DelegateCall getCall(int action) {
        // Code 10004 and every code outside 10000 to 10003 and 10005 return null. Code 10002 maps
        // to a delegate that does nothing and returns null.
        if (action == 10000) {
            return new JunkSizeByTypeDelegate();
        } else if (action == 10001) {
            return new JunkPathSelectDelegate();
        } else if (action == 10002) {
            return new NoOpDelegate();
        } else if (action == 10003) {
            return new JunkTotalsDelegate();
        } else if (action == 10005) {
            return new JunkCleanedSizeDelegate();
        }
        return null;
    }

    /**
     * No actions are provided, so every code gives null.
     */
    @Override public DelegateAction getAction(int action) {
        return null;
    }
}
