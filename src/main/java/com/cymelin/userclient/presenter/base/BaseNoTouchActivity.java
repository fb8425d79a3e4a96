/*
 * Frames MVP activities in a shared layout: a title bar, an optional custom toolbar, a bottom line
 * and a container. The content always comes from getLayoutBindingView. onCreate sets up the status
 * bar and portrait mode, installs the frame, then adds the subclass view, then calls initView and
 * finally loadData in that order. If the subclass opts in, onStart checks the session with the
 * server or opens the login screen. Loading dialogs, error toasts, the two-press back prompt and
 * title setting are shared with every subclass.
 */
package com.cymelin.userclient.presenter.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.cymelin.commonui.dialog.LoadingDialog;
import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.StatusBarUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.mvp.base.BaseModel;
import com.cymelin.mvp.base.BaseMvpActivity;
import com.cymelin.mvp.base.BasePresenter;
import com.cymelin.mvp.base.BaseView;
import com.cymelin.mvp.base.MvpListener;
import com.cymelin.mvp.net.NetClient;
import com.cymelin.mvp.utils.ZLLog;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.app.MyApp;
import com.cymelin.userclient.databinding.LayoutBaseBinding;
import com.cymelin.userclient.model.ResultJson;
import com.cymelin.userclient.service.NetWorkData;
import com.cymelin.userclient.ui.activity.login.LoginActivity;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.P2PUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 不处理焦点事件的BaseActivity
 */
public abstract class BaseNoTouchActivity<T extends BasePresenter, M extends BaseModel> extends BaseMvpActivity<T, M> implements BaseView {

    protected LinearLayout ll_toolbar;

    /**
     * Binding for the shared frame; it is private here, so subclasses change the title only
     * through setTitle and the hooks.
     */
    private LayoutBaseBinding titleBinding;

    /**
     * Container for the subclass view; it stays null until initBaseView assigns it.
     */
    private ViewFlipper mContentView;

    /**
     * Same object as this; the loading dialog and the login-check callback use it.
     */
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //修改状态栏为透明
        StatusBarUtils.transparencyBar(this);
        //修改状态栏字体颜色  前者表示是否是黑色  后者表示当前Activity
        StatusBarUtils.setStatusTextColor(useDark(), this);

        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        titleBinding = LayoutBaseBinding.inflate(getLayoutInflater());
        // Calls the superclass version on purpose: the override below adds into mContentView,
        // which is still null at this point.
        super.setContentView(titleBinding.getRoot());

        mContext = this;
        //加载公共控件
        initBaseView();

        // There is no layout-id path, so every subclass must return a non-null view here for the
        // container.
        setContentView(getLayoutBindingView());
        //后加载布局文件中的widget
        initView();

        // Runs after initView so the subclass can return one of its own views; null, the default,
        // pads nothing.
        StatusBarUtils.setTopViewPadding(getTopPaddingView(), this);

