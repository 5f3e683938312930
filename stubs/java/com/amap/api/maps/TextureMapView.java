// Stand-in for the AMap SDK's TextureMapView (MapView on a TextureView): a view that draws no map; getMap() gives the AMap that keeps what is put on it; onDestroy() turns its my-location off.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {
    private AMap map;

    /**
     * Here onCreate is empty, while the SDK's TextureMapView creates its map there.
     */
    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** 地图销毁：关掉我的位置，定位随之停止 */
    public void onDestroy() {
        if (map != null) map.setMyLocationEnabled(false);
    }

    public AMap getMap() {
        if (map == null) map = new AMap(getContext());
        return map;
    }
}
