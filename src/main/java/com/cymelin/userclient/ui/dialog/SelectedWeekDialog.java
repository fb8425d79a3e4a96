/*
 * Bottom sheet listing the seven weekdays as checkable rows, labelled "1" for Monday through "7"
 * for Sunday. Tapping a row flips its checked flag. Confirm reports the checked names joined by
 * spaces and their labels joined by commas; cancel reports false with two empty strings. A preset
 * passed to setSelected is applied in onCreate right after initView builds the adapter. It must
 * therefore be set before the dialog is shown, and the order of those two calls must stay.
 */
package com.cymelin.userclient.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cymelin.commonui.dialog.BaseDialog;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.ItemChecked;
import com.cymelin.userclient.ui.adapter.CheckedAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 选择星期
 */
public class SelectedWeekDialog extends BaseDialog {
    private RecyclerView rv;
    private Button btn_cancel,btn_confirm;
    private CheckedAdapter mAdapter;
    private OnClickDialogListener onClickListener;
    private String weekLabels = "";

    public SelectedWeekDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_selected_week);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams =
                getWindow().getAttributes();
        // Spans the full display width and takes its height from the dp_505 dimension.
        layoutParams.width = getWindow().getWindowManager()
                .getDefaultDisplay().getWidth();
        layoutParams.height = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_505);
        getWindow().setAttributes(layoutParams);
        initView();
        initWeekLabels();
    }

    private void initView() {
        rv = findViewById(R.id.dialog_selected_week_rv);
        btn_cancel = findViewById(R.id.dialog_selected_week_btn_cancel);
        btn_confirm = findViewById(R.id.dialog_selected_week_btn_confirm);
        List<ItemChecked> mData = new ArrayList<>();
        mData.add(new ItemChecked("星期一","1"));
        mData.add(new ItemChecked("星期二","2"));
        mData.add(new ItemChecked("星期三","3"));
        mData.add(new ItemChecked("星期四","4"));
        mData.add(new ItemChecked("星期五","5"));
        mData.add(new ItemChecked("星期六","6"));
        mData.add(new ItemChecked("星期日","7"));
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CheckedAdapter(mData);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try{
                    // Flips only the tapped row and redraws just that position. A failed cast or a
                    // bad position is caught and printed.
                    ItemChecked itemChecked = (ItemChecked) adapter.getItem(position);
                    itemChecked.setChecked(!itemChecked.isChecked());
                    adapter.notifyItemChanged(position);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListener != null){
                    onClickListener.onClickDialog(SelectedWeekDialog.this,
                            false, "", "");
                }
            }
        });

        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onClickListener != null){
                    onClickListener.onClickDialog(SelectedWeekDialog.this,
                            true, getWeeks(), getWeekLabels());
                }
            }
        });
    }

    /**
     * Walks rows in list order, so names come out Monday first regardless of tap order, and the
     * trailing space is cut off. For example, Wednesday then Monday checked gives "星期一 星期三";
     * nothing checked gives "".
     */
    private String getWeeks(){
        String weeks = "";
        List<ItemChecked> data = mAdapter.getData();
        if(data.size()>0){
            for (ItemChecked checked:data) {
                if(checked.isChecked()){
                    weeks+=(checked.getName()+" ");
                }
            }
            if(!TextUtils.isEmpty(weeks)){
                weeks= weeks.substring(0,weeks.length()-1);
            }
        }
        return weeks;
    }

    /**
     * Same walk with commas: Monday and Wednesday checked gives "1,3", and no selection gives "".
     */
    private String getWeekLabels(){
        String weekLabels = "";
        List<ItemChecked> data = mAdapter.getData();
        if(data.size()>0){
            for (ItemChecked checked:data) {
                if(checked.isChecked()){
                    weekLabels+=(checked.getLabel() +",");
                }
            }
            if(!TextUtils.isEmpty(weekLabels)){
                weekLabels= weekLabels.substring(0,weekLabels.length()-1);
            }
        }
        return weekLabels;
    }

    /**
     * Expects comma-separated labels such as "1,7". The value is only stored here and is applied
     * by initWeekLabels during onCreate.
     */
    public SelectedWeekDialog setSelected(String weekLabels){
        this.weekLabels = weekLabels;
        return this;
    }

    /**
     * Only sets rows to checked and never clears any. Labels that match no row, such as "8", are
     * ignored, and matching is exact, so " 2" with a leading space does not match "2". Any
     * exception is caught and printed.
     */
    private void initWeekLabels(){
        try{
            if(!TextUtils.isEmpty(weekLabels)){
                String[] ls = weekLabels.split(",");
                List<ItemChecked> data = mAdapter.getData();
                for (ItemChecked checked:data) {
                    for (String label:ls) {
                        if(checked.getLabel().equals(label)){
                            checked.setChecked(true);
                        }
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setOnClickDialogListener(OnClickDialogListener onClickListener){
        this.onClickListener = onClickListener;
    }

    public interface OnClickDialogListener{
        void onClickDialog(Dialog dialog,boolean isConfirm,String weeks,String weekLabels);
    }
}
