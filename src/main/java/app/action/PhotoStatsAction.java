/*
 * Returns the days since install and an estimated photo count derived from the cleanable junk
 * size, under "days" and "photoNumber", when the first extra argument is a Context.
 */
package app.action;

import android.content.Context;
import android.os.Bundle;

import com.smart.cleaner.delegate.DelegateCall;
import com.smart.cleaner.delegate.DelegateException;
import com.smart.cleaner.main.util.InstallDateUtils;

import clean.extrasupport.JunkNavigator;

public class PhotoStatsAction implements DelegateCall {

    @Override
    public Bundle execute(Bundle bundle, Object... objects) throws DelegateException {
        if (objects.length > 0 && objects[0] != null && objects[0] instanceof Context) {
            Bundle ret = new Bundle();
            Context context = (Context) objects[0];
            final long days = InstallDateUtils.getInstallDays(context);
            // one photo counted per 4 MB
            final long photoNumber = JunkNavigator.getCleanableSize(context) / 4194304L;
            ret.putLong("days", days);
            ret.putLong("photoNumber", photoNumber);
            return ret;
        }
        // Without a Context, no bundle is returned.
        return null;
    }
}
