/*
 * Shows device categories as header rows (item type 0), each followed by its devices (type 1), in
 * one list. setRvData turns SmartDeviceCategory objects into header entities that hold device
 * sub-items, then expands them into the list. convert draws each row from the showNext and
 * showAdded flags and each entity's selected flag. The selection methods toggle those flags and
 * redraw every row. The setters do not refresh the list, so a flag change shows only when rows are
 * next bound.
 */
package com.cymelin.userclient.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.BaseEntity;
import com.cymelin.userclient.model.smart.SmartDevice;
import com.cymelin.userclient.model.smart.SmartDeviceCategory;

import java.util.ArrayList;
import java.util.List;

public class CategoryDeviceAdapter extends BaseMultiItemQuickAdapter<BaseEntity, BaseViewHolder> {
    /**
     * When true, rows show titles and a next arrow instead of checkboxes, and this overrides the
     * header text chosen just before it in convert.
     */
    private boolean showNext = false;
    /**
     * Read only for headers with a non-empty type name: true prefixes the name with an "already
     * added to" phrase.
     */
    private boolean showAdded = true;

    public CategoryDeviceAdapter(List<BaseEntity> data) {
        super(data);
        // These type numbers must match the values passed to BaseEntity in setRvData and the
        // type-1 check in getAllSelectedItemsCount.
        addItemType(0, R.layout.item_category_device_zero);
        addItemType(1, R.layout.item_category_device_one);
    }

    public void setShowNext(boolean showNext) {
        this.showNext = showNext;
    }

