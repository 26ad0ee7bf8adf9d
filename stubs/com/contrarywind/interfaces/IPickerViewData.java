// Stand-in for Android-PickerView's item text hook (com.contrarywind:wheelview): a wheel shows getPickerViewText() of such items.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
