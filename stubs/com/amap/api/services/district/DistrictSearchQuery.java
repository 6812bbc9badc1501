// Stand-in for the AMap search SDK's DistrictSearchQuery: the name of the district to find.
package com.amap.api.services.district;

public class DistrictSearchQuery {
    public static final String KEYWORDS_CITY = "city";
    String keywords;

    public void setKeywords(String keywords) { this.keywords = keywords; }
    public void setKeywordsLevel(String level) {}
    public void setShowBoundary(boolean showBoundary) {}
}
