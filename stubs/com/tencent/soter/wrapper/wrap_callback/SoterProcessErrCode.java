package com.tencent.soter.wrapper.wrap_callback;

/**
 * Stand-in for Tencent Soter's SoterProcessErrCode (not served): the result code this stand-in
 * gives.
 */
public interface SoterProcessErrCode {

    int ERR_SOTER_NOT_SUPPORTED = 2;
}
