/*
 * Shows found devices grouped under their device category as a two-level expandable list. Type 0
 * rows are category headers, and type 1 rows are devices with a checkbox. setRvData wraps
 * categories and devices in BaseEntity nodes, links devices as sub items, and expands every group,
 * so headers and devices sit together in the flat data list. The selection methods toggle flags on
 * those nodes, keep each header's flag in line with its devices, and count only device rows.
 */
package com.cymelin.userclient.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.BaseEntity;
import com.cymelin.userclient.model.smart.SearchDevice;
import com.cymelin.userclient.model.smart.SearchDeviceCategory;

import java.util.ArrayList;
import java.util.List;

//搜索设备
public class SearchDeviceAdapter extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {

    public SearchDeviceAdapter(List<BaseEntity> data) {
        super(data);
        // Item type 0 maps to the category layout and type 1 to the device layout. Entities of any
        // other type reach the default branch and bind nothing.
        addItemType(0, R.layout.item_category_device_zero);
        addItemType(1, R.layout.item_category_device_one);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        try{
            switch (item.getItemType()) {
                case 0:
                    helper.addOnClickListener(R.id.item_category_device_zero_ll_selected);
                    SearchDeviceCategory category = (SearchDeviceCategory) item.getData();
                    helper.setText(R.id.item_category_device_zero_tv_name, category.getDeviceSpeciesName());
                    // The header's checkbox stays hidden, even though the selection methods also
                    // set a selected flag on headers.
                    helper.setGone(R.id.item_category_device_zero_iv_selected,false);
                    break;
                case 1:
                    helper.addOnClickListener(R.id.item_category_device_one_ll_selected);
                    SearchDevice device = (SearchDevice) item.getData();
                    // A device with a null or empty product name is labelled with its species name
                    // instead.
                    if(!TextUtils.isEmpty(device.getProductDeviceName())){
                        helper.setText(R.id.item_category_device_one_tv_name, device.getProductDeviceName());
                    }else{
                        helper.setText(R.id.item_category_device_one_tv_name, device.getDeviceSpeciesName());
                    }
                    helper.setText(R.id.item_category_device_one_ieee, device.getDeviceIEEE());
                    if(item.isSelected()){
                        helper.setImageResource(R.id.item_category_device_one_iv_selected,R.mipmap.i_check_box_active);
                    }else{
                        helper.setImageResource(R.id.item_category_device_one_iv_selected,R.mipmap.i_check_box);
                    }
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setSelectedAll(boolean isSelected){
        try{
            // Headers and devices both get the flag, so each group's header state matches the
            // all-devices state.
            List<BaseEntity> list = getData();
            for(BaseEntity baseEntity : list){
                baseEntity.setSelected(isSelected);
            }
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * position is the adapter position of a header. The header's flag flips, and every device
     * under it copies the new value, so one tap selects or clears the whole group.
     */
    public void setSelectedAllItems(int position){
        try{
            BaseEntity parent = getItem(position);
            parent.setSelected(!parent.isSelected());
            if(parent.getSubItems() != null){
                for (BaseEntity item : parent.getSubItems()){
                    item.setSelected(parent.isSelected());
                }
            }
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * position is the adapter position of a device. After the device is flipped, its header is
     * marked selected only when all of the header's devices are selected. For example, with three
     * devices of which two are selected, selecting the third selects the header, and clearing any
     * one of them clears it again.
     */
    public void setSelectedParent(int position){
        try{
            BaseEntity child = getItem(position);
            child.setSelected(!child.isSelected());
            BaseEntity parent = getItem(getParentPosition(child));
            if(parent.getSubItems() != null && parent.getSubItems().size()>0){
                boolean selected = true;
                for (BaseEntity item : parent.getSubItems()){
                    if(!item.isSelected()){
                        selected = false;
                        break;
                    }
                }
                parent.setSelected(selected);
            }
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Headers are skipped because the expanded devices also sit in the flat data list, so only
     * selected type 1 rows are counted.
     */
    public int getAllSelectedItemsCount(){
        int count =0;
        try{
            List<BaseEntity> list = getData();
            for (BaseEntity baseEntity : list){
                if(baseEntity.getItemType()==1){
                    if(baseEntity.isSelected()){
                        count = count + 1;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return count;
    }

    public void setRvData(List<SearchDeviceCategory> dataList){
        // A null or empty list clears the adapter, and nothing is expanded.
        if(dataList == null || dataList.size() == 0){
            setNewData(new ArrayList<>());
        }else{
            List<BaseEntity> list = new ArrayList<>();
            for(SearchDeviceCategory category : dataList){
                BaseEntity baseEntityOne = new BaseEntity(0);
                baseEntityOne.setData(category);
                if(category.getSeleChildDeviceParams()!=null && category.getSeleChildDeviceParams().size()>0){
                    for(SearchDevice device : category.getSeleChildDeviceParams()){
                        BaseEntity baseEntityTwo = null;
                        // Searches the current data, before the new list replaces it, for a device
                        // entity with the same residential device id. A device that stays in the
                        // results therefore keeps its selected flag, and only its data is swapped.
                        for (BaseEntity baseEntity : this.mData){
                            if(baseEntity.getItemType()==1 && ((SearchDevice)baseEntity.getData()).getResidentialDeviceId()==device.getResidentialDeviceId()){
                                baseEntityTwo = baseEntity;
                                break;
                            }
                        }
                        if(baseEntityTwo==null){
                            baseEntityTwo = new BaseEntity(1);
                        }
                        baseEntityTwo.setData(device);
                        baseEntityOne.addSubItem(baseEntityTwo);
                    }
                }
                list.add(baseEntityOne);
            }
            // expandAll runs after setNewData so that the device entities are inserted into the
            // data list after their headers.
            setNewData(list);
            expandAll();
        }
    }

}
