/*
 * Stands in for Android-PickerView's BasePickerView (not served here): the dialog shared by the
 * pickers, a bar with the cancel text, the title and the submit text above a row of WheelViews,
 * shown at the bottom of the screen. Submit hands the picked values on, then closes the dialog.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

public abstract class BasePickerView {

    protected final PickerOptions options;
    private final Dialog dialog;
    private final LinearLayout wheels;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);

        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(options.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barText(options.cancelText, 16);
        TextView title = barText(options.titleText, options.titleSize);
        title.setTextColor(Color.BLACK);
        TextView submit = barText(options.submitText, 16);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            onSubmit();
            dialog.dismiss();
        });
        root.addView(bar);

        wheels = new LinearLayout(options.context);
        root.addView(wheels);
        dialog.setContentView(root);
    }

    private TextView barText(String text, int sizeSp) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(0xFF057DFF);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    /** Adds a wheel of the content text size to the row; the wheels share its width. */
    protected WheelView addWheel() {
        WheelView wheel = new WheelView(options.context);
        wheel.setTextSize(options.contentTextSize);
        wheel.setCyclic(options.cyclic);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Index a wheel shows, within its adapter's items. */
    protected static int selected(WheelView wheel) {
        int count = wheel.getAdapter() == null ? 0 : wheel.getAdapter().getItemsCount();
        return count == 0 ? 0 : ((wheel.getCurrentItem() % count) + count) % count;
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    protected abstract void onSubmit();
}
