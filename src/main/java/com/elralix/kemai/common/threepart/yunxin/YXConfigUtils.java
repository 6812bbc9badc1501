/*
 * Derives image size bounds from the window width: the maximum edge is a quarter of the width and
 * the minimum edge is 0.2375 of it.
 */
package com.elralix.kemai.common.threepart.yunxin;

import j2w.team.common.utils.J2WAppUtil;

public class YXConfigUtils {

    public static int getImageMaxEdge() {
        return J2WAppUtil.getWindowsSize().widthPixels / 4;
    }


    public static int getImageMinEdge() {
        // For a window 1080 pixels wide this gives 256 after truncation, against 270 for the
        // maximum.
        return (int) (0.2375 * J2WAppUtil.getWindowsSize().widthPixels);
    }
}
