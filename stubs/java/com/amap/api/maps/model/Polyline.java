// Stand-in for the AMap SDK's Polyline: a line the map holds (nothing is drawn).
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
    private final List<Polyline> owner;
    private final PolylineOptions options;

    public Polyline(List<Polyline> owner, PolylineOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return options.getPoints();
    }

    /** 从地图上移除 */
    public void remove() {
        owner.remove(this);
    }
}
