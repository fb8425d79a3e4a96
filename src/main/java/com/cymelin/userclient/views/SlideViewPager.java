/*
 * Turns off the pager's own dragging by refusing both interception and touch handling while
 * slideEnabled is false, so touches reach the page's children.
 */
package com.cymelin.userclient.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping between pages can be turned off; pages still change through
 * setCurrentItem.
 */
public class SlideViewPager extends ViewPager {

    /**
     * Swiping stays off until setSlideEnabled(true) is called.
     */
    private boolean slideEnabled = false;

    public SlideViewPager(Context context) {
        super(context);
    }

    public SlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlideEnabled(boolean slideEnabled) {
        this.slideEnabled = slideEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With swiping on, both calls fall through to ViewPager unchanged.
        return slideEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return slideEnabled && super.onTouchEvent(ev);
    }
}
