package com.cymelin.userclient.ui.fragment;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.mvp.base.BaseView;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.model.ResultJson;
import com.cymelin.userclient.model.User;
import com.cymelin.userclient.model.mine.NewMessageRemind;
import com.cymelin.userclient.presenter.base.BaseFragment;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.service.NetWorkData;
import com.cymelin.userclient.ui.MainActivity;
import com.cymelin.userclient.ui.activity.WebViewActivity;
import com.cymelin.userclient.ui.activity.community.notice.CommunityNoticeActivity;
import com.cymelin.userclient.ui.activity.mine.MessageActivity;
import com.cymelin.userclient.ui.activity.mine.MyInfoQrCodeActivity;
import com.cymelin.userclient.ui.activity.mine.ScanActivity;
import com.cymelin.userclient.ui.activity.mine.UpdateActivity;
import com.cymelin.userclient.ui.activity.mine.fee.PropertyCostsActivity;
import com.cymelin.userclient.ui.activity.mine.setting.ModifyAvatarActivity;
import com.cymelin.userclient.ui.activity.mine.setting.SettingActivity;
import com.cymelin.userclient.ui.dialog.RenameDialog;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.GlideUtils;
import com.cymelin.userclient.utils.UserInfo;

import java.net.URLEncoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Personal tab. It shows the cached avatar and nickname, opens the account screens, and turns the
 * new-message reminder counts into badges. It also reports the reminder state to MainActivity.
 */
