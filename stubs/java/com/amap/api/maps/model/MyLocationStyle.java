// Stand-in for the AMap SDK's MyLocationStyle: the look of the my-location dot (nothing is drawn).
package com.amap.api.maps.model;

/**
 * Empty here, while the SDK's class sets the dot's icon, type and interval.
 */
public class MyLocationStyle {
}
