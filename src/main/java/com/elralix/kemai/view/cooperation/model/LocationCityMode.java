/*
 * Extends City with a single location string.
 */
package com.elralix.kemai.view.cooperation.model;

/**
 * 定位城市实体类
 */
public class LocationCityMode extends City {
    public String location;
}
