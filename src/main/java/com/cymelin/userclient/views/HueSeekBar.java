/*
 * Draws a horizontal saturation bar for one hue, with a round white thumb that picks a colour's
 * saturation and a percentage label beside it. onSizeChanged lays out the bar and places the thumb
 * from the current colour. Each drag moves the thumb, recomputes thumbPosition and then hsvColor,
 * notifies the listener and redraws. Every draw rebuilds the gradient from hsvColor and hsvH, so
 * hue changes made through setHsvHue or setHsvColor appear on the next frame.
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
 * 彩色进度条
 **/

public class HueSeekBar extends View {

   //  拖动条颜色
    private final int progressColor = Color.TRANSPARENT;

    // 滑块的颜色
    private final int thumbColor = Color.WHITE;

    // 最大值
    private int barMax = 100;

    // 最小值
    private int barMin;

    //  SeekBar每步的单位值
    private int barUnit = 1;

    // 拖动条宽度
    private int barWith;

    // 拖动条高度
    private int barHeight;

    // 拖动条左边坐标
    private int barLeft;

    // 拖动条上边坐标
    private int barTop;

    // 滑块宽度
    private int thumbWith;

    // 滑块高度
    private int thumbHeight;

    // 滑块半径
    private int thumbRadius;

    // 滑块中心位置
    private int thumbOffset;


    // 滑块位置(0-100)
    private int thumbPosition;

    // 是否触摸到滑块
    private  final boolean isDownThumb=false;

    // 存储各点的HSV颜色值
    private int[] hsvColors;

    //滑块的HSV颜色的H值
    private float hsvH;

    //滑块的HSV颜色的S值(0-100)
    private int hsvPosition;

    // 选中的颜色值
    private int hsvColor;

    public HueSeekBar(Context context) {
        super(context);
    }

