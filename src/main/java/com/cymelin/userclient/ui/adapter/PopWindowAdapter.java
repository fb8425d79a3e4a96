/*
 * Binds a mixed list of plain strings, communities, door devices and houses into one text row each
 * for a pop-up selection list. The item's runtime type picks which getter supplies the label, and
 * any other type shows a fixed placeholder text.
 */
package com.cymelin.userclient.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.communitys.Community;
import com.cymelin.userclient.model.communitys.DoorDevice;
import com.cymelin.userclient.model.mine.House;

import java.util.List;

//弹窗列表适配
public class PopWindowAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * Uses the standard selection row layout, which is the only layout that convert fills in.
     */
    public PopWindowAdapter(List<Object> data) {
        super(R.layout.item_pop_window_selected_list, data);
    }

    public PopWindowAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        try{
            // Only the default layout is bound. When the adapter is built with another layout id,
            // rows are left exactly as inflated.
            if(mLayoutResId==R.layout.item_pop_window_selected_list){
                if(item instanceof String){
                    helper.setText(R.id.item_pop_window_selected_list_tv,(String)item);
                }else if (item instanceof Community){
                    helper.setText(R.id.item_pop_window_selected_list_tv,((Community)item).getResidentialDistricName());
                }else if (item instanceof DoorDevice){
                    DoorDevice device = (DoorDevice) item;
                    // A door device with a null or empty name is labelled with its address
                    // instead.
                    if(TextUtils.isEmpty(device.getDeviceName())){
                        helper.setText(R.id.item_pop_window_selected_list_tv,device.getDeviceAddress());
                    }else {
                        helper.setText(R.id.item_pop_window_selected_list_tv,device.getDeviceName());
                    }
                }else if (item instanceof House){
                    House house = (House) item;
                    helper.setText(R.id.item_pop_window_selected_list_tv,house.getHouseName());
                }else{
                    helper.setText(R.id.item_pop_window_selected_list_tv,"测试");
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
