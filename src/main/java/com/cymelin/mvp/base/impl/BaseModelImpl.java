/*
 * Implements the three BaseModel requests by passing every argument unchanged to the matching
 * method of the object NetClient.getInstance() returns, so the listener, requestCode and tag reach
 * NetClient as given.
 */
package com.cymelin.mvp.base.impl;

import com.cymelin.mvp.base.BaseModel;
import com.cymelin.mvp.base.MvpListener;
import com.cymelin.mvp.net.NetClient;

public class BaseModelImpl implements BaseModel {

    @Override
    public void postLoadDataAsync(String url, String parameter, MvpListener mvpListener, int requestCode, Object tag) {
        NetClient.getInstance().postAsync(url, parameter, mvpListener, requestCode, tag);
    }

    /**
     * Same arguments as postLoadDataAsync, routed to NetClient.postFormAsync instead of postAsync.
     */
    @Override
    public void postFormLoadDataAsync(String url, String parameter, MvpListener mvpListener, int requestCode, Object tag) {
        NetClient.getInstance().postFormAsync(url, parameter, mvpListener, requestCode, tag);
    }

    @Override
    public void getLoadDataAsync(String url, MvpListener mvpListener, int requestCode, Object tag) {
        // GET carries no parameter string, so any query has to be part of url.
        NetClient.getInstance().getAsync(url, mvpListener, requestCode, tag);
    }
}
