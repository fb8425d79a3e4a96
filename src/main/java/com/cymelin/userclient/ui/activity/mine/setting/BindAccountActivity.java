/*
 * Shows the user's phone number and their WeChat and QQ bindings, and lets them bind or unbind an
 * account, change the phone number, or go to logout. Bindings are fetched with request 3403 and
 * redrawn by setThird. A successful bind (3404) or unbind (3405) triggers a refetch. QQ binding
 * runs through the Tencent SDK: onActivityResult passes the login result to iUiListener, which
 * fetches the nickname and then posts the bind. WeChat login only stores its result in
 * ThirdLoginInfo, and getWxLoginInfo reads that result on the next onResume. The button labels
 * carry the state: "绑定" means a tap binds, any other label means a tap unbinds.
 */
package com.cymelin.userclient.ui.activity.mine.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.cymelin.commonui.dialog.LoadingDialog;
import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.model.ResultJson;
import com.cymelin.userclient.model.ResultListJson;
import com.cymelin.userclient.model.ThirdLogin;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.ui.dialog.ConfirmDialog;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.ThirdLoginInfo;
import com.cymelin.userclient.utils.ThirdLoginUtils;
import com.cymelin.userclient.utils.UserInfo;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 设置 - 》 绑定账号
 **/
public class BindAccountActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView,
        View.OnClickListener {
    private TextView tv_mobile;
    private TextView tv_bind_mobile;
    private ImageView iv_wechat;
    private TextView tv_bind_wechat;
    private ImageView iv_qq;
    private TextView tv_bind_qq;
    private Button btn_logout;

    /**
     * These hold the binding records from the last 3403 reply, and unbinding reads
     * thirdPartyLoginId from them. Each is null when that account is not bound or the list has not
     * arrived yet.
     */
    private ThirdLogin wxData;
    private ThirdLogin qqData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected void initView() {
        setTitle("绑定账号");

        tv_mobile = findViewById(R.id.bind_account_tv_mobile);
        tv_bind_mobile = findViewById(R.id.bind_account_tv_bind_mobile);
        iv_wechat = findViewById(R.id.bind_account_iv_wechat);
        tv_bind_wechat = findViewById(R.id.bind_account_tv_bind_wechat);
        iv_qq = findViewById(R.id.bind_account_iv_qq);
        tv_bind_qq = findViewById(R.id.bind_account_tv_bind_qq);
        btn_logout = findViewById(R.id.bind_account_btn_logout);

        tv_bind_mobile.setOnClickListener(this);
        tv_bind_wechat.setOnClickListener(this);
        tv_bind_qq.setOnClickListener(this);
        btn_logout.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // Bindings are fetched once here. After that only a successful bind or unbind, or a
        // missing record at unbind time, fetches them again.
        getThird();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so the masked number is refreshed after returning from
        // ChangeMobileActivity. It also picks up a WeChat result left by the login flow.
        initBindState();

        //获取微信数据
        getWxLoginInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the QQ login result to the Tencent SDK, which then calls iUiListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, iUiListener);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(String json, String msg, int reqCode) {
        try {
            // 3403 carries the binding list. 3404 and 3405 carry bind and unbind results, and
            // success on either refetches the list so the buttons redraw. Parse errors are printed
            // and dropped.
            if (reqCode == 3403) {
                ResultListJson<ThirdLogin> resultJson = JsonUtils.jsonToBean(json, ResultListJson.class, ThirdLogin.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    setThird(resultJson.getData());
                }  else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(reqCode) + resultJson.getMessage());
                }
            } else if(reqCode == 3404 || reqCode == 3405) {
                ResultJson<String> resultJson = JsonUtils.jsonToBean(json, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    getThird();
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(reqCode) + resultJson.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {
        Intent intent = null;

        switch (v.getId()) {
            case R.id.bind_account_tv_bind_mobile: {
                // A tap on the mobile label only opens ChangeMobileActivity when the label reads
                // "更换手机号". With "绑定手机号" the tap does nothing.
                if(tv_bind_mobile.getText().equals("更换手机号")) {
                    intent = new Intent(mContext, ChangeMobileActivity.class);
                }
            }
            break;
            case R.id.bind_account_tv_bind_wechat: {
                bingWx();
            }
            break;
            case R.id.bind_account_tv_bind_qq: {
                bindQQ();
            }
            break;
            case R.id.bind_account_btn_logout: {
                intent = new Intent(mContext, LogoutActivity.class);
            }
            break;
        }

        // Only the mobile and logout branches set an intent. The WeChat and QQ branches start
        // their own flows.
        if(intent != null) {
            startActivity(intent);
        }
    }


    /******************************************************** 绑定QQ *********************************************************/

    IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            //授权成功
            try {
                // The login response must carry openid, access_token and expires_in. A missing key
                // throws JSONException, which is printed here with no toast. The openid is stored
                // before the user-info call, so it is kept even if that call fails.
                JSONObject jsonObject = (JSONObject) o;
                String openId = jsonObject.getString("openid");
                ThirdLoginInfo.getInstance(mContext).setQQOpenId(openId);
                String token = jsonObject.getString("access_token");
                String expires = jsonObject.getString("expires_in");

                //获取用户信息
                ThirdLoginUtils.getQQUserInfo(BindAccountActivity.this, openId, token, expires, new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        try {
                            JSONObject jsonObject = (JSONObject) o;
                            String nickName = jsonObject.getString("nickname");
                            ThirdLoginInfo.getInstance(mContext).setQQNikeName(nickName);
                            // QQ binds with loginType=1, matching the type setThird reads as QQ.
                            // The nickname is UTF-8 URL-encoded, but openId is appended as is. The
                            // reply arrives as 3404.
                            mPresenter.postData("/api/setUp/bindingThirdParty?userId=" + UserInfo.getInstance(mContext).getUserId() + "&loginType=1&openId=" + openId + "&openName=" + URLEncoder.encode(nickName, "UTF-8"), "", 3404);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(UiError uiError) {
                        ToastUtil.shortToast(mContext, "QQ绑定异常：" + uiError);
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.shortToast(mContext, "已取消QQ绑定");
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.shortToast(mContext, "QQ绑定异常：" + uiError);
        }

        @Override
        public void onCancel() {
            ToastUtil.shortToast(mContext, "已取消QQ绑定");
        }
    };


    /******************************************************** 绑定微信 *********************************************************/

    private void initBindState() {
        // A number of 11 or more characters is masked, so "13812345678" shows as "138****5678". A
        // shorter non-empty number shows empty text but still gets the change label.
        String mobile = UserInfo.getInstance(mContext).getMobile();

        if (TextUtils.isEmpty(mobile)) {
            tv_mobile.setText("");
            tv_bind_mobile.setText("绑定手机号");
        } else {
            tv_mobile.setText("");
            if (mobile.length() >= 11) {
                tv_mobile.setText(mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4));
            }
            tv_bind_mobile.setText("更换手机号");
        }
    }

    private void getThird() {
        mPresenter.postData("/api/setUp/getAllThirdParty", "", 3403);
    }

    private void setThird(List<ThirdLogin> list) {
        // Both accounts are reset to the unbound look before the list is applied, so a binding
        // missing from the reply shows as unbound. Type 0 is WeChat, 1 is QQ, and other types are
        // ignored. If a type repeats, the last entry wins.
        wxData = null;
        qqData = null;

        tv_bind_qq.setText("绑定");
        tv_bind_qq.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        tv_bind_qq.setBackgroundResource(R.drawable.bg_radius_15_color_fa7066);
        iv_qq.setImageResource(R.mipmap.i_qq_gray);

        tv_bind_wechat.setText("绑定");
        tv_bind_wechat.setTextColor(getResources().getColor(R.color.color_FFFFFF));
        tv_bind_wechat.setBackgroundResource(R.drawable.bg_radius_15_color_fa7066);
        iv_wechat.setImageResource(R.mipmap.i_wechat_gray);

        if (list != null && list.size() > 0) {
            for (ThirdLogin data : list) {
                if (data.getLoginType() == 0) {
                    wxData = data;
                    tv_bind_wechat.setText("解除绑定");
                    tv_bind_wechat.setTextColor(getResources().getColor(R.color.color_666666));
                    tv_bind_wechat.setBackgroundResource(R.drawable.bg_radius_15_color_f5f5f5);
                    iv_wechat.setImageResource(R.mipmap.i_wechat);
                } else if (data.getLoginType() == 1) {
                    qqData = data;
                    tv_bind_qq.setText("解除绑定");
                    tv_bind_qq.setTextColor(getResources().getColor(R.color.color_666666));
                    tv_bind_qq.setBackgroundResource(R.drawable.bg_radius_15_color_f5f5f5);
                    iv_qq.setImageResource(R.mipmap.i_qq);
                }
            }
        }
    }

    private void bindQQ() {
        // Unbinding first closes any open confirm dialog. If no record is held, it refetches
        // instead of asking. Only the left button, labelled "确定", sends the remove request, with
        // code 3405.
        if (tv_bind_qq.getText().equals("绑定")) {
            ThirdLoginUtils.loginQQ(BindAccountActivity.this, iUiListener);
        } else {
            //解绑操作
            ConfirmDialog.dismiss(mContext);
            if (qqData == null) {
                ToastUtil.shortToast(mContext, "未获取到绑定数据，正在刷新");
                getThird();
                return;
            }
            ConfirmDialog.builder(mContext)
                    .setTitle("是否要解绑QQ账号")
                    .setLeftText("确定")
                    .setRightText("取消").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialog.dismiss(mContext);
                    if (v.getId() == R.id.dialog_confirm_btn_left) {
                        mPresenter.postData("/api/setUp/removeThirdParty?thirdPartyLoginId=" + qqData.getThirdPartyLoginId(), "", 3405);
                    }
                }
            }).show();
        }
    }

    private void bingWx() {
        if (tv_bind_wechat.getText().equals("绑定")) {
            // The WeChat result does not come back to this call. It is read later from
            // ThirdLoginInfo in getWxLoginInfo when the activity resumes.
            ThirdLoginUtils.loginWX(BindAccountActivity.this);
        } else {
            //解绑操作
            ConfirmDialog.dismiss(mContext);
            if (wxData == null) {
                ToastUtil.shortToast(mContext, "未获取到绑定数据，正在刷新");
                getThird();
                return;
            }
            ConfirmDialog.builder(mContext)
                    .setTitle("是否要解绑微信账号")
                    .setLeftText("确定")
                    .setRightText("取消").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ConfirmDialog.dismiss(mContext);
                    if (v.getId() == R.id.dialog_confirm_btn_left) {
                        mPresenter.postData("/api/setUp/removeThirdParty?thirdPartyLoginId=" + wxData.getThirdPartyLoginId(), "", 3405);
                    }
                }
            }).show();
        }
    }

    /**
     * 获取微信授权信息，并且绑定账号
     */
    private void getWxLoginInfo() {
        LoadingDialog.show(mContext);
        try {
            // Per the inline notes, 0 means the user agreed, -4 means refused and -2 means
            // cancelled. Any other code, including the 1 written at the end, does nothing.
            int code = ThirdLoginInfo.getInstance(mContext).getWxErrorCode();
            if (code == 0) {
                //用户同意
                String openId = ThirdLoginInfo.getInstance(mContext).getWxOpenId();
                String nikeName = ThirdLoginInfo.getInstance(mContext).getWxNikeName();
                //绑定接口
                if (!TextUtils.isEmpty(openId)) {
                    // An empty openId skips the bind without any message. A null nickname is sent
                    // as an empty openName. WeChat uses loginType=0.
                    mPresenter.postData("/api/setUp/bindingThirdParty?userId=" + UserInfo.getInstance(mContext).getUserId() + "&loginType=0&openId=" + openId + "&openName=" + (nikeName == null ? "" : URLEncoder.encode(nikeName, "UTF-8")), "", 3404);
                }
            } else if (code == -4) {
                ToastUtil.shortToast(mContext, "微信绑定 拒绝授权");
            } else if (code == -2) {
                ToastUtil.shortToast(mContext, "微信绑定 已取消");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Resetting the code to 1 makes each WeChat result handled once. Without it, every later
        // resume would post the same bind again or repeat the toast.
        ThirdLoginInfo.getInstance(mContext).setWxErrorCode(1);
        LoadingDialog.dismiss(mContext);
    }

}
