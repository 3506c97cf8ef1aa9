package device.prefs;

import device.cloud.query.ProcessQuery;

public class ProcessFilter {

public ProcessFilter() {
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
