// Stand-in for the AMap SDK's MarkerOptions: what a marker to add carries.
package com.amap.api.maps.model;

/**
 * AMap's MarkerOptions also takes an icon, an anchor and visibility. This stub keeps only the
 * fields below.
 */
public class MarkerOptions {
    private String title;
    private String snippet;
    private LatLng position;
    private int period = 20;
    private boolean draggable;

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions period(int period) {
        this.period = period;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public int getPeriod() {
        return period;
    }

    public boolean isDraggable() {
        return draggable;
    }
}
