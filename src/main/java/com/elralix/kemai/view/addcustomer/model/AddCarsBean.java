/*
 * Car row in the add-customer list, holding one text value.
 */
package com.elralix.kemai.view.addcustomer.model;

/**
 *@Description: 汽车
 */

public class AddCarsBean extends AddCustomerBean {

    public static final int CARS_TYPE = 37;

    public String text;
}
