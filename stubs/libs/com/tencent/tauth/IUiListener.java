/*
 * Stands for the QQ sign-in SDK's callback (com.tencent.tauth.IUiListener). A plain stand-in,
 * not the vendor's SDK, with the three callbacks the app implements.
 */
package com.tencent.tauth;

public interface IUiListener {
    /** On success; the app reads the result as an org.json.JSONObject. */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
