package com.cymelin.userclient.presenter.main;

import com.cymelin.mvp.base.BaseModel;
import com.cymelin.mvp.base.BasePresenter;
import com.cymelin.mvp.base.BaseView;

/**
 *  Desc： 首页约束契约类
 *
 */
public interface MainContract {
    /**
     * requestCode goes to the model with each request, so one view can tell several requests apart
     * in onSuccess.
     */
    interface MainView extends BaseView {
        void onSuccess(String data,String message,int requestCode);
    }

    /**
     * Adds nothing to BaseModel. Requests go through the BaseModelImpl helpers.
     */
    interface MainModel extends BaseModel { }

    /**
     * The short overloads fill in the long form's defaults: loading text 加载中..., no note object,
     * and loading shown unless the name says NoShowLoading.
     */
    abstract class MainPresenter<M,V> extends BasePresenter<M,V>{
        /**
         *  get 请求
         * @param url
         */
        public abstract void getData(String url,int requestCode,String loadMsg,Object objNote,boolean isShowLoading);

        /**
         *  get 请求，指定请求码
         */
        public abstract void getData(String url,int requestCode);

        /**
         * post 请求
         * @param url
         */
        public abstract void postData(String url,String body,int requestCode,String loadMsg,Object objNote,boolean isShowLoading);

        /**
         * post 请求，指定请求码
         * @param url
         * @param requestCode  请求码
         */
        public abstract void postData(String url,String body,int requestCode);

        /**
         *  post 请求
         */
        public abstract void postData(String url,Object obj);

        /**
         *  不显示加载提示框提交
         * @param url
         * @param requestCode
         */
        public abstract void postNoShowLoadingData(String url,String body,int requestCode);

        /**
         *  不显示加载提示框提交
         * @param url
         */
        public abstract void postNoShowLoadingData(String url,Object obj);


        /**
         * 第二个post 请求
         * @param url
         */
        public abstract void postFormData(String url,String body,int requestCode,String loadMsg,Object objNote,boolean isShowLoading);

        /**
         * 第二个post 请求，指定请求码
         * @param url
         * @param requestCode  请求码
         */
        public abstract void postFormData(String url,String body,int requestCode);
    }
}
