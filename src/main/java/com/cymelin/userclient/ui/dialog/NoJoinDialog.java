/*
 * Single-button dialog whose title, button text and click listener are set through chained
 * builders before it is shown. initView applies them in onCreate. An empty title or button text
 * leaves whatever text the layout already has, and a null listener leaves the button without a
 * click handler.
 */
package com.cymelin.userclient.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cymelin.commonui.dialog.BaseDialog;
import com.cymelin.userclient.R;

/**
 * @描述 加入协同
 */
public class NoJoinDialog extends BaseDialog {
    private TextView tv_title;
    private Button btn_add;
    private String title = "";
    private String addText = "";
    private View.OnClickListener onClickListener;

    public NoJoinDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }


    public static NoJoinDialog builder(@NonNull Context context){
        return  new NoJoinDialog(context);
    }

    public NoJoinDialog setTitle(String title){
        this.title=title;
        return  this;
    }
    /**
     * Sets the text of the single add button.
     */
    public NoJoinDialog setLeftText(String addText){
        this.addText=addText;
        return  this;
    }

    public NoJoinDialog setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
        return  this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_join);
        initView();
    }

    private void initView() {
        tv_title = findViewById(R.id.dialog_no_join_tv_title);
        btn_add = findViewById(R.id.dialog_no_join_btn_add);
        // TextUtils.isEmpty treats null and "" alike, so either one keeps the layout's own text.
        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }
        if(!TextUtils.isEmpty(addText)){
            btn_add.setText(addText);
        }

        if(onClickListener !=null){
            btn_add.setOnClickListener(onClickListener);
        }

    }


}
