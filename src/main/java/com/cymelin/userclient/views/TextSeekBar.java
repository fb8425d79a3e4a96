/*
 * Draws a percentage or custom label beside the thumb of a platform SeekBar, following the same
 * steps as TextColorsSeekBar with two changes in drawText: the thumb position is rounded instead
 * of truncated, and the label width estimate is halved. onDraw lets the parent paint first, then
 * drawText picks the label, sizes it from the content height, and puts it left of the thumb in
 * textColor or right of it in textColorOnRight. Setters store the text or colours and invalidate
 * the view.
 */
package com.cymelin.userclient.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.cymelin.userclient.R;

/**
 * 一句话功能简述: 文字变色进度条<br/>
 * </br>
 */

public class TextSeekBar extends SeekBar {
    private Paint mPaint;//自定义画笔
    /**
     * True only after setText with a non-empty string; while false, drawText replaces text with
     * the percentage on each draw.
     */
    private boolean isSetText = false;//是否设置了自定义文字
    private String text;//自定义进度条文字
    private int textColor = Color.WHITE;//字体颜色  前半部分
    private int textColorOnRight = Color.BLACK;//字体颜色  后半部分

    public TextSeekBar(Context context) {
        super(context);
    }

    public TextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This constructor calls the four-argument View constructor, which exists from API 21 on.
     */
    public TextSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The label is drawn after super so it lies over the track and thumb.
        drawText(canvas);
    }

    /**
     * 画文字方法
     *
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        // A fresh Paint each frame, so nothing from the last draw carries over.
        mPaint = new Paint();
        mPaint.setColor(textColor);
        if (TextUtils.isEmpty(text) || !isSetText) {
            // Overwrites the field itself; progress 7 gives "7%".
            text = this.getProgress() + "%";//当前进度的百分比
        }

        Rect rect = new Rect();
        // Height 60 with top and bottom padding of 5 each gives 50 × 0.35 = 17.5 px.
        float textSize = (getHeight() - getPaddingTop() - getPaddingBottom()) * 0.35f;//字体大小=控件高度-paddingbottom-paddingtop 的 0.35
        mPaint.setTextSize(textSize);
        mPaint.getTextBounds(text, 0, text.length(), rect);//文本的边界矩形

        // Max must be above zero: a track of 1000 px and max 100 give 10 px, and 250 px gives
        // 2.5.
        float speaceWidth = (float) (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) / this.getMax();//每一格seekbar的宽度=(控件宽度-左右padding)/进度条的总进度
        int thumbWidth = this.getThumb().getIntrinsicWidth();//按钮宽度
        // Rounded here: progress 3 at 2.5 px steps gives 7.5, which becomes 8, where the other two
        // views truncate to 7.
        int thumbLeft = this.getPaddingLeft() + Math.round(this.getProgress() * speaceWidth) - thumbWidth / 2;//按钮左边所在的位置=横向paddingleft+进度百分比乘以一格的宽度-按钮宽度除以2

        int widthSpace = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_10);//按钮与文本之间的缝隙

        int wLeft = this.getWidth() / 2 - rect.centerX();//控件宽度的一半与文字中心点之间的距离
        // The baseline sits below the middle by half the text height: height 60 with bounds from
        // -12 to 0 gives 30 + 6 = 36.
        int hLeft = this.getHeight() / 2 - rect.centerY();//控件高度的一半与文字中心点之间的距离

        int textX;//文本起点的横坐标

        // "100%" at 20 px counts as 80 px in full, but 40 here. The left placement is therefore
        // chosen sooner, and it starts only 40 px before the thumb's left edge.
        int lenghtText = (int) (textSize * text.length()) / 2;//估算的文字宽度的一半


        // With the thumb's left edge at 30 and a 40 px half estimate, the test holds for any gap,
        // so the label starts at the thumb's right edge.
        if (lenghtText + widthSpace / 2 > thumbLeft) {  //文本一半的长度+缝隙的一半大于按钮的左边距离时,文字放不下按钮左侧
            textX = thumbLeft + thumbWidth;//起点为进度按钮的右侧
            mPaint.setColor(textColorOnRight);//右侧文字颜色

        } else {
            textX = thumbLeft - lenghtText;//起点坐标=按钮的位置-文字内容占位距离

            // The bands split at half and one and a half times wLeft: with wLeft 460, left of 230
            // adds the gap, 230 to 689 leaves it, and beyond that subtracts it.
            if (thumbLeft < wLeft / 2 + 0) {
                textX = textX + widthSpace;//第一个状态=左边按钮在进度条一半以下得位置,那么第一个状态为左边,加上缝隙
            } else if (thumbLeft >= wLeft / 2 && thumbLeft < wLeft * 3 / 2) {

                //第二个状态=左边按钮在进度条一半附近得位置,那么第二个状态为中间
            } else {
                textX = textX - widthSpace;//第三个状态=左边按钮在进度条一半以上得位置,那么第三个状态为右边
            }
            // Only this branch sets the left colour; the right branch keeps textColorOnRight for
            // this frame.
            mPaint.setColor(textColor);
        }
        // A start pushed past the left edge by the gap subtraction is pinned to 0.
        if (textX < 0) {//文字的x的坐标不能小于0
            textX = 0;
        }
        canvas.drawText(text, textX,  hLeft, mPaint);
    }

    /**
     * 设置自定义text
     *
     * @param s
     */
    public void setText(String s) {
        this.text = s;
        // Null or empty clears the flag, so the percentage shows again on the redraw.
        isSetText = !TextUtils.isEmpty(s);
        invalidate();
    }

    /**
     * 设置文字颜色
     * @param textColor 颜色值
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    /**
     * 设置文字颜色
     * @param textColor 颜色字符串,如 #FFFFFF
     */
    public void setTextColor(String textColor) {
        try {
            // parseColor throws on input it cannot read; the catch keeps the old colour and skips
            // invalidate.
            this.textColor = Color.parseColor(textColor);
            invalidate();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 设置右侧文字颜色
     * @param textColorOnRight 颜色值
     */
    public void setTextColorOnRight(int textColorOnRight) {
        this.textColorOnRight = textColorOnRight;
        invalidate();
    }

    /**
     * 设置右侧文字颜色
     * @param textColorOnRight 颜色字符串,如 #000000
     */
    public void setTextColorOnRight(String textColorOnRight) {
        try {
            // Same rule as the String text colour setter: a bad string changes nothing.
            this.textColorOnRight = Color.parseColor(textColorOnRight);
            invalidate();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