public class PersonalFragment extends BaseFragment<MainPresenterImpl, MainModelImpl> implements
        MainContract.MainView, BaseView, View.OnClickListener {

    private ImageView iv_scan;
    private ImageView iv_message;
    private TextView tv_message;
    private ImageView iv_setting;
    private ImageView iv_photo;
    private TextView tv_name;
    private TextView tv_edit_name;

    private LinearLayout ll_min_my_info;
    private View view_mine_my_info;

    private LinearLayout ll_mine_announcement;
    private View view_mine_announcement;

    private LinearLayout ll_property_costs;
    private View view_property_costs;

    private LinearLayout ll_mine_update;
    private View view_mine_update;

    private LinearLayout ll_description;
    private View view_description;

    @Override
    protected void initView(View view) {

        iv_scan = (ImageView) view.findViewById(R.id.fragment_personal_iv_scan);
        iv_message = (ImageView) view.findViewById(R.id.fragment_personal_iv_message);
        tv_message = (TextView) view.findViewById(R.id.fragment_personal_tv_message);
        iv_setting = (ImageView) view.findViewById(R.id.fragment_personal_iv_setting);
        iv_photo = (ImageView) view.findViewById(R.id.fragment_personal_iv_photo);
        tv_name = (TextView) view.findViewById(R.id.fragment_personal_tv_name);
        tv_edit_name = (TextView) view.findViewById(R.id.fragment_personal_tv_edit_name);
        ll_min_my_info = (LinearLayout) view.findViewById(R.id.fragment_personal_ll_mine_my_info);
        view_mine_my_info = view.findViewById(R.id.fragment_personal_view_mine_my_info);
        ll_mine_announcement = (LinearLayout) view.findViewById(R.id.fragment_personal_ll_mine_announcement);
        view_mine_announcement = view.findViewById(R.id.fragment_personal_view_mine_announcement);
        ll_property_costs = (LinearLayout) view.findViewById(R.id.fragment_personal_ll_property_costs);
        view_property_costs = view.findViewById(R.id.fragment_personal_view_property_costs);
        ll_mine_update = (LinearLayout) view.findViewById(R.id.fragment_personal_ll_mine_update);
        view_mine_update = view.findViewById(R.id.fragment_personal_view_mine_update);
        ll_description = (LinearLayout) view.findViewById(R.id.fragment_personal_ll_description);
        view_description = view.findViewById(R.id.fragment_personal_view_description);


        iv_scan.setOnClickListener(this);
        iv_message.setOnClickListener(this);
        iv_setting.setOnClickListener(this);
        iv_photo.setOnClickListener(this);
        tv_edit_name.setOnClickListener(this);
        ll_min_my_info.setOnClickListener(this);
        ll_mine_announcement.setOnClickListener(this);
        ll_property_costs.setOnClickListener(this);
        ll_mine_update.setOnClickListener(this);
        ll_description.setOnClickListener(this);
    }

    @Override
    public void loadData() {

        // loadData may run more than once, so it registers only when not yet registered.
        // Registering twice would make EventBus throw.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This mirrors the guarded registration in loadData so that destroying the fragment never
        // tries to unregister a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusData(NetWorkData data) {
        Log.i("获取推送", data.getType() + ":PersonalFragment");
        switch (data.getType()) {
            // push type that triggers a refresh of the new-message reminder (request code 3101)
            case 1004:
                mPresenter.postNoShowLoadingData("/api/house/getNewMessageRemind", "",
                        3101);
                break;

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the presenter is attached, so the reminder is only fetched
        // once mPresenter exists.
        if (isVisibleToUser && mPresenter != null)
            mPresenter.postData("/api/house/getNewMessageRemind", "",
                    3101);
    }

    @Override
    public void onResume() {
        super.onResume();
        GlideUtils.setImageShowRadius(getContext(), UserInfo.getInstance(getContext()).getPhoto(), iv_photo, R.drawable.defalut_avatar, (int) getResources().getDimension(R.dimen.dp_30));
        tv_name.setText(UserInfo.getInstance(getContext()).getNickname());

        // All badges are hidden on every resume. The 3101 result sets each badge from its count, so
        // a badge whose count has dropped to zero stays hidden after the refetch below.
        tv_message.setVisibility(View.GONE);
        view_mine_update.setVisibility(View.GONE);

        view_mine_announcement.setVisibility(View.GONE);

        view_property_costs.setVisibility(View.GONE);


        // Each resume refetches the reminder so the badges hidden above can be restored. The
        // loader for this request code is suppressed in showLoading.
        mPresenter.postData("/api/house/getNewMessageRemind", "",
                3101);

    }

    @Override
    public void showLoading(int requestCode, String message) {
        // Reminder requests (3101) fire on resume, on visibility and on pushes, so they never show
        // the loading UI.
        if (requestCode != 3101) {
            super.showLoading(requestCode, message);
        }
    }

    @Override
    public void onSuccess(String result, String url, int requestCode) {
        try {
            // 3406 is the nickname update sent from the rename dialog.
            if (requestCode == 3406) {
                ResultJson json = JsonUtils.jsonToBean(result, ResultJson.class, User.class);
                if (json.getCode() == Api.SUCCESS_CODE) {
                    // The cached user is replaced only when data is returned. The shown name is
                    // reloaded from the cache either way.
                    if (json.getData() != null) {
                        UserInfo.getInstance(getContext()).saveUser(getContext(), (User) json.getData());
                    }
                    tv_name.setText(UserInfo.getInstance(getContext()).getNickname());
                } else {
                    // Failure text is the code-based message followed by the server's own message.
                    ToastUtil.shortToast(getContext(), ApiCodeMessageUtils.getErrorMessageByCode(requestCode
                    ) + json.getMessage());
                }
            } else if (requestCode == 3101) {
                ResultJson json = JsonUtils.jsonToBean(result, ResultJson.class, NewMessageRemind.class);
                if (json.getCode() == Api.SUCCESS_CODE) {
                    NewMessageRemind remind = (NewMessageRemind) json.getData();
                    if (remind != null) {
                        // isOpera becomes true if any count is positive. It travels to
                        // MainActivity as message.obj.
                        boolean isOpera = false;
                        // what: 3 = nothing new, 1 = device message/firmware, 2 = notice/payment
                        Message message = new Message();
                        message.what = 3;
                        tv_message.setVisibility(View.GONE);
                        view_mine_update.setVisibility(View.GONE);
                        view_mine_announcement.setVisibility(View.GONE);
                        view_property_costs.setVisibility(View.GONE);
                        if (remind.getDeviceMessageCount() > 0) {
                            tv_message.setVisibility(View.VISIBLE);
                            tv_message.setText(remind.getDeviceMessageCount() + "");
                            message.what = 1;
                            isOpera = true;
                        }

                        if (remind.getFirmwareVersionCount() > 0) {
                            view_mine_update.setVisibility(View.VISIBLE);
                            message.what = 1;
                            isOpera = true;
                        }

                        // The checks run in this order so that notices and payments (2) override
                        // device or firmware (1). For example, deviceMessageCount=2 and
                        // noticeCount=1 give what=2, obj=true, and the badge text "2".
                        if (remind.getNoticeCount() > 0) {
                            view_mine_announcement.setVisibility(View.VISIBLE);
                            message.what = 2;
                            isOpera = true;
                        }

                        if (remind.getPayCount() > 0) {
                            view_property_costs.setVisibility(View.VISIBLE);
                            message.what = 2;
                            isOpera = true;
                        }
                        // The cast below requires the host activity to be MainActivity. When data
                        // is null, no message is sent.
                        message.obj = isOpera;
                        ((MainActivity) getLifecycleActivity()).handler.sendMessage(message);
                    }
                } else {
                    ToastUtil.shortToast(getContext(), ApiCodeMessageUtils.getErrorMessageByCode(requestCode
                    ) + json.getMessage());
                }
            }
        } catch (Exception e) {
            // Parse errors, cast errors and null fields are only printed, so a failed response
            // leaves the badges as onResume set them.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // This stays null for the rename dialog and the description page because they open
        // themselves. The check at the end then skips startActivity.
        Intent intent = null;
        switch (v.getId()) {
            //二维码
            case R.id.fragment_personal_iv_scan:
                intent = new Intent(getLifecycleActivity(), ScanActivity.class);
                intent.putExtra("INTENT_SCAN_TYPE_TITLE", "添加分享设备");
                break;
            case R.id.fragment_personal_iv_message:
                intent = new Intent(getContext(), MessageActivity.class);
                break;
            case R.id.fragment_personal_tv_edit_name:
                RenameDialog.builder(getContext())
                        .setHint("请输入昵称")
                        .setLeftText("确认")
                        .setRightText("取消")
                        .setOnClickDialogListener((dialog1, type, isRight) -> {
                            if (isRight) {
                                // isRight marks the confirm button, and type holds the entered
                                // text.
                                if (TextUtils.isEmpty(type)) {
                                    ToastUtil.shortToast(getContext(), "请输入昵称");
                                } else if ((type.replaceAll(" ", "")).length() < 1) {
                                    ToastUtil.shortToast(getContext(), "输入的文字不能少于1个");
                                } else if ((type.length()) > 10) {
                                    ToastUtil.shortToast(getContext(), "输入的文字不能大于10个");
                                } else {
                                    RenameDialog.dismiss(getContext());
                                    // The dialog is dismissed before the request goes out. The
                                    // nickname travels URL-encoded in the query string, and the
                                    // body is empty.
                                    mPresenter.postData("/api/house/updateNameOrPhoto?nickName=" +
                                                    URLEncoder.encode(type), "",
                                            3406);
                                }

                            } else {
                                RenameDialog.dismiss(getContext());
                            }
                        }).show();
                break;
            case R.id.fragment_personal_iv_setting:
                intent = new Intent(getContext(), SettingActivity.class);
                break;
            case R.id.fragment_personal_iv_photo:
                intent = new Intent(getContext(), ModifyAvatarActivity.class);
                break;
            case R.id.fragment_personal_ll_mine_my_info:
                intent = new Intent(getLifecycleActivity(), MyInfoQrCodeActivity.class);
                break;
            case R.id.fragment_personal_ll_mine_announcement:
                intent = new Intent(getContext(), CommunityNoticeActivity.class);
                break;
            case R.id.fragment_personal_ll_property_costs:
                intent = new Intent(getContext(), PropertyCostsActivity.class);
                break;
            case R.id.fragment_personal_ll_mine_update:
                intent = new Intent(getContext(), UpdateActivity.class);
                break;
            case R.id.fragment_personal_ll_description:
                WebViewActivity.newInstance(getContext(), "https://app.cloudvendor.example/instruction.html");
                break;
        }
        // A startActivity call is made only for cases that built an intent. Unknown view ids fall
        // through and do nothing.
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public int getFragmentId() {
        return R.layout.fragment_personal;
    }
}
