/*
 * Binds each Community to a notice row with its prefixed name and a red dot that shows only while
 * unreadNoticeSize is positive.
 */
package com.cymelin.userclient.ui.activity.community.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cymelin.userclient.R
import com.cymelin.userclient.model.communitys.Community

class CommunityNoticeAdapter(data: List<Community>) : BaseQuickAdapter<Community, BaseViewHolder>(R.layout.item_community_notice, data) {
    override fun convert(helper: BaseViewHolder, item: Community) {
        helper.setText(R.id.item_community_tv_community_name, "小区名称:" + item.residentialDistricName)
        // The dot is hidden first so a recycled row never keeps an old dot, and a count of zero or
        // below leaves it gone.
        helper.setGone(R.id.item_announcement_view_red_point, false)
        if (item.unreadNoticeSize>0){
            helper.setGone(R.id.item_announcement_view_red_point, true)
        }
    }
}
