/*
 * Shows and submits a residence check-in application as a six-row form (area/building/unit, house
 * number, name, gender, ID number, mobile) held in an ItemHouseAdapter. The intent picks the mode.
 * With no application id the form starts empty and a submit posts a new application. With an id,
 * the saved application is fetched, shown with its audit state and submitted as an update. A
 * separately fetched three-level area/building/unit tree feeds the unit picker and turns a stored
 * unit id back into a display name; the chosen unit id is kept in roomUnitId. Network replies all
 * arrive in onSuccess, and onPause/onResume copy the rows into an ApplyJoin and rebuild them so
 * typed input survives, while an optional face photo URL comes back from ImproveFaceInfoActivity
 * and is sent with the form.
 */
package com.cymelin.userclient.ui.activity.community.house;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.model.ResultJson;
import com.cymelin.userclient.model.ResultListJson;
import com.cymelin.userclient.model.mine.ApplyJoin;
import com.cymelin.userclient.model.mine.EditApplyJoin;
import com.cymelin.userclient.model.mine.TreeModal;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.ui.activity.community.adapter.ItemHouseAdapter;
import com.cymelin.userclient.ui.activity.community.model.ApplyCheckinContent;
import com.cymelin.userclient.ui.activity.community.model.ApplyJoinHouseInfo;
import com.cymelin.userclient.ui.activity.community.model.CommunityUserInfo;
import com.cymelin.userclient.ui.dialog.EditCollectionPopupWindow;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.FollowSoftKeywboardUp;
import com.cymelin.userclient.utils.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请入住界面
 */
public class ApplyJoinHouseActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView, View.OnClickListener {
    private RecyclerView rv;
    private ItemHouseAdapter mAdapter;
    private Button btn_next,//修改人脸信息/完善人脸信息
            btn_cancel;//提交申请/完成修改
    /**
     * Snapshot of the form taken in onPause; it stays null until the first pause, so the first
     * onResume leaves the rows untouched.
     */
    private ApplyJoin mApplyJoin;

    private boolean isModify = false;//判断是入住申请填写还是修改？

    /**
     * Tree from the request typed 3203: each top node's getTreeModalParams are the second level
     * and theirs the third, whose ids are unit ids; null or empty until that reply arrives.
     */
    private List<TreeModal> unitList;

    private TextView apply_join_status;

    /**
     * Read from a loaded application and sent back only with an update request; it stays 0 for a
     * new application.
     */
    private long houseId = 0;
    private long communityId;
    /**
     * roomUnitId holds the chosen unit's id, with -1 meaning no unit, which next() refuses to
     * submit. A nonzero applyCheckinId makes loadData switch into modify mode.
     */
    private long roomUnitId = -1, applyCheckinId;
    /**
     * Photo URL from the face screen or from a loaded application; it is sent as is, so an empty
     * string goes out when no photo was taken.
     */
    private String faceUrl = "";
    private ApplyCheckinContent mApplyCheckinContent;
    private long applyJoinId = 0;//申请id

