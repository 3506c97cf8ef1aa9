package cloud.junk.api;

import com.smart.cleaner.base.db.residual.ResidualEntry;
import com.smart.cleaner.base.db.residual.ResidualItem;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Contracts of the folder route query.
 */
public class CloudQuery {

    /**
     * What the query reports for a folder. type: 0 unknown, 1 suggested, 2 alert, 3 fixed
     * sub-paths, 5 sub-paths listed on disk.
     */
    public static class ItemQuery {
        public int type;
        public int category;
        /**
         * Stored answer, when the folder was answered before.
         */
        public Object result;
        public Collection<String> paths = new ArrayList<>();
        public Collection<String> routeRules = new ArrayList<>();
        public ArrayList<ResidualEntry> entries = new ArrayList<>();
    }

    /**
     * Supplies the folder paths the query compares routes against.
     */
    public interface DataSource {
        Collection<String> getPaths();
    }

    /**
     * Receives the answers of one query request.
     */
    public interface ResultCallback {
        boolean isCancelled();

        void onStart(int requestId);

        void onResult(int requestId, Collection<ResidualItem> items, boolean finished);
    }

    /**
     * Whether a stored answer is present.
     */
    public static class ResultChecker {
        public static boolean check(Object result) {
            return result != null;
        }
    }

    /**
     * Whether a matched route or a reported folder is of a kind the pages show.
     */
    public static class TypeChecker {
        public static boolean check(ResidualItem.RouteData data) {
            return data != null && data.resultType != 0;
        }

        public static boolean check(ItemQuery query) {
            return query != null && query.type != 0;
        }

        public static boolean check(Object value) {
            if (value instanceof ResidualItem.RouteData) {
                return check((ResidualItem.RouteData) value);
            }
            if (value instanceof ItemQuery) {
                return check((ItemQuery) value);
            }
            return false;
        }
    }
}
