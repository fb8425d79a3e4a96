package com.cymelin.userclient.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Small helpers for the state of buttons, text fields and their icons.
 */
public class ViewControlUtils {

    public static void setButtonEnable(Context context, boolean enable, Button button) {
        button.setEnabled(enable);
    }

    /**
     * Puts the drawable right of the text, drawablePadding pixels away from it.
     */
    public static void setTextRightDrawable(Context context, TextView textView, int drawableRes, int drawablePadding) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        textView.setCompoundDrawablePadding(drawablePadding);
    }

    /**
     * Puts the drawable above the text, drawablePadding pixels away from it.
     */
    public static void setButtonTopDrawable(Context context, TextView button, int drawableRes, int drawablePadding) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        button.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        button.setCompoundDrawablePadding(drawablePadding);
    }

    /**
     * A field that is not editable takes no focus and no typing but still takes clicks.
     */
    public static void setEditTextIsEdit(EditText editText, boolean isEdit) {
        editText.setFocusable(isEdit);
        editText.setFocusableInTouchMode(isEdit);
        editText.setCursorVisible(isEdit);
    }
}
