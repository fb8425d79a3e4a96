/*
 * Builds two color tables for a light-control picker and maps a 0–1 ratio onto a hue gradient. The
 * constructor fills a hundred HSV-derived colors with evenly spaced stop positions, which getColor
 * searches and blends between; the getters hand the same arrays out for drawing the gradient. A
 * separate table of hex strings is parsed into ints on demand by getColorData2, alongside a
 * parallel integer table built as 2000 plus 100 per index.
 */
package com.cymelin.userclient.ui.activity.smart.device.light;

import android.graphics.Color;
import android.util.Log;

public class ColorPickGradient {

    private final String[] colorData2 = {"#ff8912", "#ff8e21", "#ff932c", "#ff9836", "#ff9d3f", "#ffa148", "#ffa54f",
            "#ffa957", "#ffad5e", "#ffb165", "#ffb46b", "#ffb872", "#ffbb78", "#ffbe7e", "#ffc184", "#ffc489",
            "#ffc78f", "#ffc994", "#ffcc99", "#ffce9f", "#ffd1a3", "#ffd3a8", "#ffd5ad", "#ffd7b1", "#ffd9b6",
            "#ffdbba", "#ffddbe", "#ffdfc2", "#ffe1c6", "#ffe3ca", "#ffe4ce", "#ffe6d2", "#ffe8d5", "#ffe9d9",
            "#ffebdc", "#ffece0", "#ffeee3", "#ffefe6", "#fff0e9", "#fff2ec", "#fff3ef", "#fff4f2", "#fff5f5",
            "#fff6f8", "#fff8fb", "#fff9fd", "#fef9ff", "#fcf7ff", "#f9f6ff", "#f7f5ff", "#f5f3ff"};
    // 色彩的HSV 颜色
    private final int[] mColorHSVArray = new int[100];
    // 色彩渐变HSV 范围
    private final float[] mColorPosition = new float[100];

    /**
     * Parallel to colorData2 by index; the constructor replaces the array it first allocates with
     * the one returned by intColorData2.
     */
    private int[] colorTemperature2;

    public ColorPickGradient() {
        colorTemperature2 = new int[colorData2.length];
        initColor();
        colorTemperature2 = intColorData2();
    }

    private void initColor() {
        for (int i = 0; i < 100; i++) {
            float[] hsv = new float[3];
            // Hue steps 3.6 degrees per index, so index 0 gives 3.6 and index 99 reaches 360,
            // while positions run from 0.00 to 0.99 in steps of 0.01.
            hsv[0] = (i + 1) * 3.6f;
            hsv[1] = 100;
            hsv[2] = 100;

            int color = Color.HSVToColor(hsv);
            mColorHSVArray[i] = color;
            mColorPosition[i] = ((float) i) / 100f;
        }
    }

    private int[] intColorData2() {
        int[] intColor = new int[colorData2.length];
        for (int i = 0; i < colorData2.length; i++) {
            // Example: index 3 gives 2000 + 3 * 100 = 2300.
            intColor[i] = 2000 + i * 100;
        }
        return intColor;
    }

    public int[] getColorData2() {
        int[] colorInt = new int[colorData2.length];
        for (int i = 0; i < colorData2.length; i++) {
            // The strings are parsed again on every call, so each caller gets a fresh array.
            colorInt[i] = Color.parseColor(colorData2[i]);
        }
        return colorInt;
    }

    /**
     * Returns the live array rather than a copy, so changes made by a caller also alter what
     * getColor blends.
     */
    public int[] getColorHSVArray() {
        return mColorHSVArray;
    }

    public float[] getColorPosition() {
        return mColorPosition;
    }

    public int getColor(float radio) {
        Log.d("测试", "color radio " + radio);
        // Any ratio at or above the last stop (0.99) clamps to the final color.
        if (radio >= mColorPosition[mColorPosition.length - 1]) {
            return mColorHSVArray[mColorHSVArray.length - 1];
        }
        for (int i = 0; i < mColorPosition.length; i++) {
            float pos = mColorPosition[i];
            // Picks the first stop at or beyond the ratio; e.g. 0.255 lands on index 26 (0.26) and
            // blends indices 25 and 26 with a fraction of about 0.5.
            if (radio <= pos) {
                if (i == 0) {
                    // Ratios at or below 0 return the first color unblended.
                    return mColorHSVArray[0];
                }
                int startColor = mColorHSVArray[i - 1];
                int endColor = mColorHSVArray[i];
                return getColorFrom(startColor, endColor, getAreaRadio(radio, mColorPosition[i - 1], mColorPosition[i]));
            }
        }

        // Reached only when every comparison fails, such as for a NaN ratio.
        return -1;
    }

    private int getColorFrom(int colorStart, int colorEnd, float ratio) {
        //把RGB拆分成R G B的形式
        int redStart = Color.red(colorStart);
        int blueStart = Color.blue(colorStart);
        int greenStart = Color.green(colorStart);
        int redEnd = Color.red(colorEnd);
        int blueEnd = Color.blue(colorEnd);
        int greenEnd = Color.green(colorEnd);

        // Linear interpolation per channel with +0.5 rounding; e.g. red going from 100 to 200 at
        // ratio 0.5 gives (int)(100 + 50.5) = 150.
        int red = (int) (redStart + ((redEnd - redStart) * ratio + 0.5));
        int greed = (int) (greenStart + ((greenEnd - greenStart) * ratio + 0.5));
        int blue = (int) (blueStart + ((blueEnd - blueStart) * ratio + 0.5));

        Log.d("测试", "color red " + red + "  greed " + greed + " blue " + blue);

        // Alpha is always fully opaque, whatever the alpha of the input colors.
        return Color.argb(0xff, red, greed, blue);
    }

    private float getAreaRadio(float radio, float startPosition, float endPosition) {
        // Neighbouring stops are 0.01 apart, so the divisor is never zero for calls from getColor.
        return (radio - startPosition) / (endPosition - startPosition);
    }
}