    public void setShowAdded(boolean showAdded) {
        this.showAdded = showAdded;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseEntity item) {
        try {
            switch (item.getItemType()) {
                case 0:
                    helper.addOnClickListener(R.id.item_category_device_zero_ll_selected);
                    SmartDeviceCategory cateBean = (SmartDeviceCategory) item.getData();
                    if (TextUtils.isEmpty(cateBean.getTypeName())) {
                        helper.setText(R.id.item_category_device_zero_tv_name, "已选中" + getAllSelectedItemsCount() + "个设备");
                        // setGone(id, true) makes the view visible, so only the summary header
                        // keeps its checkbox; named categories hide it.
                        helper.setGone(R.id.item_category_device_zero_iv_selected, true);
                    } else {
                        if (showAdded) {
                            helper.setText(R.id.item_category_device_zero_tv_name, "以下设备已添加到" + cateBean.getTypeName());
                            helper.setGone(R.id.item_category_device_zero_iv_selected, false);
                        } else {
                            helper.setText(R.id.item_category_device_zero_tv_name, cateBean.getTypeName());
                            helper.setGone(R.id.item_category_device_zero_iv_selected, false);
                        }
                    }
                    if (showNext) {
                        helper.setText(R.id.item_category_device_zero_tv_name, cateBean.getTypeName());
                        helper.setGone(R.id.item_category_device_zero_iv_selected, false);
                        // In next mode the selection container stays visible for named categories
                        // and is gone for the unnamed summary header.
                        helper.setGone(R.id.item_category_device_zero_ll_selected, !TextUtils.isEmpty(cateBean.getTypeName()));
                    } else {
                        if (item.isSelected()) {
                            helper.setImageResource(R.id.item_category_device_zero_iv_selected, R.mipmap.i_check_box_active);
                        } else {
                            helper.setImageResource(R.id.item_category_device_zero_iv_selected, R.mipmap.i_check_box);
                        }
                    }

                    break;
                case 1:
                    helper.addOnClickListener(R.id.item_category_device_one_ll_selected);
                    SmartDevice device = (SmartDevice) item.getData();
                    // Falls back to the product's device name when the user has not named the
                    // device.
                    if (TextUtils.isEmpty(device.getDeviceName())) {
                        helper.setText(R.id.item_category_device_one_tv_name, device.getProductDeviceName());
                    } else {
                        helper.setText(R.id.item_category_device_one_tv_name, device.getDeviceName());
                    }
                    if (showNext) {
                        helper.setImageResource(R.id.item_category_device_one_iv_selected, R.mipmap.i_next_black);
                    } else {
                        if (item.isSelected()) {
                            helper.setImageResource(R.id.item_category_device_one_iv_selected, R.mipmap.i_check_box_active);
                        } else {
                            helper.setImageResource(R.id.item_category_device_one_iv_selected, R.mipmap.i_check_box);
                        }
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the same state on every entity in the current list, headers and devices alike, then
     * redraws all rows.
     */
    public void setSelectedAll(boolean isSelected) {
        try {
            List<BaseEntity> data = getData();
            for (BaseEntity datum : data) {
                datum.setSelected(isSelected);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the row at position and copies its new state to its sub-items. For example, an
     * unselected header with three devices leaves the header and all three devices selected.
     */
    public void setSelectedAllItems(int position) {
        try {
            BaseEntity item = getItem(position);
            item.setSelected(!item.isSelected());
            if (item.getSubItems() != null) {
                List<BaseEntity> subItems = item.getSubItems();
                for (BaseEntity bean : subItems) {
                    bean.setSelected(item.isSelected());
                }
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Toggles a device row, then sets its parent header as selected only if every sibling is
     * selected. With two devices, one already selected, ticking the other selects the header;
     * unticking either clears it.
     */
    public void setSelectedParent(int position) {
        try {
            BaseEntity item = getItem(position);
            item.setSelected(!item.isSelected());
            BaseEntity parentEntity = getItem(getParentPosition(item));
            // A parent with no sub-items keeps its flag unchanged.
            if (parentEntity.getSubItems() != null && parentEntity.getSubItems().size() > 0) {
                boolean isAllSelected = true;
                for (BaseEntity entity : parentEntity.getSubItems()) {
                    if (!entity.isSelected()) {
                        isAllSelected = false;
                        break;
                    }
                }
                parentEntity.setSelected(isAllSelected);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts type-1 rows and how many of them are selected, and returns the selected count. With
     * empty data, get(0) throws; the exception is printed and 0 is returned.
     */
    public int getAllSelectedItemsCount() {
        int count = 0;
        int selectedCount = 0;
        try {
            List<BaseEntity> data = getData();
            for (BaseEntity datum : data) {
                if (datum.getItemType() == 1) {
                    count++;
                    if (datum.isSelected()) {
                        selectedCount++;
                    }
                }
            }
            // The first entity is marked selected only if at least one device exists and all are
            // selected. Four devices with four selected gives true, and zero devices gives false.
            getData().get(0).setSelected(count > 0 && count == selectedCount);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return selectedCount;
    }


    /**
     * Null or empty input clears the list.
     */
    public void setRvData(List<SmartDeviceCategory> data) {
        if (null == data || data.size() == 0) {
            setNewData(new ArrayList<BaseEntity>());
            return;
        }
        List<BaseEntity> items = new ArrayList<>();

        // A category with devices becomes a header holding one sub-item per device. A category
        // without devices is dropped unless its type name is empty, in which case its header is
        // kept alone. Input [A with 2 devices, B with none, unnamed with none] yields headers A
        // and unnamed.
        for (SmartDeviceCategory deviceCategory : data) {
            BaseEntity bean0 = new BaseEntity(0);
            bean0.setData(deviceCategory);
            if (null != deviceCategory.getUserSmartDeviceParams() && deviceCategory.getUserSmartDeviceParams().size() > 0) {
                for (SmartDevice smartDevice : deviceCategory.getUserSmartDeviceParams()) {
                    BaseEntity bean1 = new BaseEntity(1);
                    bean1.setData(smartDevice);
                    bean0.addSubItem(bean1);
                }
                items.add(bean0);
            }
            if (TextUtils.isEmpty(deviceCategory.getTypeName())){
                if (null == deviceCategory.getUserSmartDeviceParams() || deviceCategory.getUserSmartDeviceParams().size() == 0) {
                    items.add(bean0);
                }
            }
        }
        setNewData(items);
        // Inserts every header's devices after it, so device rows appear; without this only
        // headers are shown.
        expandAll();
    }


}
