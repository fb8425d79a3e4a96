package com.cymelin.mvp.base;

/**
 * requestCode is the value given when the request was made. One listener can serve several
 * requests and use it to route results.
 */
public interface MvpListener {
    /**
     * 请求成功返回
     *
     * @param result      返回数据
     * @param message     显示信息
     * @param requestCode 请求code
     */
    void onSuccess(String result, String message, int requestCode);

    /**
     * 请求失败返回
     *
     * @param error       错误信息
     * @param exception   异常信息
     * @param requestCode 请求code
     * @param <T>
     */
    <T> void onError(T error, String exception, int requestCode);
}
