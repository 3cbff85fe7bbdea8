/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the map behind a MapView, with only the
 * members this app calls and the SDK's own spellings (setMyLocationConfigeration). It keeps a
 * status (target and zoom; the bound is worked out from the view's size, or 480x800 while the
 * view has no size, see Projection), the markers (shown by MapView), the location layer's data
 * and configuration, and the ui settings. Nothing is drawn and nothing animates: setMapStatus and
 * animateMapStatus change the status at once, from any thread, and then call the
 * OnMapStatusChangeListener (start, change, finish) on the main looper, directly when already on
 * it. In FOLLOWING mode, setMyLocationData moves the centre to the new place the same way.
 * getMapStatus and getProjection can be called from any thread.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapStatusChangeListener {

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {

        boolean onMarkerClick(Marker marker);
    }

    /** Where the SDK's map starts before anything moves it: Tiananmen, Beijing, zoom 12. */
    static final LatLng START_TARGET = new LatLng(39.915119, 116.403963);
    static final float START_ZOOM = 12.0f;
    static final float MIN_ZOOM = 3.0f;
    static final float MAX_ZOOM = 21.0f;
    /** The size the bound is worked out for while the view has none yet. */
    static final int FALLBACK_WIDTH = 480;
    static final int FALLBACK_HEIGHT = 800;

    private final MapView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object lock = new Object();
    private LatLng target = START_TARGET;
    private float zoom = START_ZOOM;
    private final List<Marker> markers = new ArrayList<Marker>();
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private final UiSettings uiSettings = new UiSettings();
    private volatile OnMapStatusChangeListener statusListener;
    private volatile OnMarkerClickListener markerListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        change(update.target, update.zoom);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        change(update.target, update.zoom);
    }

    public MapStatus getMapStatus() {
        synchronized (lock) {
            return status();
        }
    }

    public Projection getProjection() {
        synchronized (lock) {
            return projection();
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The marker's view (from BitmapDescriptorFactory.fromView) is shown by the MapView. */
    public Marker addOverlay(MarkerOptions options) {
        if (options.position == null) {
            throw new IllegalArgumentException("when you add marker, you must set the position");
        }
        if (options.icon == null) {
            throw new IllegalArgumentException("when you add marker, you must set the icon");
        }
        Marker marker = new Marker(options);
        synchronized (lock) {
            markers.add(marker);
        }
        onMain(new Runnable() {
            @Override
            public void run() {
                view.showMarkers();
            }
        });
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        synchronized (lock) {
            markers.clear();
        }
        onMain(new Runnable() {
            @Override
            public void run() {
                view.showMarkers();
            }
        });
    }

    public void setMyLocationEnabled(boolean enabled) {
        synchronized (lock) {
            myLocationEnabled = enabled;
        }
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        synchronized (lock) {
            myLocationConfiguration = configuration;
        }
    }

    public void setMyLocationData(MyLocationData data) {
        boolean follow;
        synchronized (lock) {
            myLocationData = data;
            follow = myLocationEnabled && data != null && myLocationConfiguration != null
                    && myLocationConfiguration.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING;
        }
        if (follow) {
            change(new LatLng(data.latitude, data.longitude), Float.NaN);
        }
    }

    /** The markers in the order they were added. */
    List<Marker> markers() {
        synchronized (lock) {
            return new ArrayList<Marker>(markers);
        }
    }

    OnMarkerClickListener markerListener() {
        return markerListener;
    }

    private void change(LatLng newTarget, float newZoom) {
        final MapStatus before;
        final MapStatus after;
        synchronized (lock) {
            before = status();
            if (newTarget != null) {
                target = newTarget;
            }
            if (!Float.isNaN(newZoom)) {
                zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
            }
            after = status();
        }
        onMain(new Runnable() {
            @Override
            public void run() {
                view.requestLayout();
                OnMapStatusChangeListener listener = statusListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(before);
                    listener.onMapStatusChange(after);
                    listener.onMapStatusChangeFinish(after);
                }
            }
        });
    }

    /** Call with the lock held. */
    private MapStatus status() {
        Projection projection = projection();
        LatLng northWest = projection.fromScreenLocation(new Point(0, 0));
        LatLng southEast = projection.fromScreenLocation(new Point(width(), height()));
        LatLngBounds bound = new LatLngBounds(new LatLng(northWest.latitude, southEast.longitude),
                new LatLng(southEast.latitude, northWest.longitude));
        return new MapStatus(target, zoom, bound);
    }

    /** Call with the lock held. */
    private Projection projection() {
        return new Projection(target, zoom, width(), height());
    }

    private int width() {
        int width = view.getWidth();
        return width > 0 && view.getHeight() > 0 ? width : FALLBACK_WIDTH;
    }

    private int height() {
        int height = view.getHeight();
        return height > 0 && view.getWidth() > 0 ? height : FALLBACK_HEIGHT;
    }

    private void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
