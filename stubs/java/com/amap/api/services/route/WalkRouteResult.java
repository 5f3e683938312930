// Stand-in for the AMap search SDK's WalkRouteResult: the result type of a walk route search (never searched here).
package com.amap.api.services.route;

public class WalkRouteResult {
}
