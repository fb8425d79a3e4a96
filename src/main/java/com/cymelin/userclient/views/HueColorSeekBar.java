/*
 * Draws a horizontal bar filled with a two-color gradient that keeps the hue and value of hsvColor
 * and varies only the saturation. It also draws a round white thumb and a percentage label beside
 * the thumb. onSizeChanged lays out the bar and thumb from the view size and places the thumb at
 * hsvColor's saturation. onDraw rebuilds the gradient on every frame. Touch moves update the
 * thumb's pixel offset and its scaled position, and only releasing the touch notifies the
 * listener. The setHsvColor overloads and setHsvHue change hsvColor and request a redraw.
 */
package com.cymelin.userclient.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cymelin.userclient.R;

/**
 * Description: hsv color seekbar
 */
public class HueColorSeekBar extends View {

    //左右移动边界
    //最小范围
    private int barMin;
    //最大范围
    private int barMax = 100;
    //单位
    private int barUnit = 1;

    //宽高
    private int barWith;
    private int barHeight;

    //上边界和左边界
    private int barLeft;
    private int barTop;

    //进度的颜色
    private final int progressColor = 0;

    //滑块半径
    private int thumbRadius;
    //滑块高度和宽度
    private int thumbHeight;
    private int thumbWith;
    //滑块移的动距离
    private int thumbOffset;

    /**
     * Two gradient stops rebuilt by initHsvColor on every draw.
     */
    private int[] hsvColors;
    private float hsvH;
    /**
     * Defaults to 0, which has saturation 0, so the thumb starts at the left end of the bar.
     */
    private int hsvColor;
    /**
     * Percentage from 0 to 100 of the thumb along the bar, used only for the label.
     */
    private int hsvPosition;

    private final Paint thumbPaint = new Paint();
    private final int thumbColor = Color.WHITE;

    //移动
    private final boolean isDownThumb = false;

    /**
     * Thumb place scaled by barMax and barUnit, the value given to the listener.
     */
    private int thumbPosition;

    //回调监听器
    private OnChangePositionListener onChangePositionListener;

    /**
     * Skips initCustomAttrs, so barMin, barMax and barUnit keep their field defaults of 0, 100 and
     * 1.
     */
    public HueColorSeekBar(Context context) {
        super(context);
    }

