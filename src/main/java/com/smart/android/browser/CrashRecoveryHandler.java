package com.smart.android.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Saves the open tabs to a file a moment after each change ("browser_state.parcel"), so the
 * browser can offer to reopen them after it was killed; a clean exit clears the file.
 */
public class CrashRecoveryHandler {

    static final String STATE_FILE = "browser_state.parcel";
    static final long BACKUP_DELAY = 500;

    private static CrashRecoveryHandler sInstance;

    private final Controller mController;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Bundle mRecoveryState;
    private boolean mIsPreloading;
    private final Runnable mCreateState = new Runnable() {
        @Override
        public void run() {
            final Bundle state = mController.createSaveState();
            BackgroundHandler.execute(new Runnable() {
                @Override
                public void run() {
                    writeState(state);
                }
            });
        }
    };

    private CrashRecoveryHandler(Controller controller) {
        mController = controller;
        mContext = controller.getActivity().getApplicationContext();
    }

    public static CrashRecoveryHandler initialize(Controller controller) {
        if (sInstance == null || sInstance.mController != controller) {
            sInstance = new CrashRecoveryHandler(controller);
        }
        return sInstance;
    }

    public static CrashRecoveryHandler getInstance() {
        return sInstance;
    }

    /** Saves the tabs shortly (changes in quick succession are saved once). */
    public void backupState() {
        mHandler.removeCallbacks(mCreateState);
        mHandler.postDelayed(mCreateState, BACKUP_DELAY);
    }

    public void clearState() {
        mHandler.removeCallbacks(mCreateState);
        mRecoveryState = null;
        new File(mContext.getCacheDir(), STATE_FILE).delete();
    }

    /** Writes a state bundle to the state file now. */
    public synchronized void writeState(Bundle state) {
        if (state == null) {
            return;
        }
        Parcel p = Parcel.obtain();
        try {
            state.writeToParcel(p, 0);
            File file = new File(mContext.getCacheDir(), STATE_FILE);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(p.marshall());
            }
        } catch (IOException | RuntimeException e) {
            // state is lost; nothing more to do
        } finally {
            p.recycle();
        }
    }

    /** Reads the saved state (null when there is none). */
    public synchronized Bundle loadCrashState() {
        File file = new File(mContext.getCacheDir(), STATE_FILE);
        if (!file.isFile()) {
            return null;
        }
        Parcel p = Parcel.obtain();
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < data.length && (n = in.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            p.unmarshall(data, 0, off);
            p.setDataPosition(0);
            Bundle state = p.readBundle(getClass().getClassLoader());
            return state == null || state.isEmpty() ? null : state;
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            p.recycle();
        }
    }

    /** Reads the saved state in the background while the browser starts. */
    public void preloadCrashState() {
        synchronized (this) {
            if (mIsPreloading) {
                return;
            }
            mIsPreloading = true;
        }
        BackgroundHandler.execute(new Runnable() {
            @Override
            public void run() {
                Bundle state = loadCrashState();
                synchronized (CrashRecoveryHandler.this) {
                    mRecoveryState = state;
                    mIsPreloading = false;
                }
            }
        });
    }

    /** Starts the browser with the saved tabs when there are any (the controller offers them). */
    public void startRecovery(Intent intent) {
        Bundle state;
        synchronized (this) {
            state = mRecoveryState != null ? mRecoveryState : loadCrashState();
            mRecoveryState = null;
        }
        if (intent != null && intent.getBooleanExtra(Controller.NO_CRASH_RECOVERY, false)) {
            state = null;
        }
        mController.doStart(state, intent);
    }
}
