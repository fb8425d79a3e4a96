/*
 * Lists scene modes in one of two modes set by showSelected: a normal mode with an execute button
 * per scene, and a selection mode with a checkbox per scene. Switching the mode redraws every row.
 * The execute button is enabled and coloured from the scene's perform flag. setAll and
 * getSelectedAllCount work on the same selected flags that the checkboxes show.
 */
package com.cymelin.userclient.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.smart.SceneMode;

import java.util.List;

//场景列表适配器
public class SceneAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * When false, execute buttons are shown; when true, they are hidden and checkboxes appear
     * instead. It is changed only through setShowSelected, which redraws all rows.
     */
    private boolean showSelected = false;

    public SceneAdapter(List<Object> data) {
        super(R.layout.item_scene, data);
    }

    public void setShowSelected(boolean showSelected) {
        this.showSelected = showSelected;
        notifyDataSetChanged();
    }

    public boolean isShowSelected() {
        return showSelected;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        try{
            // Both the selection area and the execute button are child click targets, so the
            // listener has to tell them apart by view id.
            helper.addOnClickListener(R.id.item_scene_ll_selected);
            helper.addOnClickListener(R.id.item_scene_tv_execute);
            SceneMode sceneMode = (SceneMode) item;
            helper.setText(R.id.item_scene_tv_name,sceneMode.getSceneModeName());
            // setGone shows a view when its flag is true. With showSelected false, the execute
            // button is visible and the checkbox hidden; with true, it is the reverse.
            helper.setGone(R.id.item_scene_tv_execute,!showSelected);
            helper.setGone(R.id.item_scene_iv_selected,showSelected);

            helper.setEnabled(R.id.item_scene_tv_execute,sceneMode.isPerform()==1);
            // A perform value of 1 gives an enabled button with the filled background and white
            // text. Any other value greys the button out and disables it.
            if(sceneMode.isPerform()==1){
                helper.setEnabled(R.id.item_scene_tv_execute,true);
                helper.setBackgroundRes(R.id.item_scene_tv_execute,R.drawable.bg_radius_15_color_74a08c);
                helper.setTextColor(R.id.item_scene_tv_execute,mContext.getResources().getColor(R.color.color_FFFFFF));
            }else{
                helper.setEnabled(R.id.item_scene_tv_execute,false);
                helper.setBackgroundRes(R.id.item_scene_tv_execute,R.drawable.bg_radius_15_color_eeeeee);
                helper.setTextColor(R.id.item_scene_tv_execute,mContext.getResources().getColor(R.color.color_BFBFBF));
            }

            if(sceneMode.isSelected()){
                helper.setImageResource(R.id.item_scene_iv_selected,R.mipmap.i_check_box_active);
            }else {
                helper.setImageResource(R.id.item_scene_iv_selected,R.mipmap.i_check_box);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setAll(boolean isSelected){
        try{
            List<SceneMode> list = (List<SceneMode>) (List) getData();
            for(SceneMode sceneMode : list){
                sceneMode.setSelected(isSelected);
            }
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Counts every scene whose selected flag is set. If an item is not a SceneMode, counting stops
     * there and the partial count is returned.
     */
    public int getSelectedAllCount(){
        int count = 0;
        try{
            List<SceneMode> list = (List<SceneMode>) (List) getData();
            for(SceneMode sceneMode : list){
                if(sceneMode.isSelected()){
                    count++;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return count;
    }
}
