/*
 * Holds a MapView's markers and long-press listener; unlike Baidu's SDK, addOverlay takes only
 * MarkerOptions and returns nothing.
 */
package com.baidu.mapapi.map;

// Stand-in for the Baidu map SDK's BaiduMap: the markers a MapView shows and its long-press
// listener.

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
    OnMapLongClickListener longClickListener;
    private final MapView view;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void addOverlay(OverlayOptions options) {
        MarkerOptions marker = (MarkerOptions) options;
        view.centerOn(marker.position);
        markers.add(marker);
        view.invalidate();
    }

    public void clear() {
        markers.clear();
        view.invalidate();
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }
}
