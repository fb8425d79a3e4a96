/*
 * Shows member rows with a nickname and a rounded avatar, and registers the add button for the
 * adapter's child-click listener.
 */
package com.cymelin.userclient.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.User;
import com.cymelin.userclient.utils.GlideUtils;

import java.util.List;

/**
 * 成员 适配器
 */
public class MemberAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public MemberAdapter(List<Object> datas) {
        super(R.layout.item_member, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        try {
            // The listener is registered before the cast, so the add button still reports clicks
            // if the item is not a User.
            helper.addOnClickListener(R.id.item_member_tv_add);
            User data = (User) item;
            helper.setText(R.id.item_member_tv_name, data.getNickname());

            // GlideUtils loads the photo into the view with default_avatar as the placeholder
            // drawable and a corner radius of dp_23 converted to pixels.
            GlideUtils.setImageShowRadius(mContext, data.getPhoto()
                    , (ImageView) helper.getView(R.id.item_member_iv_photo)
                    , R.drawable.defalut_avatar
                    , (int) mContext.getResources().getDimension(R.dimen.dp_23));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
