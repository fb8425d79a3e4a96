/*
 * Bubble for a colour picker's flag, inflated from its own layout, that labels the picked colour
 * with its hue.
 */
package com.cymelin.userclient.views;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.flag.FlagView;
import com.cymelin.userclient.R;
import com.cymelin.userclient.model.mqtt.HSVColor;

public class MyBubbleFlag extends FlagView{

    private final TextView tv_color;

    public MyBubbleFlag(Context context) {
        super(context, R.layout.view_my_bubble_flag);
        tv_color = findViewById(R.id.view_my_bubble_flag_tv_color);
    }


    @Override
    public void onRefresh(ColorEnvelope colorEnvelope) {

        // The envelope's colour is converted to HSV, and only the hue is shown, truncated to whole
        // degrees, after the 色调 prefix.
        int color = colorEnvelope.getColor();
        float[] hsvS=new float[3];//hsv[0]存储色调H(Hue)，hsv[1]存储饱和度S(Saturation)，hsv[2]存储明度V（Value）
        Color.colorToHSV(color,hsvS);//获取颜色的HSV
        HSVColor hsvColor = new HSVColor();
        tv_color.setText("色调:"+(int) hsvS[0]);

    }
}
