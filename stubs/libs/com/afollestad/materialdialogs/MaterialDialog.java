/*
 * Stands in for material-dialogs 0.9.x's MaterialDialog (not served here): a plain dialog built in
 * code with a title, a content text and two text buttons. A tap on a button calls its callback and
 * closes the dialog.
 */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialDialog extends Dialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private MaterialDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = builder.context;
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding / 2);
        root.addView(text(builder.title, 18, Color.BLACK, builder.titleGravity),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A null content still adds an empty, padded text here, where the library hides the
        // content view.
        TextView content = text(builder.content, 15, 0xFF666666, builder.contentGravity);
        content.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        buttons.addView(button(builder.negativeText, builder.negativeColor, builder.onNegative, DialogAction.NEGATIVE, padding));
        buttons.addView(button(builder.positiveText, builder.positiveColor, builder.onPositive, DialogAction.POSITIVE, padding));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private TextView text(CharSequence value, int sizeSp, int color, GravityEnum gravity) {
        TextView view = new TextView(getContext());
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        view.setGravity(gravity.gravity);
        return view;
    }

    private TextView button(CharSequence label, int color, SingleButtonCallback callback, DialogAction which, int padding) {
        TextView view = text(label, 15, color, GravityEnum.CENTER);
        view.setPadding(padding, padding / 2, padding / 2, padding / 2);
        if (label == null) {
            view.setVisibility(View.GONE);
        }
        view.setOnClickListener(v -> {
            if (callback != null) {
                callback.onClick(this, which);
            }
            dismiss();
        });
        return view;
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private GravityEnum titleGravity = GravityEnum.START;
        private GravityEnum contentGravity = GravityEnum.START;
        private CharSequence positiveText;
        private CharSequence negativeText;
        /**
         * Both buttons get this fixed teal unless a colour is set, while the library's buttons
         * default to the theme's accent colour.
         */
        private int positiveColor = 0xFF009688;
        private int negativeColor = 0xFF009688;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder titleGravity(GravityEnum gravity) {
            titleGravity = gravity;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder contentGravity(GravityEnum gravity) {
            contentGravity = gravity;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder positiveColor(int color) {
            positiveColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder negativeColor(int color) {
            negativeColor = color;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}
