/*
 * Reports, as the boolean "result", whether OneTapShortcutManager finds a shortcut under its TAG.
 * Unlike most delegates here there is no catch, so a failure reaches the caller.
 */
package app.delegate;

import android.os.Bundle;

import com.smart.cleaner.boost.core.OneTapShortcutManager;
import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;

public class CheckFlagDelegate implements DelegateCall {
    @Override
    public Bundle execute(Bundle data, Object... extra) throws DelegateException {
        boolean hasShortCut = OneTapShortcutManager.hasShortcut(OneTapShortcutManager.TAG);
        Bundle bundle = new Bundle();
        bundle.putBoolean("result", hasShortCut);
       return bundle;
    }
}
