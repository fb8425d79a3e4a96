/*
 * Binds the dialog_color_change_speed layout, a LinearLayout root with a single TextSeekBar child,
 * to a typed final field. inflate builds the tree and passes it to bind, which looks the child up
 * and throws naming it if absent.
 */
package com.cymelin.userclient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cymelin.userclient.R;
import com.cymelin.userclient.views.TextSeekBar;

/**
 * 颜色变化速度对话框布局。
 * <p>颜色变化速度对话框xml布局绑定
 */
public final class DialogColorChangeSpeedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * 颜色变化速度选择。
     */
    @NonNull
    public final TextSeekBar dialogColorChangeSpeedTsb;

    private DialogColorChangeSpeedBinding(@NonNull LinearLayout rootView, @NonNull TextSeekBar dialogColorChangeSpeedTsb) {
        this.rootView = rootView;
        this.dialogColorChangeSpeedTsb = dialogColorChangeSpeedTsb;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogColorChangeSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogColorChangeSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the call returns the new root for bind; parent, if given, only
        // shapes the root's layout params, and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_color_change_speed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogColorChangeSpeedBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.dialog_color_change_speed_tsb;
            // The result is cast to TextSeekBar on assignment, so a view of another class under
            // this id throws ClassCastException instead of the missing-view error.
            TextSeekBar dialogColorChangeSpeedTsb = ViewBindings.findChildViewById(rootView, id);
            if (dialogColorChangeSpeedTsb == null) {
                break missingId;
            }

            return new DialogColorChangeSpeedBinding((LinearLayout) rootView,
                    dialogColorChangeSpeedTsb);
        }
        // Reached only when the seek bar is absent; id then holds dialog_color_change_speed_tsb.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
