package com.tencent.soter.wrapper.wrap_callback;

/**
 * Stand-in for Tencent Soter's SoterProcessResultBase (not served): a result code and message.
 */
public class SoterProcessResultBase {

    public int errCode;
    public String errMsg;

    public SoterProcessResultBase(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }
}
