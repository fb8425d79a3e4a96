/*
 * Lists switch states, each with a checkbox driven by its selected flag. setAll marks every state
 * on or off and redraws. getSelectedItem hands back the first selected state, so callers can read
 * a single choice from the list.
 */
package com.cymelin.userclient.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.smart.SwitchState;

import java.util.List;

//场景开关状态适配
public class SceneSwitchSateAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public SceneSwitchSateAdapter(List<Object> data) {
        super(R.layout.item_switch_state, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        try{
            SwitchState switchState = (SwitchState) item;
            helper.setText(R.id.item_switch_state_tv_name,switchState.getName());
            if(switchState.isSelected()){
                helper.setImageResource(R.id.item_switch_state_iv_check,R.mipmap.i_check_box_active);
            }else {
                helper.setImageResource(R.id.item_switch_state_iv_check,R.mipmap.i_check_box);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    public void setAll(boolean isSelected){
        try{
            // An empty list skips the loop but still triggers a redraw.
            if(getData().size()>0){
                List<SwitchState> switchStates = (List<SwitchState>) (List) getData();
                for(SwitchState switchState : switchStates){
                    switchState.setSelected(isSelected);
                }
            }
            notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the first selected state in list order. It returns null when the list is empty, when
     * none is selected, or when an item met before a match is not a SwitchState.
     */
    public Object getSelectedItem(){
        try{
            if(getData().size()>0){
                List<SwitchState> switchStates = (List<SwitchState>) (List) getData();
                for(SwitchState switchState : switchStates){
                    if(switchState.isSelected()){
                        return switchState;
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
