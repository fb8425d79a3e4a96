/*
 * Keeps one static reference to a live dialog and can hide the soft keyboard when the dialog is
 * touched. Each constructor stores the new instance in the static. onStart stores it again if the
 * static was cleared. onStop clears it only when it still points at this instance. The static
 * dismiss and isShowing read that reference, so they act on whichever instance was built or
 * started last, not on one tied to the given context. Touches that reach the dialog go through
 * shouldCloseOnTouch before the input method is asked to hide.
 */
package com.cymelin.commonui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Dialog基类
 */
public class BaseDialog extends Dialog {
    /**
     * Holds the most recently constructed instance of any subclass while it is not stopped. The
     * static dismiss and isShowing act only on that one instance.
     */
    private static BaseDialog mBaseDialog;

    /**
     * Kept so the static dismiss can compare it with a finishing Activity to tell whether that
     * Activity owns this dialog; it also supplies the input method service in hideKeyboard.
     */
    protected Context mContext;
    protected boolean showKeyboard = false;//显示时是否显示键盘
    protected boolean hideKeyboard = false;//触摸时是否关闭键盘

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        mBaseDialog = BaseDialog.this;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        mBaseDialog = BaseDialog.this;
    }

    public BaseDialog(Context context, int themeResId, boolean showKeyboard) {
        super(context, themeResId);
        mContext = context;
        this.showKeyboard = showKeyboard;
        mBaseDialog = BaseDialog.this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Refills the static when an earlier onStop of this or another instance cleared it, so a
        // dialog shown again can be reached from the static methods.
        if (mBaseDialog == null) {
            mBaseDialog = BaseDialog.this;
        }
        if (showKeyboard) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Compared by identity so that stopping an older dialog does not clear the reference to a
        // newer one.
        if (mBaseDialog == BaseDialog.this) {
            mBaseDialog = null;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The keyboard is hidden before the default handling runs, so a touch outside can hide it
        // and, with cancel-on-touch-outside, still cancel the dialog.
        if (isShowing() && shouldCloseOnTouch(getContext(), event)) {
            hideKeyboard();
        }
        return super.onTouchEvent(event);
    }

    public boolean shouldCloseOnTouch(Context context, MotionEvent event) {
        // Only ACTION_DOWN counts. With the hideKeyboard flag set, any down touch qualifies, and a
        // window with no decor view yet never does.
        return event.getAction() == MotionEvent.ACTION_DOWN
                && (isOutOfBounds(context, event) || isHideKeyboard())
                && getWindow().peekDecorView() != null;
    }

    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();

        // A touch inside the slop margin still counts as inside: with a slop of 16 and a decor
        // width of 300, x = 316 is inside and x = 317 is outside.
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * 在 onTouch 时尝试隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isActive = imm.isActive();
        if (isActive) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public boolean isHideKeyboard() {
        return hideKeyboard;
    }

    public void setHideKeyboard(boolean hideKeyboard) {
        this.hideKeyboard = hideKeyboard;
    }


    /**
     * Dismisses the showing dialog, also while its Activity is finishing; a finishing Activity
     * leaves another one's dialog alone. Any exception is printed and swallowed.
     */
    public static void dismiss(Context context) {
        try {
            if (finishingOtherThan(context, mBaseDialog)) {
                return;
            }

            if (mBaseDialog != null && mBaseDialog.isShowing()) {
                mBaseDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** True for a finishing Activity that does not own the dialog: its dismiss leaves the dialog alone. */
    static boolean finishingOtherThan(Context context, BaseDialog dialog) {
        return context instanceof Activity && ((Activity) context).isFinishing()
                && (dialog == null || dialog.mContext != context);
    }

    public static boolean isShowing(Context context) {
        if (mBaseDialog != null && mBaseDialog.isShowing()) {
            return true;
        }
        return false;
    }
}
