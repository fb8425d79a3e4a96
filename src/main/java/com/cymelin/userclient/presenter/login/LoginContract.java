/*
 * Declares the login contract: the view gets a success callback, the model sends a login request
 * to a listener, and the presenter offers login with one key.
 */
package com.cymelin.userclient.presenter.login;

import com.cymelin.mvp.base.BaseModel;
import com.cymelin.mvp.base.BasePresenter;
import com.cymelin.mvp.base.BaseView;
import com.cymelin.mvp.base.MvpListener;

public interface LoginContract {
    interface LoginView extends BaseView {
        //登录成功
        void loginSuccess(Object loginUser);
    }

    interface LoginModel extends BaseModel {
        //登录
        void login(String account,MvpListener listener);
    }

    abstract class LoginPresenter<M,V> extends BasePresenter<M,V>{
        protected abstract void login(String key);
    }
}
