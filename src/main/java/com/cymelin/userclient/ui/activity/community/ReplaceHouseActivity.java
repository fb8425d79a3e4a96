/*
 * Lets the user pick which house of a community a repair request uses. initView needs a nonzero
 * INTENT_COMMUNITY_ID extra, builds the list and wires the title bar's 完成 button; loadData posts
 * for the community's houses under request code 1203, and onSuccess hands the parsed House list to
 * setRvData. The choice lives in houseData: it starts from the house saved under FILE_INFO_HOUSE,
 * changes on each row tap, and is written back to that same key when 完成 is pressed, after which
 * the screen closes.
 */
package com.cymelin.userclient.ui.activity.community;

import android.view.View;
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
import com.cymelin.userclient.ui.activity.smart.adapter.HomeAdapter;
import com.cymelin.userclient.utils.ApiCodeMessageUtils;
import com.cymelin.userclient.utils.MyAppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 更换房屋
 */
public class ReplaceHouseActivity extends BaseActivity<MainPresenterImpl, MainModelImpl> implements MainContract.MainView {

    @Override
    protected View getLayoutBindingView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replace_house;
    }

    private TextView tv_right;
    private RecyclerView rv;


    @Override
    protected void initView() {
        // 0 is the getLongExtra default, so a missing extra and an explicit 0 both close the
        // screen.
        communityId = getIntent().getLongExtra("INTENT_COMMUNITY_ID", 0);
        if (communityId == 0) {
            ToastUtil.shortToast(mContext, "未获取到小区信息,请重试");
            finish();
            return;
        }
        setTitle("更换报修房屋");
        tv_right = findViewById(R.id.title_bar_tv_right);
        rv = findViewById(R.id.replace_house_rv);
        initRV();
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("完成");
        tv_right.setTextColor(getResources().getColor(R.color.color_73A08C));
        tv_right.setOnClickListener((v -> {
            // The screen closes only when saveFileInfo reports success; otherwise it stays open
            // with a toast so the user can pick again.
            if (MyAppUtils.saveFileInfo(mContext, houseData, "FILE_INFO_HOUSE")) {
                finish();
            } else {
                ToastUtil.shortToast(mContext, "未获取到选中的房屋，请重试");
            }
        }));
    }

    @Override
    public void onSuccess(String data, String message, int requestCode) {
        // Only the 1203 house-list reply is handled; parse failures are printed and leave the list
        // as it was.
        if (requestCode == 1203) {
            try {
                ResultListJson r = JsonUtils.jsonToBean(data, ResultListJson.class, House.class);
                if (r.getCode() == Api.SUCCESS_CODE) {
                    setRvData(r.getData());
                } else {
                    // The toast text joins a message looked up by the request code with the
                    // server's own message.
                    ToastUtil.shortToast(mContext, ApiCodeMessageUtils.getErrorMessageByCode(requestCode) + r.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void loadData() {
        String url = "/api/homePage/getAllHouseById?residentialDistricId=" + communityId;
        mPresenter.postData(url, "", 1203);
    }


    private HomeAdapter homeAdapter;

    private void initRV() {
        homeAdapter = new HomeAdapter(R.layout.item_home_select, new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Clearing every row first keeps a single house selected; the tapped row is
                    // then flagged and becomes houseData, the value 完成 will save.
                    homeAdapter.setAll(false);
                    ((House) adapter.getItem(position)).setSelected(true);
                    adapter.notifyItemChanged(position);
                    houseData = (House) adapter.getItem(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private House houseData;
    private long communityId;

    private void setRvData(List<Object> o) {
        if (o == null || o.size() == 0) {
            ToastUtil.shortToast(mContext, "未获取到房屋数据，请重试");
            finish();
            return;
        }
        // The previously saved house is matched by house id against the fresh list, so its row
        // already shows as selected when the list appears.
        houseData = MyAppUtils.readFileInfo(mContext, House.class, "FILE_INFO_HOUSE");
        if (houseData != null) {
            // The double cast reinterprets the Object list as Houses, which holds because
            // onSuccess parsed its elements with House.class.
            for (House h : (List<House>) (List) o) {
                if (houseData.getHouseId() == h.getHouseId()) {
                    h.setSelected(true);
                }
            }
        }
        homeAdapter.setNewData(o);
    }

    @Override
    public boolean isCheckBackground() {
        return false;
    }
}
