/*
 * Shows a dialog with a title, rich-text content that may hold links, and two buttons, using texts
 * passed to the constructor and applied when the dialog is created. Button taps are passed to a
 * ClickInterface set through setClickListener. Neither tap dismisses the dialog, so the listener
 * decides what happens next.
 */
package com.cymelin.userclient.ui.activity.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cymelin.userclient.R;

public class PrivacyDialog extends Dialog {
    Context context;
    String title;
    SpannableStringBuilder content;
    String confirmBtnText;
    String cancelBtnText;
    //自定义监听器
    private ClickInterface clickInterface;
    private TextView btnYes;
    private TextView btnNo;
    private TextView tvTltle;
    private TextView tvContent;


    public PrivacyDialog(Context context, String title, SpannableStringBuilder content, String confirmBtnText, String cancelBtnText) {
        super(context, R.style.PrivacyDialog);
        this.context = context;
        this.title = title;
        this.content = content;
        this.confirmBtnText = confirmBtnText;
        this.cancelBtnText = cancelBtnText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.privacy_dialog, null);
        setContentView(view);
        btnNo = (TextView) view.findViewById(R.id.privacy_no);
        tvTltle = (TextView) view.findViewById(R.id.privacy_title);
        tvContent = (TextView) view.findViewById(R.id.privacy_content);
        btnYes = (TextView) view.findViewById(R.id.privacy_yes);
        tvTltle.setText(title);
        // Without LinkMovementMethod, clickable spans in the content would render but not respond
        // to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(content);
        btnYes.setText(this.confirmBtnText);
        btnNo.setText(this.cancelBtnText);
        btnNo.setOnClickListener(new ClickListener());
        // One listener class serves both buttons and tells them apart by view id.
        btnYes.setOnClickListener(new ClickListener());
        //获得window窗口的属性
        Window window = getWindow();
        //设置窗口宽度为屏幕宽度的80%
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The window width becomes 80% of the screen width, for example 864 px on a 1080 px wide
        // display.
        lp.width = (int) (dm.widthPixels * 0.8);
        window.setAttributes(lp);
    }

    /**
     * The listener is read at click time, so it may be set before or after the dialog is shown;
     * while it is null the buttons do nothing.
     */
    public void setClickListener(ClickInterface clickListener) {
        clickInterface = clickListener;
    }


    public interface ClickInterface {
        void doCancel();

        void doConfirm();
    }


    private class ClickListener implements View.OnClickListener {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.privacy_no:
                    if (clickInterface != null) {
                        clickInterface.doCancel();
                    }
                    break;
                case R.id.privacy_yes:
                    if (clickInterface != null) {
                        clickInterface.doConfirm();
                    }
                    break;
            }
        }
    }
}
