/*
 * Binds notice items into rows that show a title, a description, a red unread dot and an optional
 * picture. Items arrive as Object and are cast to Notice. Any exception is caught and printed, so
 * a failing row may be left only partly bound.
 */
package com.cymelin.userclient.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.communitys.Notice;
import com.cymelin.userclient.utils.GlideUtils;

import java.util.List;

/**
 * 公告适配器
 */
public class AnnouncementAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public AnnouncementAdapter(List<Object> datas) {
        super(R.layout.item_announcement, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        try {
            Notice data = (Notice) item;
            helper.setText(R.id.item_announcement_tv_title, data.getNoticeTitle());
            helper.setText(R.id.item_announcement_tv_content, data.getNoticeDescribe());
            // setGone shows the view when its flag is true, so the red dot appears only for
            // notices whose readsState is 0.
            helper.setGone(R.id.item_announcement_view_red_point, data.getReadsState() == 0);

            // The image view is hidden when there is no title photo, so a recycled row never shows
            // an earlier picture.
            if (TextUtils.isEmpty(data.getTitlePhoto())) {
                helper.setGone(R.id.item_announcement_iv, false);
            } else {
                helper.setGone(R.id.item_announcement_iv, true);

                // getDimension returns pixels as a float, and the cast drops the fraction.
                int radius = (int) mContext.getResources().getDimension(R.dimen.dp_10);

                // The radius is passed for the first two corner arguments and zero for the last
                // two.
                GlideUtils.setImageShowRadius(mContext, data.getTitlePhoto()
                        , ((ImageView) helper.getView(R.id.item_announcement_iv))
                        , radius, radius, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
