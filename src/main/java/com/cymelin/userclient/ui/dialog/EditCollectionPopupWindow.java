/*
 * A focusable popup that, for dialogType 1, inflates a list layout, fills a RecyclerView through
 * PopWindowAdapter, and reports a tapped item's type, position and object to OnClickGetObject.
 * Construction already makes the host activity window translucent; showing is left to the caller.
 * dismiss undoes the translucency, clears the static reference and closes the popup. A static
 * field holds the most recently constructed instance, so isShow and setDismiss can reach it from
 * anywhere. List data arrives later through setAdapterNewData.
 */
package com.cymelin.userclient.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymelin.userclient.R;
import com.cymelin.userclient.ui.adapter.PopWindowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 自定义下拉窗
 */
public class EditCollectionPopupWindow extends PopupWindow {
    private BaseQuickAdapter mAdapter;
    private CustomerClickListener listener;
    private final LayoutInflater mInflater;
    private View mContentView;
    /**
     * Holds only the most recently constructed window. isShow and setDismiss act on that one, and
     * it is cleared when that window is dismissed.
     */
    private static EditCollectionPopupWindow mPopupWidow;
    private final Context mContext;
    private OnClickGetObject onClickGetObject;
    /**
     * Width and height are truncated to whole pixels by the int cast, so 320.9f becomes 320. The
     * adapter and its click handler are created only when dialogType is 1.
     */
    public EditCollectionPopupWindow(Context mContext, float poupWidowWidth, float popupWindowHeight,
                                     int dialogType) {
        super(mContext);
        this.mContext = mContext;
        // Overwrites any earlier instance, so the static helpers then see only this one.
        mPopupWidow = this;
        // 初始化窗口
        mInflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        if(dialogType==1){
            mContentView = mInflater.inflate(R.layout.pop_window_selected_list, null);
        }
        setContentView(mContentView);
        setWidth((int) poupWidowWidth);
        setHeight((int) popupWindowHeight);
        setAnimationStyle(R.style.dialogWindowAnim);
        // 设置PopupWindow可获得焦点
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        // A touch outside the content dismisses the popup, running the same restore steps as any
        // other dismiss, and is consumed. All other touches pass on to normal handling.
        setTouchInterceptor((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                // 点击的位置不是PopupWindow内容时，隐藏PopupWindow
                dismiss();
                return true;
            }
            return false;
        });
        // Halves the host activity window's alpha as soon as the popup is built, before it is
        // shown.
        bgAlpha(0.5f);
        initView();
        initRV(dialogType);
        initListener();
    }
    private void initView() {

    }

    private void initListener() {

    }

    @Override
    public void dismiss() {
        // Restores full opacity first. The Activity cast sits in a try, so a non-Activity context
        // only prints a stack trace and the popup still closes.
        bgAlpha(1.0f);
        try {
            WindowManager.LayoutParams params = ((Activity) mContext)
                    .getWindow().getAttributes();
            ((Activity) mContext).getWindow()
                    .clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) mContext).getWindow().setAttributes(params);
        } catch (Exception e2) {

            e2.printStackTrace();
        }
        // Clears the static reference only when it still points at this window, so dismissing an
        // older popup does not hide a newer one from isShow.
        if (mPopupWidow == this) {
            mPopupWidow = null;
        }
        super.dismiss();
    }

    /**
     * Sets the host window's alpha to f and adds FLAG_DIM_BEHIND. A context that is not an
     * Activity fails the cast, and the change is skipped.
     */
    private void bgAlpha(float f) {

        try {
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow()
                    .getAttributes();
            lp.alpha = f;
            ((Activity) mContext).getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) mContext).getWindow().setAttributes(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置监听方法
     *
     * @param listener
     */
    public void setListener(CustomerClickListener listener) {
        this.listener = listener;
    }

    /**
     * 绑定popwindow里面控件的监听事件
     *
     * @param id
     */
    private void setNormalListener(final int id) {
        View view = mContentView.findViewById(id);
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onCustomClick(id);
                }
                dismiss();
            }
        });
    }

    /**
     * @描述 绑定控件和设置列表
     */
    private void initRV(int dialogType) {
        //选择
        if(dialogType==1){
            RecyclerView rv = mContentView.findViewById(R.id.pop_window_selected_list_rv);
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            mAdapter= new PopWindowAdapter(new ArrayList<>());
            rv.setAdapter(mAdapter);
            // The listener field is read at click time, so setAdapterLister can be called after
            // construction. Any exception in the callback is caught and printed.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                try {
                    if(onClickGetObject!=null){
                        onClickGetObject.clickGetObject(dialogType,position,adapter.getItem(position));
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            });

        }
    }

    public BaseQuickAdapter getAdapter(){
        return mAdapter;
    }

    /**
     * Ignored when the list is null, or when no adapter exists because dialogType was not 1.
     */
    public void setAdapterNewData(List datas){
        if(mAdapter!=null&&datas!=null){
            mAdapter.setNewData(datas);
        }
    }

    public void setAdapterLister(OnClickGetObject onClick){
        this.onClickGetObject = onClick;
    }

    /**
     * True only when the most recently constructed window exists and is showing.
     */
    public static boolean isShow() {
        if (mPopupWidow != null && mPopupWidow.isShowing())
            return true;
        else
            return false;

    }

    /**
     * 关闭正在显示的弹窗
     */
    public static void setDismiss() {
        if (isShow()) {
            mPopupWidow.dismiss();
        }
    }

    public static EditCollectionPopupWindow getmPopupWidow() {
        return mPopupWidow;
    }

    public interface OnClickGetObject{
        void clickGetObject(int dialogType,int position,Object object);
    }

    public interface CustomerClickListener {
        void onCustomClick(int id);
    }


}
