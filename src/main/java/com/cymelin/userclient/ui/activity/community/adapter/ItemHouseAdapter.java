/*
 * Binds form rows, choosing the binding by the layout id given at construction. For
 * item_edit_apply_join, each EditApplyJoin row shows a title and hint and acts either as a
 * read-only dropdown, whose taps reach the adapter's child-click listener, or as an editable field
 * that copies each text change back into its item. Because rows are recycled, the text watcher is
 * kept in the view's tag so the next bind can detach it before filling in new content.
 */
package com.cymelin.userclient.ui.activity.community.adapter;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.ItemSelected;
import com.cymelin.userclient.model.mine.EditApplyJoin;
import com.cymelin.userclient.utils.ViewControlUtils;

import java.util.List;

/**
 * 表单条目的适配器
 */
public class ItemHouseAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * 在构造方法中传递布局 和数据
     *
     * @param data 要填充的数据
     */
    public ItemHouseAdapter(List<Object> data) {
        super(R.layout.item_personal_item, data);
    }

    public ItemHouseAdapter(int layoutResId, List<Object> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        if (mLayoutResId == R.layout.item_personal_item) {
            if (item instanceof ItemSelected) {

            }
        } else if (mLayoutResId == R.layout.item_edit_apply_join) {
            EditApplyJoin join = (EditApplyJoin) item;
            holder.setText(R.id.item_edit_apply_join_tv_title, join.getName());//设置标题
            EditText et_input = holder.getView(R.id.item_edit_apply_join_et_content);//设置文本
            et_input.setHint(join.getHint());
            // The tag holds the watcher from this view's previous bind; removing it before setText
            // stops the new text from being written into the earlier item.
            Object oldWatcher = et_input.getTag(R.id.item_edit_apply_join_et_content);
            if (oldWatcher instanceof TextWatcher) {
                et_input.removeTextChangedListener((TextWatcher) oldWatcher);
            }
            et_input.setText(join.getContent());
            // Returning true consumes the editor action, so the Enter key does nothing further.
            et_input.setOnEditorActionListener((v, actionId, event) -> {//软键盘回车
                return true;
            });
            // setGone receives isEnabled as its flag, so the text_view visibility follows whether
            // the item is enabled.
            if (join.isEnabled()) {
                holder.setGone(R.id.text_view, true);
            } else {
                holder.setGone(R.id.text_view, false);
            }

            if (join.isSelected()) {//下拉框
                holder.addOnClickListener(R.id.item_edit_apply_join_et_content);
                ViewControlUtils.setTextRightDrawable(mContext, et_input, R.mipmap.i_drop_down_gray, 0);
                ViewControlUtils.setEditTextIsEdit(et_input, false);
                et_input.setFocusable(join.isEnabled());
                et_input.setEnabled(join.isEnabled());
            } else {//输入框
                et_input.setCompoundDrawables(null, null, null, null);
                ViewControlUtils.setEditTextIsEdit(et_input, true);
                //手机号的可编辑状态单独控制
                if (join.getName().equals("手机号")) {
                    et_input.setFocusable(join.isPhoneEnabled());
                    et_input.setEnabled(join.isPhoneEnabled());
                    et_input.setInputType(InputType.TYPE_CLASS_PHONE);
                } else {
                    et_input.setFocusable(join.isEnabled());
                    et_input.setEnabled(join.isEnabled());
                    et_input.setInputType(InputType.TYPE_CLASS_TEXT);
                }
                //设置输入框监听事件
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        join.setContent(et_input.getText().toString());
                    }
                };
                // Stored so a later bind of this view can find and remove this watcher.
                et_input.setTag(R.id.item_edit_apply_join_et_content, watcher);

                // The watcher is attached only while the field has focus, so text set during bind,
                // as by setText above, never reaches the item.
                et_input.setOnFocusChangeListener((v, opHasFocus) -> {
                    //假如点击某个输入框时
                    if (v == et_input) {
                        if (opHasFocus) {
                            et_input.addTextChangedListener(watcher);
                        } else {
                            //下面的代码是当输入框失去焦点时候的处理
                            et_input.removeTextChangedListener(watcher);
                        }
                    }
                });
                // A field that already has focus at bind time gets no focus-change callback, so
                // the watcher is attached here directly.
                if (et_input.hasFocus()) {
                    et_input.addTextChangedListener(watcher);
                }
            }
        }

    }
}
