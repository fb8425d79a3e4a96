/*
 * Stands in for Android-PickerView's OptionsPickerView (not served here): up to three linked
 * wheels; the second shows the list of the first's pick and the third the list of the first two
 * picks. Items show their toString(). 确定 gives the listener the three indexes.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setOnItemSelectedListener(index -> {
            link(index, 0);
            changed();
        });
        wheel2.setOnItemSelectedListener(index -> {
            link(selected(wheel1), index);
            changed();
        });
        wheel3.setOnItemSelectedListener(index -> changed());
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1));
        wheel1.setCurrentItem(0);
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        link(0, 0);
    }

    /** Fills the second and third wheels for the picks of the wheels before them. */
    private void link(int index1, int index2) {
        if (options2 != null && index1 < options2.size()) {
            wheel2.setAdapter(new ArrayWheelAdapter<>(options2.get(index1)));
            wheel2.setCurrentItem(index2);
        }
        if (options3 != null && index1 < options3.size() && index2 < options3.get(index1).size()) {
            wheel3.setAdapter(new ArrayWheelAdapter<>(options3.get(index1).get(index2)));
            wheel3.setCurrentItem(0);
        }
    }

    private void changed() {
        if (options.optionsSelectChangeListener != null) {
            options.optionsSelectChangeListener.onOptionsSelectChanged(selected(wheel1), selected(wheel2), selected(wheel3));
        }
    }

    @Override
    protected void onSubmit() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selected(wheel1), selected(wheel2), selected(wheel3), null);
        }
    }
}
