/*
 * Returns the main activity's fully qualified class name under "result", ignoring both the bundle
 * and the extra arguments, so other modules can refer to it by name.
 */
package app.action;

import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.main.MainActivity;

public class MainClassNameAction implements DelegateCall {
    @Override
    public Bundle execute(Bundle bundle, Object... objects) throws DelegateException {
        Bundle ret = new Bundle();
        ret.putString("result", MainActivity.class.getName());
        return ret;
    }

}
