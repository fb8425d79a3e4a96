/*
 * Two-button confirmation dialog, configured through chained setters before it is shown. The
 * setters only store values; initView copies them into the views when onCreate runs, so calls made
 * after the dialog has been created do not change what is displayed. One click listener serves
 * both buttons, so the caller tells them apart by the clicked view.
 */
package com.cymelin.userclient.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cymelin.commonui.dialog.BaseDialog;
import com.cymelin.userclient.R;

/**
 * @描述 确认弹窗
 */
public class ConfirmDialog extends BaseDialog {
    private TextView tv_title;
    private Button btn_left,btn_right;
    /**
     * Title and button labels default to empty strings and are always applied in initView, so any
     * that are not set show as blank text.
     */
    private String title = "";
    private String leftText = "";
    private String rightText = "";
    private View.OnClickListener onClickListener;
    /**
     * When false, the right button and the center view between the buttons are set to GONE, so
     * they take no space and only the left button remains.
     */
    private boolean showRightText = true;//是否显示右边文字
    private View view_btn_center;

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    public static ConfirmDialog builder(@NonNull Context context){
        return  new ConfirmDialog(context);
    }

    public ConfirmDialog setTitle(String title){
        this.title=title;
        return  this;
    }
    public ConfirmDialog setLeftText(String leftText){
        this.leftText=leftText;
        return  this;
    }

    public ConfirmDialog setRightText(String rightText){
        this.rightText=rightText;
        return  this;
    }

    public ConfirmDialog setShowRightText(boolean showRightText){
        this.showRightText=showRightText;
        return  this;
    }

    public ConfirmDialog setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
        return  this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.dialog_confirm_tv_title);
        btn_left = findViewById(R.id.dialog_confirm_btn_left);
        view_btn_center = findViewById(R.id.dialog_confirm_view_btn_center);
        btn_right = findViewById(R.id.dialog_confirm_btn_right);
        tv_title.setText(title);
        btn_left.setText(leftText);
        btn_right.setText(rightText);
        if(showRightText){
            btn_right.setVisibility(View.VISIBLE);
            view_btn_center.setVisibility(View.VISIBLE);
        }else {
            btn_right.setVisibility(View.GONE);
            view_btn_center.setVisibility(View.GONE);
        }

        // With no listener set, neither button gets a click handler. Otherwise the same listener
        // is attached to both, told apart by the ids dialog_confirm_btn_left and
        // dialog_confirm_btn_right.
        if(onClickListener !=null){
            btn_left.setOnClickListener(onClickListener);
            btn_right.setOnClickListener(onClickListener);
        }

    }


}
