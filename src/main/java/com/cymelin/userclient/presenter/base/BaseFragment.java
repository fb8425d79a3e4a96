/*
 * Inflates getFragmentId, calls initView, and runs loadData only once the fragment is visible to
 * the user. The load can happen in onCreateView or in a later setUserVisibleHint(true), and
 * happens once per created view. Errors are shown as toasts, and a 401 posts a re-login event on
 * EventBus.
 */
package com.cymelin.userclient.presenter.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.cymelin.commonui.dialog.LoadingDialog;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.mvp.base.BaseModel;
import com.cymelin.mvp.base.BaseMvpFragment;
import com.cymelin.mvp.base.BasePresenter;
import com.cymelin.mvp.base.BaseView;
import com.cymelin.userclient.service.NetWorkData;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T extends BasePresenter, M extends BaseModel>
        extends BaseMvpFragment<T, M> implements BaseView {
    /**
     * True from view creation until the first loadData, which stops the visibility hint from
     * loading twice.
     */
    protected boolean isFirst = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentId(), container, false);
        isFirst = true;
        initView(view);
        // Example: an off-screen page in a pager gets a false hint, so loading waits until
        // setUserVisibleHint(true) arrives.
        if (getUserVisibleHint()) {
            loadData();
            isFirst = false;
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public abstract int getFragmentId();

    /**
     * The activity that hosts this fragment (null once detached).
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    protected abstract void initView(View view);

    public abstract void loadData();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before onCreateView finds isFirst false and does nothing;
        // onCreateView then loads, because the hint is already true.
        if (isFirst && isVisibleToUser) {
            loadData();
            isFirst = false;
        }
    }

    @Override
    public void showLoading(int type, String tag) {
        LoadingDialog.show(getContext());
    }

    @Override
    public void hideLoading(int type) {
        LoadingDialog.dismiss(getContext());
    }

    @Override
    public <T> void showError(T t, int apiType) {
        LoadingDialog.dismiss(getContext());
        // Like the activity version, except that other Integer codes get a fixed "error code"
        // prefix, and the loading dialog shows no message.
        if (t instanceof Exception) {
            Exception e = (Exception) t;
            ToastUtil.shortToast(getContext(), e.getMessage());
        } else if (t instanceof String) {
            String error = (String) t;
            ToastUtil.shortToast(getContext(), error);
        } else if (t instanceof Integer) {
            if ((Integer) t == 401) {
                NetWorkData connectData = new NetWorkData();
                connectData.setType(1001);
                connectData.setMsg("Token过期或账号在其他设备上登录，请重新登录");
                EventBus.getDefault().post(connectData);
            } else {
                ToastUtil.shortToast(getContext(), "访问出错，错误码：" + t);
            }
        } else {
            ToastUtil.shortToast(getContext(), "服务器内部异常");
        }
    }

}
