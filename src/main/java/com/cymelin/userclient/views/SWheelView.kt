/*
 * Keeps the parent layout from taking over down, move and up touch events so that the wheel's
 * items can still scroll inside a scrolling container.
 */
package com.cymelin.userclient.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.contrarywind.view.WheelView

/**
 * 解决父布局拦截滑动事件导致items不能滚动的问题
 */
class SWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WheelView(context, attrs) {
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any other action, such as cancel, returns false and never reaches the wheel.
        return when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_MOVE -> {
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                super.onTouchEvent(event)
            }
            else -> false
        }
    }
}
