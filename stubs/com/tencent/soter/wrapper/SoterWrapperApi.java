package com.tencent.soter.wrapper;

import android.os.Handler;
import android.os.Looper;

import com.tencent.soter.wrapper.wrap_callback.SoterProcessAuthenticationResult;
import com.tencent.soter.wrapper.wrap_callback.SoterProcessCallback;
import com.tencent.soter.wrapper.wrap_callback.SoterProcessErrCode;
import com.tencent.soter.wrapper.wrap_task.AuthenticationParam;

/**
 * Stand-in for Tencent Soter's SoterWrapperApi (not served): this device has no Soter support,
 * so every request ends at once with the "not supported" result and the caller takes its other
 * path. No fingerprint scan is started, so the state callback is never called.
 */
public class SoterWrapperApi {

    public static boolean isSupportSoter() {
        return false;
    }

    /**
     * Answers the callback on the main thread with {@link SoterProcessErrCode#ERR_SOTER_NOT_SUPPORTED}.
     */
    public static void requestAuthorizeAndSign(final SoterProcessCallback<SoterProcessAuthenticationResult> callback,
                                               AuthenticationParam param) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(new SoterProcessAuthenticationResult(
                        SoterProcessErrCode.ERR_SOTER_NOT_SUPPORTED, "device not support soter"));
            }
        });
    }

    /** Nothing to stop: no Soter task is ever started. */
    public static void tryStopAllSoterTask() {
    }
}
