/*
 * Sends login through the base model's async POST, passing the key where the URL goes, with an
 * empty body, request code 0 and no note.
 */
package com.cymelin.userclient.presenter.login;

import com.cymelin.mvp.base.MvpListener;
import com.cymelin.mvp.base.impl.BaseModelImpl;

public class LoginModelImpl extends BaseModelImpl implements LoginContract.LoginModel {

    @Override
    public void login(String key, MvpListener listener) {
        postLoadDataAsync(key,"",listener,0,null);
    }
}
