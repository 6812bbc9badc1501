// Stand-in for the AMap 2D map SDK's MapView: a plain View (the map is a renderer; no tiles here).
// It draws the markers (red, with the title of an open info window) and the location fix (blue) in
// Web Mercator around the camera target, and a tap within 24dp of a marker clicks it.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Marker;

public class MapView extends View {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() { return map; }
    /**
     * These lifecycle calls do nothing here; the SDK's MapView needs onCreate to set up its map
     * and the others to pause and release it.
     */
    public void onCreate(Bundle savedInstanceState) {}
    public void onResume() {}
    public void onPause() {}
    public void onSaveInstanceState(Bundle outState) {}
    public void onDestroy() {}

    private PointF toScreen(double lat, double lng) {
        CameraPosition c = map.getCameraPosition();
        double world = 256 * getResources().getDisplayMetrics().density * Math.pow(2, c.zoom);
        return new PointF((float) ((x(lng) - x(c.target.longitude)) * world + getWidth() / 2f),
                (float) ((y(lat) - y(c.target.latitude)) * world + getHeight() / 2f));
    }

    private static double x(double lng) {
        return (lng + 180) / 360;
    }

    private static double y(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dp = getResources().getDisplayMetrics().density;
        paint.setTextSize(14 * dp);
        for (Marker m : map.markers) {
            PointF p = toScreen(m.getPosition().latitude, m.getPosition().longitude);
            paint.setColor(Color.RED);
            canvas.drawCircle(p.x, p.y, 8 * dp, paint);
            if (m.isInfoWindowShown() && m.getTitle() != null) {
                paint.setColor(Color.BLACK);
                canvas.drawText(m.getTitle(), p.x, p.y - 12 * dp, paint);
            }
        }
        if (map.myLocation != null) {
            PointF p = toScreen(map.myLocation.getLatitude(), map.myLocation.getLongitude());
            paint.setColor(Color.BLUE);
            canvas.drawCircle(p.x, p.y, 6 * dp, paint);
        }
    }

    /**
     * Drags and pinches never move the camera here, unlike the SDK's map, which pans and zooms by
     * gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Marker hit = null;
            double best = 24 * getResources().getDisplayMetrics().density;
            for (Marker m : map.markers) {
                PointF p = toScreen(m.getPosition().latitude, m.getPosition().longitude);
                double d = Math.hypot(p.x - event.getX(), p.y - event.getY());
                if (d <= best) {
                    best = d;
                    hit = m;
                }
            }
            if (hit != null) map.click(hit);
        }
        return true;
    }
}
