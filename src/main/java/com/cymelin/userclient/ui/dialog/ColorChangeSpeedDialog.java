/*
 * Shows a slider dialog near the top of the screen for picking a speed value, with the slider's
 * maximum set to 30. While the finger moves, the slider's text echoes its current progress. When
 * the finger lifts, the progress goes to the OnChangeProgress callback. The slider exists only
 * after onCreate has run, so setProgress has an effect only once the dialog has been shown.
 */
package com.cymelin.userclient.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.cymelin.commonui.dialog.BaseDialog;
import com.cymelin.userclient.R;
import com.cymelin.userclient.views.TextSeekBar;

/**
 * @描述 颜色转换速度设置弹窗
 */
public class ColorChangeSpeedDialog extends BaseDialog {
    private TextSeekBar tsb;
    private OnChangeProgress onChangeProgress;
    public ColorChangeSpeedDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }


    /**
     * Does nothing before onCreate has created the slider. The text is read back from getProgress
     * after the set, so it shows the value the slider actually kept.
     */
    public void setProgress(int progress){
        if(tsb != null){
            tsb.setProgress(progress);
            tsb.setText(""+tsb.getProgress());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_color_change_speed);
        Window window = this.getWindow();
        window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Pushes the window down from the top edge by the dp_45 dimension, converted to whole
        // pixels.
        attributes.y = mContext.getResources().getDimensionPixelOffset(R.dimen.dp_45);
        window.setAttributes(attributes);
        initView();
    }

    private void initView() {
        tsb = findViewById(R.id.dialog_color_change_speed_tsb);
        tsb.setMax(30);
        tsb.setOnTouchListener((view,event)->{
            if (event.getAction() == MotionEvent.ACTION_UP){
                if(onChangeProgress!=null){
                    onChangeProgress.ChangeProgress(tsb.getProgress());
                }
            }else if(event.getAction() == MotionEvent.ACTION_MOVE){
                tsb.setText(""+tsb.getProgress());
            }
            // Returning false leaves the touch unconsumed, so the slider still handles the drag
            // itself and moves its thumb.
            return false;
        });
    }
    public void setOnChangeProgress(OnChangeProgress onChangeProgress){
        this.onChangeProgress = onChangeProgress;
    }

    public interface OnChangeProgress{
        void ChangeProgress(int progress);
    }
}
