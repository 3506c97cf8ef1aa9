/*
 * Reports, as a boolean under "result", whether a package name matches any process item that
 * CpuDataManager holds.
 */
package app.cpu.delegate;

import android.os.Bundle;

import com.smart.cleaner.cpu.manager.CpuDataManager;
import com.smart.cleaner.cpu.process.CpuProcessItem;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

import java.util.List;

public class InstalledPackageDelegate implements DelegateCall {

    @Override public Bundle execute(Bundle params, Object... objects)
        throws DelegateException {
        Bundle ret = new Bundle();
        // With null params the bundle comes back empty, with no "result" key at all.
        if (params != null) {
            String packageName = params.getString("package");
            List<CpuProcessItem> items = CpuDataManager.getInstance().getItems();
            // The match ignores case and stops at the first hit. A missing "package" key gives a
            // null name, which never matches, so the answer is false.
            for (CpuProcessItem item : items) {
                if (item.name.equalsIgnoreCase(packageName)) {
                    ret.putBoolean("result", true);
                    return ret;
                }
            }
            ret.putBoolean("result", false);
        }
        return ret;
    }
}
