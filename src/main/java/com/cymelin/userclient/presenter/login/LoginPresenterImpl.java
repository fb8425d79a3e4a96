/*
 * Runs the login flow: it shows a loading dialog on the attached view, asks the model to log in,
 * then sends the reply to loginSuccess or the error to showError. In both cases the dialog is
 * closed afterwards.
 */
package com.cymelin.userclient.presenter.login;

import com.cymelin.mvp.base.MvpListener;

public class LoginPresenterImpl extends LoginContract.LoginPresenter<LoginModelImpl, LoginContract.LoginView> {

    @Override
    public void login(String key) {
        LoginContract.LoginView mView = getView();
        // With no attached view, nothing is shown and no request is sent.
        if (mView==null){
            return;
        }
        mView.showLoading(0,"登录中...");
        mModel.login(key, new MvpListener() {
            @Override
            public void onSuccess(String data, String msg, int code) {
                // The callbacks use the view attached when the response arrives. The result is passed on before the
                // dialog is hidden.
                LoginContract.LoginView view = getView();
                if (view==null){
                    return;
                }
                // The raw response string is passed on as the logged-in user object, without any
                // parsing here.
                view.loginSuccess(data);
                view.hideLoading(code);
            }

            @Override
            public <T> void onError(T error, String msg, int code) {
                LoginContract.LoginView view = getView();
                if (view==null){
                    return;
                }
                view.showError(error,code);
                view.hideLoading(code);
            }
        });
    }
}
