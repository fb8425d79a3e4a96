/*
 * Fragment base class: onCreate fills mPresenter and mModel via ReflectUtil.getT with arguments 0
 * and 1 and attaches the model and this fragment to the presenter; onDestroy detaches it.
 */
package com.cymelin.mvp.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class BaseMvpFragment<T extends BasePresenter, M extends BaseModel>  extends Fragment {

    protected M mModel;
    protected T mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = (T) ReflectUtil.getT(this, 0);
        mModel = (M) ReflectUtil.getT(this, 1);
        mPresenter.onAttach(mModel, this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDetach();
    }
}
