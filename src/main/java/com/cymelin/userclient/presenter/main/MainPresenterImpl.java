/*
 * Turns view requests into GET, POST and form POST calls on the model, and can wrap each one in a
 * loading dialog. Every reply goes back to the view through onSuccess or showError, along with the
 * code the model reports. The short overloads fill in defaults: the 加载中... message, no note, and
 * the dialog shown or hidden. The Object overloads send an empty body with request code 0.
 */
package com.cymelin.userclient.presenter.main;

import com.cymelin.mvp.base.MvpListener;

/**
 * Desc: 首页逻辑层
 */
public class MainPresenterImpl extends MainContract.MainPresenter<MainModelImpl, MainContract.MainView> {

    @Override
    public void getData(String url,int requestCode,String loadMsg,Object objNote,boolean isShowLoading){
        MainContract.MainView mView = getView();
        // The callbacks below use the view captured here rather than fetching it again when the
        // reply arrives.
        if (mView==null){return;}
        // isShowLoading decides both whether the dialog opens now and whether the callbacks close
        // it, so show and hide stay paired.
        if (isShowLoading){ mView.showLoading(requestCode,loadMsg); }
        // requestCode and objNote go with the request, and each callback hands the view whatever
        // code the model reports.
        mModel.getLoadDataAsync(url, new MvpListener() {
            @Override
            public void onSuccess(String data, String msg, int code) {
                // The dialog is closed before the result is delivered, so the view has already
                // finished loading when onSuccess runs.
                if (isShowLoading){
                    mView.hideLoading(code);
                }
                mView.onSuccess(data, msg, code);
            }

            @Override
            public <T> void onError(T error, String msg, int code) {
                if (isShowLoading){
                    mView.hideLoading(code);
                }
                // Errors follow the same order: the dialog closes first, then showError gets the
                // model's error object and code.
                mView.showError(error, code);
            }
        },requestCode,objNote);
    }

    /**
     *  数据get请求，指定请求码
     * @param url
     * @param requestCode  请求码
     */
    @Override
    public void getData(String url, int requestCode) {
        // For example, getData(url, 3) becomes getData(url, 3, "加载中...", null, true), so a dialog
        // with that message appears.
        getData(url,requestCode,"加载中...",null,true);
    }


    /**
     * 数据post请求
     * @param url
     */
    @Override
    public void postData(String url,String body,int requestCode,String loadMsg,Object objNote,boolean isShowLoading){
        MainContract.MainView mView = getView();
        if (mView==null){return;}
        if (isShowLoading){mView.showLoading(requestCode,loadMsg);}
        mModel.postLoadDataAsync(url, body,new MvpListener() {
            @Override
            public void onSuccess(String data, String msg, int code) {
                if (isShowLoading){  mView.hideLoading(code);}
                mView.onSuccess(data, msg, code);
            }

            @Override
            public <T> void onError(T error, String msg, int code) {
                if (isShowLoading){mView.hideLoading(code); }
                mView.showError(error, code);
            }
        },requestCode,objNote);
    }


    /**
     *  数据post请求，指定请求码
     * @param url
     * @param requestCode  请求码
     */
    @Override
    public void postData(String url,String body, int requestCode) {
        postData(url,body,requestCode,"加载中...",null,true);
    }

    @Override
    public void postData(String url, Object obj) {
        // Sends an empty body with request code 0 and the default loading message, with the dialog
        // shown.
        postData(url,"",0,"加载中...",null,true);
    }

    @Override
    public void postNoShowLoadingData(String url, String body, int requestCode) {
        // Same as the three-argument postData but with isShowLoading false, so the message is
        // passed but never displayed.
        postData(url,body,requestCode,"加载中...",null,false);
    }

    @Override
    public void postNoShowLoadingData(String url, Object obj) {
        // Empty body, request code 0, and no dialog.
        postData(url,"",0,"加载中...",null,false);
    }

    /**
     * 数据post请求
     * @param url
     */
    @Override
    public void postFormData(String url,String body,int requestCode,String loadMsg,Object objNote,boolean isShowLoading){
        // Same flow as postData, but through the model's postFormLoadDataAsync.
        MainContract.MainView mView = getView();
        if (mView==null){return;}
        if (isShowLoading){mView.showLoading(requestCode,loadMsg);}
        mModel.postFormLoadDataAsync(url, body,new MvpListener() {
            @Override
            public void onSuccess(String data, String msg, int code) {
                if (isShowLoading){  mView.hideLoading(code);}
                mView.onSuccess(data, msg, code);
            }

            @Override
            public <T> void onError(T error, String msg, int code) {
                if (isShowLoading){mView.hideLoading(code); }
                mView.showError(error, code);
            }
        },requestCode,objNote);
    }


    /**
     *  数据post请求，指定请求码
     * @param url
     * @param requestCode  请求码
     */
    @Override
    public void postFormData(String url,String body, int requestCode) {
        // The defaults match postData(url, body, requestCode): default message, no note, dialog
        // shown.
        postFormData(url,body,requestCode,"加载中...",null,true);
    }
}
