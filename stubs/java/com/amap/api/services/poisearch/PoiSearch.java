// Stand-in for the AMap search SDK's PoiSearch: knows no places; a search answers, on the main thread, the typed keyword itself as one place in the query's city (none for an empty keyword).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final ArrayList<PoiItem> pois = new ArrayList<>();
        if (query.keyWord != null && !query.keyWord.isEmpty()) {
            PoiItem item = new PoiItem("", bound == null ? null : bound.center, query.keyWord, "");
            item.setCityName(query.city);
            pois.add(item);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always reports 1000, the SDK's success code, so unlike the SDK this stub never
                // reports a failed search.
                listener.onPoiSearched(new PoiResult(pois), 1000);
            }
        });
    }

    public static class Query {
        final String keyWord;
        final String city;

        public Query(String keyWord, String ctgr, String city) {
            this.keyWord = keyWord;
            this.city = city;
        }

        //结果至多一条且在查询的城市，城市限制与分页无需处理
        public void setCityLimit(boolean cityLimit) {
        }

        public void setPageSize(int pageSize) {
        }

        public void setPageNum(int pageNum) {
        }
    }

    public static class SearchBound {
        final LatLonPoint center;

        /**
         * The radius and the sort flag are ignored, whereas the SDK limits and orders its results
         * by them.
         */
        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
