package com.wei.android.lib.fingerprintidentify.base;

/**
 * Stand-in for FingerprintIdentify's BaseFingerprint (not served): holds the listener type that
 * {@link com.wei.android.lib.fingerprintidentify.FingerprintIdentify} reports a scan's outcome to.
 */
public class BaseFingerprint {

    public interface FingerprintIdentifyListener {

        void onSucceed();

        void onNotMatch(int availableTimes);

        void onFailed(boolean isDeviceLocked);

        void onStartFailedByDeviceLocked();
    }
}
