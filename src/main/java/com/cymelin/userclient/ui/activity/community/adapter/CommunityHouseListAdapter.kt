/*
 * Binds each application record to a list row with the district name, a slash-joined address and a
 * status label picked from auditState, and shows the rejection reasons only when the state is 2.
 */
package com.cymelin.userclient.ui.activity.community.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cymelin.userclient.R
import com.cymelin.userclient.ui.activity.community.model.CommunityDetailsInfo

class CommunityHouseListAdapter(data: List<CommunityDetailsInfo>) :
    BaseQuickAdapter<CommunityDetailsInfo, BaseViewHolder>(R.layout.item_community_info, data) {
    override fun convert(helper: BaseViewHolder, item: CommunityDetailsInfo) {
        helper.setText(R.id.item_community_tv_community_name, item.residentialDistricName)
        // The parts go in area/building/unit/house order, so the values A, 3, 2 and 101 give
        // A/3/2/101.
        helper.setText(R.id.item_community_tv_address, item.districtAreaName + "/" + item.buildingName + "/" + item.unitName + "/" + item.houseNumber)
        val auditState = item.auditState
        // The reasons view is hidden again on every bind because rows are recycled, and only state
        // 2 shows it.
        helper.setVisible(R.id.item_community_tv_reasons, false)
        var s: String? = ""
        // Any state other than 0 to 3 leaves the status text empty.
        when (auditState) {
            //0未处理',1同意入住',2拒绝入住',3取消入住'
            0 -> {
                s = "未处理"
            }
            1 -> {
                s = "同意入住"
            }
            2 -> {
                s = "拒绝入住"
                helper.setVisible(R.id.item_community_tv_reasons, true)
                helper.setText(R.id.item_community_tv_reasons, "拒绝理由:" + item.reasons)
            }
            3 -> s = "取消申请"
        }
        helper.setText(R.id.text_view, s)
    }

}
