/*
 * Plain data holder for one position, from either a Gaode location fix or a place search; callers
 * fill the public fields directly, and `type` and `provider` tell which source produced it and
 * whether the address fields are filled.
 */
package com.elralix.kemai.common.threepart.gaode;

/**
 * 高德定位或地点搜索得到的一个位置
 */
public class GaoDeEntity {
    /** 定位来源，"lbs" 时地址字段有值 */
    public String provider;
    public double lat;
    public double lon;
    public String country;
    public String countryCode;
    public String province;
    public String city;
    public String cityCode;
    public String district;
    public String street;
    public String road;
    public String address;
    public String postCode;
    public String poiId;
    public String poiName;
    public String poiSnippet;
    /** 是否是列表里选中的地点 */
    public boolean isChoicePoi;
    /** 0 定位得到，1 搜索得到 */
    public int type;
}
