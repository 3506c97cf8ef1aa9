package device.prefs;

import android.content.Context;

import com.smart.cleaner.boost.engine.data.ProcessModel;

import device.cloud.query.ProcessQuery;

public class ProcessFilter {

/**
 * Context of the process scan, for filters that look up packages; null with the no-argument
 * constructor.
 */
protected Context context;

public ProcessFilter() {
}

public ProcessFilter(Context context) {
    this.context = context;
}

/**
 * Examines one scanned process and records what it finds on it (keep level, keep infos). Returns
 * true when the process matched this filter. The base filter matches nothing.
 */
public boolean filter(ProcessModel.ProcessInfo procInfo) {
    return false;
}

public static boolean matchesTarget(int targetType, ProcessQuery.ProcessInfo ps) {
    if (null == ps) {
        return false;
    } else if (-1 != targetType && -1 != ps.state) {
        return 3 == targetType && ps.state > 0 ? true :
                (0 == targetType ? (2 == ps.kind || 1 == ps.kind) :
                        (targetType == ps.kind || 4 == targetType &&
                                (1 == ps.kind || 2 == ps.kind && '\uffff' != ps.extra)));
    } else {
        return false;
    }
}
}
