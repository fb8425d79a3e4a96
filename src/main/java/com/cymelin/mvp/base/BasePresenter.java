/*
 * Presenter base holding a model and only a weak reference to its view, so the presenter does not
 * keep that view from being garbage collected.
 */
package com.cymelin.mvp.base;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<M, V> {
    //此处必须为弱引用
    protected WeakReference mViewRef;
    protected M mModel;
    /***
     * view与model绑定
     *
     * @param model
     * @param view
     */
    protected void onAttach(M model, V view) {
        this.mModel = model;
        this.mViewRef = new WeakReference(view);
    }

    /***
     * 获得View
     *
     * @return
     */
    protected V getView() {
        // Null before onAttach, after onDetach or once the view is collected; callers must handle
        // null.
        return isViewAttached() ? (V) mViewRef.get() : null;
    }

    /***
     * 检查View的弱引用是否为空
     *
     * @return
     */
    protected boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    /***
     * 释放View的绑定(手动释放View的弱引用)
     */
    protected void onDetach() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }
}
