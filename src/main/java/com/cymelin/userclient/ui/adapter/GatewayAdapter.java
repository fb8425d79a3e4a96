/*
 * Binds gateways in one of two layouts chosen at construction. item_gateway shows gateway devices
 * the user already has (SmartDevice), with their name and room and a clickable next row.
 * item_gateway_search shows discovered gateways (GatewayReceive), with their id after a Mac label
 * and an add button. The item type must match the layout, or the cast fails and is only printed.
 */
package com.cymelin.userclient.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.mqtt.GatewayReceive;
import com.cymelin.userclient.model.smart.SmartDevice;

import java.util.List;

/**
 * 网关设备适配器
 */
public class GatewayAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public GatewayAdapter(List<Object> datas) {
        super(R.layout.item_gateway, datas);
    }

    public GatewayAdapter(int layoutResId, List<Object> datas) {
        super(layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        try {

            if (mLayoutResId == R.layout.item_gateway) {
                // The listener is registered before the cast, so the next row stays clickable even
                // if the cast fails.
                helper.addOnClickListener(R.id.item_gateway_ll_next);
                SmartDevice data = (SmartDevice) item;
                helper.setText(R.id.item_gateway_tv_title, data.getDeviceName());
                helper.setText(R.id.item_gateway_tv_name, data.getRoomName());
            } else if (mLayoutResId == R.layout.item_gateway_search) {
                // In the search layout the cast comes first, so a wrong item type leaves the add
                // button without a listener.
                GatewayReceive data = (GatewayReceive) item;
                helper.addOnClickListener(R.id.item_gateway_search_tv_add);

                helper.setText(R.id.item_gateway_search_tv_title, "网关Mac："+data.getGwId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
