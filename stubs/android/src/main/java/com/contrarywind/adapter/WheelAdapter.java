// Stand-in for Android-PickerView's wheel com.contrarywind.adapter.WheelAdapter (Android-PickerView is not served by the registry here).
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
