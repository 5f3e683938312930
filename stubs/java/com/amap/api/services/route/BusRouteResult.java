// Stand-in for the AMap search SDK's BusRouteResult: the result type of a bus route search (never searched here).
package com.amap.api.services.route;

public class BusRouteResult {
}
