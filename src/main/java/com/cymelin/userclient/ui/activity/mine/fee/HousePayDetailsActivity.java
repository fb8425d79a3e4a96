/*
 * Shows one house fee bill passed in through Intent extras and pays it through a WeiXin payment
 * request. initView reads the extras, closes at once when no payment record id is given, and shows
 * the pay button only for state 1. clickPay asks the server for payment parameters (3511).
 * onSuccess keeps the returned WxResponse, hands it to PayUtils and saves its partner id as
 * subMchId. A broadcast registered in loadData triggers a payment query (3512), and a paid result
 * sets result code 6 and closes the screen.
 */
package com.cymelin.userclient.ui.activity.mine.fee;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.model.ResultJson;
import com.cymelin.userclient.model.pay.WxResponse;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.BroadcastManager;
import com.cymelin.userclient.utils.PayUtils;
import com.cymelin.userclient.utils.UserInfo;

public class HousePayDetailsActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {

    private TextView tv_all_price;
    private TextView tv_address;
    private TextView tv_pay_name;
    private TextView tv_pay_price;
    private Button btn_pay;

    private String houseAddress = "";
    private String payName = "";
    private double payPrice;
    private long paymentRecordId;

    private boolean isPaying = false;
    private String subMchId = "";
    private int payState;

    private WxResponse wxResponse;

    /**
     * The intent's contents are ignored, so any matching broadcast queries the order. The query
     * uses paymentRecordId as the trade number and the current subMchId, which is still empty if
     * no 3511 reply has arrived.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mPresenter.postData("/api/wxPay/findWxPay?" +
                    "outTradeNo=" + paymentRecordId +
                    "&subMchId=" + subMchId, "", 3512);
        }
    };

    @Override
    protected void initView() {
        houseAddress = getIntent().getStringExtra("INTENT_HOUSE_ADDRESS");
        payName = getIntent().getStringExtra("INTENT_HOUSE_PAY_NAME");
        payPrice = getIntent().getDoubleExtra("INTENT_HOUSE_PAY_PRICE", 0);
        // Zero is both the missing-extra default and the check below, so a record id of 0 is
        // treated as having no bill.
        paymentRecordId = getIntent().getLongExtra("INTENT_HOUSE_PAYMENT_RECORD_ID", 0);
        payState = getIntent().getIntExtra("INTENT_HOUSE_PAY_STATE", 0);

        if (paymentRecordId == 0) {
            ToastUtil.shortToast(mContext, "未获取到详情，请重试");
            finish();
            return;
        }

        tv_all_price = findViewById(R.id.house_pay_details_tv_all_price);
        tv_address = findViewById(R.id.house_pay_details_tv_address);
        tv_pay_name = findViewById(R.id.house_pay_details_tv_pay_name);
        tv_pay_price = findViewById(R.id.house_pay_details_tv_pay_price);
        btn_pay = findViewById(R.id.house_pay_details_btn_pay);
        btn_pay.setOnClickListener(this::clickPay);

        // Only state 1 is payable; any other value, including the default 0 when the extra is
        // absent, hides the button.
        if (payState == 1) {
            btn_pay.setVisibility(View.VISIBLE);
        } else {
            btn_pay.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        // initView closes the screen without a bill before its views are bound.
        if (isFinishing()) return;
        tv_all_price.setText("￥" + payPrice);
        tv_address.setText(houseAddress);
        tv_pay_name.setText(payName);
        tv_pay_price.setText("￥" + payPrice);

        // Registered only after the views are filled. The receiver above answers this action by
        // querying the payment result.
        BroadcastManager.getInstance(mContext).addAction("UPDATE_WEIXIN_PAY_RESULT", broadcastReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_house_pay_details;
    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    public void onSuccess(String jsonResult, String tag, int requestCode) {
        try {
            if (requestCode == 3511) {
                // 获取微信支付参数
                ResultJson resultJson = JsonUtils.jsonToBean(jsonResult, ResultJson.class, WxResponse.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    // Kept so that later taps in clickPay reuse these parameters without
                    // requesting new ones. Its partner id becomes subMchId for the result query.
                    wxResponse = (WxResponse) resultJson.getData();
                    PayUtils.sendWeiXinRequest(mContext, wxResponse);
                    subMchId = ((WxResponse) resultJson.getData()).getPartnerid();
                    isPaying = true;
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.getMessage());
                }
            } else if (requestCode == 3512) {
                // 查询支付结果
                ResultJson resultJson = JsonUtils.jsonToBean(jsonResult, ResultJson.class, String.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    // Only this exact reply text counts as unpaid. Any other string is reported as
                    // paid and ends the screen with result 6, while null data throws and is only
                    // logged.
                    if (((String) resultJson.getData()).equals("交易状态：NOTPAY现金支付金额：null")) {
                        ToastUtil.shortToast(mContext, "未进行支付");
                    } else {
                        ToastUtil.shortToast(mContext, "支付成功");
                        setResult(6);
                        finish();
                    }
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + resultJson.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击支付
     */
    private void clickPay(View view) {
        // The first tap fetches parameters with request 3511. Once a reply has set wxResponse,
        // later taps resend the same parameters straight through PayUtils.
        if (wxResponse == null) {
            mPresenter.postData("/api/wxPay/appPay?" +
                    "userId=" + UserInfo.getInstance(mContext).getUserId() +
                    "&totalFee=" + payPrice +
                    "&paymentRecordId=" + paymentRecordId +
                    "&paymentName=" + payName, "", 3511);
        } else {
            PayUtils.sendWeiXinRequest(mContext, wxResponse);
        }
    }
}
