// Stand-in for Android-PickerView's wheel com.contrarywind.listener.OnItemSelectedListener (Android-PickerView is not served by the registry here).
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
