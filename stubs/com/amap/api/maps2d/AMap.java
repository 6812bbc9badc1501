// Stand-in for the AMap 2D map SDK's AMap: the state of one MapView (markers, camera, location fix).
// The map is a renderer, so no tiles are fetched; markers are kept and clickable, camera moves are
// recorded (getCameraPosition) and the location source is activated as the real map does.
package com.amap.api.maps2d;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public interface OnMapLoadedListener { void onMapLoaded(); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
        void onCameraChangeFinish(CameraPosition position);
    }

    private final MapView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 10);
    Location myLocation;
    private LocationSource locationSource;
    private boolean locationActive;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener cameraChangeListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() { return uiSettings; }
    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) { infoWindowClickListener = l; }
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }
    public void setOnCameraChangeListener(OnCameraChangeListener l) { cameraChangeListener = l; }
    /**
     * The style is ignored here, and the dot is always drawn as a plain blue circle; the SDK's map
     * applies the style to its location marker.
     */
    public void setMyLocationStyle(MyLocationStyle style) {}
    public void setLocationSource(LocationSource source) { locationSource = source; }

    /** Nothing to load: the map reports itself loaded on the main thread's next turn. */
    public void setOnMapLoadedListener(OnMapLoadedListener l) {
        handler.post(l::onMapLoaded);
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource == null || enabled == locationActive) return;
        locationActive = enabled;
        final LocationSource source = locationSource;
        if (!enabled) {
            source.deactivate();
            return;
        }
        handler.post(() -> {
            if (locationActive && locationSource == source) {
                source.activate(location -> {
                    myLocation = location;
                    view.invalidate();
                });
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::infoWindow);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    private View infoWindow(Marker marker) {
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) window = infoWindowAdapter.getInfoContents(marker);
        }
        if (window == null) {
            TextView title = new TextView(view.getContext());
            title.setText(marker.getTitle());
            window = title;
        }
        view.invalidate();
        return window;
    }

    /**
     * Returns every marker the map holds, even ones off screen; the SDK's method returns only the
     * markers within the visible map.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
        view.invalidate();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
    }

    /**
     * The camera jumps at once and listeners see one change; the SDK's map animates the move.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** A tap on a marker: the listener first; unless it consumes the tap, a shown info window is
     *  clicked, else the info window opens. */
    void click(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return;
        // A second tap on the marker stands in for a tap on the open window; in the SDK the
        // info-window listener fires on a tap on the window itself.
        if (marker.isInfoWindowShown() && infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        } else {
            marker.showInfoWindow();
        }
    }
}
