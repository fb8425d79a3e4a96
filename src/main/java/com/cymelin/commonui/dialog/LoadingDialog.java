/*
 * Shows one small loading dialog with an optional message through static helpers. show and
 * showNotCancel do nothing when the Activity is finishing or the current loading dialog is still
 * showing. Otherwise they build a new instance, store it in loadDialog and show it. The static
 * dismiss and the instance dismiss together keep loadDialog from pointing at a dismissed dialog,
 * and isCustomShowing reads it.
 */
package com.cymelin.commonui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cymelin.commonui.R;

/**
 * 自定义加载提示框
 */
public class LoadingDialog extends BaseDialog {

    private TextView mShowMessage;
    private final String showMessage;// 提示显示内容

    /**
     * The constructor also sets BaseDialog's static, so both refer to the latest loading dialog
     * until another BaseDialog is built or it stops. It is cleared when that dialog is dismissed.
     */
    private static LoadingDialog loadDialog;

    public LoadingDialog(Context context, boolean cancelTouch, String showMessage) {
        super(context);

        this.showMessage = showMessage;

        // The theme is set on the dialog's context before setContentView, so the layout is
        // inflated with it.
        getContext().setTheme(android.R.style.Theme_InputMethod);
        setContentView(R.layout.dialog_loading);

        mShowMessage = (TextView) findViewById(R.id.tv_message);
        if (!TextUtils.isEmpty(showMessage)) {
            mShowMessage.setText(showMessage);
        }
        setCanceledOnTouchOutside(cancelTouch);

        // set window dim and size
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Assigning instead of OR-ing replaces any flags the window already had with dimming
        // alone, and 0.1 darkens the background only lightly.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = 0.1F;
        dialogWindow.setAttributes(lp);
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static void show(Context context) {
        show(context, null, false);
    }

    public static void show(Context context, String msg) {
        show(context, msg, false);
    }

    private static void show(Context context, String msg, boolean cancel) {
        if (context == null) {
            return;
        }

        try {
            // Returns before building a window on an Activity that is finishing.
            if (context instanceof Activity && (((Activity) context).isFinishing())) {
                return;
            }

            // A second call while a dialog is up keeps the existing one, so its message is not
            // replaced.
            if (loadDialog != null && loadDialog.isShowing()) {
                return;
            }

            loadDialog = new LoadingDialog(context, cancel, msg);
            loadDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the showing loading dialog, also while its Activity is finishing; a finishing
     * Activity leaves another one's dialog alone. Exceptions are printed and swallowed.
     */
    public static void dismiss(Context context) {
        try {
            if (finishingOtherThan(context, loadDialog)) {
                return;
            }

            if (null != loadDialog && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isCustomShowing() {
        if (loadDialog == null) {
            return false;
        }
        return loadDialog.isShowing();
    }

    /**
     * Makes the same checks as show with cancel-on-touch off, but has no null check or try block,
     * so exceptions from building or showing reach the caller.
     */
    public static void showNotCancel(Context context) {
        if (context instanceof Activity && (((Activity) context).isFinishing())) {
            return;
        }

        if (loadDialog != null && loadDialog.isShowing()) {
            return;
        }

        loadDialog = new LoadingDialog(context, false, null);
        loadDialog.show();
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared only when it still points here, so dismissing an older instance leaves a newer
        // one reachable.
        if (loadDialog == this) {
            loadDialog = null;
        }
    }


}
