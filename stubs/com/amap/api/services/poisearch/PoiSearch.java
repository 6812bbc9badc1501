// Stand-in for the AMap search SDK's PoiSearch, a server: keyword search over KnownPlaces (the
// named places among the addresses the app holds and the device position; the keyword in a place's
// whole address, its name among it) in the query's city, a page at a time (pages count
// from 0), answered on the main thread with code 1000 (success).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.KnownPlaces;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        default void onPoiItemSearched(PoiItem item, int rCode) {
        }

        default void onPoiItemDetailSearched(PoiItemDetail detail, int rCode) {
        }
    }

    public static class Query {
        final String keyword;
        final String city;
        int pageSize = 20;
        int pageNum;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
        public int getPageNum() { return pageNum; }
    }

    private final Context context;
    private final Query query;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        Query asked = new Query(query.keyword, null, query.city);
        asked.pageSize = query.pageSize;
        asked.pageNum = query.pageNum;
        handler.post(() -> {
            List<PoiItem> found = new ArrayList<>();
            for (PoiItem p : KnownPlaces.all(context)) {
                if (KnownPlaces.named(p) && KnownPlaces.inCity(p, query.city) && KnownPlaces.address(p).replaceAll("\\s", "")
                        .contains(query.keyword.replaceAll("\\s", ""))) {
                    found.add(p);
                }
            }
            int from = Math.min(found.size(), asked.pageNum * asked.pageSize);
            ArrayList<PoiItem> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + asked.pageSize)));
            if (listener != null) listener.onPoiSearched(new PoiResult(page, asked), 1000);
        });
    }
}
