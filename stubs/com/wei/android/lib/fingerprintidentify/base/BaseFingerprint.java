package com.wei.android.lib.fingerprintidentify.base;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for FingerprintIdentify's BaseFingerprint (not served): counts the attempts of a scan
 * and reports the outcome to the listener on the main thread. Subclasses run the scan itself.
 */
public abstract class BaseFingerprint {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FingerprintIdentifyListener identifyListener;
    private int maxAvailableTimes;
    private int numberOfFailures;
    private boolean calledStartIdentify;
    private boolean canceledIdentify;

    private boolean hardwareEnable;
    private boolean registeredFingerprint;

    public void startIdentify(int maxAvailableTimes, FingerprintIdentifyListener listener) {
        this.maxAvailableTimes = maxAvailableTimes;
        this.identifyListener = listener;
        calledStartIdentify = true;
        canceledIdentify = false;
        numberOfFailures = 0;
        doIdentify();
    }

    /** Scans again after a cancel, unless the scan already succeeded or ran out of attempts. */
    public void resumeIdentify() {
        if (calledStartIdentify && identifyListener != null && numberOfFailures < maxAvailableTimes) {
            canceledIdentify = false;
            doIdentify();
        }
    }

    public void cancelIdentify() {
        canceledIdentify = true;
        doCancelIdentify();
    }

    protected abstract void doIdentify();

    protected abstract void doCancelIdentify();

    protected void onSucceed() {
        if (canceledIdentify) {
            return;
        }
        numberOfFailures = maxAvailableTimes;
        final FingerprintIdentifyListener listener = identifyListener;
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSucceed();
                }
            });
        }
        cancelIdentify();
    }

    /** A finger did not match: reports the attempts left, or fails once none are left. */
    protected void onNotMatch() {
        if (canceledIdentify) {
            return;
        }
        if (++numberOfFailures < maxAvailableTimes) {
            final int chancesLeft = maxAvailableTimes - numberOfFailures;
            final FingerprintIdentifyListener listener = identifyListener;
            if (listener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onNotMatch(chancesLeft);
                    }
                });
            }
            return;
        }
        onFailed(false);
    }

    /**
     * Ends the scan. A lockout before any attempt is reported as onStartFailedByDeviceLocked.
     */
    protected void onFailed(final boolean isDeviceLocked) {
        if (canceledIdentify) {
            return;
        }
        final boolean startFailedByDeviceLocked = isDeviceLocked && numberOfFailures == 0;
        numberOfFailures = maxAvailableTimes;
        final FingerprintIdentifyListener listener = identifyListener;
        if (listener != null) {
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
        cancelIdentify();
    }

    public boolean isEnable() {
        return hardwareEnable && registeredFingerprint;
    }

    public boolean isHardwareEnable() {
        return hardwareEnable;
    }

    protected void setHardwareEnable(boolean hardwareEnable) {
        this.hardwareEnable = hardwareEnable;
    }

    public boolean isRegisteredFingerprint() {
        return registeredFingerprint;
    }

    protected void setRegisteredFingerprint(boolean registeredFingerprint) {
        this.registeredFingerprint = registeredFingerprint;
    }

    public interface FingerprintIdentifyListener {

        void onSucceed();

        void onNotMatch(int availableTimes);

        void onFailed(boolean isDeviceLocked);

        void onStartFailedByDeviceLocked();
    }
}
