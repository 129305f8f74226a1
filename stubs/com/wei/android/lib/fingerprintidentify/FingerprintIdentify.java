package com.wei.android.lib.fingerprintidentify;

import android.content.Context;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;
import com.wei.android.lib.fingerprintidentify.impl.AndroidFingerprint;

/**
 * Stand-in for FingerprintIdentify (not served): fingerprint checks and identification through
 * the platform's FingerprintManager (see {@link AndroidFingerprint}).
 */
public class FingerprintIdentify {

    private final BaseFingerprint fingerprint;

    public FingerprintIdentify(Context context) {
        fingerprint = new AndroidFingerprint(context);
    }

    /**
     * Starts a scan that allows {@code maxAvailableTimes} non-matching fingers before it fails.
     */
    public void startIdentify(int maxAvailableTimes, BaseFingerprint.FingerprintIdentifyListener listener) {
        if (!isFingerprintEnable()) {
            return;
        }
        fingerprint.startIdentify(maxAvailableTimes, listener);
    }

    public void cancelIdentify() {
        fingerprint.cancelIdentify();
    }

    /**
     * Starts scanning again after a cancel, while attempts are left.
     */
    public void resumeIdentify() {
        if (!isFingerprintEnable()) {
            return;
        }
        fingerprint.resumeIdentify();
    }

    /** True when the device has fingerprint hardware and a fingerprint enrolled. */
    public boolean isFingerprintEnable() {
        return fingerprint.isEnable();
    }

    public boolean isHardwareEnable() {
        return fingerprint.isHardwareEnable();
    }

    public boolean isRegisteredFingerprint() {
        return fingerprint.isRegisteredFingerprint();
    }
}
