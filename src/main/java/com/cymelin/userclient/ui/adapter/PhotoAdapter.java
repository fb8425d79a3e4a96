/*
 * Binds image path strings in one of four layouts chosen by the layout id given to the
 * constructor. In the two 65×65 layouts, an item equal to TYPE_ADD_PHOTO is drawn as an add tile
 * with a padded plus icon instead of loading an image. The info variant also shows a delete button
 * on real photos and registers it for child clicks. Each branch resets padding and background,
 * because recycled views can move between add tiles and photos.
 */
package com.cymelin.userclient.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;
import com.cymelin.userclient.utils.GlideUtils;

import java.util.List;

/**
 * 图片适配器
 */
public class PhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PhotoAdapter(List<String> datas) {
        super(R.layout.item_photo, datas);
    }

    public PhotoAdapter( int layoutResId,  List<String> datas) {
        super(layoutResId, datas);
    }

    /**
     * A list entry equal to this value is drawn as the add tile rather than loaded as an image.
     */
    public static final String TYPE_ADD_PHOTO = "TYPE_ADD_PHOTO";

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        try {
            // A layout id not matched by any branch leaves the row unbound.
            if (mLayoutResId == R.layout.item_photo) {
                GlideUtils.setImageShowRadius(mContext, item
                        , (ImageView) helper.getView(R.id.item_photo_iv_photo)
                        , (int) mContext.getResources().getDimension(R.dimen.dp_5));
            } else if (mLayoutResId == R.layout.item_photo_65_65) {

                if (item.equals(TYPE_ADD_PHOTO)) {
                    int padding = (int) mContext.getResources().getDimension(R.dimen.dp_20);
                    // A dp_20 inset shrinks the plus icon inside the grey tile.
                    helper.getView(R.id.item_photo_65_65_iv_photo).setPadding(padding, padding, padding, padding);
                    helper.setBackgroundRes(R.id.item_photo_65_65_iv_photo, R.drawable.bg_radius_8_color_f7f7f7);
                    helper.setImageResource(R.id.item_photo_65_65_iv_photo, R.mipmap.i_add_large);
                } else {
                    // A transparent background and zero padding undo any add-tile styling left on
                    // a recycled view before the photo loads.
                    helper.setBackgroundRes(R.id.item_photo_65_65_iv_photo, R.color.color_transport);

                    helper.getView(R.id.item_photo_65_65_iv_photo).setPadding(0, 0, 0, 0);

                    GlideUtils.setImageShowRadius(mContext, item
                            , (ImageView) helper.getView(R.id.item_photo_65_65_iv_photo)
                            , (int) mContext.getResources().getDimension(R.dimen.dp_8));
                }
            } else if (mLayoutResId == R.layout.item_photo_65_65_info) {
                if (item.equals(TYPE_ADD_PHOTO)) {
                    int padding = (int) mContext.getResources().getDimension(R.dimen.dp_20);
                    helper.getView(R.id.item_photo_65_65_iv_photo).setPadding(padding, padding, padding, padding);
                    helper.setBackgroundRes(R.id.item_photo_65_65_iv_photo, R.drawable.bg_radius_8_color_f7f7f7);
                    helper.setImageResource(R.id.item_photo_65_65_iv_photo, R.mipmap.i_add_large);

                    // The add tile has nothing to delete, so its delete button is hidden.
                    helper.setGone(R.id.item_photo_iv_photo_delete, false);

                } else {
                    helper.setGone(R.id.item_photo_iv_photo_delete, true);
                    helper.setBackgroundRes(R.id.item_photo_65_65_iv_photo, R.color.color_transport);

                    // Only real photos report delete clicks.
                    helper.addOnClickListener(R.id.item_photo_iv_photo_delete);

                    // In this variant real photos are inset by dp_7, while item_photo_65_65 uses
                    // zero.
                    int padding = (int) mContext.getResources().getDimension(R.dimen.dp_7);
                    helper.getView(R.id.item_photo_65_65_iv_photo).setPadding(padding, padding, padding, padding);

                    GlideUtils.setImageShowRadius(mContext, item
                            , (ImageView) helper.getView(R.id.item_photo_65_65_iv_photo)
                            , (int) mContext.getResources().getDimension(R.dimen.dp_8));
                }
            } else if (mLayoutResId == R.layout.item_photo_325_185) {
                // The large layout loads the image without any corner radius.
                GlideUtils.setImageShow(mContext, item
                        , (ImageView) helper.getView(R.id.item_photo_325_185_iv_photo));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
