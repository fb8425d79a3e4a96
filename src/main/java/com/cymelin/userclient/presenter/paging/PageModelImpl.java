package com.cymelin.userclient.presenter.paging;

import com.cymelin.mvp.base.MvpListener;
import com.cymelin.mvp.base.impl.BaseModelImpl;
import com.cymelin.mvp.net.NetClient;

public class PageModelImpl extends BaseModelImpl implements PageContract.PageModel {
    private int pageNum =1;
    private final int pageSize = 10;

    @Override
    public void loadData(boolean isRefresh, String url, MvpListener listener) {
        if (isRefresh){
            pageNum = 1;
        }else {
            // The page counter moves forward when the request is sent, and back when it fails,
            // so that the next load-more asks for the same page again.
            pageNum++;
        }
        // url must already carry a query string, since paging is appended with &. After a refresh
        // and two load-mores this sends ...&pageNum=3&pageSize=10.
        String post = url+"&pageNum="+pageNum+"&pageSize="+pageSize;
        NetClient mNetClient = NetClient.getInstance();
        mNetClient.postAsync(post,"",new MvpListener() {
            @Override
            public void onSuccess(String data, String msg, int code) {
                listener.onSuccess(data, msg, code);
            }

            @Override
            public <T> void onError(T error, String msg, int code) {
                if (!isRefresh) {
                    pageNum--;
                }
                listener.onError(error, msg, code);
            }
        },0,null);
    }
}
