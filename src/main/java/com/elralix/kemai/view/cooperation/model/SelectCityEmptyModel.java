package com.elralix.kemai.view.cooperation.model;

/**
 * 空model ， 供adapter判断item类型
 */
public class SelectCityEmptyModel extends City {
}
