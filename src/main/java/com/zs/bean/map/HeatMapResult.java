package com.zs.bean.map;

import java.util.List;

/**
 * query_heat_map_by_time_slot: the zoom level and the points of the heat layer.
 */
public class HeatMapResult {

    private String level;
    private List<Point> points;

    public String getLevel() {
        return level;
    }

    public List<Point> getPoints() {
        return points;
    }

    public static class Point {

        private double lat;
        private double lon;

        public double getLat() {
            return lat;
        }

        public double getLon() {
            return lon;
        }
    }
}
