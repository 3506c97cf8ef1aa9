/*
 * Starts the game boost screen through its entry-specific starter when the bundle's extra_entry is
 * "result_page" and the first extra argument is a Context.
 */
package app.action;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.gamebox.ui.activity.GameBoostActivity;

public class GameBoostAction implements DelegateCall {

    @Override
    public Bundle execute(Bundle bundle, Object... objects) throws DelegateException {
        if (bundle != null && objects != null && objects.length > 0 && objects[0] != null && objects[0] instanceof Context) {
            Context mContext = (Context) objects[0];
            String entry = bundle.getString("extra_entry");
            // An empty or missing entry, or any other entry value, does nothing; the method
            // returns null either way.
            if (!TextUtils.isEmpty(entry)) {
                if ("result_page".equals(entry)) {
                    GameBoostActivity.startFromEntry3(mContext);
                }
            }
        }
        return null;
    }
}
