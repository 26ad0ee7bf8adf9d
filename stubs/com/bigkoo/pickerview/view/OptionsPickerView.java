// Stand-in for Android-PickerView's linked options picker (com.bigkoo.pickerview): up to three wheels, each list following the one before.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        wheel1.setCyclic(options.cyclic1);
        wheel2.setCyclic(options.cyclic2);
        wheel3.setCyclic(options.cyclic3);
        wheel1.setOnItemSelectedListener(index -> fillSecond(
                mPickerOptions.isRestoreItem ? 0 : wheel2.getCurrentItem(),
                mPickerOptions.isRestoreItem ? 0 : wheel3.getCurrentItem()));
        wheel2.setOnItemSelectedListener(index -> fillThird(
                mPickerOptions.isRestoreItem ? 0 : wheel3.getCurrentItem()));
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        items2 = options2;
        items3 = options3;
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1));
        wheel1.setCurrentItem(mPickerOptions.option1);
        wheel2.setVisibility(options2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3 == null ? View.GONE : View.VISIBLE);
        fillSecond(mPickerOptions.option2, mPickerOptions.option3);
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        return lists != null && index < lists.size() && lists.get(index) != null
                ? lists.get(index) : Collections.emptyList();
    }

    private void fillSecond(int position2, int position3) {
        wheel2.setAdapter(new ArrayWheelAdapter<>(at(items2, wheel1.getCurrentItem())));
        wheel2.setCurrentItem(position2);
        fillThird(position3);
    }

    private void fillThird(int position3) {
        List<List<T>> cities = items3 != null && wheel1.getCurrentItem() < items3.size()
                ? items3.get(wheel1.getCurrentItem()) : null;
        wheel3.setAdapter(new ArrayWheelAdapter<>(at(cities, wheel2.getCurrentItem())));
        wheel3.setCurrentItem(position3);
    }

    @Override
    protected void returnData(View submit) {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(),
                    wheel2.getCurrentItem(), wheel3.getCurrentItem(), submit);
        }
    }
}
