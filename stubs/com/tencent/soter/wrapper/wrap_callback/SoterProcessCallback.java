package com.tencent.soter.wrapper.wrap_callback;

/**
 * Stand-in for Tencent Soter's SoterProcessCallback (not served): receives a request's result.
 */
public interface SoterProcessCallback<T extends SoterProcessResultBase> {

    void onResult(T result);
}
