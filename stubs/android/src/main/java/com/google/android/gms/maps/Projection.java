// Stand-in for the Google Maps SDK's com.google.android.gms.maps.Projection (Play services do not run
// under Robolectric): Web Mercator screen <-> LatLng for the camera and map size at the time it was taken.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    final double worldSize;
    final double targetX;
    final double targetY;
    final double centerX;
    final double centerY;

    /**
     * The camera's tilt and bearing play no part here, unlike the SDK's projection.
     */
    Projection(LatLng target, float zoom, float density, double centerX, double centerY) {
        this.worldSize = 256 * density * Math.pow(2, zoom);
        this.targetX = worldX(target.longitude, worldSize);
        this.targetY = worldY(target.latitude, worldSize);
        this.centerX = centerX;
        this.centerY = centerY;
    }

    static double worldX(double longitude, double worldSize) {
        return (longitude + 180) / 360 * worldSize;
    }

    static double worldY(double latitude, double worldSize) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    public Point toScreenLocation(LatLng location) {
        return new Point((int) Math.round(worldX(location.longitude, worldSize) - targetX + centerX),
                (int) Math.round(worldY(location.latitude, worldSize) - targetY + centerY));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = point.x - centerX + targetX;
        double y = point.y - centerY + targetY;
        double n = Math.PI - 2 * Math.PI * y / worldSize;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / worldSize * 360 - 180);
    }
}
