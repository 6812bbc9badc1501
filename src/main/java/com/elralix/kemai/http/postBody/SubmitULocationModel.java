/*
 * Body that submitUserLocation posts: a city name plus latitude and longitude as doubles.
 */
package com.elralix.kemai.http.postBody;

public class SubmitULocationModel {

    public String city; //用户的城市

    public double lat;  //当前位置的纬度

    public double lng;  //当前位置的经度
}
