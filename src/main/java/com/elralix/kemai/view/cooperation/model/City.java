package com.elralix.kemai.view.cooperation.model;

/**
 * 城市列表的一行: 名称与拼音 (拼音大写, 首字母作索引).
 */
public class City {

    public String cityName;

    public String citySpell;
}
