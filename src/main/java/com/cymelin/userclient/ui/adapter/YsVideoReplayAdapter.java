/*
 * Binds replay entries from the videogo open API, which may be cloud record files or device record
 * files, into rows showing a name, start and end times, and a picture. Both kinds have their times
 * formatted the same way. Items of any other type leave the row as it was.
 */
package com.cymelin.userclient.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;
import com.cymelin.userclient.R;
import com.cymelin.userclient.utils.DateUtils;
import com.cymelin.userclient.utils.GlideUtils;

import java.util.List;

//萤石
public class YsVideoReplayAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public YsVideoReplayAdapter(List<Object> data) {
        super(R.layout.item_ys_video_replay, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        try{
            // The image view is fetched once because both branches write to it, either through a
            // cover load or through a fixed picture.
            ImageView imageView = (ImageView) helper.getView(R.id.item_ys_video_replay_iv);
            if(item instanceof EZCloudRecordFile){
                EZCloudRecordFile ezCloudRecordFile = (EZCloudRecordFile) item;
                // Start and stop times are converted with getTime and formatted as full date and
                // time. A null time throws, and the exception is printed and stops binding that
                // row.
                String startTimeStr = DateUtils.dateToStrLong(ezCloudRecordFile.getStartTime().getTime(),"yyyy-MM-dd HH:mm:ss");
                String stopTimeStr = DateUtils.dateToStrLong(ezCloudRecordFile.getStopTime().getTime(),"yyyy-MM-dd HH:mm:ss");
                // Cloud files show their file id and cover picture. SD recordings get a fixed
                // label, and their image is reset to the default picture.
                helper.setText(R.id.item_ys_video_replay_tv_name,ezCloudRecordFile.getFileId());
                helper.setText(R.id.item_ys_video_replay_tv_time_start,"开始时间：" + startTimeStr);
                helper.setText(R.id.item_ys_video_replay_tv_time_stop,"结束时间：" + stopTimeStr);

                GlideUtils.setImageShowRadius(mContext,ezCloudRecordFile.getCoverPic(),imageView,
                        mContext.getResources().getDimensionPixelSize(R.dimen.dp_5));
            }else if(item instanceof EZDeviceRecordFile){
                EZDeviceRecordFile ezDeviceRecordFile = (EZDeviceRecordFile) item;
                String startTimeStr = DateUtils.dateToStrLong(ezDeviceRecordFile.getStartTime().getTime(),"yyyy-MM-dd HH:mm:ss");
                String stopTimeStr = DateUtils.dateToStrLong(ezDeviceRecordFile.getStopTime().getTime(),"yyyy-MM-dd HH:mm:ss");
                helper.setText(R.id.item_ys_video_replay_tv_name,"SD录制");
                // Clearing the Glide request first cancels any cover load left over from when this
                // recycled view showed a cloud file, so that load cannot later replace the default
                // picture.
                Glide.with(mContext).clear(imageView);
                imageView.setImageResource(R.drawable.bg_eight);
                helper.setText(R.id.item_ys_video_replay_tv_time_start,"开始时间：" + startTimeStr);
                helper.setText(R.id.item_ys_video_replay_tv_time_stop,"结束时间：" + stopTimeStr);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
