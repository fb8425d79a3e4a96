/*
 * Draws a dimming mask and a white frame over the picture on each draw, around a centred square of
 * 80% of the shorter side.
 */
package com.cymelin.userclient.ui.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView for clipping an avatar: the picture is dimmed outside the centred square that will be
 * kept, and the square is outlined.
 */
public class ClipImageView extends AppCompatImageView {

    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Semi-transparent black.
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The picture is drawn first so the mask lies on top of it.
        super.onDraw(canvas);
        // E.g. a 1000×800 view: side 640, left 180, top 80.
        float side = Math.min(getWidth(), getHeight()) * 0.8f;
        float left = (getWidth() - side) / 2;
        float top = (getHeight() - side) / 2;
        Path mask = new Path();
        // With even-odd filling the area covered by both rectangles stays empty, so only the part
        // outside the square is dimmed.
        mask.setFillType(Path.FillType.EVEN_ODD);
        mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mask.addRect(left, top, left + side, top + side, Path.Direction.CW);
        canvas.drawPath(mask, maskPaint);
        canvas.drawRect(left, top, left + side, top + side, framePaint);
    }
}
