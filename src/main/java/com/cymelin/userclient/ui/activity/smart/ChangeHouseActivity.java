/*
 * Lets the user pick one house from the server list and save it as the default. loadData posts a
 * request tagged 3201, onSuccess parses the reply into House objects, and setRvData pre-selects
 * the saved default before handing the list to the adapter. Tapping a row clears every selection
 * flag, marks that row and remembers it in houseData. The toolbar's right text then saves
 * houseData, broadcasts a refresh for the smart device fragment and closes.
 */
package com.cymelin.userclient.ui.activity.smart;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymelin.commonui.util.JsonUtils;
import com.cymelin.commonui.util.ToastUtil;
import com.cymelin.userclient.R;
import com.cymelin.userclient.api.Api;
import com.cymelin.userclient.model.ResultListJson;
import com.cymelin.userclient.model.mine.House;
import com.cymelin.userclient.presenter.base.BaseActivity;
import com.cymelin.userclient.presenter.main.MainContract;
import com.cymelin.userclient.presenter.main.MainModelImpl;
import com.cymelin.userclient.presenter.main.MainPresenterImpl;
import com.cymelin.userclient.ui.activity.mine.home.AddHouseActivity;
import com.cymelin.userclient.ui.activity.smart.adapter.HomeAdapter;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.BroadcastManager;
import com.cymelin.userclient.utils.UserSettingInfo;

import java.util.ArrayList;
import java.util.List;

public class ChangeHouseActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {

    private TextView tv_right;
    private HomeAdapter homeAdapter ;
    private RecyclerView rv ;
    private Button btn_add_house ;
    private LinearLayout ll_no_data ;
    /**
     * The chosen house, set either by the default-house match in setRvData or by a row tap; null
     * until one of those happens.
     */
    private House houseData ;

    @Override
    protected boolean isCheckBackground() {
        return false;
    }

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_house;
    }

    @Override
    protected void initView() {
        setTitle("切换房屋");
        tv_right = (TextView) findViewById(R.id.toolbar_tv_right);
        tv_right.setText("完成");
        tv_right.setTextColor(getResources().getColor(R.color.color_74A08C));
        tv_right.setVisibility(View.VISIBLE);

        ll_no_data = (LinearLayout) findViewById(R.id.change_house_ll_no_data);
        btn_add_house = (Button) findViewById(R.id.change_house_btn_add_house);
        rv = (RecyclerView) findViewById(R.id.change_house_rv);

        initRV();

        btn_add_house.setOnClickListener(this::clickAddHouse);


    }

    @Override
    public void onRightTextClick(View v) {
        // Null here means the saved default matched no row and the user has not tapped one, so
        // nothing is saved.
        if(houseData == null) {
            ToastUtil.shortToast(mContext,"请选择房屋");
            return;
        }
        boolean res = UserSettingInfo.getInstance(mContext).saveDefaultHouse(houseData);
        // Broadcasting before finishing lets the listening fragment reload against the new
        // default; on a failed save the screen stays open for another try.
        if (res) {
            BroadcastManager.getInstance(mContext).sendBroadcast("BROADCAST_FRAGMENT_UPDATE_SMART_DEVICE_FRAGMENT");
            finish();
        } else {
            ToastUtil.shortToast(mContext,"未获取到选中的房屋，请重试");
        }

    }



    @Override
    public void onSuccess(String resData, String tag, int code) {
        // The tag 3201 ties this branch to the request sent in loadData; responses carrying other
        // tags are ignored.
        if(code == 3201) {

            try {
                ResultListJson json = JsonUtils.jsonToBean(resData,ResultListJson.class, House.class);
                if (json.getCode() == Api.SUCCESS_CODE) {

                    setRvData(json.getData());
                    // Checked after setRvData so the empty view reflects the list just applied:
                    // zero rows shows ll_no_data, one or more hides it.
                    if(homeAdapter.getData().size() > 0) {
                        ll_no_data.setVisibility(View.GONE);
                    }else {
                        ll_no_data.setVisibility(View.VISIBLE);
                    }


                }else {
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(code) + json.getMessage());
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void loadData() {

        mPresenter.postData("/api/house/getAllHouse", "", 3201);

    }

    private void initRV(){
        List<Object> list = new ArrayList<>();
        homeAdapter = new HomeAdapter(R.layout.item_home_select,list);
        homeAdapter.setShowCommunityAndUnit(true);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Clearing every row first keeps at most one house marked; setAll already
                    // redraws the whole list, then the tapped row is flagged and redrawn.
                    homeAdapter.setAll(false);
                    ((House)adapter.getItem(position)).setSelected(true);
                    adapter.notifyItemChanged(position);
                    houseData = (House) adapter.getItem(position);
                }catch (Exception e ){
                    e.printStackTrace();
                }
            }
        });
    }

    private void setRvData(List<Object> data){

        // A null list closes the screen, since there is nothing to choose from.
        if (data == null) {
            ToastUtil.shortToast(mContext,"未获取到房屋数据，请重试");
            finish();
            return;
        }

        long defaultHouseId = UserSettingInfo.getInstance(mContext).getDefaultHouseId();
        // A stored id of 0 means no default is saved, so no row is pre-selected and houseData
        // stays null until a tap. If several houses share the id, the last one in the list becomes
        // houseData.
        if (defaultHouseId != 0) {
            // The Object list is cast through List<?> because the adapter holds Objects while the
            // parsed items are House instances.
            for (House house : (List<House>) (List<?>) data) {
                if (defaultHouseId == house.getHouseId()) {
                    house.setSelected(true);
                    houseData = house;
                }
            }
        }

        homeAdapter.setNewData(data);
    }

    /**
     * 添加房屋
     */
    private void clickAddHouse(View view) {
        startActivity(new Intent(mContext, AddHouseActivity.class));
    }
}
