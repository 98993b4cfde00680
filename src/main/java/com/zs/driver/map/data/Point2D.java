package com.zs.driver.map.data;

/**
 * A pair of whole numbers kept beside a route point; the trip screens put the date (yyyyMMdd) in x
 * and the time of day (HHmmss) in y.
 */
public class Point2D {

    public final double x;
    public final double y;

    public Point2D(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
