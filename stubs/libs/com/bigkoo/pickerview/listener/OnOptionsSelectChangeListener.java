/*
 * Stands in for Android-PickerView's OnOptionsSelectChangeListener (not served here): called
 * whenever a wheel of the options picker stops on another item.
 */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
