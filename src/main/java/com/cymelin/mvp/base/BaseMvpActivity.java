/*
 * Base activity that builds its presenter and model through ReflectUtil.getT, binds them in
 * onCreate and unbinds them in onDestroy.
 */
package com.cymelin.mvp.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

public class BaseMvpActivity<T extends BasePresenter, M extends BaseModel> extends FragmentActivity {

    protected M mModel;
    protected T mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = (T) ReflectUtil.getT(this, 0);
        mModel = (M) ReflectUtil.getT(this, 1);
        // Runs after super.onCreate and after both fields are assigned; a null presenter here
        // throws NullPointerException.
        mPresenter.onAttach(mModel, this);

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDetach();
    }

}