    private String selectedUnitName = "";//选择的区域楼栋单元
    private boolean isPost = false;//是否由选择单元时触发加载区域楼栋

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_house_join;
    }

    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    protected void initView() {
        Log.i("测试", "initView");
        // Type 1 needs a community id and type 2 an application id; any other type passes with
        // both ids at 0, so loadData treats it as a new application.
        int type = getIntent().getIntExtra("INTENT_HOUSE_TYPE", 0);
        if (type == 1) {//申请入住
            communityId = getIntent().getLongExtra("INTENT_COMMUNITY_ID", 0);
            if (communityId == 0) {
                ToastUtil.shortToast(mContext, "未获取到数据，请重试");
                finish();
                return;
            }
        } else if (type == 2) {//查看入住申请
            communityId = getIntent().getIntExtra("INTENT_COMMUNITY_ID", 0);
            applyCheckinId = getIntent().getIntExtra("INTENT_APPLYCHECKIN_ID", 0);
            if (applyCheckinId == 0) {
                ToastUtil.shortToast(mContext, "未获取到数据，请重试");
                finish();
                return;
            }
        }
        setTitle("完善信息");
        rv = findViewById(R.id.apply_join_rv);
        btn_next = findViewById(R.id.apply_join_btn_next);
        btn_cancel = findViewById(R.id.apply_join_btn_cancel);
        apply_join_status = findViewById(R.id.apply_join_status);
        if (type == 1) {//申请入住隐藏审核状态
            apply_join_status.setVisibility(View.GONE);
        } else if (type == 2) {//查看入住申请显示审核状态
            apply_join_status.setVisibility(View.VISIBLE);
        }
        btn_next.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        initRV();
        // 键盘弹出时调整布局
        FollowSoftKeywboardUp.assistActivity(this);
    }

    @Override
    protected void loadData() {
        // This reply only decides whether the face button is hidden. It and the saved-application
        // request both use type 0, so onSuccess tells them apart by url rather than by type.
        mPresenter.postData("/api/house/getOwnerManagementByResidentialDistricId?residentialDistricId=" + communityId, "", 0);
        if (applyCheckinId == 0) {
            isModify = false;
            btn_cancel.setText("提交申请");
            mPresenter.postData("/api/house/getTreeModalParamById?residentialDistricId=" + communityId, "", 3203);
        } else {
            isModify = true;
            btn_cancel.setText("完成修改");
            // The tree is not requested here; setData(ApplyCheckinContent) asks for it once the
            // application arrives, so that the saved unit id can be turned into a name.
            mPresenter.postData("/api/communityManagement/getApplyCheckinContent?applyCheckinId=" + applyCheckinId, "", 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the rows from the onPause snapshot, which also sends a fresh tree request; it
        // does nothing before the first pause.
        setData(mApplyJoin);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (mApplyJoin == null) {
                mApplyJoin = new ApplyJoin();
            }
            // Row order is fixed by initRV and both setData methods: 0 unit, 1 house number, 2
            // name, 3 gender, 4 ID number, 5 mobile. Any failure, such as fewer rows, is only
            // logged and leaves the snapshot partly filled.
            List<Object> list = mAdapter.getData();
            // The unit row's text is kept apart because ApplyJoin carries only the unit id;
            // setData(ApplyJoin) puts this text back into row 0.
            selectedUnitName = ((EditApplyJoin) list.get(0)).getContent();
            mApplyJoin.setResidentialDistricId(communityId);
            mApplyJoin.setRoomUnitId(roomUnitId);
            mApplyJoin.setHouseNumber(((EditApplyJoin) list.get(1)).getContent());
            mApplyJoin.setApplyUserName(((EditApplyJoin) list.get(2)).getContent());
            // "男" is stored as 1 and "女" as 2. A row with no choice is stored as 0, which setData
            // shows as empty.
            String genderText = ((EditApplyJoin) list.get(3)).getContent();
            mApplyJoin.setGender("男".equals(genderText) ? 1 : "女".equals(genderText) ? 2 : 0);
            mApplyJoin.setIdNumber(((EditApplyJoin) list.get(4)).getContent());
            mApplyJoin.setMobile(((EditApplyJoin) list.get(5)).getContent());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String json, String url, int type) {
        try {
            if (url.equals("/api/house/getOwnerManagementByResidentialDistricId")) {
                ResultJson resultJson = JsonUtils.jsonToBean(json, ResultJson.class, CommunityUserInfo.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    if (!TextUtils.isEmpty(((CommunityUserInfo) resultJson.getData()).getFaceUrl())) {
                        btn_next.setVisibility(View.GONE);
                    }
                }
            } else if (url.equals("/api/communityManagement/getApplyCheckinContent")) {
                Log.i("返回数据",json);
                ResultJson resultJson = JsonUtils.jsonToBean(json, ResultJson.class, ApplyCheckinContent.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    setData((ApplyCheckinContent) resultJson.getData());
                }
                Log.i("返回数据",resultJson.toString());
            } else if (type == 3203) {
                ResultListJson resultListJson = JsonUtils.jsonToBean(json, ResultListJson.class, TreeModal.class);
                if (resultListJson.getCode() == Api.SUCCESS_CODE) {
                    unitList = resultListJson.getData();
                    // The empty-tree toast shows only when the load was started by tapping the
                    // unit row, not by loadData or either setData.
                    if (isPost && (unitList == null || unitList.size() == 0)) {
                        ToastUtil.shortToast(mContext, "暂无区域楼栋");
                    }
                    // In modify mode the saved unit id is searched for among the third-level
                    // nodes, and row 0 gets the joined values of its three levels; for example
                    // values A, 1 and 2 give "A12".
                    if (isModify && roomUnitId != 0) {
                        if (unitList != null && unitList.size() > 0) {
                            for (TreeModal treeModal1 : unitList) {
                                if (treeModal1.getTreeModalParams() != null && treeModal1.getTreeModalParams().size() > 0) {
                                    for (TreeModal treeModal2 : treeModal1.getTreeModalParams()) {
                                        if (treeModal2.getTreeModalParams() != null && treeModal2.getTreeModalParams().size() > 0) {
                                            for (TreeModal treeModal3 : treeModal2.getTreeModalParams()) {
                                                if (treeModal3.getId().longValue() == roomUnitId) {
                                                    ((EditApplyJoin) mAdapter.getData().get(0)).setContent(treeModal1.getValue() + treeModal2.getValue() + treeModal3.getValue());
                                                    mAdapter.notifyItemChanged(0);
                                                    break;
                                                }
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }

                } else {
                    // The toast puts the text ApiCodeMessageUtils gives for the request type in
                    // front of the server's message.
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(type) + resultListJson.getMessage());
                }
            } else if (type == 3205) {//申请入住
                ResultJson resultJson = JsonUtils.jsonToBean(json, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    ToastUtil.shortToast(mContext, "您已成功提交入住申请\n请等待管理员审核");
                    // Both the create and the update reply close the screen with result code 2 on
                    // success; on failure the screen stays open with a toast.
                    setResult(2);
                    finish();
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(type) + resultJson.getMessage());
                }
            } else if (type == 3206) {//修改入住申请信息
                ResultJson resultJson = JsonUtils.jsonToBean(json, ResultJson.class);
                if (resultJson.getCode() == Api.SUCCESS_CODE) {
                    ToastUtil.shortToast(mContext, "您已成功修改入住申请\n请等待管理员审核");
                    setResult(2);
                    finish();
                } else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(type) + resultJson.getMessage());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 is the face screen started in onClick. A reply with no data is ignored,
        // and an empty photo URL keeps the previous one.
        if (requestCode == 4 && data != null) {
            String faceUrl = data.getStringExtra("INTENT_PHOTO");
            if (TextUtils.isEmpty(faceUrl)) {
                ToastUtil.shortToast(mContext, "未获取到人脸信息，请重试");
            } else {
                this.faceUrl = faceUrl;
                btn_next.setText("修改人脸信息");
                btn_cancel.setText("完成");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_join_btn_next://下一步。人脸完善
                Intent intent = new Intent(mContext, ImproveFaceInfoActivity.class);
                // Passes the current photo URL, empty when there is none, under the same key the
                // reply is read from.
                intent.putExtra("INTENT_PHOTO", faceUrl);
                startActivityForResult(intent, 4);
                break;
            case R.id.apply_join_btn_cancel://提交申请
                next();
                break;
        }
    }

    private void initRV() {
        // Rows are EditApplyJoin objects in an Object list. A click on a row's content field opens
        // a picker only for rows built with the selectable flag set.
        mAdapter = new ItemHouseAdapter(R.layout.item_edit_apply_join, new ArrayList());
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            try {
                EditApplyJoin applyJoin = (EditApplyJoin) adapter.getItem(position);
                // The gender row opens the gender popup; any other selectable row opens the unit
                // picker, and among the rows built here that is only the unit row.
                if (applyJoin.isSelected() && view.getId() == R.id.item_edit_apply_join_et_content) {
                    if (applyJoin.getName().equals("性别")) {
                        selectedGender((EditText) view, applyJoin);
                    } else {
                        selectedUnit((EditText) view, applyJoin);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        List<Object> list = new ArrayList<>();
        list.add(new EditApplyJoin("区域楼栋", "请选择区域/楼栋/单元", true));
        list.add(new EditApplyJoin("门牌号", "请输入"));
        list.add(new EditApplyJoin("姓名", "请输入"));
        list.add(new EditApplyJoin("性别", "请选择", true));
        list.add(new EditApplyJoin("身份证号", "请输入"));
        // The mobile row starts filled with the signed-in user's stored number.
        list.add(new EditApplyJoin("手机号", "请输入", UserInfo.getInstance(this).getMobile()));
        mAdapter.setNewData(list);
    }


    //选择单元
    private void selectedUnit(EditText editText, EditApplyJoin applyJoin) {
        // With no tree loaded yet, the tap only starts a load and marks it as user-triggered; the
        // picker opens on a later tap once the tree is there.
        if (unitList == null || unitList.size() == 0) {
            mPresenter.postData("/api/house/getTreeModalParamById?residentialDistricId=" + communityId, "", 3203);
            isPost = true;
            return;
        }
        // The picker needs three parallel lists of the same shape. A level without children gets a
        // single empty string so the indices still line up; for example a region with no buildings
        // adds [""] at level two and [[""]] at level three.
        List<TreeModal> options1Items = new ArrayList<>();
        List<List<String>> options2Items = new ArrayList<>();
        List<List<List<String>>> options3Items = new ArrayList<>();
        for (TreeModal treeModal1 : unitList) {
            options1Items.add(treeModal1);
            List<String> list2 = new ArrayList<>();
            List<List<String>> list3 = new ArrayList<>();
            if (treeModal1.getTreeModalParams() != null && treeModal1.getTreeModalParams().size() > 0) {
                for (TreeModal treeModal2 : treeModal1.getTreeModalParams()) {
                    list2.add(treeModal2.getValue());
                    List<String> list4 = new ArrayList<>();
                    if (treeModal2.getTreeModalParams() != null && treeModal2.getTreeModalParams().size() > 0) {
                        for (TreeModal treeModal3 : treeModal2.getTreeModalParams()) {
                            list4.add(treeModal3.getValue());
                        }
                    } else {
                        list4.add("");
                    }
                    list3.add(list4);
                }
            } else {
                list2.add("");
                List<String> list3x = new ArrayList<>();
                list3x.add("");
                list3.add(list3x);
            }
            options2Items.add(list2);
            options3Items.add(list3);
        }
        //条件选择器
        OptionsPickerView optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The shown text joins the three chosen names. An empty third name means no real
                // unit was picked, so roomUnitId goes back to -1 and next() will refuse to submit.
                String str = options1Items.get(options1).getValue() + options2Items.get(options1).get(options2) + options3Items.get(options1).get(options2).get(options3);
                if (!TextUtils.isEmpty(options3Items.get(options1).get(options2).get(options3))) {
                    // The id is read from unitList at the same indices, which match the option
                    // lists because they were built from it in the same order.
                    roomUnitId = unitList.get(options1).getTreeModalParams().get(options2).getTreeModalParams().get(options3).getId();//记录单元id
                } else {
                    roomUnitId = -1;
                }
                editText.setText(str);
                applyJoin.setContent(str);
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3) {

            }
        }).build();
        // The first level is given the TreeModal list itself rather than strings, while the lower
        // levels use the string lists built above.
        optionsPickerView.setPicker(unitList, options2Items, options3Items);
        optionsPickerView.show();


    }

    //选择性别
    private void selectedGender(EditText editText, EditApplyJoin applyJoin) {
        // Closes any gender popup already open before a new one is made, so repeated taps do not
        // stack popups.
        EditCollectionPopupWindow.setDismiss();
        EditCollectionPopupWindow popupWindow = new EditCollectionPopupWindow(mContext, editText.getMeasuredWidth(), getResources().getDimension(R.dimen.dp_78), 1);
        popupWindow.setAdapterLister((pos, type, content) -> {
            try {//选择性别
                // The choice goes into both the field and the row model, because next() and
                // onPause read the model, not the view.
                String ctx = (String) content;
                editText.setText(ctx);
                applyJoin.setContent(ctx);
                EditCollectionPopupWindow.setDismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The popup has the width of the tapped field and drops 5dp below it.
        popupWindow.showAsDropDown(editText, 0, (int) getResources().getDimension(R.dimen.dp_5));
        List<String> list = new ArrayList<>();
        list.add("男");
        list.add("女");
        popupWindow.setAdapterNewData(list);
    }

    /**
     * @desc 填写好信息，提交申请请求
     */
    private void next() {
        try {
            boolean isFinish = true;
            List<Object> list = mAdapter.getData();
            if (list.size() > 0) {
                // Rows are checked in order and only the first problem is reported: an empty row,
                // or an ID number that is not exactly 18 characters long.
                for (EditApplyJoin applyJoin : (List<EditApplyJoin>) (List) list) {
                    if (TextUtils.isEmpty(applyJoin.getContent())) {
                        isFinish = false;
                        ToastUtil.shortToast(mContext, "请填写" + applyJoin.getName());
                        break;
                    } else if (applyJoin.getName().equals("身份证号") && applyJoin.getContent().length() != 18) {
                        isFinish = false;
                        ToastUtil.shortToast(mContext, "请填写正确" + applyJoin.getName());
                        break;
                    }
                }
            }
            if (!isFinish) {
                return;
            }
            // Reached when no unit was picked, or when the picked entry had an empty third-level
            // name.
            if (roomUnitId == -1) {
                ToastUtil.shortToast(mContext, "请选择单元");
                return;
            }
            if (!isModify) {
                ApplyJoinHouseInfo info = new ApplyJoinHouseInfo();
                // A new application is sent with audit state 0; the update sets no audit state but
                // adds houseId and the application id.
                info.setAuditState(0);
                info.setResidentialDistricId(communityId);
                info.setRoomUnitId(roomUnitId);
                info.setHouseNumber(((EditApplyJoin) list.get(1)).getContent());
                info.setApplyUserName(((EditApplyJoin) list.get(2)).getContent());
                // Any gender text other than 男 is sent as 2.
                info.setGender(!((EditApplyJoin) list.get(3)).getContent().equals("男") ? 2 : 1);
                info.setIdNumber(((EditApplyJoin) list.get(4)).getContent());
                // A mobile number that is not numeric makes parseLong throw; the catch below then
                // shows that exception's message and nothing is sent.
                info.setMobile(Long.parseLong(((EditApplyJoin) list.get(5)).getContent()));
                info.setFaceUrl(faceUrl);
                mPresenter.postData("/api/house/addApplyCheckin", JsonUtils.beanToJson(info), 3205);
            } else {
                ApplyJoinHouseInfo info = new ApplyJoinHouseInfo();
                info.setResidentialDistricId(communityId);
                info.setRoomUnitId(roomUnitId);
                info.setHouseNumber(((EditApplyJoin) list.get(1)).getContent());
                info.setApplyUserName(((EditApplyJoin) list.get(2)).getContent());
                info.setGender(!((EditApplyJoin) list.get(3)).getContent().equals("男") ? 2 : 1);
                info.setIdNumber(((EditApplyJoin) list.get(4)).getContent());
                info.setMobile(Long.parseLong(((EditApplyJoin) list.get(5)).getContent()));
                info.setHouseId(houseId);
                info.setFaceUrl(faceUrl);
                info.setApplyCheckinId(applyCheckinId);
                mPresenter.postData("/api/house/updateApplyCheckin", JsonUtils.beanToJson(info), 3206);
            }

        } catch (Exception e) {
            ToastUtil.shortToast(mContext, e.getMessage());
        }
    }

    /**
     * Refills the rows from the onPause snapshot. Row 0 shows selectedUnitName rather than a name
     * looked up from the id, and in modify mode the 3203 reply to the request below can replace
     * it.
     */
    private void setData(ApplyJoin applyJoin) {
        if (applyJoin == null) {
            return;
        }
        roomUnitId = applyJoin.getRoomUnitId();
        applyJoinId = applyJoin.getApplyCheckinId();
        if (!TextUtils.isEmpty(applyJoin.getFaceUrl())) {
            faceUrl = applyJoin.getFaceUrl();
            btn_next.setText("修改人脸信息");
            btn_cancel.setText("完成");

        }
        communityId = applyJoin.getResidentialDistricId();
        mPresenter.postData("/api/house/getTreeModalParamById?residentialDistricId=" + communityId, "", 3203);
        isPost = false;//非选择单元时触发的加载，不提示
        List<Object> list = new ArrayList<>();
        list.add(new EditApplyJoin("区域楼栋", "请选择区域/楼栋/单元", selectedUnitName, true));
        list.add(new EditApplyJoin("门牌号", "请输入", applyJoin.getHouseNumber()));
        list.add(new EditApplyJoin("姓名", "请输入", applyJoin.getApplyUserName()));
        // Gender 0, stored for a row with no choice, shows as empty, so the row still fails the
        // empty check in next().
        list.add(new EditApplyJoin("性别", "请选择", applyJoin.getGender() == 1 ? "男" : applyJoin.getGender() == 2 ? "女" : "", true));
        list.add(new EditApplyJoin("身份证号", "请输入", applyJoin.getIdNumber()));
        list.add(new EditApplyJoin("手机号", "请输入", applyJoin.getMobile()));
        mAdapter.setNewData(list);
    }

    /**
     * Fills the form from the saved application fetched in modify mode and uses its audit state to
     * decide which rows stay editable.
     */
    private void setData(ApplyCheckinContent applyCheckinContent) {
        if (applyCheckinContent == null) {
            return;
        }
        // houseId and roomUnitId are kept for the update request; roomUnitId also drives the name
        // lookup when the tree requested below arrives.
        houseId = applyCheckinContent.getApplyCheckin().getHouseId();
        roomUnitId = applyCheckinContent.getApplyCheckin().getRoomUnitId();
        applyJoinId = applyCheckinContent.getApplyCheckin().getApplyCheckinId();
        if (!TextUtils.isEmpty(applyCheckinContent.getApplyCheckin().getFaceUrl())) {
            faceUrl = applyCheckinContent.getApplyCheckin().getFaceUrl();
            btn_next.setText("修改人脸信息");
            btn_cancel.setText("完成");
        }
        communityId = applyCheckinContent.getApplyCheckin().getResidentialDistricId();
        mPresenter.postData("/api/house/getTreeModalParamById?residentialDistricId=" + communityId, "", 3203);
        isPost = false;//非选择单元时触发的加载，不提示
        List<Object> list = new ArrayList<>();
        // selectedUnitName is still empty on the first load, so row 0 stays blank until the tree
        // reply fills in the name.
        list.add(new EditApplyJoin("区域楼栋", "请选择区域/楼栋/单元", selectedUnitName, true));
        list.add(new EditApplyJoin("门牌号", "请输入", applyCheckinContent.getApplyCheckin().getHouseNumber()));
        list.add(new EditApplyJoin("姓名", "请输入", applyCheckinContent.getApplyCheckin().getApplyUserName()));
        // Any gender other than 1 shows as 女 here, whereas the snapshot path shows 0 as empty.
        list.add(new EditApplyJoin("性别", "请选择", applyCheckinContent.getApplyCheckin().getGender() == 1 ? "男" : "女", true));
        list.add(new EditApplyJoin("身份证号", "请输入", applyCheckinContent.getApplyCheckin().getIdNumber()));
        list.add(new EditApplyJoin("手机号", "请输入", applyCheckinContent.getApplyCheckin().getMobile()));

        int auditState = applyCheckinContent.getApplyCheckin().getAuditState();//审核状态 0：未处理 1：同意入住 2：拒绝入住 3：取消申请
        // Only an approved application, state 1, locks every row and hides both buttons; states 0,
        // 2 and 3 leave the form editable so it can be sent again.
        if (auditState == 0) {
            apply_join_status.setText("未处理");
            for (int i = 0; i < list.size(); i++) {
                ((EditApplyJoin) list.get(i)).setEnabled(true);
            }
        } else if (auditState == 1) {
            apply_join_status.setText("同意入住");
            for (int i = 0; i < list.size(); i++) {
                ((EditApplyJoin) list.get(i)).setEnabled(false);
            }
            //隐藏操作按钮
            btn_next.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
        } else if (auditState == 2) {
            apply_join_status.setText("拒绝入住");
            for (int i = 0; i < list.size(); i++) {
                ((EditApplyJoin) list.get(i)).setEnabled(true);
            }
        } else if (auditState == 3) {
            apply_join_status.setText("取消申请");
            for (int i = 0; i < list.size(); i++) {
                ((EditApplyJoin) list.get(i)).setEnabled(true);
            }
        }

        mAdapter.setNewData(list);
    }


}
