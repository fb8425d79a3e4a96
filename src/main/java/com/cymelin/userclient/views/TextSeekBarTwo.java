/*
 * Draws a percentage or custom label beside the thumb of a platform SeekBar. The drawing matches
 * TextColorsSeekBar step by step: it truncates the thumb position and uses the full width
 * estimate. Each onDraw paints the parent first, then drawText chooses the label, sizes it to 35%
 * of the content height, and places it left of the thumb in textColor or right of it in
 * textColorOnRight. The text and colour setters store their value and invalidate, so the change
 * shows on the next draw.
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

public class TextSeekBarTwo extends SeekBar {
//    自定义画笔
    private Paint mPaint;
    //    是否设置了自定义文字
    private boolean isSetText = false;
    /*自定义进度条文字*/
    private String text;
    /*字体颜色  前半部分*/
    private int textColor = Color.WHITE;
    /*字体颜色  后半部分*/
    private int textColorOnRight = Color.BLACK;

    public TextSeekBarTwo(Context context) {
        super(context);
    }

    public TextSeekBarTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextSeekBarTwo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Calls the four-argument View constructor, which exists from API 21 on.
     */
    public TextSeekBarTwo(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing after super keeps the label above the track and thumb.
        drawText(canvas);
    }

    /**
     * 画文字方法
     *
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        // Built anew on each draw, so colour and size start fresh every frame.
        mPaint = new Paint();
        mPaint.setColor(textColor);
//        未设置自定义文字时显示当前进度的百分比
        if (TextUtils.isEmpty(text) || !isSetText) {
            // The field is overwritten with the percentage, e.g. progress 35 gives "35%", and
            // rebuilt on every draw until setText gets a non-empty string.
            text = this.getProgress() + "%";
        }

        // The measured bounds feed only the vertical baseline and the wLeft bands; horizontal
        // placement uses the character-count estimate.
        Rect rect = new Rect();
//        字体大小=控件高度-paddingbottom-paddingtop 的 0.35
        float textSize = (getHeight() - getPaddingTop() - getPaddingBottom()) * 0.35f;
        // Height 80 with no vertical padding gives 80 × 0.35 = 28 px.
        mPaint.setTextSize(textSize);
//        文本的边界矩形
        mPaint.getTextBounds(text, 0, text.length(), rect);

//        每一格seekbar的宽度=(控件宽度-左右padding)/进度条的总进度
        float speaceWidth = (float) (this.getWidth() - this.getPaddingLeft() - this.getPaddingRight()) / this.getMax();
//        按钮宽度
        int thumbWidth = this.getThumb().getIntrinsicWidth();
//        按钮左边所在的位置=横向paddingleft+进度百分比乘以一格的宽度-按钮宽度除以2
        int thumbLeft = this.getPaddingLeft() + (int) (this.getProgress() * speaceWidth) - thumbWidth / 2;

//        按钮与文本之间的缝隙
        int widthSpace = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_10);
//        控件宽度的一半与文字中心点之间的距离
        int wLeft = this.getWidth() / 2 - rect.centerX();
//        控件高度的一半与文字中心点之间的距离
        int hLeft = this.getHeight() / 2 - rect.centerY();

//        估算的文字宽度
        int lenghtText = (int) (textSize * text.length());
//        文本起点的横坐标
        int textX;
//        文本长度+缝隙的一半大于按钮的左边距离时,文字放不下按钮左侧
        if (lenghtText + widthSpace / 2 > thumbLeft) {
//            起点为进度按钮的右侧
            textX = thumbLeft + thumbWidth;
//            右侧文字颜色
            mPaint.setColor(textColorOnRight);
        } else {
//            起点坐标=按钮的位置-文字内容占位距离
            textX = thumbLeft - lenghtText;
            // This branch is reached only when the text fits left of the thumb. The full estimate
            // is used here, so "50%" at 28 px counts as 84 px. The step width above is a
            // fractional share of the width inside the paddings.
            if (thumbLeft < wLeft / 2 + 0) {
//                第一个状态=左边按钮在进度条一半以下得位置,那么第一个状态为左边,加上缝隙
                textX = textX + widthSpace;
            } else if (thumbLeft >= wLeft / 2 && thumbLeft < wLeft * 3 / 2) {
//                第二个状态=左边按钮在进度条一半附近得位置,那么第二个状态为中间
            } else {
//                第三个状态=左边按钮在进度条一半以上得位置,那么第三个状态为右边,减去缝隙
                textX = textX - widthSpace;
            }
            // Only the left branch sets this colour; the right branch keeps textColorOnRight.
            mPaint.setColor(textColor);
        }
//        文字的x的坐标不能小于0
        if (textX < 0) {
            // The third band subtracts the gap, which can push a start that was just inside the
            // edge below zero; the label then starts at 0.
            textX = 0;
        }
        // hLeft is the baseline: height 80 with bounds from -20 to 0 gives 40 + 10 = 50, centring
        // the glyphs on 40.
        canvas.drawText(text, textX,  hLeft, mPaint);
    }

    /**
     * 设置自定义text
     *
     * @param s
     */
    public void setText(String s) {
        this.text = s;
        // A null or empty string clears the flag, so the next draw shows the percentage.
        isSetText = !TextUtils.isEmpty(s);
        invalidate();
    }

    /**
     * 设置文字颜色
     *
     * @param textColor 颜色值
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;

        invalidate();
    }

    /**
     * 设置文字颜色
     *
     * @param textColor 颜色字符串,如 #FFFFFF
     */
    public void setTextColor(String textColor) {
        try {
            // parseColor throws on a string it cannot read; the catch keeps the previous colour
            // and skips invalidate.
            this.textColor = Color.parseColor(textColor);
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置右侧文字颜色
     *
     * @param textColorOnRight 颜色值
     */
    public void setTextColorOnRight(int textColorOnRight) {
        this.textColorOnRight = textColorOnRight;
        invalidate();
    }

    /**
     * 设置右侧文字颜色
     *
     * @param textColorOnRight 颜色字符串,如 #000000
     */
    public void setTextColorOnRight(String textColorOnRight) {
        try {
            // Same rule as the String text colour setter: a bad string leaves textColorOnRight as
            // it was.
            this.textColorOnRight = Color.parseColor(textColorOnRight);
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
