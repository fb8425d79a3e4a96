/*
 * Binds one family member per row: a role label and delete button, a round avatar, the nickname,
 * the mobile number and a mark on the row of the signed-in user. Taps on the delete button go to
 * the adapter's child click listener.
 */
package com.cymelin.userclient.ui.activity.smart.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cymelin.userclient.R
import com.cymelin.userclient.model.smart.HouseUser
import com.cymelin.userclient.utils.GlideUtils
import com.cymelin.userclient.utils.UserInfo

/**
 * 设备信息家庭成员适配器
 */
class FamilyDeviceMemberAdapter(data: List<HouseUser>) :
    BaseQuickAdapter<HouseUser, BaseViewHolder>(R.layout.item_family_member_info, data) {

    override fun convert(helper: BaseViewHolder, houseUser: HouseUser) {
        helper.addOnClickListener(R.id.item_family_member_one_iv_delete)
        //处理角色样式
        if (houseUser.isHomeowner) {
            // memberType 1 always shows the homeowner label and hides the delete button, whether
            // isHomeowner is true or false.
            if (houseUser.memberType == 1) {
                // setGone with true makes the view visible, and with false removes it from the
                // layout.
                helper.setGone(R.id.item_family_member_one_tv_homeowner, true)
                helper.setGone(R.id.item_family_member_one_iv_delete, false)
            } else {
                // Any other member type hides the label, and the delete button shows only in this
                // isHomeowner branch; outside it both views stay hidden.
                helper.setGone(R.id.item_family_member_one_tv_homeowner, false)
                helper.setGone(R.id.item_family_member_one_iv_delete, true)
            }
        } else {
            if (houseUser.memberType == 1) {
                helper.setGone(R.id.item_family_member_one_tv_homeowner, true)
                helper.setGone(R.id.item_family_member_one_iv_delete, false)
            } else {
                helper.setGone(R.id.item_family_member_one_tv_homeowner, false)
                helper.setGone(R.id.item_family_member_one_iv_delete, false)
            }
        }
        //显示头像
        GlideUtils.setImageShowRadius(
            mContext,
            houseUser.getPhoto(),
            helper.getView(R.id.item_family_member_one_iv_photo),
            R.drawable.defalut_avatar,
            mContext.resources.getDimension(R.dimen.dp_23).toInt()
        )
        //显示昵称
        helper.setText(R.id.item_family_member_one_tv_name, houseUser.nickname)
        //显示手机号
        helper.setText(R.id.item_family_member_one_tv_mobile, houseUser.mobile)
        //判断是否显示本人
        if (houseUser.getUserId() == UserInfo.getInstance(mContext).userId) {
            // Compares with the user id kept in UserInfo; a match shows the mine label and any
            // other id hides it.
            helper.setGone(R.id.item_family_member_one_tv_mine, true)
        } else {
            helper.setGone(R.id.item_family_member_one_tv_mine, false)
        }
    }

}
