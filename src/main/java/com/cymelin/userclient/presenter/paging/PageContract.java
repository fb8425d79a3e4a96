/*
 * Declares the paging contract. The presenter refreshes or loads more for a URL, and the model
 * loads a page while being told whether it is a refresh. The view is told each outcome, either as
 * a list of items or as a failure message, with separate callbacks for refresh and load-more.
 */
package com.cymelin.userclient.presenter.paging;

import com.cymelin.mvp.base.BaseModel;
import com.cymelin.mvp.base.BasePresenter;
import com.cymelin.mvp.base.BaseView;
import com.cymelin.mvp.base.MvpListener;

import java.util.List;

public interface PageContract {
    interface PageView extends BaseView {
        //刷新数据完成
        void finishRefresh(List items);
        //刷新数据失败
        void finishRefreshFail(String msg);
        //加载更多完成
        void finishLoadMore(List items);
        //加载更多失败
        void finishLoadMoreFail(String msg);
    }

    interface PageModel extends BaseModel {
        //加载数据
        void loadData(boolean isRefresh, String url, MvpListener listener);
    }

    abstract class PagePresenter<M,V> extends BasePresenter<M,V>{
        //刷新
        protected abstract void refreshData(String url);
        //加载更多
        protected abstract void loadMoreData(String url);
    }
}
