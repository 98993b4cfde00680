// Stand-in for Android-PickerView's wheel com.contrarywind.interfaces.IPickerViewData (Android-PickerView is not served by the registry here).
// Items that implement it are shown by getPickerViewText(), others by toString().
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
