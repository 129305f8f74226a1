/*
 * Runs fingerprint scans through the platform FingerprintManager only, unlike the
 * FingerprintIdentify library, which also tries vendor fingerprint SDKs on devices where the
 * platform one is not usable.
 */
package com.wei.android.lib.fingerprintidentify;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

/**
 * Stand-in for FingerprintIdentify (not served): fingerprint checks and identification through
 * the platform's FingerprintManager. The sensor and the enrolled fingers are read when it is
 * made. A scan allows a number of non-matching fingers; the last of them, or a lockout, ends it.
 * The outcome reaches the listener on the main thread.
 */
@SuppressWarnings("deprecation")
public class FingerprintIdentify {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FingerprintManager fingerprintManager;
    private boolean hardwareEnable;
    private boolean registeredFingerprint;

    private BaseFingerprint.FingerprintIdentifyListener identifyListener;
    private int maxAvailableTimes;
    private int numberOfFailures;
    private CancellationSignal cancellationSignal;

    public FingerprintIdentify(Context context) {
        try {
            fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager != null) {
                hardwareEnable = fingerprintManager.isHardwareDetected();
                registeredFingerprint = fingerprintManager.hasEnrolledFingerprints();
            }
        } catch (SecurityException e) {
            fingerprintManager = null;
        }
    }

    /**
     * Starts a scan that allows {@code maxAvailableTimes} non-matching fingers before it fails.
     */
    public void startIdentify(int maxAvailableTimes, BaseFingerprint.FingerprintIdentifyListener listener) {
        if (!isFingerprintEnable()) {
            return;
        }
        this.maxAvailableTimes = maxAvailableTimes;
        identifyListener = listener;
        numberOfFailures = 0;
        identify();
    }

    public void cancelIdentify() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    /**
     * Starts scanning again after a cancel, unless the scan succeeded or ran out of attempts.
     */
    public void resumeIdentify() {
        if (isFingerprintEnable() && identifyListener != null && numberOfFailures < maxAvailableTimes) {
            identify();
        }
    }

    /** True when the device has fingerprint hardware and a fingerprint enrolled. */
    public boolean isFingerprintEnable() {
        return hardwareEnable && registeredFingerprint;
    }

    public boolean isHardwareEnable() {
        return hardwareEnable;
    }

    public boolean isRegisteredFingerprint() {
        return registeredFingerprint;
    }

    private void identify() {
        final CancellationSignal signal = new CancellationSignal();
        cancellationSignal = signal;
        final BaseFingerprint.FingerprintIdentifyListener listener = identifyListener;
        try {
            fingerprintManager.authenticate(null, signal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    if (!signal.isCanceled()) {
                        numberOfFailures = maxAvailableTimes;
                        cancelIdentify();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSucceed();
                            }
                        });
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    if (signal.isCanceled()) {
                        return;
                    }
                    if (++numberOfFailures < maxAvailableTimes) {
                        final int chancesLeft = maxAvailableTimes - numberOfFailures;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onNotMatch(chancesLeft);
                            }
                        });
                    } else {
                        fail(signal, false);
                    }
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    fail(signal, errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT);
                }
            }, null);
        } catch (RuntimeException e) {
            fail(signal, false);
        }
    }

    /**
     * Ends the scan. A lockout before any miss is reported as onStartFailedByDeviceLocked.
     */
    private void fail(CancellationSignal signal, final boolean isDeviceLocked) {
        if (signal.isCanceled()) {
            return;
        }
        final boolean startFailedByDeviceLocked = isDeviceLocked && numberOfFailures == 0;
        numberOfFailures = maxAvailableTimes;
        cancelIdentify();
        final BaseFingerprint.FingerprintIdentifyListener listener = identifyListener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (startFailedByDeviceLocked) {
                    listener.onStartFailedByDeviceLocked();
                } else {
                    listener.onFailed(isDeviceLocked);
                }
            }
        });
    }
}
