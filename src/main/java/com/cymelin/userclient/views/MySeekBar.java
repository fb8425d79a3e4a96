/*
 * Scales positions onto a horizontal track inset by half the view's height at each end, so the
 * round thumb stays inside the view. A colour's hue from setHsvColor and a touch's x are both
 * scaled onto barMin..barMax and snapped by clamp. Only touches that change the value call the
 * listener.
 */
package com.cymelin.userclient.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cymelin.userclient.R;

/**
 * 色调进度条: a bar painted with every hue from left to right and a thumb on it. The thumb
 * position runs from im_barMin to im_barMax (default 0..360, the hue in degrees), in steps of
 * im_barUnit.
 */
public class MySeekBar extends View {

    public interface OnChangePositionListener {
        void onChangePosition(int position);
    }

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int barMin = 0;
    private int barMax = 360;
    private int barUnit = 1;
    private int thumbPosition;
    private OnChangePositionListener onChangePositionListener;

    public MySeekBar(Context context) {
        this(context, null);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray atts = context.obtainStyledAttributes(attrs, R.styleable.MySeekBar);
        barMin = atts.getInteger(R.styleable.MySeekBar_im_barMin, 0);
        barMax = atts.getInteger(R.styleable.MySeekBar_im_barMax, 360);
        // A step below 1 becomes 1, so clamp never divides by zero.
        barUnit = Math.max(1, atts.getInteger(R.styleable.MySeekBar_im_barUnit, 1));
        atts.recycle();
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(4, 0, 0, Color.GRAY);
    }

    public int getThumbPosition() {
        return thumbPosition;
    }

    /**
     * Moves the thumb to the hue of the colour, without telling the listener.
     */
    public void setHsvColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Hue 0..360 is scaled to the range: over 0..100, hue 180 gives 50.
        thumbPosition = clamp(Math.round(barMin + hsv[0] / 360f * (barMax - barMin)));
        invalidate();
    }

    public void setOnChangePositionListener(OnChangePositionListener onChangePositionListener) {
        this.onChangePositionListener = onChangePositionListener;
    }

    private int clamp(int position) {
        // Snaps down to a whole step from barMin, then into range: with barMin 0 and barUnit 5, 37
        // gives 35 and 362 gives 360.
        position = barMin + (position - barMin) / barUnit * barUnit;
        return Math.max(barMin, Math.min(barMax, position));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Hues 0, 60 … 360; the last is red again, so the bar ends in the colour it starts with.
        int[] hues = new int[7];
        for (int i = 0; i < hues.length; i++) {
            hues[i] = Color.HSVToColor(new float[]{i * 60f, 1f, 1f});
        }
        // The gradient spans the same inset track as the thumb, so with the default range the
        // colour under the thumb's centre is its hue.
        barPaint.setShader(new LinearGradient(h / 2f, 0, w - h / 2f, 0, hues, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = getHeight();
        float barHeight = h * 0.4f;
        canvas.drawRoundRect(new RectF(h / 2, (h - barHeight) / 2, getWidth() - h / 2, (h + barHeight) / 2),
                barHeight / 2, barHeight / 2, barPaint);
        // Math.max(1, …) keeps a zero range from dividing by zero; the thumb then stays at the
        // left end.
        float x = h / 2 + (getWidth() - h) * (thumbPosition - barMin) / (float) Math.max(1, barMax - barMin);
        canvas.drawCircle(x, h / 2, h * 0.45f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        float h = getHeight();
        // On a 400 × 40 px view the track runs from 20 to 380, so x = 200 gives 0.5 and, by
        // default, position 180. Fractions outside 0..1 are held at the ends.
        float fraction = (event.getX() - h / 2) / Math.max(1f, getWidth() - h);
        int position = clamp(Math.round(barMin + Math.max(0f, Math.min(1f, fraction)) * (barMax - barMin)));
        if (position != thumbPosition) {
            thumbPosition = position;
            invalidate();
            if (onChangePositionListener != null) {
                onChangePositionListener.onChangePosition(thumbPosition);
            }
        }
        return true;
    }
}
