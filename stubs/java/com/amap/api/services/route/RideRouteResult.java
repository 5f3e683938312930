// Stand-in for the AMap search SDK's RideRouteResult: the result type of a ride route search (never searched here).
package com.amap.api.services.route;

public class RideRouteResult {
}
