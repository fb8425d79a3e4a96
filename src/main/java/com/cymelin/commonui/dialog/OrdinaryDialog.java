/*
 * Builds a confirm dialog whose title, message, button labels, background and cancel button come
 * from chained setters. These values are applied to the views once, in onCreate. onCreate runs on
 * the first show, so values set after that do not reach the views. A tap on either button reports
 * the choice to the OnCloseListener, true for confirm and false for cancel, and then dismisses the
 * dialog.
 */
package com.cymelin.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymelin.commonui.R;

public class OrdinaryDialog extends Dialog implements View.OnClickListener {
    private final Context mContext;
    private TextView contentTxt;
    private TextView titleTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private LinearLayout ll_dialog;
    private String title;
    private String content;
    private String negativeName;//取消按钮
    private String positiveName;//确认按钮
    private boolean showTitle;//是否显示title
    private boolean showCancel;//是否显示取消按钮
    /**
     * -1 means no background was chosen; initView then falls back to the default drawable.
     */
    private int bg_resId = -1;

    private OnCloseListener listener;

    /**
     * Uses the platform's default dialog theme, unlike the listener constructor, which applies
     * common_dialog.
     */
    public OrdinaryDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public OrdinaryDialog(Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }

    public OrdinaryDialog(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    public OrdinaryDialog(Context context, OnCloseListener listener) {
        super(context, R.style.common_dialog);
        this.mContext = context;
        this.listener = listener;
    }

    protected OrdinaryDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }


    public OrdinaryDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public OrdinaryDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public OrdinaryDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public OrdinaryDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    public OrdinaryDialog setDialogBackgroundResource(int bg_resId) {
        this.bg_resId = bg_resId;
        return this;
    }

    public OrdinaryDialog setShowCancel(boolean showCancel) {
        this.showCancel = showCancel;
        return this;
    }

    public OrdinaryDialog setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ordinary);

        // A touch outside dismisses without calling the listener, since only the button clicks
        // report to it.
        setCanceledOnTouchOutside(true);

        initView();
    }


    private void initView() {
        contentTxt = (TextView) findViewById(R.id.content);
        titleTxt = (TextView) findViewById(R.id.title);
        submitTxt = (TextView) findViewById(R.id.common_ui_submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = (TextView) findViewById(R.id.common_ui_cancel);
        cancelTxt.setOnClickListener(this);

        ll_dialog = (LinearLayout) findViewById(R.id.ll_dialog);


        // The message is set even when null or empty. The labels and title below keep their layout
        // text when left empty.
        contentTxt.setText(content);
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }

        if (bg_resId != -1) {
            ll_dialog.setBackgroundResource(bg_resId);
        } else {
            ll_dialog.setBackgroundResource(R.drawable.bg_eight);
        }

        // The title appears only if setShowTitle(true) was called, even when a title string was
        // given.
        if (showTitle) {
            titleTxt.setVisibility(View.VISIBLE);
        } else {
            titleTxt.setVisibility(View.GONE);
        }

        // Toggles the spacer with the cancel button and switches the confirm button between two
        // selector backgrounds: one used beside the cancel button and one used when it stands
        // alone.
        if (showCancel) {
            cancelTxt.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_spacing).setVisibility(View.VISIBLE);
            submitTxt.setBackgroundResource(R.drawable.selector_comm_dialog_sure);

        } else {
            cancelTxt.setVisibility(View.GONE);
            findViewById(R.id.ll_spacing).setVisibility(View.GONE);
            submitTxt.setBackgroundResource(R.drawable.selector_comm_dialog_sure_all);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss, so it still sees the dialog showing. With no listener,
        // either button just dismisses.
        if (v.getId() == R.id.common_ui_cancel) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            dismiss();
        } else if (v.getId() == R.id.common_ui_submit) {
            if (listener != null) {
                listener.onClick(this, true);
            }
            dismiss();
        }

    }

    @Override
    public void show() {
        super.show();
        // Applied on every show, after the base class has displayed the window.
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    }

    public interface OnCloseListener {
        /**
         * confirm is true for the submit button and false for the cancel button.
         */
        void onClick(Dialog dialog, boolean confirm);
    }
}
