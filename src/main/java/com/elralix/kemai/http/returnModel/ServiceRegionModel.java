/*
 * Maps a service-region response: Reinfo holds a "recommend" list and a full "data" list, both of
 * CityInfo, plus an integer version. Each CityInfo pairs a region id kept as a string with its
 * name.
 */
package com.elralix.kemai.http.returnModel;

import com.google.gson.annotations.SerializedName;
import com.elralix.kemai.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class ServiceRegionModel extends BaseModel{
    public Reinfo reinfo;

    public static class Reinfo {
        @SerializedName("recommend")
        public List<CityInfo> hotCities = new ArrayList<CityInfo>();

        @SerializedName("data")
        public List<CityInfo>allCities = new ArrayList<>();


        @SerializedName("version")
        public int version;
    }

    public static class CityInfo {
        @SerializedName("region_id")
        public String regionId;

        @SerializedName("region_name")
        public String regionName;

    }
}
