/*
 * Stands for the QQ sign-in SDK's error (com.tencent.tauth.UiError). A plain stand-in, not the
 * vendor's SDK. The app only puts it into a toast, so it reads as its code and message.
 */
package com.tencent.tauth;

public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        return errorMessage + " (" + errorCode + ")";
    }
}
