package com.zs.driver.map.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Encodes the route times kept beside a route: the polyline scheme (delta from the previous pair,
 * zig-zag sign, 5-bit chunks plus 63) applied to the whole numbers of each Point2D, scale 1, so
 * decode(encode(list)) gives the list back. The nth pair is the time of the nth route point.
 */
public class PolyUtils {

    public static String encode(List<Point2D> path) {
        StringBuilder result = new StringBuilder();
        long lastX = 0;
        long lastY = 0;
        for (Point2D point : path) {
            long x = Math.round(point.x);
            long y = Math.round(point.y);
            encode(x - lastX, result);
            encode(y - lastY, result);
            lastX = x;
            lastY = y;
        }
        return result.toString();
    }

    private static void encode(long v, StringBuilder result) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            result.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        result.append((char) (v + 63));
    }

    public static List<Point2D> decode(String encoded) {
        List<Point2D> path = new ArrayList<>();
        int index = 0;
        long x = 0;
        long y = 0;
        while (index < encoded.length()) {
            long[] value = new long[2];
            for (int i = 0; i < 2; i++) {
                long result = 0;
                int shift = 0;
                int b;
                do {
                    b = encoded.charAt(index++) - 63;
                    result |= (long) (b & 0x1f) << shift;
                    shift += 5;
                } while (b >= 0x20);
                value[i] = (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            }
            x += value[0];
            y += value[1];
            path.add(new Point2D(x, y));
        }
        return path;
    }
}
