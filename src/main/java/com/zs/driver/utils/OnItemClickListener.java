/*
 * Callback for a list item click; it receives the item's position and data.
 */
package com.zs.driver.utils;

public interface OnItemClickListener<T> {
    void onItemClick(int position, T data);
}
