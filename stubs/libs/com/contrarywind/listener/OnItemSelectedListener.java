/*
 * Stands in for WheelView's OnItemSelectedListener (com.contrarywind, not served here): called
 * with the new index when a scroll or tap stops on another item.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
