/*
 * Binds community rows: each item is cast to CommunityDetails, its name is shown, and province,
 * city, county and address are joined with no separator into one address line, with both texts in
 * white.
 */
package com.cymelin.userclient.ui.activity.community.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.communitys.CommunityDetails;

import java.util.List;

/**
 * 家庭小区的适配器
 */
public class CommunityHouseAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * 在构造方法中传递布局 和数据
     *
     * @param data 要填充的数据
     */
    public CommunityHouseAdapter(List<Object> data) {
        super(R.layout.item_community, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        try {
            CommunityDetails c = (CommunityDetails) item;
            helper.setText(R.id.item_community_tv_community_name, c.getResidentialDistricName());
            // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
            helper.setTextColor(R.id.item_community_tv_community_name, -1);
            helper.setText(R.id.item_community_tv_address, c.getProvince() + c.getCity() + c.getCounty() + c.getAddress());
            helper.setTextColor(R.id.item_community_tv_address, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
