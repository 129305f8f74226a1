package com.tencent.soter.core;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

/**
 * Stand-in for Tencent Soter's SoterCore (not served): asks the platform's FingerprintManager
 * whether the device has a fingerprint enrolled.
 */
public class SoterCore {

    /**
     * True when the device has fingerprint hardware and at least one enrolled fingerprint.
     */
    @SuppressWarnings("deprecation")
    public static boolean isSystemHasFingerprint(Context context) {
        FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        try {
            return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }
}
