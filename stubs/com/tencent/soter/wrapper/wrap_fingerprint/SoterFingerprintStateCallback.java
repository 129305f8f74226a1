package com.tencent.soter.wrapper.wrap_fingerprint;

/**
 * Stand-in for Tencent Soter's SoterFingerprintStateCallback (not served): the steps of a
 * fingerprint scan.
 */
public interface SoterFingerprintStateCallback {

    void onStartAuthentication();

    void onAuthenticationHelp(int helpCode, CharSequence helpString);

    void onAuthenticationSucceed();

    void onAuthenticationFailed();

    void onAuthenticationCancelled();

    void onAuthenticationError(int errorCode, CharSequence errorString);
}