        // Last step, so presenters and views are ready before data is requested.
        loadData();
    }

    /**
     * 加载公共控件
     */
    private void initBaseView() {
        //设置公共背景色 子类可复写此方法修改其颜色
        titleBinding.baseLayout.setBackgroundResource(getBaseLayoutBackground());

        //title 总布局.
        ll_toolbar = titleBinding.llToolbar;
        // The hooks below are read once during onCreate; overriding them changes only the initial
        // state.
        ll_toolbar.setBackgroundResource(getToolbarBackground());

        //设置title是否可见 子类可复写此方法更改可见性
        titleBinding.toolbar.setVisibility(isShowToolBar() ? View.VISIBLE : View.GONE);

        titleBinding.baseLlBottom.setVisibility(isShowBottomLine() ? View.VISIBLE : View.GONE);


        ll_toolbar.setVisibility(isShowToolbarLayout() ? View.VISIBLE : View.GONE);

        View customToolBarView = getCustomToolBar(ll_toolbar);
        // A non-null custom view replaces any earlier one, so at most one is shown; null hides the
        // slot.
        if (customToolBarView != null) {
            titleBinding.customToolbar.removeAllViews();
            titleBinding.customToolbar.addView(customToolBarView);
            titleBinding.customToolbar.setVisibility(View.VISIBLE);
        } else {
            titleBinding.customToolbar.setVisibility(View.GONE);
        }
        // Moves the toolbar below the transparent status bar.
        StatusBarUtils.setTopViewPadding(ll_toolbar, this);

        // Must come last here, because setContentView depends on this field.
        mContentView = titleBinding.layoutContainer;
    }

    /**
     * 标题栏背景设置
     */
    public int getToolbarBackground() {
        return R.color.color_toolbar;
    }

    /**
     * 加载自定义标题栏. 不需要 则 return null 即可
     *
     * @param mTitleView
     */
    protected View getCustomToolBar(LinearLayout mTitleView) {
        return null;
    }

    // ================================Activity基础功能 Start========================
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so each return to the screen may send another login check.
        checkBackground();
    }

    /**
     * 前后台切换
     */
    private void checkBackground() {
        // The check applies only to opted-in screens, and only while the app's process is in the
        // foreground.
        if (isCheckBackground()) {
            boolean isCurrentRunningForeground = isRunningForeground(this);
            ZLLog.d("前后台", "onStart");
            ZLLog.d("前后台", "切到前台 onStart activity process $isCurrentRunningForeground");
            if (isCurrentRunningForeground) {
                // With a local login, the server confirms the session asynchronously; without one,
                // the login screen opens.
                if (MyApp.isLogin()) {
                    // 检测是否登录
                    NetClient.getInstance().postAsync("/api/appLogin/checkLogin", "",
                            new MvpListener() {
                                @Override
                                public void onSuccess(String data, String message, int code) {
                                    ZLLog.d("P2P", "是否回复:" + data);
                                    ResultJson resultJson = JsonUtils.jsonToBean(data, ResultJson.class);
                                    // Only a success code starts the P2P login and posts a type
                                    // 1006 event; other codes are dropped.
                                    if (resultJson.getCode() == Api.SUCCESS_CODE) {
                                        //登录有效时连接p2p
                                        P2PUtils.getInstance(mContext).logInNow(mContext);
                                        NetWorkData connectData = new NetWorkData();
                                        connectData.setType(1006);
                                        EventBus.getDefault().post(connectData);
                                    }
                                }

                                @Override
                                public <T> void onError(T t, String message, int code) {
                                    // Only an Integer 401 posts the type 1001 re-login event; any
                                    // other failure is ignored.
                                    if (t instanceof Integer && ((Integer) t) == 401) {
                                        NetWorkData connectData = new NetWorkData();
                                        connectData.setType(1001);
                                        connectData.setMsg("Token过期或账号在其他设备上登录，请重新登录");
                                        EventBus.getDefault().post(connectData);
                                    }
                                }
                            }, 0, Object.class);
                } else {
                    // Finishing keeps Back from returning to this screen from the login screen.
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
            }
        }
    }

    /**
     * 某activity是否检查前后台
     */
    protected abstract boolean isCheckBackground();

    /**
     * True only when some foreground-importance process has this app's process name; otherwise
     * false, boxed as a Boolean.
     */
    private Boolean isRunningForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        String packageName = context.getApplicationInfo().processName;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcessInfos) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(packageName)) {
                    ZLLog.d("前后台", "切到前台");
                    return true;
                }
            }
        }
        ZLLog.d("前后台", "切到后台");
        return false;

    }

    // ================================基础功能 End========================

    // ================================布局和简单操作 Start========================

    /**
     * titleBar返回键
     */
    public void onLeftClick(View view) {
        // Goes through onBackPressed, so subclass back handling applies; the handlers that follow
        // are empty hooks.
        onBackPressed();
    }

    /**
     * titleBar左边文字
     */
    public void onLeftTextClick(View view) {

    }

    /**
     * titleBar右键
     */
    public void onRightClick(View view) {

    }

    /**
     * titleBar右边文字
     */
    public void onRightTextClick(View view) {

    }

    @Override
    public void setContentView(View view) {
        // A weight of 1 with match_parent fills the space left below the toolbar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // Each call adds another child, and a ViewFlipper displays one child at a time.
        mContentView.addView(view, params);
    }

    /**
     * 布局控件初始化
     */
    protected abstract void initView();

    /**
     * 数据加载
     */
    protected abstract void loadData();

    /**
     * 动态设置布局
     */
    protected abstract View getLayoutBindingView();


    // ================================布局和简单操作 End========================


    // ================================加载显示和错误处理 Start========================

    @Override
    public void showLoading(int apiType, String requestUrl) {
        // The dialog text is looked up from apiType.
        LoadingDialog.show(mContext, ApiCodeMessageUtils.getLoadingShowMessageByCode(apiType));
    }

    @Override
    public void hideLoading(int apiType) {
        LoadingDialog.dismiss(mContext);
    }

    @Override
    public <T> void showError(T t, int apiType) {
        // Every error path dismisses the dialog first.
        LoadingDialog.dismiss(mContext);
        // Exception shows its message; String is shown as is; 401 posts event 1001. Another
        // Integer, such as 404, shows the apiType text plus "404". Any other type shows the
        // apiType text plus a server-error message.
        if (t instanceof Exception) {
            ToastUtil.shortToast(this, ((Exception) t).getMessage());
        } else if (t instanceof String) {
            ToastUtil.shortToast(this, ((String) t));
        } else if (t instanceof Integer) {
            if ((Integer) t == 401) {
                NetWorkData connectData = new NetWorkData();
                connectData.setType(1001);
                connectData.setMsg("Token过期或账号在其他设备上登录，请重新登录");
                EventBus.getDefault().post(connectData);
            } else {
                ToastUtil.shortToast(this, ApiCodeMessageUtils.getErrorMessageByCode(apiType) + t);
            }
        } else {
            ToastUtil.shortToast(this, ApiCodeMessageUtils.getErrorMessageByCode(apiType) + "服务器内部异常");
        }
    }


    // ================================加载显示和错误处理 End========================

    /**
     * 子类使用,复写此方法可屏蔽back按键
     *
     * @return true 拦截事件
     */
    protected boolean checkBackAction() {
        // Example: the first call shows the toast and returns true. A call within 3 s returns
        // false so Back goes ahead, and a call after 3 s shows the toast again.
        boolean lastFlag = mFlag;
        mFlag = true;
        // 距上次提示超过3秒或尚未提示过
        boolean timeout = !(mTimeout != -1 && System.currentTimeMillis() - mTimeout <= 3000);
        // mTimeout of -1 means no toast has been shown yet, which counts as timed out.
        if (mFlag && (mFlag != lastFlag || timeout)) {
            mTimeout = System.currentTimeMillis();
            ToastUtil.shortToast(this, "再点击一次回到桌面");
            return true;
        }
        // mFlag was set just above, so this returns false.
        return !mFlag;
    }

    /**
     * 是否需要切换到深色字体和浅色图标
     */
    protected boolean useDark() {
        return true;
    }

    /**
     * 底部线条
     */
    protected boolean isShowBottomLine() {
        return false;
    }

    /**
     * 是否显示标题栏 默认显示.
     */
    protected boolean isShowToolBar() {
        return true;
    }

    protected boolean isShowToolbarLayout() {
        return true;
    }

    // ================================标题设置 Start========================

    public int getBaseLayoutBackground() {
        return R.color.color_base_background;
    }

    @Override
    public void setTitle(CharSequence charSequence) {
        // Writes to the frame's own title view.
        titleBinding.tvTitle.setText(charSequence);
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getString(resId));
    }

    // ================================标题设置 End========================


    /**
     * 子类使用
     */
    protected View getTopPaddingView() {
        return null;
    }

    private long lastClickTime = 0;

    /**
     * Set true by the first checkBackAction call and never reset.
     */
    private boolean mFlag = false;
    /**
     * Time of the last back toast, or -1 before the first one.
     */
    private long mTimeout = -1;

    // ================================处理touch事件 ========================

    private boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeInternal = currentTime - lastClickTime;
        lastClickTime = currentTime;
        if (timeInternal <= 500) {
            return true;
        }
        return false;
    }

    /**
     * 隐藏输入后的附加处理
     */
    private void hideInputThing() {
    }

    /**
     * True only for a non-null EditText when the point lies strictly outside its window rectangle;
     * it also toggles the cursor. A field at (40,200) sized 300x80 returns false for (100,250) and
     * true for (100,300).
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                ((EditText) v).setCursorVisible(true);
                return false;
            } else {
                ((EditText) v).setCursorVisible(false);
                return true;
            }
        }
        return false;
    }

    // ================================处理touch事件 ========================
}
