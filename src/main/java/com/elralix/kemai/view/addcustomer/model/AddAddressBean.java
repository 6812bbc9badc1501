/*
 * Address row for the add-customer list, holding postal parts, a label index, an id and a nested
 * Address model created with each bean.
 */
package com.elralix.kemai.view.addcustomer.model;

import com.elralix.kemai.model.db.AddCustomerModel;

/**
 *@Description: 添加地址Bean
 */

public class AddAddressBean extends AddCustomerBean {

    public static final int WORK = 0;
    public static final int HOME = 1;
    public static final int OTHER = 2;
    public static final int ADDRESS_TYPE = 22;

    public String province;
    public String city;
    public String country;
    public String street_1;
    public String street_2;
    public int deleteType;
    /**
     * Starts at -1, outside the WORK, HOME and OTHER range of 0 to 2.
     */
    public int titlePosition = -1;
    public String postCode;
    public String addressCode; //添加制定位置使用的（AutoNavi）
    public String poiId;       //添加制定位置使用的（AutoNavi）
    public long addressId;
    public AddCustomerModel.Address address = new AddCustomerModel.Address();

    public String currentGps;
    /**
     * Both coordinates default to 0.0, so an unset location reads as 0,0.
     */
    public double latitude;
    public double longitude;

}
