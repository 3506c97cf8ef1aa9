package com.smart.cleaner.boost.scan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smart.applock.utils.Logger2;
import com.smart.cleaner.base.utils.DebugFlag;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.delegate.ProcessSetting;

/**
 * Runs the process scan that a ScanState names: the config stored under state.level chooses the
 * engine (a ProcessSetting runs BoostScanEngine, a ProcessTaskConfig runs ProcessScanTask). The scan
 * runs on a worker thread. A BoostTaskListener hears the result on that thread; a ScanListener hears
 * start, items, the prepared result and the end on the main thread. The result is a ProcessCache, or
 * null when nothing could be scanned.
 */
public class BoostTask {

    /** Hears the final scan result. */
    public interface BoostTaskListener {
        void onResult(int type, Object result);
    }

    /** Hears each step of the scan, on the main thread. */
    public interface ScanListener {
        default void onScanStart(int type) {
        }

        default void onScanProgress(int type, Object item) {
        }

        /** The result, before memory figures are filled in. */
        default void onScanResult(int type, Object result) {
        }

        /** The result before memory figures are filled in, heard right after onScanResult. */
        default void onPartialResult(int type, Object result) {
        }

        /** The final result. */
        default void onScanEnd(int type, Object result) {
        }

        /** The scan failed part way; onScanEnd follows with no result. */
        default void onScanStopped(int type, Object result) {
        }
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;
    private final ScanState state;
    private volatile BoostTaskListener listener;
    private volatile ScanListener scanListener;

    public BoostTask(Context context, ScanState state) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.state = state != null ? state : new ScanState();
    }

    /** Replaces (or with null detaches) the listener that gets the result. */
    public void setListener(BoostTaskListener listener) {
        this.listener = listener;
    }

    public void start(BoostTaskListener listener) {
        this.listener = listener;
        launch();
    }

    public void start(ScanListener listener) {
        this.scanListener = listener;
        launch();
    }

    private BaseTask<?> createTask() {
        int level = state.level;
        Object config = state.extras.get(level);
        if (config instanceof ProcessSetting) {
            BoostScanEngine engine = new BoostScanEngine(context, (ProcessSetting) config, UidProcessFilter.getInstance(level));
            engine.setScanMode(level);
            return engine;
        }
        if (config instanceof ProcessTaskConfig) {
            return new ProcessScanTask(context, (ProcessTaskConfig) config, UidProcessFilter.getInstance(level));
        }
        // No config stored: a plain scan of the level.
        ProcessSetting setting = new ProcessSetting();
        setting.enabled = true;
        BoostScanEngine engine = new BoostScanEngine(context, setting, UidProcessFilter.getInstance(level));
        engine.setScanMode(level);
        return engine;
    }

    private void launch() {
        final int type = state.level;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final boolean[] completed = {false};
                try {
                    createTask().run(new BaseTask.TaskListener() {
                        @Override
                        public void onStart() {
                            final ScanListener l = scanListener;
                            if (l != null) {
                                MAIN.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        l.onScanStart(type);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onItem(final Object item) {
                            final ScanListener l = scanListener;
                            if (l != null) {
                                MAIN.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        l.onScanProgress(type, item);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onPrepared(final Object result) {
                            final ScanListener l = scanListener;
                            if (l != null) {
                                MAIN.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        l.onScanResult(type, result);
                                        l.onPartialResult(type, result);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onComplete(Object result) {
                            completed[0] = true;
                            deliver(type, result);
                        }
                    });
                } catch (Throwable t) {
                    if (DebugFlag.isEnabled()) {
                        Logger2.error(t);
                    }
                }
                // A scan that failed part way still ends for the listeners, with no result.
                if (!completed[0]) {
                    final ScanListener s = scanListener;
                    if (s != null) {
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                s.onScanStopped(type, null);
                            }
                        });
                    }
                    deliver(type, null);
                }
            }
        });
    }

    private void deliver(final int type, final Object result) {
        BoostTaskListener l = listener;
        if (l != null) {
            try {
                l.onResult(type, result);
            } catch (Throwable t) {
                if (DebugFlag.isEnabled()) {
                    Logger2.error(t);
                }
            }
        }
        final ScanListener s = scanListener;
        if (s != null) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    s.onScanEnd(type, result);
                }
            });
        }
    }
}
