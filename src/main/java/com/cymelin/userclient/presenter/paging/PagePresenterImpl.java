/*
 * Connects a list view to the paging model. refreshData asks for the first page and loadMoreData
 * asks for the next one. Each parses the reply into a ResultListJson and passes its data list to
 * the view, or reports a failure message through the callback for that action.
 */
package com.cymelin.userclient.presenter.paging;

import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.mvp.base.MvpListener;
import com.cymelin.userclient.model.ResultListJson;

public class PagePresenterImpl extends PageContract.PagePresenter<PageModelImpl,PageContract.PageView> {

    @Override
    public void loadMoreData(String url) {
        PageContract.PageView mView = getView();
        // Without an attached view no request is made, so the model's page counter stays where it
        // is.
        if (mView==null){
            return;
        }
        mModel.loadData(false, url, new MvpListener() {
            @Override
            public void onSuccess(String data, String msg, int code) {
                // A null body is reported as a failure rather than passed to the parser.
                if (data != null && data instanceof String) {
                    // Any exception thrown while parsing or reading the result is caught and sent
                    // to finishLoadMoreFail with its message.
                    try {
                        //转为Json类型
                        ResultListJson jsonBean = JsonUtils.jsonToBean(data, ResultListJson.class, Object.class);
                        mView.finishLoadMore(jsonBean.getData());
                    } catch (Exception e) {
                        mView.finishLoadMoreFail(e.getMessage());
                    }
                }else {
                    mView.finishLoadMoreFail("数据获取失败");
                }
            }

            @Override
            public <T> void onError(T error, String msg, int code) {
                // Network errors get a fixed message; the model has already stepped its page
                // number back before this runs.
                mView.finishLoadMoreFail("数据获取失败");
            }
        });
    }

    @Override
    public void refreshData(String url) {
        PageContract.PageView mView = getView();
        if (mView==null){
            return;
        }
        // true makes the model reset to page 1 before sending.
        mModel.loadData(true, url, new MvpListener() {
            @Override
            public void onSuccess(String data, String msg, int code) {
                if (data!=null && data instanceof String){
                    try {
                        //转为Json类型
                        ResultListJson jsonBean = JsonUtils.jsonToBean(data, ResultListJson.class,Object.class);
                        mView.finishRefresh(jsonBean.getData());
                    }catch (Exception e){
                        mView.finishRefreshFail(e.getMessage());
                    }
                }else{
                    mView.finishRefreshFail("数据获取失败");
                }
            }

            @Override
            public <T> void onError(T error, String msg, int code) {
                // Refresh network errors use 数据获取异常, while empty replies and load-more errors use
                // 数据获取失败.
                mView.finishRefreshFail("数据获取异常");
            }
        });
    }
}
