/*
 * Concrete presenter fixing the model to BaseModelImpl and the view to BaseView.
 */
package com.cymelin.mvp.base.impl;

import com.cymelin.mvp.base.BasePresenter;
import com.cymelin.mvp.base.BaseView;

public class BasePresenterImpl extends BasePresenter<BaseModelImpl, BaseView> {

}
