// Stand-in for the Google Maps SDK's com.google.android.gms.maps.GoogleMap (Play services do not run
// under Robolectric). A small renderer: it keeps the markers, polylines, tile overlays, padding and
// camera the app sets, answers what the app asks (camera, projection, my location) and draws them on
// the SupportMapFragment's plain view over a blank background (no base map).
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GoogleMap {
    private static final float MAX_ZOOM = 21f;
    private final Context mContext;
    private final View mView;
    private final UiSettings mUiSettings = new UiSettings();
    private final Map<Marker, MarkerOptions> mMarkers = new LinkedHashMap<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    private final Map<TileOverlay, TileProvider> mTileOverlays = new LinkedHashMap<>();
    private final Map<String, Bitmap> mTileCache = new HashMap<>();
    private CameraPosition mCamera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private int mPadLeft, mPadTop, mPadRight, mPadBottom;
    private boolean mMyLocationEnabled;

    GoogleMap(Context context, View view) {
        mContext = context;
        mView = view;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /**
     * Like the SDK, needs a location permission (SecurityException otherwise).
     */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && mContext.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        mMyLocationEnabled = enabled;
        redraw();
    }

    /**
     * The newest fix the device's LocationManager has; null if none. Like the SDK, it throws when the
     * my-location layer is off.
     */
    @Deprecated
    public Location getMyLocation() {
        if (!mMyLocationEnabled) {
            throw new IllegalStateException("My Location layer not enabled");
        }
        LocationManager manager = (LocationManager) mContext.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    public void moveCamera(CameraUpdate update) {
        mCamera = update.resolve(this);
        redraw();
    }

    /**
     * No animation: the camera is where it ends at once.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mPadLeft = left;
        mPadTop = top;
        mPadRight = right;
        mPadBottom = bottom;
        redraw();
    }

    /**
     * The map keeps this options object itself and reads the icon and rotation from it at every
     * draw, so editing the options after adding changes the drawn marker, unlike the SDK, where a
     * marker does not follow later edits to its options.
     */
    public Marker addMarker(MarkerOptions options) {
        final Marker[] holder = new Marker[1];
        holder[0] = new Marker(options, this::redraw, () -> {
            mMarkers.remove(holder[0]);
            redraw();
        });
        mMarkers.put(holder[0], options);
        redraw();
        return holder[0];
    }

    public Polyline addPolyline(PolylineOptions options) {
        final Polyline[] holder = new Polyline[1];
        holder[0] = new Polyline(options, () -> {
            mPolylines.remove(holder[0]);
            redraw();
        });
        mPolylines.add(holder[0]);
        redraw();
        return holder[0];
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        final TileOverlay[] holder = new TileOverlay[1];
        holder[0] = new TileOverlay(() -> {
            mTileOverlays.remove(holder[0]);
            redraw();
        });
        mTileOverlays.put(holder[0], options.getTileProvider());
        redraw();
        return holder[0];
    }

    /**
     * Removes every marker, polyline and tile overlay.
     */
    public void clear() {
        mMarkers.clear();
        mPolylines.clear();
        mTileOverlays.clear();
        mTileCache.clear();
        redraw();
    }

    public Projection getProjection() {
        float density = mContext.getResources().getDisplayMetrics().density;
        double centerX = mPadLeft + (mView.getWidth() - mPadLeft - mPadRight) / 2.0;
        double centerY = mPadTop + (mView.getHeight() - mPadTop - mPadBottom) / 2.0;
        return new Projection(mCamera.target, mCamera.zoom, density, centerX, centerY);
    }

    /**
     * Stand-in only (for tests): the markers now on the map.
     */
    public List<Marker> getMarkers() {
        return new ArrayList<>(mMarkers.keySet());
    }

    /**
     * Stand-in only (for tests): the polylines now on the map.
     */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(mPolylines);
    }

    /**
     * Stand-in only (for tests): the tile providers of the tile overlays now on the map.
     */
    public List<TileProvider> getTileProviders() {
        return new ArrayList<>(mTileOverlays.values());
    }

    float zoomToFit(LatLngBounds bounds, int padding) {
        int width = mView.getWidth() - mPadLeft - mPadRight - 2 * padding;
        int height = mView.getHeight() - mPadTop - mPadBottom - 2 * padding;
        if (mView.getWidth() == 0 || mView.getHeight() == 0) {
            throw new IllegalStateException("Map size can't be 0. Most likely, layout has not yet occured for the map view.");
        }
        float density = mContext.getResources().getDisplayMetrics().density;
        double world = 256 * density;
        double spanX = Projection.worldX(bounds.northeast.longitude, world) - Projection.worldX(bounds.southwest.longitude, world);
        double spanY = Projection.worldY(bounds.southwest.latitude, world) - Projection.worldY(bounds.northeast.latitude, world);
        double zoom = MAX_ZOOM;
        if (spanX > 0) {
            zoom = Math.min(zoom, Math.log(Math.max(1, width) / spanX) / Math.log(2));
        }
        if (spanY > 0) {
            zoom = Math.min(zoom, Math.log(Math.max(1, height) / spanY) / Math.log(2));
        }
        return (float) Math.max(0, zoom);
    }

    private void redraw() {
        mView.postInvalidate();
    }

    void draw(Canvas canvas) {
        canvas.drawColor(0xffeae6df);
        Projection projection = getProjection();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (TileProvider provider : mTileOverlays.values()) {
            drawTiles(canvas, projection, provider, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline polyline : mPolylines) {
            Path path = new Path();
            List<LatLng> points = polyline.getPoints();
            for (int i = 0; i < points.size(); i++) {
                Point p = projection.toScreenLocation(points.get(i));
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        float dot = 6 * mContext.getResources().getDisplayMetrics().density;
        for (Map.Entry<Marker, MarkerOptions> entry : mMarkers.entrySet()) {
            Marker marker = entry.getKey();
            if (!marker.isVisible()) {
                continue;
            }
            Point p = projection.toScreenLocation(marker.getPosition());
            BitmapDescriptor icon = entry.getValue().getIcon();
            Drawable drawable = icon == null ? null : icon.toDrawable(mContext);
            // With no icon, or a resource id that gives no drawable, the marker is a plain red
            // dot, where the SDK would draw its default pin.
            if (drawable == null) {
                paint.setColor(0xffe53935);
                canvas.drawCircle(p.x, p.y, dot, paint);
                continue;
            }
            // Anchored at the bottom centre, turned by the marker's rotation, as the SDK's default.
            int w = Math.max(1, drawable.getIntrinsicWidth());
            int h = Math.max(1, drawable.getIntrinsicHeight());
            drawable.setBounds(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
            canvas.save();
            canvas.rotate(entry.getValue().getRotation(), p.x, p.y);
            drawable.draw(canvas);
            canvas.restore();
        }
        // A plain dot at the newest fix, without the accuracy circle that the SDK's my-location
        // layer draws.
        if (mMyLocationEnabled) {
            Location location = getMyLocation();
            if (location != null) {
                Point p = projection.toScreenLocation(new LatLng(location.getLatitude(), location.getLongitude()));
                paint.setColor(0xff1e88e5);
                canvas.drawCircle(p.x, p.y, dot, paint);
            }
        }
    }

    /**
     * Tiles are asked for synchronously on the drawing thread and only at the camera zoom rounded
     * to a whole number, whereas the SDK calls getTile on background threads.
     */
    private void drawTiles(Canvas canvas, Projection projection, TileProvider provider, Paint paint) {
        int zoom = Math.max(0, Math.min((int) MAX_ZOOM, Math.round(mCamera.zoom)));
        int count = 1 << zoom;
        double size = projection.worldSize / count;
        double left = projection.targetX - projection.centerX;
        double top = projection.targetY - projection.centerY;
        int x0 = (int) Math.floor(left / size);
        int x1 = (int) Math.floor((left + mView.getWidth()) / size);
        int y0 = Math.max(0, (int) Math.floor(top / size));
        int y1 = Math.min(count - 1, (int) Math.floor((top + mView.getHeight()) / size));
        // At most 16 tiles across and 16 down are drawn per frame, so the far tiles of a view
        // wider or taller than that stay blank.
        for (int x = x0; x <= x1 && x - x0 < 16; x++) {
            for (int y = y0; y <= y1 && y - y0 < 16; y++) {
                int wrappedX = ((x % count) + count) % count;
                String key = System.identityHashCode(provider) + "/" + zoom + "/" + wrappedX + "/" + y;
                // Results are cached by provider, zoom and tile, a null result or NO_TILE
                // included, so a tile that came back null is not asked for again until clear(),
                // unlike the SDK, which may ask again later after a null.
                if (!mTileCache.containsKey(key)) {
                    Tile tile = provider.getTile(wrappedX, y, zoom);
                    Bitmap bitmap = null;
                    if (tile != null && tile.data != null) {
                        bitmap = BitmapFactory.decodeByteArray(tile.data, 0, tile.data.length);
                    }
                    mTileCache.put(key, bitmap);
                }
                Bitmap bitmap = mTileCache.get(key);
                if (bitmap != null) {
                    float sx = (float) (x * size - left);
                    float sy = (float) (y * size - top);
                    canvas.drawBitmap(bitmap, null, new RectF(sx, sy, (float) (sx + size), (float) (sy + size)), paint);
                }
            }
        }
    }
}
