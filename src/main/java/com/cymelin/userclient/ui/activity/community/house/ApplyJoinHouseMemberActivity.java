/*
 * Lets the user add a resident of one house as a family member, or view, update or delete an
 * existing member. It binds a form list and a footer, then takes input from the user, from a face
 * capture screen and from a scanned personal card. A non-zero modify flag from the intent makes
 * loadData request the stored record, and the response fills the form through onSuccess and
 * setData. The submit button runs next(), which checks the three rows and posts add or update with
 * the house ID, face URL and any linked user ID. Each successful add, update or delete returns
 * result code 2 and finishes the activity.
 */
package com.cymelin.userclient.ui.activity.community.house;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.model.ResultJson;
import com.cymelin.userclient.model.mine.EditApplyJoin;
import com.cymelin.userclient.model.mine.House;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.ui.activity.community.adapter.ItemHouseAdapter;
import com.cymelin.userclient.ui.activity.community.model.ApplyJoinHouseMemberInfo;
import com.cymelin.userclient.ui.activity.mine.ScanActivity;
import com.cymelin.userclient.ui.dialog.ConfirmDialog;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.FollowSoftKeywboardUp;
import com.cymelin.userclient.utils.MyAppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//申请家庭成员
public class ApplyJoinHouseMemberActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView, View.OnClickListener {
    /**
     * Holds the form rows as EditApplyJoin items, plus a footer with the scan button and the
     * read-only mobile field.
     */
    private ItemHouseAdapter mAdapter;
    private RecyclerView rv;
    private Button btn_next;
    private Button btn_cancel;
    private Button apply_join_btn_del;
    private EditText apply_join_et_content;
    private ImageButton my_community_scan;
    /**
     * Read from the intent; 0 closes the screen in initView, and the value is sent as a string in
     * every request.
     */
    private long houseId;
    /**
     * 0 means adding a new member; any other value loads an existing record, and 2 also keeps the
     * delete button hidden.
     */
    private int isModify = 0;
    /**
     * Set by the face capture result or by the loaded record, and sent with both add and update.
     */
    private String faceUrl = "";
    /**
     * Serves only as the request body for the record lookup in loadData.
     */
    private final ApplyJoinHouseMemberInfo mApplyJoin = new ApplyJoinHouseMemberInfo();
    /**
     * Filled from a scanned card or from the loaded record; add and update include it only when it
     * is non-empty.
     */
    private String userId = "";
    /**
     * Stays "" in add mode; in edit mode it identifies the record to load, update or delete.
     */
    private String ownerManagementId = "";
    private Boolean isHomeowner = false;
    private long residentialDistricId = 0;
    private boolean isPost = false;
    /**
     * The last record given to setData; in edit mode the face button acts only once this is set
     * and has no face URL.
     */
    private ApplyJoinHouseMemberInfo applyJoin;

    @Override
    protected void initView() {
        Log.i("测试", "initView");
        houseId = getIntent().getLongExtra("INTENT_HOUSE_ID", 0);
        residentialDistricId = getIntent().getLongExtra("INTENT_COMMUNITY_ID", 0);
        isHomeowner = getIntent().getBooleanExtra("INTENT_HOUSE_IS_HOMEOWNER", false);
        //是否为添加或者修改
        isModify = getIntent().getIntExtra("INTENT_HOUSE_MODIFY", 0);
        // The member ID is read as an int and turned into text, so a missing extra becomes "0".
        if (isModify != 0) {
            ownerManagementId = getIntent().getIntExtra("INTENT_HOUSE_MEMBER_ID", 0) + "";
        }
        // A missing house ID shows a toast and finishes before any view is bound.
        if (0 == houseId) {
            ToastUtil.shortToast(mContext, "未获取到数据，请重试");
            finish();
            return;
        }
        rv = (RecyclerView) findViewById(R.id.apply_join_rv);
        btn_next = (Button) findViewById(R.id.apply_join_btn_next);
        btn_cancel = (Button) findViewById(R.id.apply_join_btn_cancel);
        apply_join_btn_del = (Button) findViewById(R.id.apply_join_btn_del);

        btn_next.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        apply_join_btn_del.setOnClickListener(this);

        // Runs after the extras are read, because initRV picks its starting rows from isModify and
        // needs rv already found.
        initRV();

        FollowSoftKeywboardUp.assistActivity(this);
    }

