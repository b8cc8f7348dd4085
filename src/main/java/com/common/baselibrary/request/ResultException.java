package com.common.baselibrary.request;

/**
 * A failed request with a message meant for the user.
 */
public class ResultException extends RuntimeException {
    public ResultException(String errMsg) {
        super(errMsg);
    }

    public String getErrMsg() {
        return getMessage();
    }
}