    public HueSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initCustomAttrs(context, attrs);
    }

    public HueSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCustomAttrs(context, attrs);
    }

    public HueSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initCustomAttrs(context, attrs);
    }

    /***
     * 初始化自定义属性
     */
    private void initCustomAttrs(Context context, AttributeSet attrs)   {
        // Reads the range and step from the MySeekBar styleable; the context-only constructor
        // skips this and keeps the field defaults of 0, 100 and 1.
        TypedArray atts = context.obtainStyledAttributes(attrs,R.styleable.MySeekBar);
        if (atts != null) {
            barMin=atts.getInteger(R.styleable.MySeekBar_im_barMin,0);
            barMax=atts.getInteger(R.styleable.MySeekBar_im_barMax,100);
            barUnit=atts.getInteger(R.styleable.MySeekBar_im_barUnit,1);
            atts.recycle();
        }
    }

    @Override
    protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        //初始化数据
        barWith=newWidth-newHeight;
        // The bar is inset by half the view height on each side. A 500x100 view gives barWith 400,
        // barLeft 50, barTop 10 and barHeight 80, plus a thumb of radius 35 that stays inside the
        // view at either end.
        barHeight=(int) (newHeight*0.8);
        barLeft=(newWidth-barWith)/2;
        barTop=(newHeight-barHeight)/2;
        thumbHeight=(int) (newHeight*0.7);
        thumbWith=thumbHeight;
        thumbRadius=thumbHeight/2;
        thumbOffset=barLeft;//把游标设置为S值为0的位置


        // Geometry must be set first, because the thumb offset is derived from barWith and
        // barLeft; a colour set before layout is placed again here with the real width.
        initSetHsvColor();
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBarBackground(canvas);
        drawThumb(canvas);
        drawText(canvas);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only drags move the thumb; a tap or the initial touch-down leaves it where it is.
        if (event.getAction()== MotionEvent.ACTION_MOVE) {
            thumbOffset=(int) event.getX();
            if(thumbOffset<barLeft)
                thumbOffset=barLeft;
            else if(thumbOffset>barLeft+barWith)
                thumbOffset=barLeft+barWith;
            // thumbPosition must be updated before processHsvColor reads it, and the listener is
            // told the new position before the redraw.
            processThumbPosition();

            processHsvColor();
            progressPositionListener();
            invalidate();
        }
        // Returning true for every event, ACTION_DOWN included, keeps the view receiving the rest
        // of the gesture, so ACTION_MOVE events arrive at all.
        return true;
    }

    private void drawBarBackground(Canvas canvas){
        Paint paint=new Paint();
        // Min, max and unit start at 0, 100 and 1; values from the layout or the setters are kept
        // across draws.
        initHsvColor();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The gradient follows the bar's diagonal, and CLAMP repeats the end colours outside it;
        // drawRoundRect with radius barHeight/2 gives the rounded ends.
        paint.setShader(new LinearGradient(barLeft, barTop, barLeft+barWith, barTop+barHeight, hsvColors, null, Shader.TileMode.CLAMP));
        RectF top_RectF=new RectF(barLeft, barTop, barLeft+barWith, barTop+barHeight);
        canvas.drawRoundRect(top_RectF,barHeight/2,barHeight/2,paint);
    }
    /***
     * 初始化数据
     */
    private void initHsvColor(){
        // Two gradient stops at the brightness of the current colour: saturation 0 at the left end
        // and saturation value 100*i at the right.
        hsvColors=new int[2];
        float[] hsvS=new float[3];//hsv[0]存储色调H(Hue)，hsv[1]存储饱和度S(Saturation)，hsv[2]存储明度V（Value）
        Color.colorToHSV(hsvColor,hsvS);
        // A grey or black colour has saturation 0 and no meaningful hue, so the last known hsvH is
        // kept rather than replaced by 0.
        if(hsvS[1]>0){
            hsvH=hsvS[0];
        }
        hsvS[0]=hsvH;
        for (int i=0;i<hsvColors.length;i++){
            hsvS[1]=100*i;//滑块位置范围和barMin到barMax有的区别
            hsvColors[i]=Color.HSVToColor(hsvS);
        }
    }


    /***
     * 绘制滑块
     */
    private void drawThumb(Canvas canvas){
        Paint paint=new Paint();
        paint.setColor(thumbColor);
        // The thumb is a circle centred on thumbOffset and the view's vertical middle, independent
        // of barTop.
        RectF thumb_RectF=new RectF(thumbOffset-thumbRadius,getHeight()/2-thumbRadius,thumbOffset+thumbRadius,getHeight()/2+thumbRadius);
        canvas.drawOval(thumb_RectF,paint);
    }

    /***
     * 绘制文本信息
     */
    private void drawText(Canvas canvas){
        Paint paint=new Paint();
        paint.setColor(thumbColor);
        String text=""+hsvPosition+"%";
        Rect rect=new Rect();
        float textSize=barHeight*0.6f;
        paint.setTextSize(textSize);
        paint.getTextBounds(text,0,text.length(),rect);
        int x=thumbOffset-thumbRadius;
        int leftDistance=x-barLeft;
        // Subtracting the bounds' centerY, which is negative above the baseline, centres the
        // glyphs vertically in the view.
        int y=getHeight()/2-rect.centerY();
        int distance=(int)(textSize*(text.length()))/2;
        // distance estimates half the label width as textSize times character count over two. If
        // that plus the radius doesn't fit between barLeft and the thumb's left edge, the label
        // goes just right of the thumb; otherwise it starts distance left of that edge. For "50%"
        // with barHeight 80, textSize is 48 and distance 72, so 107 px of room are needed.
        if (distance+thumbRadius>leftDistance){
            x=x+thumbRadius*2;
        }else {
            x=x-distance;
        }
        canvas.drawText(text,x,y,paint);
    }


    /***
     * 计算滑块位置(0-100)
     */

    private void processThumbPosition() {
        // With barWith 400, an offset 200 px right of barLeft, barUnit 1 and barMax 100, this
        // gives (200/400)/1*100 = 50; the cast truncates.
        thumbPosition = (int) (((float) (thumbOffset-barLeft) / barWith) /barUnit * barMax);

    }
    public int getThumbPosition() {
        return thumbPosition;
    }

    /***
     * 计算颜色
     */
    private void processHsvColor(){
        hsvPosition=thumbPosition;
        // 饱和度取值范围为0-1
        float[] hsvS={hsvH,hsvPosition/100f,1};
        // Brightness is fixed at 1 here, so the colour computed from a drag has full brightness
        // and only saturation follows the thumb.
        hsvColor=Color.HSVToColor(hsvS);
    }

    public int getHsvColor() {
        return hsvColor;
    }

    /***
     * @param referThumb 参考滑块位置,是否根据RGB颜色值来设置滑块位置
     */
    public void setHsvColor(int color, boolean referThumb) {
        this.hsvColor = color;
        if(referThumb){
            float[] hsvS=new float[3];//hsv[0]存储色调H(Hue)，hsv[1]存储饱和度S(Saturation)，hsv[2]存储明度V（Value）
            Color.RGBToHSV(Color.red(color),Color.blue(color),Color.green(color),hsvS);
            // Only the colour's saturation places the thumb: saturation 0.25 on a 400 px bar puts
            // it 100 px right of barLeft and thumbPosition at 25.
            thumbOffset=(int)(barWith*hsvS[1]+barLeft);
            thumbPosition=(int)(hsvS[1]*100);
            processHsvColor();
        }
        // postInvalidate lets this setter be called from a background thread, unlike setHsvHue,
        // which uses invalidate.
        postInvalidate();
    }

    public void setHsvHue(float hsvH) {
        this.hsvH = hsvH;
        float[] hsvS=new float[3];//hsv[0]存储色调H(Hue)，hsv[1]存储饱和度S(Saturation)，hsv[2]存储明度V（Value）
        Color.RGBToHSV(Color.red(hsvColor),Color.blue(hsvColor),Color.green(hsvColor),hsvS);
        hsvS[0]=this.hsvH;
        // Keeps the saturation and brightness derived from the current colour and swaps only the
        // hue; the thumb stays put and the listener is not called.
        hsvColor=Color.HSVToColor(hsvS);

        invalidate();
    }

    /***
     * 初始滑块位置与颜色
     */
    private void initSetHsvColor(){
        float[] hsvS=new float[3];//hsv[0]存储色调H(Hue)，hsv[1]存储饱和度S(Saturation)，hsv[2]存储明度V（Value）
        Color.RGBToHSV(Color.red(hsvColor),Color.blue(hsvColor),Color.green(hsvColor),hsvS);
        thumbOffset=(int)(barWith*hsvS[1]+barLeft);
        thumbPosition=(int)(hsvS[1]*100);
        processHsvColor();
        // The listener fires on each size change as well as on drags, with the position derived
        // from the current colour.
        progressPositionListener();
    }


    public int getBarMax() {
        return barMax;
    }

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
    private MySeekBar.OnChangePositionListener onChangePositionListener;

    public interface OnChangePositionListener{
        void onChangePosition(int thumbPosition);
    }
    /**
     * Holds one listener; a later call replaces it, and null turns notifications off.
     */
    public void setOnChangePositionListener(MySeekBar.OnChangePositionListener onChangePositionListener){
        this.onChangePositionListener=onChangePositionListener;
    }

    private void progressPositionListener(){
        if(onChangePositionListener!=null){
            onChangePositionListener.onChangePosition(thumbPosition);
        }
    }
}
