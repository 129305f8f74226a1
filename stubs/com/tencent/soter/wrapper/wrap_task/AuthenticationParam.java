package com.tencent.soter.wrapper.wrap_task;

import android.content.Context;

import com.tencent.soter.wrapper.wrap_fingerprint.SoterFingerprintCanceller;
import com.tencent.soter.wrapper.wrap_fingerprint.SoterFingerprintStateCallback;

/**
 * Stand-in for Tencent Soter's AuthenticationParam (not served): the settings of an
 * authorize-and-sign request, made with its builder.
 */
public class AuthenticationParam {

    /**
     * Nothing reads these fields in this stub, unlike Soter, whose request reads them from the
     * built param to run the scan.
     */
    private int scene;
    private Context context;
    private SoterFingerprintCanceller fingerprintCanceller;
    private String prefilledChallenge;
    private SoterFingerprintStateCallback fingerprintStateCallback;

    public static class AuthenticationParamBuilder {

        private final AuthenticationParam param = new AuthenticationParam();

        public AuthenticationParamBuilder setScene(int scene) {
            param.scene = scene;
            return this;
        }

        public AuthenticationParamBuilder setContext(Context context) {
            param.context = context;
            return this;
        }

        public AuthenticationParamBuilder setFingerprintCanceller(SoterFingerprintCanceller canceller) {
            param.fingerprintCanceller = canceller;
            return this;
        }

        public AuthenticationParamBuilder setPrefilledChallenge(String challenge) {
            param.prefilledChallenge = challenge;
            return this;
        }

        public AuthenticationParamBuilder setSoterFingerprintStateCallback(SoterFingerprintStateCallback callback) {
            param.fingerprintStateCallback = callback;
            return this;
        }

        public AuthenticationParam build() {
            return param;
        }
    }
}