    public HueColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCustomAttrs(context, attrs);
    }

    public HueColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCustomAttrs(context, attrs);
    }

    public HueColorSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initCustomAttrs(context, attrs);
    }

    /**
     * init:MySeekBar attrs
     * @param context context
     * @param attrs attrs
     */
    private void initCustomAttrs(Context context, AttributeSet attrs) {
        // Values are read by raw index: 2 is the minimum, 1 the maximum and 3 the unit, with
        // defaults 0, 100 and 1.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MySeekBar);

        if (typedArray != null) {
            barMin = typedArray.getInteger(2, 0);
            barMax = typedArray.getInteger(1, 100);
            barUnit = typedArray.getInteger(3, 1);

            typedArray.recycle();
        }
    }

    /**
     * init view
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The bar is narrower than the view by one view height, half on each side, so the thumb
        // fits at both ends. For w=400 and h=60: barWith=340, barLeft=30, barHeight=24, barTop=18
        // and thumbRadius=28.
        barWith = w - h;
        //40% 高度
        barHeight = (int) (h * 0.4);
        barLeft = (w - barWith) / 2;
        //居中
        barTop = (h - barHeight) / 2;
        //滑块
        thumbHeight = (int) (h * 0.95);
        thumbWith = thumbHeight;
        thumbRadius = thumbHeight / 2;
        thumbOffset = barLeft;
        //初始化默认hsv值
        initSetHsvColor();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //进度
        drawBarBackground(canvas);
        //滑块
        drawThumb(canvas);
        //text
        drawText(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN reaches the default branch, but returning true still claims the gesture, so
        // the MOVE and UP events that follow are delivered here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                //计算移动距离
                thumbOffset = (int) event.getX();
                //不要超边界
                if (thumbOffset < barLeft) {
                    // Clamps the x coordinate to the bar's ends, so thumbOffset stays within
                    // barLeft..barLeft+barWith.
                    thumbOffset = barLeft;
                } else if (thumbOffset > (barLeft + barWith)) {
                    thumbOffset = barLeft + barWith;
                }
                //计算当前是第几位
                processThumbPosition();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                //计算移动距离
                thumbOffset = (int) event.getX();
                //不要超边界
                if (thumbOffset < barLeft) {
                    thumbOffset = barLeft;
                } else if (thumbOffset > (barLeft + barWith)) {
                    thumbOffset = barLeft + barWith;
                }
                //计算当前是第几位
                processThumbPosition();
                // Only the release reports a position; drag moves redraw without notifying the
                // listener.
                progressPositionListener();
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * draw progress
     * @param canvas canvas
     */
    private void drawBarBackground(Canvas canvas) {
        Paint bitmapPaint = new Paint();
        // Min, max and unit start at 0, 100 and 1, and values from the setters are kept across draws.
        initHsvColor();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStrokeCap(Paint.Cap.ROUND);
        bitmapPaint.setShader(new LinearGradient(barLeft, barTop, barLeft + barWith, barTop + barHeight, hsvColors,
                null, Shader.TileMode.CLAMP));

        // A corner radius of half the bar height makes both ends fully round.
        RectF rect = new RectF(barLeft, barTop, barLeft + barWith, barTop + barHeight);
        canvas.drawRoundRect(rect, barHeight / 2, barHeight / 2, bitmapPaint);
    }

    /**
     * Rebuilt on every draw, so a new hsvColor or hue appears on the next frame without any other
     * setup.
     */
    private void initHsvColor() {
        hsvColors = new int[2];
        float[] hsv = new float[3];
        Color.colorToHSV(hsvColor, hsv);
        hsvH = hsv[0];
        for (int i = 0; i < hsvColors.length; i++) {
            // Keeps the hue and value from hsvColor and sets only the saturation: 0 for the left
            // stop and i*100 for the right.
            hsv[1] = i * 100;
            hsvColors[i] = Color.HSVToColor(hsv);
        }
    }

    //draw thumb
    private void drawThumb(Canvas canvas) {
        //背景颜色
        thumbPaint.setColor(thumbColor);
        //软件绘制，阴影需要
        setLayerType(View.LAYER_TYPE_SOFTWARE, thumbPaint);
        // The oval below is a circle of radius thumbRadius - 5, centred at thumbOffset on the
        // view's vertical middle.
        thumbPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        //阴影
        thumbPaint.setShadowLayer(5, 3, 3, Color.DKGRAY);
        //绘制滑块背景
        canvas.drawOval(new RectF((thumbOffset - (thumbRadius - 5)), (getHeight() / 2 - (thumbRadius - 5)),
                        (thumbOffset + (thumbRadius - 5)), (getHeight() / 2 + (thumbRadius - 5))),
                thumbPaint);
    }

    //draw text
    private void drawText(Canvas canvas) {
        Paint textPaint = new Paint();
        textPaint.setColor(Color.BLACK);

        // A thumb at the middle of a 340-pixel bar gives (170 * 100) / 340 = 50, shown as "50%".
        hsvPosition = (int) ((thumbOffset - barLeft) * 100f / barWith);
        String text = hsvPosition + "%";

        Rect rect = new Rect();

        final float textFactor = 0.6f;

        float textHeight = barHeight * textFactor;
        // Space between the bar's left edge and the thumb's left edge; it is negative when the
        // thumb sits near the start.
        float barWidth = (thumbOffset - thumbRadius) - barLeft;

        textPaint.setTextSize(textHeight);
        textPaint.getTextBounds(text, 0, text.length(), rect);

        // The width is estimated as one text height per character instead of being measured.
        int halfTextWidth = (int) (textHeight * text.length()) / 2;

        // If the label does not fit left of the thumb, it is drawn right of it at thumbOffset +
        // thumbRadius. With thumbOffset=40, barLeft=30 and thumbRadius=28, the space is -18, so
        // the label goes right.
        int x = (halfTextWidth + thumbRadius > barWidth)
                ? (thumbOffset - thumbRadius) + (2 * thumbRadius)
                : (thumbOffset - thumbRadius) - halfTextWidth;

        // The text bounds are relative to the baseline, so subtracting their centerY centres the
        // text vertically on the view.
        int y = (getHeight() / 2) - rect.centerY();

        canvas.drawText(text, x, y, textPaint);
    }

    // 计算当前拖动到第几位
    private void processThumbPosition() {
        // Ignores barMin. Three quarters along the bar with barMax 100 gives 75 when barUnit is 1
        // and 37 when barUnit is 2.
        thumbPosition = (int) (((thumbOffset - barLeft) / (float) barWith / barUnit) * barMax);
    }


    //获取当前位置
    public int getThumbPosition() {
        return thumbPosition;
    }

    public int getHsvColor() {
        return hsvColor;
    }

    /**
     * set hsv color
     * @param hsvColor hsv color
     * @param isRGB isRGB
     */
    public void setHsvColor(int hsvColor, boolean isRGB) {
        this.hsvColor = hsvColor;

        // When isRGB is false, only the color changes and the thumb stays where it was.
        if (isRGB) {
            float[] hsv = new float[3];
            Color.RGBToHSV(Color.red(hsvColor), Color.blue(hsvColor), Color.green(hsvColor), hsv);
            thumbOffset = (int) (barLeft + barWith * hsv[1]);
            thumbPosition = (int) (hsv[1] * 100);
        }

        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        postInvalidate();
    }

    /**
     * set hsv
     * @param hsvColor hsv
     * @param position position
     */
    public void setHsvColor(int hsvColor, float position) {
        this.hsvColor = hsvColor;
        // position is a fraction of the bar from 0 to 1. Before layout, barLeft and barWith are 0,
        // and a later onSizeChanged re-places the thumb from hsvColor's saturation, replacing this
        // position.
        thumbOffset = (int) (barLeft + barWith * position);
        thumbPosition = (int) (100 * position);
        // Overwrites the 100 * position just set with the value scaled by barMax and barUnit.
        processThumbPosition();
        invalidate();
    }

    // 赋初值
    private void initSetHsvColor() {
        // Places the thumb at barLeft + barWith * saturation: with saturation 0.5, barLeft 30 and
        // barWith 340, thumbOffset is 200 and thumbPosition is 50.
        float[] hsv = new float[3];
        Color.RGBToHSV(Color.red(hsvColor), Color.blue(hsvColor), Color.green(hsvColor), hsv);
        thumbOffset = (int) (barLeft + barWith * hsv[1]);
        thumbPosition = (int) (hsv[1] * 100);
    }

    public void setHsvHue(float hsvH) {
        this.hsvH = hsvH;
        // Keeps hsvColor's saturation and value and replaces only its hue; the thumb and the
        // listener are not touched.
        float[] hsv = new float[3];
        Color.RGBToHSV(Color.red(hsvColor), Color.blue(hsvColor), Color.green(hsvColor), hsv);
        hsv[0] = this.hsvH;
        hsvColor = Color.HSVToColor(hsv);
        invalidate();
    }

    public int getBarMax() {
        return barMax;
    }

    /**
     * Takes effect at the next position calculation only; no redraw is requested.
     */
    public void setBarMax(int barMax) {
        this.barMax = barMax;
    }

    public int getBarMin() {
        return barMin;
    }

    public void setBarMin(int barMin) {
        this.barMin = barMin;
    }

    public int getBarUnit() {
        return barUnit;
    }

    public void setBarUnit(int barUnit) {
        this.barUnit = barUnit;
    }

    /**
     * OnChangePosition
     */
    public interface OnChangePositionListener {
        void onChangePosition(int position);
    }

    /**
     * Set OnChangePositionListener
     * @param listener listener
     */
    public void setOnChangePositionListener(OnChangePositionListener listener) {
        // Only one listener is kept, and a new call replaces the previous one.
        onChangePositionListener = listener;
    }

    private void progressPositionListener() {
        if (onChangePositionListener != null) {
            // Passes thumbPosition, the value scaled by barMax and barUnit, not the percentage
            // shown in the label.
            onChangePositionListener.onChangePosition(thumbPosition);
        }
    }
}
