package com.wei.android.lib.fingerprintidentify.impl;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint;

/**
 * Stand-in for FingerprintIdentify's AndroidFingerprint (not served): scans with the platform's
 * FingerprintManager. A lockout error ends the scan as "device locked".
 */
@SuppressWarnings("deprecation")
public class AndroidFingerprint extends BaseFingerprint {

    private FingerprintManager fingerprintManager;
    private CancellationSignal cancellationSignal;

    public AndroidFingerprint(Context context) {
        try {
            fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
            if (fingerprintManager != null) {
                setHardwareEnable(fingerprintManager.isHardwareDetected());
                setRegisteredFingerprint(fingerprintManager.hasEnrolledFingerprints());
            }
        } catch (SecurityException e) {
            fingerprintManager = null;
        }
    }

    @Override
    protected void doIdentify() {
        try {
            cancellationSignal = new CancellationSignal();
            fingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    onSucceed();
                }

                @Override
                public void onAuthenticationFailed() {
                    onNotMatch();
                }

                @Override
                public void onAuthenticationError(int errorCode, CharSequence errString) {
                    onFailed(errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT);
                }
            }, null);
        } catch (RuntimeException e) {
            onFailed(false);
        }
    }

    @Override
    protected void doCancelIdentify() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
