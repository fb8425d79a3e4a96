/*
 * Stands in for Android-PickerView's OnOptionsSelectListener (not served here): called with the
 * three picked indexes when 确定 is tapped. The view is null: no view was given to show().
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
