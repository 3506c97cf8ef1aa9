/*
 * Adapts the platform fingerprint callbacks to a FingerprintCallback, posting each result to the
 * main thread. startAuthentication starts a scan only when hardware is present and a fingerprint
 * is enrolled, using a fresh CancellationSignal. cancel stops the scan and sets a flag so later
 * errors are dropped. Failed matches are counted against maxFailures. A lockout error is reported
 * with remaining -100, and help messages are passed on as failures carrying maxFailures.
 */
package com.smart.applocklibrary.module.fingerprint;

import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

/**
 * 指纹校验
 */
@TargetApi(Build.VERSION_CODES.M)
class FingerprintAuthCallback extends FingerprintManager.AuthenticationCallback {

    /**
     * Set to Integer.MAX_VALUE here and in the constructor, so the first failure reports
     * Integer.MAX_VALUE - 1 remaining.
     */
    private int maxFailures = Integer.MAX_VALUE;

    private int failureCount;

    private final FingerprintManager fingerprintManager;

    private final FingerprintCallback callback;

    private final Handler handler;

    private CancellationSignal cancellationSignal;

    private boolean cancelled;

    FingerprintAuthCallback(FingerprintManager fingerprintManager,
                            FingerprintCallback callback) {
        this.fingerprintManager = fingerprintManager;
        this.callback = callback;
        // Uses the main looper. This handler is also passed to authenticate, so the platform
        // callbacks and the posted results all run on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.maxFailures = Integer.MAX_VALUE;
    }

    private boolean isFingerprintAvailable() {
        return fingerprintManager.isHardwareDetected()
                && fingerprintManager.hasEnrolledFingerprints();
    }

    private boolean hasExceededFailures() {
        return failureCount >= maxFailures;
    }

    private void notifySuccess() {
        // A zero delay still queues the call, so the FingerprintCallback runs after the current
        // platform callback returns.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        },0);
    }

    private void notifyFailure(final CharSequence message
            , final int remaining) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(message, remaining);
            }
        }, 0);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (cancelled) {
            return;
        }
        if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
            // Only lockout is forwarded. Every other error code is dropped.
            notifyFailure(errString, -100);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        failureCount++;
        // Remaining is computed after the increment: with maxFailures 5, the third failure reports
        // 2.
        notifyFailure("verify failed", maxFailures - failureCount);
        // When the limit is reached, the scan is cancelled and the counter reset, so the next
        // startAuthentication counts from zero.
        if (hasExceededFailures()) { // limit the failure count
            cancel();
            failureCount = 0;
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Help hints are not counted as failed tries. They reach the listener as failures with
        // remaining set to maxFailures.
        notifyFailure(helpString, maxFailures);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        notifySuccess();
    }

    public void startAuthentication(FingerprintManager.CryptoObject cryptoObject) {
        if (!isFingerprintAvailable()) {
            return;
        }
        // Each scan gets a new signal, because a cancelled CancellationSignal stays cancelled.
        // Clearing the flag lets errors from this scan through again.
        cancellationSignal = new CancellationSignal();
        cancelled = false;
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0 /* flags */, this, handler);
    }

    public void cancel() {
        if (cancellationSignal != null) {
            // The flag is set before signalling, so an error the platform delivers for the
            // cancellation is ignored.
            cancelled = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

}
