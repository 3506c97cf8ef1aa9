package device.cloud.query;

/**
 * Types of the cloud process query: what the server said about a running process.
 */
public final class ProcessQuery {

    private ProcessQuery() {
    }

    /**
     * The server's answer for one process: state (-1 unknown, above 0 running with a problem),
     * kind (1 junk process, 2 background service, ...) and an extra value ('\uffff' for none).
     */
    public static class ProcessInfo {
        public String name;
        public int state = -1;
        public int kind;
        public int extra = '\uffff';

        public ProcessInfo() {
        }

        public ProcessInfo(String name, int state, int kind, int extra) {
            this.name = name;
            this.state = state;
            this.kind = kind;
            this.extra = extra;
        }
    }
}
