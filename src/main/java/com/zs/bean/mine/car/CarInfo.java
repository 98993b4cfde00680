/*
 * Exposes a numeric id and a display title; CarMake implements it.
 */
package com.zs.bean.mine.car;

public interface CarInfo {

    public int getId();

    public String getTitle();

}
