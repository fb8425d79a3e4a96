package com.cymelin.userclient.presenter.login;

import com.cymelin.mvp.base.MvpListener;

public class LoginPresenterImpl extends LoginContract.LoginPresenter<LoginModelImpl, LoginContract.LoginView> {

    @Override
    public void login(String key) {
        // With no view attached, no request is sent and no loading dialog is shown.
        LoginContract.LoginView mView = getView();
        if (mView==null){
            return;
        }
        mView.showLoading(0,"登录中...");
        mModel.login(key, new MvpListener() {
            @Override
            public void onSuccess(String data, String msg, int code) {
                // The callbacks use the view captured above. The result is passed on before the
                // dialog is hidden.
                mView.loginSuccess(data);
                mView.hideLoading(code);
            }

            @Override
            public <T> void onError(T error, String msg, int code) {
                mView.showError(error,code);
                mView.hideLoading(code);
            }
        });
    }
}
