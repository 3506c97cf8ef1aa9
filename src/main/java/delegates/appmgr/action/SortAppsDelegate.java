/*
 * Sorts the list passed as the first extra in place. The order comes from the comparator that
 * AppComparators returns for the "type" int in params.
 */
package delegates.appmgr.action;

import android.os.Bundle;

import com.smart.cleaner.appmgr.helper.AppComparators;
import com.smart.cleaner.delegate.DelegateAction;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortAppsDelegate implements DelegateAction {
    @Override
    public void perform(Bundle params, DelegateAction.DelegateCallback callback, Object... extras) {
        if (params == null || extras == null || extras.length <= 0) {
            return;
        }
        // A missing "type" defaults to -1, which skips sorting. Any other value, including unknown
        // ones, reaches getComparator.
        int sortType = params.getInt("type", -1);
        if (sortType != -1) {
            try {
                List list = (List) extras[0];
                Comparator comparator = AppComparators.getComparator(sortType);
                // The caller's own list is reordered and nothing is returned. Sort failures are
                // caught and printed, not rethrown.
                Collections.sort(list, comparator);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
