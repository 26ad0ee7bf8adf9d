/*
 * Backs a wheel picker with a plain list and reports zero items when the list is null.
 */
package com.garriro.electronic.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class BaseWheelAdapter<T> implements WheelAdapter<T> {

    private final List<T> mData;

    public BaseWheelAdapter(List<T> data) {
        this.mData = data;
    }

    @Override
    public int getItemsCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int index) {
        return mData.get(index);
    }

    /**
     * Matches by reference, not equals. It returns 0 when nothing matches, so an unknown value
     * lands on the first entry.
     */
    @Override
    public int indexOf(T o) {
        for (int i = 0; i < mData.size(); i++) {
            if (o == mData.get(i)) {
                return i;
            }
        }
        return 0;
    }
}
