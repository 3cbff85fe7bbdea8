/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map): the map view, as the layout inflates it.
 * No tiles are drawn. Its children are the map's zoom buttons (a ZoomControls, at the bottom
 * right) and, for each marker, the view the marker's icon was made from (fromView), laid out
 * centred at the marker's place on screen (higher zIndex above). A click on such a view goes to
 * the map's OnMarkerClickListener with that Marker. The lifecycle calls have nothing to do.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ZoomControls;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class MapView extends ViewGroup {

    private final BaiduMap map;
    private final ZoomControls zoomControls;
    /** The marker each shown view stands for. */
    private final Map<View, Marker> shown = new IdentityHashMap<View, Marker>();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        zoomControls = new ZoomControls(context);
        addView(zoomControls);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** On the main looper: makes the children match the map's markers. */
    void showMarkers() {
        List<Marker> markers = map.markers();
        Map<View, Marker> wanted = new IdentityHashMap<View, Marker>();
        for (Marker marker : markers) {
            if (marker.view != null) {
                wanted.put(marker.view, marker);
            }
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != zoomControls && !wanted.containsKey(child)) {
                child.setOnClickListener(null);
                removeViewAt(i);
            }
        }
        shown.clear();
        shown.putAll(wanted);
        for (Marker marker : markers) {
            final View child = marker.view;
            if (child == null || wanted.get(child) != marker) {
                continue; // a later marker shows the same view
            }
            if (child.getParent() != this) {
                ViewParent parent = child.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(child);
                }
                addView(child, insertionIndex(marker.zIndex));
            }
            final Marker clicked = marker;
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaiduMap.OnMarkerClickListener listener = map.markerListener();
                    if (listener != null) {
                        listener.onMarkerClick(clicked);
                    }
                }
            });
        }
        requestLayout();
        invalidate();
    }

    /** After the zoom buttons and the marker views of the same or lower zIndex. */
    private int insertionIndex(int zIndex) {
        int index = getChildCount();
        while (index > 1) {
            Marker below = shown.get(getChildAt(index - 1));
            if (below == null || below.zIndex <= zIndex) {
                break;
            }
            index--;
        }
        return index;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(unspecified, unspecified);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        Projection projection = map.getProjection();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (child == zoomControls) {
                child.layout(width - w, height - h, width, height);
                continue;
            }
            Marker marker = shown.get(child);
            if (marker != null) {
                Point point = projection.toScreenLocation(marker.position);
                child.layout(point.x - w / 2, point.y - h / 2, point.x - w / 2 + w, point.y - h / 2 + h);
            }
        }
    }
}
