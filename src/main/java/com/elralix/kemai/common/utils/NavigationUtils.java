/*
 * Builds URI strings for route planning in installed map apps and a web address for booking a
 * taxi, percent-encoding place names. The map URIs are launched as view intents through J2WHelper,
 * and a missing app shows a toast instead of throwing.
 */
package com.elralix.kemai.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.elralix.kemai.R;

import j2w.team.J2WHelper;

/**
 * 导航：打开高德或百度地图的路线规划，生成滴滴打车的网页地址（坐标都是高德坐标）
 */
public class NavigationUtils {

    /** 高德地图驾车路线，从起点到终点；没装高德时提示 */
    public static void openGaoDeMap(double startLat, double startLng, String startName,
                                    double endLat, double endLng, String endName, double distance) {
        open("androidamap://route?sourceApplication=kemai&slat=" + startLat + "&slon=" + startLng
                + "&sname=" + encode(startName) + "&dlat=" + endLat + "&dlon=" + endLng + "&dname=" + encode(endName)
                + "&dev=0&t=0", R.string.no_gaode_map);
    }

    /** 百度地图驾车路线，从当前位置到终点；没装百度地图时提示 */
    public static void openBaiDuMap(double endLat, double endLng, String endName, double distance) {
        // Only the destination is sent, so the app plans the route from its own current position;
        // coord_type declares the given point as gcj02 coordinates.
        open("baidumap://map/direction?destination=latlng:" + endLat + "," + endLng + "|name:" + encode(endName)
                + "&mode=driving&coord_type=gcj02", R.string.no_baidu_map);
    }

    /** 滴滴打车网页：起终点坐标和名称；channel 为空时用默认渠道，mapType 1 为高德坐标 */
    public static String createDiDiTaxiUrl(double fromLat, double fromLng, double toLat, double toLng, String toName,
                                           String fromName, String channel, int mapType) {
        // A null channel falls back to a fixed default; mapType 1 selects one maptype value, and
        // every other number selects the other.
        return "https://common.diditaxi.com.cn/general/webEntry?wx=true&bizid=257&channel=" + (channel == null ? "70365" : channel)
                + "&fromlat=" + fromLat + "&fromlng=" + fromLng + "&fromaddr=" + encode(fromName)
                + "&tolat=" + toLat + "&tolng=" + toLng + "&toaddr=" + encode(toName) + "&maptype=" + (mapType == 1 ? "soso" : "baidu");
    }

    private static String encode(String s) {
        // A null name becomes an empty parameter rather than the text "null".
        return s == null ? "" : Uri.encode(s);
    }

    private static void open(String uri, int notInstalled) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // The new-task flag allows the activity to be started from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            J2WHelper.getInstance().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            J2WHelper.toast().show(notInstalled);
        }
    }
}
