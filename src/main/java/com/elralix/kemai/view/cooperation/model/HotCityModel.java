/*
 * Extends City with a hotcities list of strings.
 */
package com.elralix.kemai.view.cooperation.model;

import java.util.List;

/**
 * 热门城市实体类
 */
public class HotCityModel extends City {
    public List<String> hotcities;
}
