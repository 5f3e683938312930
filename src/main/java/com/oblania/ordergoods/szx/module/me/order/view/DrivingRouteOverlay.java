/*
 * Draws one AMap driving route and can remove it again. The constructor keeps the map, path and
 * endpoints; the two setters change how addToMap draws, so they only matter if called before it.
 * addToMap puts start, via, end and per-step markers plus the route lines on the map and records
 * each in markers and polylines, which removeFromMap uses to take them all off. zoomToSpan
 * recenters the camera on the box around the endpoints and every step point.
 */
package com.oblania.ordergoods.szx.module.me.order.view;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层：起点、途经点、终点标记和路线
 */
public class DrivingRouteOverlay {

    private final AMap aMap;
    private final DrivePath drivePath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    private final List<LatLonPoint> throughPointList;
    /**
     * Everything addToMap adds is recorded here; calling addToMap twice without removeFromMap
     * draws a second copy.
     */
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private boolean nodeIconVisible = true;
    private boolean isColorfulline;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPointList) {
        this.aMap = aMap;
        this.drivePath = drivePath;
        // Endpoints are converted once here; start and end must not be null, as convertToLatLng
        // reads them directly.
        this.startPoint = AMapUtil.convertToLatLng(start);
        this.endPoint = AMapUtil.convertToLatLng(end);
        this.throughPointList = throughPointList;
    }

    /**
     * 是否显示每段路的节点标记
     */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    /**
     * 是否按路况（各段车速）分色显示路线
     */
    public void setIsColorfulline(boolean isColorfulline) {
        this.isColorfulline = isColorfulline;
    }

    public void addToMap() {
        markers.add(aMap.addMarker(new MarkerOptions().position(startPoint).title("起点")));
        // A null via list is allowed and just skips the via markers.
        if (throughPointList != null) {
            for (LatLonPoint point : throughPointList) {
                markers.add(aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(point)).title("途经点")));
            }
        }
        markers.add(aMap.addMarker(new MarkerOptions().position(endPoint).title("终点")));

        // Single blue line, used only when speed colouring is off; steps are appended in path
        // order so it runs through the whole route.
        PolylineOptions whole = new PolylineOptions().color(Color.parseColor("#537edc"));
        for (DriveStep step : drivePath.getSteps()) {
            List<LatLng> points = new ArrayList<>();
            for (LatLonPoint point : step.getPolyline()) {
                points.add(AMapUtil.convertToLatLng(point));
            }
            // The node marker goes on the first point of each step; a step with no points adds
            // neither marker nor points.
            if (nodeIconVisible && !points.isEmpty()) {
                markers.add(aMap.addMarker(new MarkerOptions().position(points.get(0))));
            }
            if (isColorfulline) {
                polylines.add(aMap.addPolyline(new PolylineOptions().addAll(points).color(getSpeedColor(step))));
            } else {
                whole.addAll(points);
            }
        }
        // Added once after the loop, so the plain route becomes one polyline instead of one per
        // step.
        if (!isColorfulline) {
            polylines.add(aMap.addPolyline(whole));
        }
    }

    public void removeFromMap() {
        for (Marker marker : markers) marker.remove();
        for (Polyline polyline : polylines) polyline.remove();
        // Cleared after removal so a later addToMap starts from an empty record.
        markers.clear();
        polylines.clear();
    }

    /**
     * 镜头移到路线中心
     */
    public void zoomToSpan() {
        // The box starts from the endpoints, so it has bounds even if the path has no steps.
        double minLat = Math.min(startPoint.latitude, endPoint.latitude), maxLat = Math.max(startPoint.latitude, endPoint.latitude);
        double minLng = Math.min(startPoint.longitude, endPoint.longitude), maxLng = Math.max(startPoint.longitude, endPoint.longitude);
        for (DriveStep step : drivePath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                minLat = Math.min(minLat, point.getLatitude());
                maxLat = Math.max(maxLat, point.getLatitude());
                minLng = Math.min(minLng, point.getLongitude());
                maxLng = Math.max(maxLng, point.getLongitude());
            }
        }
        // changeLatLng moves only the center and keeps the zoom; e.g. latitudes from 30.0 to 31.0
        // give a center latitude of 30.5.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2)));
    }

    // 车速（米/秒）低于 4 为拥堵，低于 8 为缓行，否则畅通
    private int getSpeedColor(DriveStep step) {
        // Speed is distance over duration; a zero duration counts as fastest and gives green.
        // Example: 300 m in 60 s is 5, which is yellow.
        float speed = step.getDuration() > 0 ? step.getDistance() / step.getDuration() : Float.MAX_VALUE;
        if (speed < 4) return Color.RED;
        if (speed < 8) return Color.YELLOW;
        return Color.GREEN;
    }
}
