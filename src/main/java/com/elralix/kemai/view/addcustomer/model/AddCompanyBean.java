/*
 * Company row holding its text and a list of strings in companyArray.
 */
package com.elralix.kemai.view.addcustomer.model;

import java.util.List;

/**
 *@Description: 添加公司
 */

public class AddCompanyBean extends AddCustomerBean {

    public static final int COMPANY_TYPE = 61;

    public String text;
    public List<String> companyArray;
}
