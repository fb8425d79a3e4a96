/*
 * Stands in for Android-PickerView's OnTimeSelectListener (not served here): called with the
 * picked time when 确定 is tapped. The view is null: no view was given to show().
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
