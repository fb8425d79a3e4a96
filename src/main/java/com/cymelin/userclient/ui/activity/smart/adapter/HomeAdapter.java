/*
 * Adapter that renders House items in one of two row layouts, chosen by the layout id given to the
 * constructor. With item_home, convert shows the house name, its community text and a status label
 * driven by the house state. With item_home_select, it shows the name, an optional community and
 * unit line, and a check box that mirrors the item's selected flag. setAll changes that flag on
 * every item and redraws, which the selection screen uses to keep a single choice.
 */
package com.cymelin.userclient.ui.activity.smart.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.mine.House;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * Only read for the item_home_select layout; when true the unit line shows community and unit
     * for joined houses, otherwise just the bound unit.
     */
    private boolean showCommunityAndUnit = false;

    public HomeAdapter(List<Object> data) {
        super(R.layout.item_home,data);

    }

    public HomeAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    public void setShowCommunityAndUnit(boolean showCommunityAndUnit) {
        this.showCommunityAndUnit = showCommunityAndUnit;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        try {
            House house = (House) item;

            if (mLayoutResId == R.layout.item_home) {

                helper.setText(R.id.item_home_tv_home_name,house.getHouseName());

                if (!TextUtils.isEmpty(house.getResidentialDistricName())) {
                    helper.setText(R.id.item_home_tv_community_name,house.getResidentialDistricName() + " " + house.getBindingHouse());
                }else {
                    helper.setText(R.id.item_home_tv_community_name,"");
                }

                // Grey is set first as the default, and only states 1 and 3 override it with the
                // highlight color.
                helper.setTextColor(R.id.item_home_tv_state,mContext.getResources().getColor(R.color.color_BFBFBF));
                // States 0 and 3 overwrite the community text written above with the not-joined
                // label, so those houses never show a district name; any state outside 0 to 3
                // shows its raw number after the unknown-state label.
                if (house.getHouseState() == 0L) {
                    helper.setText(R.id.item_home_tv_community_name,"未加入小区");
                    helper.setText(R.id.item_home_tv_state,"");
                }else if (house.getHouseState() == 1L ){
                    helper.setText(R.id.item_home_tv_state,"入住审核中");
                    helper.setTextColor(R.id.item_home_tv_state,mContext.getResources().getColor(R.color.color_FA7065));
                }else if (house.getHouseState() == 2L) {
                    helper.setText(R.id.item_home_tv_state,"已加入小区");
                }else if (house.getHouseState() == 3L) {
                    helper.setText(R.id.item_home_tv_state,"拒绝入住");
                    helper.setText(R.id.item_home_tv_community_name,"未加入小区");
                    helper.setTextColor(R.id.item_home_tv_state,mContext.getResources().getColor(R.color.color_FA7065));
                }else {
                    helper.setText(R.id.item_home_tv_state,"未知状态：" + house.getHouseState());
                }

            }else if (mLayoutResId == R.layout.item_home_select){

                helper.setText(R.id.item_home_select_tv_home_name,house.getHouseName());

                // Null or empty fields are rewritten as empty strings on the model itself, so the
                // concatenation below cannot print the text null.
                if(TextUtils.isEmpty(house.getResidentialDistricName())){
                    house.setResidentialDistricName("");
                }

                if(TextUtils.isEmpty(house.getBindingHouse())){
                    house.setBindingHouse("");
                }

                if(showCommunityAndUnit) {
                    // Only state 2 gets the line: district A with unit Block 1 renders as A, a
                    // tab, then Block 1; every other state shows an empty line.
                    if (house.getHouseState() == 2L) {
                        helper.setText(R.id.item_home_select_tv_unit_name, house.getResidentialDistricName() + "\t" + house.getBindingHouse());
                    }else {
                        helper.setText(R.id.item_home_select_tv_unit_name,"");
                    }
                }else {
                    helper.setText(R.id.item_home_select_tv_unit_name, house.getBindingHouse());
                }

                // The icon is set in both branches because recycled row views keep their previous
                // image otherwise.
                if(house.isSelected()){
                    helper.setImageResource(R.id.item_home_select_iv_selected,R.mipmap.i_check_box_active);
                }else {
                    helper.setImageResource(R.id.item_home_select_iv_selected,R.mipmap.i_check_box);
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void setAll(boolean b) {
        try {
            House house ;
            // Each item is cast to House, matching what convert expects; the whole list is redrawn
            // because any row's check box may change.
            for (Object o : getData()) {
                house = (House) o;
                house.setSelected(b);
            }
            notifyDataSetChanged();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
