package com.tencent.soter.wrapper.wrap_callback;

/**
 * Stand-in for Tencent Soter's SoterProcessAuthenticationResult (not served): the result of an
 * authorize-and-sign request.
 */
public class SoterProcessAuthenticationResult extends SoterProcessResultBase {

    public SoterProcessAuthenticationResult(int errCode, String errMsg) {
        super(errCode, errMsg);
    }
}
