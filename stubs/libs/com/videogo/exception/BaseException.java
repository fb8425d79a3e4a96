/*
 * Stands in for the camera cloud SDK's BaseException (com.videogo.exception; the camera cloud is a
 * host not served here): a failed cloud or device call, with its ErrorInfo.
 */
package com.videogo.exception;

import com.videogo.errorlayer.ErrorInfo;

public class BaseException extends Exception {

    private final ErrorInfo errorInfo;

    public BaseException(ErrorInfo errorInfo) {
        super(errorInfo.description + " (" + errorInfo.errorCode + ")");
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorInfo.errorCode;
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }
}