    @Override
    protected void loadData() {
        // In add mode only the labels change; edit mode requests the stored record with code 3209,
        // and its response fills the form.
        if (isModify == 0) {
            setTitle("小区成员信息");
            apply_join_btn_del.setVisibility(View.GONE);
            btn_cancel.setText("提交申请");
        } else {
            // Only the value 2 hides delete among the edit modes; every other non-zero value shows
            // it.
            if (isModify == 2) {
                apply_join_btn_del.setVisibility(View.GONE);
            } else {
                apply_join_btn_del.setVisibility(View.VISIBLE);
            }
            setTitle("小区成员信息");
            btn_cancel.setText("完成修改");
            mApplyJoin.setOwnerManagementId(ownerManagementId);
            mApplyJoin.setHouseId(houseId + "");
            mPresenter.postData("/api/ownerManagement/getOwnerManagementByApp", JsonUtils.beanToJson(mApplyJoin), 3209);
        }
    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_house_member_join;
    }

    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onSuccess(String result, String URL, int i) {
        try {
            if (URL.equals("/api/ownerManagement/addOwnerManagementByApp")) {
                ResultJson resultJson = JsonUtils.jsonToBean(result, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    // The success toast shows only when the server message is non-empty, but the
                    // screen closes in either case.
                    if (!TextUtils.isEmpty(resultJson.getMessage())) {
                        ToastUtil.shortToast(mContext, "添加成功");
                    }
                    // Result code 2 goes back to the launching activity after each successful add,
                    // update or delete.
                    setResult(2);
                    finish();
                } else {
                    // The error toast joins the text that ApiCodeMessageUtils maps from i with the
                    // server's own message.
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(i) + resultJson.getMessage());
                }
            } else if (URL.equals("/api/ownerManagement/deleteOwnerManagementByApp")) {
                ResultJson resultJson = JsonUtils.jsonToBean(result, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    setResult(2);
                    finish();
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(i) + resultJson.getMessage());
                }
            } else if (URL.equals("/api/ownerManagement/getOwnerManagementByApp")) {
                // The data class is passed so that getData() can be cast to the member record.
                ResultJson resultJson = JsonUtils.jsonToBean(result, ResultJson.class, ApplyJoinHouseMemberInfo.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    setData((ApplyJoinHouseMemberInfo) resultJson.getData());
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(i) + resultJson.getMessage());
                }
            } else if (URL.equals("/api/ownerManagement/updateOwnerManagementByApp")) {
                ResultJson resultJson = JsonUtils.jsonToBean(result, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    if (!TextUtils.isEmpty(resultJson.getMessage())) {
                        ToastUtil.shortToast(mContext, "修改成功");
                    }
                    setResult(2);
                    finish();
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(i) + resultJson.getMessage());
                }
            } else if (i == 3209) {
                ResultJson resultJson = JsonUtils.jsonToBean(result, ResultJson.class, ApplyJoinHouseMemberInfo.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    setData((ApplyJoinHouseMemberInfo) resultJson.getData());
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(i) + resultJson.getMessage());
                }
            } else if (i == 3206) {
                ResultJson resultJson = JsonUtils.jsonToBean(result, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    ToastUtil.shortToast(mContext, "您已成功修改入住申请\n请等待管理员审核");
                    setResult(2);
                    finish();
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(i) + resultJson.getMessage());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4 && data != null) {
            String photo = data.getStringExtra("INTENT_PHOTO");
            if (TextUtils.isEmpty(photo)) {
                ToastUtil.shortToast(mContext, "未获取到人脸信息，请重试");
            } else {
                // The photo is kept and sent later by next(); the button texts switch to the
                // modify-face and done labels.
                this.faceUrl = photo;
                btn_next.setText("修改人脸信息");
                btn_cancel.setText("完成");
            }
        } else if (requestCode == 1 && data != null) {
            String qrCode = data.getStringExtra("INTENT_SCAN_QR_CODE");
            if (qrCode == null) {
                ToastUtil.shortToast(mContext, "请扫描个人名片二维码");
                return;
            }
            Log.i("返回结果", qrCode);
            // A card must begin with the quoted 3 and split on ";" into exactly two parts; the
            // second part is parsed as a map.
            if (!qrCode.startsWith("\"3\""))
                ToastUtil.shortToast(mContext, "请扫描个人名片二维码");
            else {
                String[] arr = qrCode.split(";");
                if (arr != null && arr.length == 2) {
                    final Map map = JsonUtils.jsonToHtmlMap(arr[1]);
                    // A map without userId or mobile leaves the form unchanged and shows no
                    // message.
                    if (map == null || map.get("userId") == null || map.get("mobile") == null) return;
                    // The scanned user ID is kept for submission, and the card's mobile goes into
                    // the footer field.
                    userId = map.get("userId").toString();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            apply_join_et_content.setText(map.get("mobile").toString());
                        }
                    });
                }

            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.apply_join_btn_next:
                // Add mode always opens face capture with the current faceUrl; edit mode opens it
                // only for a loaded record with no face URL.
                if (isModify == 0) {
                    Intent intent = new Intent(mContext, ImproveFaceInfoActivity.class);
                    intent.putExtra("INTENT_PHOTO", faceUrl);
                    startActivityForResult(intent, 4);
                } else if (applyJoin != null && TextUtils.isEmpty(applyJoin.getFaceUrl())) {
                    Intent intent = new Intent(mContext, ImproveFaceInfoActivity.class);
                    intent.putExtra("INTENT_PHOTO", faceUrl);
                    startActivityForResult(intent, 4);
                }
                break;
            // This button is labelled submit or finish-edit, and it always runs next().
            case R.id.apply_join_btn_cancel:
                next();
                break;
            case R.id.apply_join_btn_del:
                // The left button confirms the deletion and the right one cancels it.
                ConfirmDialog.builder(mContext)
                        .setTitle("是否删除此小区家庭成员")
                        .setLeftText("确认")
                        .setRightText("取消")
                        .setOnClickListener(view1 -> {       //设置监听
                            // The dialog is dismissed before the switch, so either button closes
                            // it.
                            ConfirmDialog.dismiss(mContext);
                            switch (view1.getId()) {
                                case R.id.dialog_confirm_btn_left:
                                    ApplyJoinHouseMemberInfo applyJoinHouseMemberInfo = new ApplyJoinHouseMemberInfo();
                                    applyJoinHouseMemberInfo.setOwnerManagementId(ownerManagementId);
                                    applyJoinHouseMemberInfo.setHouseId(houseId + "");
                                    // The delete request carries only the member ID and the house
                                    // ID; its result returns through onSuccess.
                                    mPresenter.postData("/api/ownerManagement/deleteOwnerManagementByApp", JsonUtils.beanToJson(applyJoinHouseMemberInfo), 0);
                                    break;

                                case R.id.dialog_confirm_btn_right:
                                    break;
                            }
                        }).show();
                break;
            default:
                break;
        }
    }

    private void initRV() {
        // The adapter starts empty, and the footer added below holds the scan controls outside the
        // form rows.
        mAdapter = new ItemHouseAdapter(R.layout.item_edit_apply_join, new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(mAdapter);
        View bottom = getLayoutInflater().inflate(R.layout.item_edit_apply_join_bottom, null);
        mAdapter.addFooterView(bottom);
        apply_join_et_content = bottom.findViewById(R.id.apply_join_et_content);
        // The footer mobile field cannot be typed into, so only a scan or setData fills it.
        apply_join_et_content.setFocusable(false);
        apply_join_et_content.setEnabled(false);
        my_community_scan = bottom.findViewById(R.id.my_community_scan);
        // The scanner is asked to return the raw code, which comes back as request 1 in
        // onActivityResult.
        my_community_scan.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ScanActivity.class);
            intent.putExtra("INTENT_NEED_RETURN_CODE", true);
            intent.putExtra("INTENT_SCAN_TYPE_TITLE", "添加小区房屋成员");
            startActivityForResult(intent, 1);
        });

        // Each item is cast to EditApplyJoin, and any failure is caught and printed.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            try {
                EditApplyJoin editJoin = (EditApplyJoin) adapter.getItem(position);
                if (editJoin.isSelected()) {
                    switch (view.getId()) {
                        case R.id.item_edit_apply_join_et_content:
                            if (!editJoin.getName().equals("性别")) {
                            }
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Add mode starts with empty name, ID and phone rows; edit mode starts with no rows until
        // setData fills them.
        List<Object> list = new ArrayList<>();
        if (isModify == 0) {
            list.add(new EditApplyJoin("姓名", "请输入"));
            list.add(new EditApplyJoin("身份证号", "请输入"));
            EditApplyJoin phone = new EditApplyJoin("手机号", "请输入");
            phone.setPhoneEnabled(true);
            list.add(phone);
        }
        mAdapter.setNewData(list);
    }

    private void next() {
        try {
            List<Object> data = mAdapter.getData();
            boolean goNext = true;
            // The loop stops at the first empty row or wrong-length ID or phone and toasts its
            // label; for example, a 17-character ID gives the correct-ID prompt.
            if (data.size() > 0)
                for (Object o : data) {
                    EditApplyJoin editJoin = (EditApplyJoin) o;
                    if (TextUtils.isEmpty(editJoin.getContent())) {
                        ToastUtil.shortToast(mContext, "请填写" + editJoin.getName());
                        goNext = false;
                        break;
                    } else {
                        boolean check = false;
                        // Only the length is checked: an ID must have 18 characters and a phone
                        // 11.
                        if (editJoin.getName().equals("身份证号") && editJoin.getContent().length() != 18)
                            check = true;
                        if (editJoin.getName().equals("手机号") && editJoin.getContent().length() != 11)
                            check = true;
                        if (check) {
                            goNext = false;
                            ToastUtil.shortToast(mContext, "请填写正确" + editJoin.getName());
                            break;
                        }
                    }
                }
            if (!goNext) {
                return;
            }
            // House info is read from the saved file; without it the screen ends with result 2.
            House house = MyAppUtils.readFileInfo(mContext, House.class, "FILE_INFO_HOUSE");
            if (house == null) {
                ToastUtil.shortToast(mContext, "未获取到房屋信息，请重试");
                setResult(2);
                finish();
                return;
            }
            if (isModify == 0) {
                ApplyJoinHouseMemberInfo info = new ApplyJoinHouseMemberInfo();
                info.setResidentialDistricId(residentialDistricId + "");
                // Positions 0, 1 and 2 are taken as name, ID and mobile, the order that initRV and
                // setData build.
                info.setOwnerName(((EditApplyJoin) data.get(0)).getContent());
                info.setIdNumber(((EditApplyJoin) data.get(1)).getContent());
                info.setMobile(((EditApplyJoin) data.get(2)).getContent());
                info.setFaceUrl(faceUrl);
                info.setHouseId(houseId + "");
                // A user ID goes into the request only after a scan or a loaded record has set it.
                if (!TextUtils.isEmpty(userId)) info.setUserId(userId);
                mPresenter.postData("/api/ownerManagement/addOwnerManagementByApp", JsonUtils.beanToJson(info), 0);
            } else {
                ApplyJoinHouseMemberInfo info = new ApplyJoinHouseMemberInfo();
                info.setResidentialDistricId(residentialDistricId + "");
                info.setOwnerName(((EditApplyJoin) data.get(0)).getContent());
                info.setIdNumber(((EditApplyJoin) data.get(1)).getContent());
                info.setMobile(((EditApplyJoin) data.get(2)).getContent());
                // The update differs from the add only by carrying ownerManagementId, which names
                // the record to change.
                info.setOwnerManagementId(ownerManagementId);
                info.setFaceUrl(faceUrl);
                info.setHouseId(houseId + "");
                if (!TextUtils.isEmpty(userId)) info.setUserId(userId);
                mPresenter.postData("/api/ownerManagement/updateOwnerManagementByApp", JsonUtils.beanToJson(info), 0);
            }
        } catch (Exception e) {
            // Any exception, including a bad cast or index, is shown as a toast with its message.
            ToastUtil.shortToast(mContext, e.getMessage());
        }
    }

    private void setData(ApplyJoinHouseMemberInfo applyJoin) {
        // A null record leaves the form and the saved fields as they were.
        if (applyJoin == null) return;
        this.applyJoin = applyJoin;
        // A stored face URL hides both buttons, so the face cannot be recaptured or the form
        // submitted; the new texts show only if the buttons appear again.
        if (!TextUtils.isEmpty(applyJoin.getFaceUrl())) {
            faceUrl = applyJoin.getFaceUrl();
            btn_next.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
            btn_next.setText("修改人脸信息");
            btn_cancel.setText("完成");
        }
        isPost = false;
        EditApplyJoin owner;
        List<Object> list = new ArrayList<>();
        // The rows can be edited only when isModify is 0; in edit mode all three are read-only.
        if (isModify == 0) {
            owner = new EditApplyJoin("姓名", "请输入", applyJoin.getOwnerName());
            owner.setEnabled(true);
        } else {
            owner = new EditApplyJoin("姓名", "请输入", applyJoin.getOwnerName());
            owner.setEnabled(false);
        }
        list.add(owner);
        EditApplyJoin IdNumber;
        if (isModify == 0) {
            IdNumber = new EditApplyJoin("身份证号", "请输入", applyJoin.getIdNumber());
            IdNumber.setEnabled(true);
        } else {
            IdNumber = new EditApplyJoin("身份证号", "请输入", applyJoin.getIdNumber());
            IdNumber.setEnabled(false);
        }
        list.add(IdNumber);
        EditApplyJoin mobile;
        if (isModify == 0) {
            mobile = new EditApplyJoin("手机号", "请输入", applyJoin.getMobile());
            mobile.setEnabled(true);
            mobile.setPhoneEnabled(true);
        } else {
            mobile = new EditApplyJoin("手机号", "请输入", applyJoin.getMobile());
            mobile.setEnabled(false);
            mobile.setPhoneEnabled(false);
        }
        list.add(mobile);
        //设置手机号码
        if (!TextUtils.isEmpty(applyJoin.getUserMobile())) apply_join_et_content.setText(applyJoin.getUserMobile());
         // A record already tied to a user keeps that ID and hides the scan button; INVISIBLE
         // keeps its space in the layout.
         if (!TextUtils.isEmpty(applyJoin.getUserId())) {
            this.userId = applyJoin.getUserId();
            my_community_scan.setVisibility(View.INVISIBLE);
        }
        // This replaces any earlier rows, so the three rows stay in the order next() expects.
        mAdapter.setNewData(list);
    }
}
