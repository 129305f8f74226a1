package com.tencent.soter.wrapper.wrap_fingerprint;

/**
 * Stand-in for Tencent Soter's SoterFingerprintCanceller (not served): handed to a request so it
 * can be cancelled; with no Soter support no scan runs to cancel.
 */
public class SoterFingerprintCanceller {
}
