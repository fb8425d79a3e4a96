/*
 * Stands in for WheelView's com.contrarywind.view.WheelView (not served here): a view that draws
 * its adapter's items in rows around a centre row between two divider lines. Dragging scrolls the
 * rows, a fling carries on for a few items, and a tap on a row above or below the centre moves
 * that row to the centre; when the wheel stops on another item the OnItemSelectedListener gets its
 * index. setCurrentItem moves the wheel without calling the listener. A click with no place (the
 * phone driver's tap) turns it on by one item; its content description is the centre row's text.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {

    private static final int CENTER_TEXT_COLOR = 0xFF2A2A2A;
    private static final int OUTER_TEXT_COLOR = 0xFFA8A8A8;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int touchSlop;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int itemsVisibleCount = 7;
    private float textSize = 18;
    private int dividerColor = 0xFFD5D5D5;
    private boolean cyclic = true;
    private int currentItem;
    private String label;
    private float dragOffset;
    private float downY;
    private float lastY;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public int getItemsVisibleCount() {
        return itemsVisibleCount;
    }

    /** Rows shown at once; an even count is made odd so that one row is in the centre. */
    public void setItemsVisibleCount(int count) {
        itemsVisibleCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
        invalidate();
    }

    public float getTextSize() {
        return textSize;
    }

    /** Text size in dp. */
    public void setTextSize(float size) {
        if (size > 0) {
            textSize = size;
            requestLayout();
            invalidate();
        }
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        dragOffset = 0;
        invalidate();
    }

    /** Text drawn after every item, such as 年 or 月. */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        return textSize * density * 2;
    }

    /** The index the wheel shows for a position, or -1 outside a non-cyclic list. */
    private int indexAt(int position) {
        int count = count();
        if (count == 0) {
            return -1;
        }
        if (cyclic) {
            return ((position % count) + count) % count;
        }
        return position >= 0 && position < count ? position : -1;
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        String text = item == null ? "" : item.toString();
        return label == null ? text : text + label;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (textSize * density * 5), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight() * itemsVisibleCount), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        if (count() == 0) {
            return;
        }
        paint.setTextSize(textSize * density);
        // position of the row at the centre, in items; dragging down shows earlier items
        float centerPosition = currentItem - dragOffset / itemHeight;
        int first = (int) Math.floor(centerPosition) - itemsVisibleCount / 2 - 1;
        int last = (int) Math.ceil(centerPosition) + itemsVisibleCount / 2 + 1;
        for (int position = first; position <= last; position++) {
            int index = indexAt(position);
            if (index < 0) {
                continue;
            }
            float y = centerY + (position - centerPosition) * itemHeight;
            boolean center = Math.abs(y - centerY) < itemHeight / 2;
            paint.setColor(center ? CENTER_TEXT_COLOR : OUTER_TEXT_COLOR);
            float baseline = y - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(textAt(index), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    dragOffset += y - lastY;
                    invalidate();
                }
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                float itemHeight = itemHeight();
                int target;
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    // a fling carries the wheel on for about a sixth of a second at its speed
                    float travel = dragOffset + velocityTracker.getYVelocity() / 6;
                    target = Math.round(currentItem - travel / itemHeight);
                } else {
                    target = currentItem + Math.round((y - getHeight() / 2f) / itemHeight);
                }
                stopAt(target);
                releaseTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                invalidate();
                releaseTracker();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (count() > 0) {
            stopAt(currentItem + 1);
        }
        return true;
    }

    @Override
    public CharSequence getContentDescription() {
        int index = indexAt(currentItem);
        return index < 0 ? null : textAt(index);
    }

    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void stopAt(int position) {
        int count = count();
        int index = cyclic ? indexAt(position) : Math.max(0, Math.min(count - 1, position));
        boolean changed = index != currentItem;
        currentItem = index;
        dragOffset = 0;
        invalidate();
        if (changed && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(index);
        }
    }
}
