/*
 * Maps integer codes from the delegate framework to fresh delegate instances for the boost module.
 * Action 1 gives PopWindowDelegate, calls 1, 4, 5, 6, 8 and 9 give their own delegates, and every
 * other code returns null.
 */
package app.delegate;

import com.smart.cleaner.delegate.DelegateAction;
import com.smart.cleaner.delegate.DelegateCall;

/**
 * 提供执行器
 */
public class BoostDelegateProvider implements com.smart.cleaner.delegate.DelegateProvider {
    @Override
    public DelegateAction getAction(int action) {
        switch (action) {
            case 1:
                return new PopWindowDelegate();
        }
        return null;
    }

    @Override
    public DelegateCall getCall(int method) {
        // A new delegate is built for each lookup, so no instance state carries over between
        // calls.
        switch (method) {

            case 8:
                return new BoostStateDelegate();

            case 4:
                return new AutoBoostStateDelegate();

            case 5:
                return new BoostStateSetDelegate();

            case 6:
                return new ProcessScanDelegate();

            case 1:
                return new PkgNameDelegate();

            case 9:
                return new BoostToggleDelegate();
        }

        return null;
    }
}
