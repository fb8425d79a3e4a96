/*
 * Binds photo rows whose items are image URL strings, with the look chosen by the layout id:
 * rounded item_photo thumbnails, 65-by-65 tiles that can also show an add-photo tile, or plain
 * item_photo_325_185 images, all loaded through GlideUtils.
 */
package com.cymelin.userclient.ui.activity.community.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;
import com.cymelin.userclient.utils.GlideUtils;

import java.util.List;

/**
 * 照片适配器
 */
public class PhotoHouseAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {


    /**
     * 在构造方法中传递布局 和数据
     *
     * @param data 要填充的数据
     */
    public PhotoHouseAdapter(List<Object> data) {
        super(R.layout.item_photo, data);
    }

    public PhotoHouseAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        try {
            String s = (String) item;
            if (mLayoutResId == R.layout.item_photo) {//item_photo
                // getDimension gives pixels as a float; the int cast drops the fraction before it
                // is used as the corner radius.
                GlideUtils.setImageShowRadius(mContext, s, (ImageView) holder.getView(R.id.item_photo_iv_photo), (int) mContext.getResources().getDimension(R.dimen.dp_5));
            } else if (mLayoutResId == R.layout.item_photo_65_65) {
                // An item equal to TYPE_ADD_PHOTO is a marker, not a URL, and draws the add icon
                // with 20dp padding on the bg_radius_8_color_f7f7f7 background.
                if (s.equals(TYPE_ADD_PHOTO)) {//显示添加图片的样式
                    int p = (int) mContext.getResources().getDimension(R.dimen.dp_20);
                    holder.getView(R.id.item_photo_65_65_iv_photo).setPadding(p, p, p, p);
                    holder.setBackgroundRes(R.id.item_photo_65_65_iv_photo, R.drawable.bg_radius_8_color_f7f7f7);
                    holder.setImageResource(R.id.item_photo_65_65_iv_photo, R.mipmap.i_add_large);
                } else {
                    // Background and padding are reset because a recycled view may still carry the
                    // add-tile styling.
                    holder.setBackgroundRes(R.id.item_photo_65_65_iv_photo, R.color.color_transport);
                    holder.getView(R.id.item_photo_65_65_iv_photo).setPadding(0, 0, 0, 0);
                    GlideUtils.setImageShowRadius(mContext, s, (ImageView) holder.getView(R.id.item_photo_65_65_iv_photo), (int) mContext.getResources().getDimension(R.dimen.dp_8));
                }
            } else if (mLayoutResId == R.layout.item_photo_325_185) {

                GlideUtils.setImageShow(mContext, s, (ImageView) holder.getView(R.id.item_photo_325_185_iv_photo));


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final String TYPE_ADD_PHOTO = "TYPE_ADD_PHOTO";
}
