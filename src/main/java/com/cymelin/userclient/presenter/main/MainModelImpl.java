package com.cymelin.userclient.presenter.main;

import com.cymelin.mvp.base.impl.BaseModelImpl;

/**
 * Desc: 数据层
 */
public class MainModelImpl extends BaseModelImpl implements MainContract.MainModel{

}
