/*
 * Text-input dialog with two buttons, configured by chained setters that are read once when
 * onCreate builds the views. Each button passes the dialog itself and the current text to
 * OnClickDialogListener, with isCancel true for the left button and false for the right. Nothing
 * here dismisses the dialog, so the callback decides.
 */
package com.cymelin.userclient.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.cymelin.commonui.dialog.BaseDialog;
import com.cymelin.userclient.R;

/**
 * @描述 输入弹窗
 */
public class RenameDialog extends BaseDialog {
    private EditText et_name;
    private Button btn_left, btn_right;
    private String hint = "";
    private String leftText = "";
    private String rightText = "";
    private OnClickDialogListener onClickDialogListener;

    public interface OnClickDialogListener {
        /**
         * data is the field's text at click time and may be empty. dialog is passed so the
         * receiver can dismiss it.
         */
        void click(Dialog dialog, String data, boolean isCancel);
    }

    public RenameDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }


    public static RenameDialog builder(@NonNull Context context){
        return  new RenameDialog(context);
    }

    public RenameDialog setHint(String hint){
        this.hint=hint;
        return  this;
    }
    public RenameDialog setLeftText(String leftText){
        this.leftText=leftText;
        return  this;
    }

    public RenameDialog setRightText(String rightText){
        this.rightText=rightText;
        return  this;
    }

    public RenameDialog setOnClickDialogListener(OnClickDialogListener onClickListener){
        this.onClickDialogListener = onClickListener;
        return  this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rename);
        initView();
    }

    private void initView() {
        et_name = findViewById(R.id.dialog_rename_et_name);
        btn_left = findViewById(R.id.dialog_rename_btn_left);
        btn_right = findViewById(R.id.dialog_rename_btn_right);
        // Hint and labels default to empty strings and are applied unconditionally, so any that
        // are not set show blank.
        et_name.setHint(hint);
        btn_left.setText(leftText);
        btn_right.setText(rightText);

        // Send, done, or an Enter key-down returns true, marking the action as handled so the
        // editor skips its default handling. Other actions return false, and an Enter key-up is
        // not matched.
        et_name.setOnEditorActionListener((v, actionId, event)-> {
            return (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN));
        });

        btn_left.setOnClickListener(v -> {
            if(onClickDialogListener != null){
                onClickDialogListener.click(this,et_name.getText().toString(),true);
            }
        });
        btn_right.setOnClickListener(v -> {
            if(onClickDialogListener != null){
                onClickDialogListener.click(this,et_name.getText().toString(),false);
            }
        });
    }
}
