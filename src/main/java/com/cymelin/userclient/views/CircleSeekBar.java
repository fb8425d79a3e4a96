/*
 * Draws a ring with a sweep gradient of the colours and a white, shadowed thumb at curProcess's
 * angle, and turns each touch into a position by its angle around the view's centre. Setters clamp
 * and redraw without callbacks, and only touches call the listener: start on down, changed on a
 * move that alters the value, stop on up. The shader is built lazily in onDraw and dropped when
 * the colours or size change, so the next draw rebuilds it.
 */
package com.cymelin.userclient.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 圆环进度条: a ring painted with the given colours, clockwise from the top, and a thumb on it.
 * Positions run from 0 to maxProcess around the ring; dragging the thumb reports them.
 */
public class CircleSeekBar extends View {

    public interface OnSeekBarChangeListener {
        void onProgressChangedListener(CircleSeekBar seekbar, int curValue);

        void onStartTrackingTouch(CircleSeekBar seekbar, int curValue);

        void onStopTrackingTouch(CircleSeekBar seekbar, int curValue);
    }

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = {Color.LTGRAY, Color.LTGRAY};
    private int maxProcess = 100;
    private int curProcess;
    private OnSeekBarChangeListener listener;

    public CircleSeekBar(Context context) {
        this(context, null);
    }

    public CircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(4, 0, 0, Color.GRAY);
    }

    public int getCurProcess() {
        return curProcess;
    }

    /**
     * Moves the thumb without telling the listener.
     */
    public void setCurProcess(int curProcess) {
        // Clamps to 0..maxProcess: with 100, -5 becomes 0 and 130 becomes 100.
        this.curProcess = Math.max(0, Math.min(maxProcess, curProcess));
        invalidate();
    }

    public int getMaxProcess() {
        return maxProcess;
    }

    public void setMaxProcess(int maxProcess) {
        // A maximum below 1 becomes 1, and the position is then clamped to the new range.
        this.maxProcess = Math.max(1, maxProcess);
        setCurProcess(curProcess);
    }

    /**
     * The ring's colours, from the top clockwise; refresh redraws at once.
     */
    public void setProgressBackgroundColors(int[] colors, boolean refresh) {
        // SweepGradient needs at least two colours, so a single colour is doubled into a plain
        // ring.
        this.colors = colors.length > 1 ? colors : new int[]{colors[0], colors[0]};
        ringPaint.setShader(null);
        if (refresh) {
            invalidate();
        }
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * A tenth of the shorter side. The radius leaves one width at the edge so the stroke and the
     * thumb fit: on a 200 px view the width is 20, the radius 80, and the thumb (0.8 of the width)
     * reaches 96 px out.
     */
    private float ringWidth() {
        return Math.min(getWidth(), getHeight()) / 10f;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f - ringWidth();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ringPaint.setShader(null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (ringPaint.getShader() == null) {
            SweepGradient shader = new SweepGradient(cx, cy, colors, null);
            Matrix matrix = new Matrix();
            // SweepGradient starts at three o'clock, so turning it by -90° starts the first colour
            // at the top, where position 0 is.
            matrix.setRotate(-90, cx, cy);
            shader.setLocalMatrix(matrix);
            ringPaint.setShader(shader);
        }
        ringPaint.setStrokeWidth(ringWidth());
        canvas.drawCircle(cx, cy, radius(), ringPaint);
        // Dividing by maxProcess + 1 stops the last position short of the top: with 100, position
        // 100 sits at about 356.4°.
        double angle = Math.toRadians(360.0 * curProcess / (maxProcess + 1) - 90);
        canvas.drawCircle(cx + (float) (radius() * Math.cos(angle)), cy + (float) (radius() * Math.sin(angle)),
                ringWidth() * 0.8f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Adding 90 and wrapping negatives makes 0° the top, with angles growing clockwise. A
        // touch straight right of centre gives 90° and, with maxProcess 100, position (int) (90 *
        // 101 / 360) = 25.
        double degrees = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f)) + 90;
        if (degrees < 0) {
            degrees += 360;
        }
        int process = Math.min(maxProcess, (int) (degrees * (maxProcess + 1) / 360));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the drag. A down anywhere in the view
                // counts, not only on the ring.
                getParent().requestDisallowInterceptTouchEvent(true);
                setCurProcess(process);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, curProcess);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (process != curProcess) {
                    setCurProcess(process);
                    if (listener != null) {
                        listener.onProgressChangedListener(this, curProcess);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                setCurProcess(process);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, curProcess);
                }
                return true;
            // Other actions, such as a cancel, are consumed with no callback.
            default:
                return true;
        }
    }
}
