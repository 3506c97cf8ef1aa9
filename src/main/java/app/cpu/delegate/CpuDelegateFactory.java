/*
 * Maps the CPU module's integer action codes to the delegates that serve them, building a new
 * instance on every lookup.
 */
package app.cpu.delegate;

import com.smart.cleaner.delegate.DelegateAction;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateProvider;

public class CpuDelegateFactory implements DelegateProvider {

    @Override
    public DelegateCall getCall(int action) {
        // Codes 0 to 7 read or report CPU state, while 100 and 101 open screens. Any other code
        // yields null, so callers must handle a missing delegate.
        if (action == 3) {
            return new CpuInfoStringDelegate();
        } else if (action == 2) {
            return new CpuCoreCountDelegate();
        } else if (action == 0) {
            return new Fixed40Delegate();
        } else if (action == 1) {
            return new Fixed50Delegate();
        } else if (action == 100) {
            return new OpenCpuCheckDelegate();
        } else if (action == 4) {
            return new CpuFrequencyDelegate();
        } else if (action == 5) {
            return new CpuValueDelegate();
        } else if (action == 101) {
            return new OpenTempUnitDelegate();
        } else if (action == 6) {
            return new CpuFlagDelegate();
        } else if (action == 7) {
            return new InstalledPackageDelegate();
        }
        return null;
    }

    @Override
    public DelegateAction getAction(int action) {
        return null;
    }
}
