/*
 * Shows rooms either as checkable rows or as plain rows, depending on the layout id passed in. In
 * the checkable layout, each room's selected flag drives its checkbox image. setAll and
 * getSelectedAllCount write and read those same flags across the whole data list, so a select-all
 * toggle and a selected counter stay in step with what is drawn.
 */
package com.cymelin.userclient.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.smart.Room;

import java.util.List;

//房间列表适配器
public class RoomAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public RoomAdapter(List<Object> data) {
        super(R.layout.item_room, data);
    }

    public RoomAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        try{
            Room room = (Room) item;
            if(mLayoutResId==R.layout.item_room){
                // Registers the selection area as a child click target, so taps on it reach the
                // adapter's item child click listener rather than the item click listener.
                helper.addOnClickListener(R.id.item_room_ll_selected);
                helper.setText(R.id.item_room_tv_name,room.getRoomName());
                if(room.isSelected()){
                    helper.setImageResource(R.id.item_room_iv_selected,R.mipmap.i_check_box_active);
                }else{
                    helper.setImageResource(R.id.item_room_iv_selected,R.mipmap.i_check_box);
                }
            }else if(mLayoutResId == R.layout.item_room_next){
                helper.addOnClickListener(R.id.item_room_next_ll_selected);
                helper.setText(R.id.item_room_next_tv_name,room.getRoomName());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setAll(boolean isSelected){
        try{
            // The raw cast lets the Object list be walked as rooms. A non-Room item throws
            // ClassCastException, which is printed. Rooms before it stay changed, and no redraw
            // follows.
            List<Room> list = (List<Room>) (List) getData();
            for(Room room : list){
                room.setSelected(isSelected);
            }
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public int getSelectedAllCount(){
        int count = 0;
        try{
            List<Room> list = (List<Room>) (List) getData();
            for(Room room : list){
                if(room.isSelected()){
                    count++;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return count;
    }
}
