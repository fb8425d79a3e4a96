package com.cymelin.mvp.base;

/**
 * All three calls return nothing, so results come back only through mvpListener, along with the
 * requestCode the caller passed in.
 */
public interface BaseModel {
    /***
     * 传入参数异步请求
     *
     * @param url
     * @param parameter
     * @param mvpListener
     * @param requestCode
     * @param tag
     */
    void postLoadDataAsync(String url, String parameter, MvpListener mvpListener, int requestCode, Object tag);

    /***
     * 传入参数异步请求
     *
     * @param url
     * @param parameter
     * @param mvpListener
     * @param requestCode
     * @param tag
     */
    void postFormLoadDataAsync(String url, String parameter, MvpListener mvpListener, int requestCode, Object tag);
    /***
     * Get请求异步
     *
     * @param url
     * @param mvpListener
     * @param requestCode
     * @param tag
     */
    void getLoadDataAsync(String url, MvpListener mvpListener, int requestCode, Object tag);
}
