package com.smart.cleaner.base.exception;

/**
 * A failed network or background task: an error code (one of {@link TaskError} as text, or a
 * server code) and a message for the user. Each one created is passed to the handler set with
 * {@link #setHandler(Handler)}.
 */
public class TaskException extends RuntimeException {

    public enum TaskError {
        timeout,
        resultIllegal,
        noneNetwork,
        serverError,
        unknown
    }

    /** Receives every TaskException created, e.g. to log or show it. */
    public interface Handler {
        void onTaskException(TaskException exception);
    }

    private static volatile Handler handler;

    public String code;
    public String msg;

    public TaskException(String code) {
        this(code, "");
    }

    public TaskException(String code, String msg) {
        super(msg == null || msg.isEmpty() ? code : msg);
        this.code = code;
        this.msg = msg;
        Handler h = handler;
        if (h != null) {
            try {
                h.onTaskException(this);
            } catch (RuntimeException ignored) {
                // a failing handler must not hide the original error
            }
        }
    }

    public static void setHandler(Handler h) {
        handler = h;
    }

    /** The message for the user, or the code when there is none. */
    public String getErrorMessage() {
        return msg == null || msg.isEmpty() ? code : msg;
    }

    public String getMsg() {
        return msg;
    }
}
