/*
 * Stands in for the TimelineView library's com.github.vipulasri.timelineview.TimelineView (not
 * served here): a vertical timeline cell that draws its marker in the middle with a line above it
 * (left out on the first row) and a line below it (left out on the last row).
 */
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {

    public static final int NORMAL = 0;
    public static final int BEGIN = 1;
    public static final int END = 2;
    public static final int ONLYONE = 3;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int markerSize;
    private Drawable marker;
    private boolean startLine = true;
    private boolean endLine = true;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        markerSize = (int) (16 * density);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(2 * density);
        ShapeDrawable dot = new ShapeDrawable(new OvalShape());
        dot.getPaint().setColor(0xFF999999);
        marker = dot;
    }

    /** The row type for a position in a list of total rows. */
    public static int getTimeLineViewType(int position, int total) {
        if (total == 1) {
            return ONLYONE;
        } else if (position == 0) {
            return BEGIN;
        } else if (position == total - 1) {
            return END;
        }
        return NORMAL;
    }

    /** Shows the lines that a row of this type has. */
    public void initLine(int viewType) {
        startLine = viewType == NORMAL || viewType == END;
        endLine = viewType == NORMAL || viewType == BEGIN;
        invalidate();
    }

    public Drawable getMarker() {
        return marker;
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(markerSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(markerSize * 3, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerX = getWidth() / 2;
        int top = getHeight() / 2 - markerSize / 2;
        int bottom = top + markerSize;
        if (startLine) {
            canvas.drawLine(centerX, 0, centerX, top, linePaint);
        }
        if (endLine) {
            canvas.drawLine(centerX, bottom, centerX, getHeight(), linePaint);
        }
        if (marker != null) {
            marker.setBounds(centerX - markerSize / 2, top, centerX + markerSize / 2, bottom);
            marker.draw(canvas);
        }
    }
}
