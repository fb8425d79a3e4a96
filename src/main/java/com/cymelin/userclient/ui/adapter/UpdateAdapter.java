/*
 * Shows firmware versions for online upgrade as a grouped list. Each AppFirmwareVersion becomes a
 * type 0 header labelled with its house name, and each of its DeviceVersion entries becomes a type
 * 1 row beneath it. setRvData builds these nodes, links the rows as sub items and expands all
 * groups, so every device row appears under its house.
 */
package com.cymelin.userclient.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.BaseEntity;
import com.cymelin.userclient.model.mine.AppFirmwareVersion;
import com.cymelin.userclient.model.mine.DeviceVersion;

import java.util.ArrayList;
import java.util.List;

//在线升级
public class UpdateAdapter extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public UpdateAdapter(List<BaseEntity> data) {
        super(data);
        addItemType(0, R.layout.item_update_zero);
        addItemType(1, R.layout.item_update_one);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        try{
            switch (item.getItemType()) {
                case 0:
                    AppFirmwareVersion version = (AppFirmwareVersion) item.getData();
                    helper.setText(R.id.item_update_zero_tv_title,version.getHouseName());
                    // setGone shows the view when its flag is true, so the separator line appears
                    // on every header except the row at adapter position 0.
                    helper.setGone(R.id.item_update_zero_view_line,helper.getAdapterPosition()!=0);
                    break;
                case 1:
                    DeviceVersion deviceVersion = (DeviceVersion) item.getData();
                    helper.setText(R.id.item_update_one_tv_name,deviceVersion.getDeviceName());
                    helper.setText(R.id.item_update_one_tv_version,deviceVersion.getFirmwareVersion());
                    // A new version that is empty or equal to the current one hides the
                    // new-version marker. Otherwise the marker is shown and the version text is
                    // replaced by the new version; for example, current 1.0 with new 1.2 shows 1.2
                    // with the marker.
                    if(TextUtils.isEmpty(deviceVersion.getNewFirmwareVersion())||deviceVersion.getNewFirmwareVersion().equals(deviceVersion.getFirmwareVersion())){
                        helper.setGone(R.id.item_update_one_tv_new_version,false);
                    }else{
                        helper.setGone(R.id.item_update_one_tv_new_version,true);
                        helper.setText(R.id.item_update_one_tv_version,deviceVersion.getNewFirmwareVersion());
                    }
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setRvData(List<AppFirmwareVersion> dataList){
        // Null or empty input clears the list. Each call builds fresh row entities, so nothing
        // from earlier rows is carried over.
        if(dataList == null || dataList.size() == 0){
            setNewData(new ArrayList<>());
        }else{
            List<BaseEntity> list = new ArrayList<>();
            for(AppFirmwareVersion appFirmwareVersion : dataList){
                BaseEntity baseEntityOne = new BaseEntity(0);
                baseEntityOne.setData(appFirmwareVersion);
                if(appFirmwareVersion.getDeviceVersionParams()!=null && appFirmwareVersion.getDeviceVersionParams().size()>0){
                    for(DeviceVersion deviceVersion : appFirmwareVersion.getDeviceVersionParams()){
                        BaseEntity baseEntityTwo = new BaseEntity(1);
                        baseEntityTwo.setData(deviceVersion);
                        baseEntityOne.addSubItem(baseEntityTwo);
                    }
                }
                list.add(baseEntityOne);
            }
            setNewData(list);
            expandAll();
        }
    }

}
