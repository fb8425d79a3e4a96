/*
 * Binds each household member to a family-member row with a homeowner badge driven by memberType,
 * an avatar loaded through GlideUtils, the name and mobile number, and a marker on the signed-in
 * user's own row. That row is found by comparing the member's userId with the id from the UserInfo
 * singleton.
 */
package com.cymelin.userclient.ui.activity.community.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cymelin.userclient.R
import com.cymelin.userclient.model.communitys.OwnerManagementInfo
import com.cymelin.userclient.utils.GlideUtils
import com.cymelin.userclient.utils.UserInfo

/**
 * 描述:我的社区-->家庭成员适配器
 */

class FamilyCommunityMemberAdapter(data: MutableList<OwnerManagementInfo>) : BaseQuickAdapter<OwnerManagementInfo, BaseViewHolder>(R.layout.item_my_house_family_member_info, data) {

    override fun convert(helper: BaseViewHolder, houseUser: OwnerManagementInfo) {

        // Both isHomeowner branches apply the same test, so the badge shows exactly when
        // memberType is 1 and is gone otherwise.
        when {
            houseUser.isHomeowner -> {
                when {
                    houseUser.memberType == 1 -> helper.setGone(R.id.item_family_member_one_tv_homeowner, true)
                    else -> helper.setGone(R.id.item_family_member_one_tv_homeowner, false)
                }
            }
            else -> {
                when {
                    houseUser.memberType == 1 -> helper.setGone(R.id.item_family_member_one_tv_homeowner, true)
                    else -> helper.setGone(R.id.item_family_member_one_tv_homeowner, false)
                }
            }
        }
        val userAvatar = houseUser.faceUrl
        // The dp_23 dimension is resolved to pixels and truncated to Int for the radius argument,
        // and defalut_avatar is passed as the default image.
        GlideUtils.setImageShowRadius(mContext, userAvatar, helper.getView<ImageView>(R.id.item_family_member_one_iv_photo), R.drawable.defalut_avatar,
                mContext.resources.getDimension(R.dimen.dp_23).toInt())
        helper.setText(R.id.item_family_member_one_tv_name, houseUser.ownerName)
        helper.setText(R.id.item_family_member_one_tv_mobile, houseUser.mobile)

        val userId = houseUser.userId
        val nowId = UserInfo.getInstance(mContext).userId
        // The marker shows only on an exact id match, and every other row has it set gone.
        when (userId) {
            nowId -> helper.setGone(R.id.item_family_member_one_tv_mine, true)
            else -> helper.setGone(R.id.item_family_member_one_tv_mine, false)
        }
    }
}
