/*
 * List of slide-screen entries, created empty so callers can add to it or iterate over it without
 * a null check. Each child pairs an image with a target title, a URL and a login flag.
 */
package com.elralix.kemai.view.home.model;

import java.util.ArrayList;
import java.util.List;

public class SlideScreenModel {
    public List<SlideScreenChildModel> localSlideScreens = new ArrayList<>();

    public static class SlideScreenChildModel {
        /**
         * 图片URL
         */
        public String url;
        /**
         * 标题
         */
        public String targetTitle;
        /**
         * 跳转URL
         */
        public String targetUrl;
        /**
         * 0 - 不需要 1 - 需要
         */
        public int islogin;
    }
}
