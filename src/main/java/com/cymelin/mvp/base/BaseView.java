package com.cymelin.mvp.base;

/**
 * Each method takes the requestCode of the request it concerns, so one view can tell parallel
 * requests apart.
 */
public interface BaseView {


    /***
     * 加载动画
     *
     * @param requestCode
     * @param message
     */
    void showLoading(int requestCode, String message);

    /***
     * 加载完成的动画
     *
     * @param requestCode
     */
    void hideLoading(int requestCode);

    /***
     * 显示提示错误信息
     *
     * @param error
     * @param requestCode
     * @param <T>
     */
    <T> void showError(T error, int requestCode);


}
