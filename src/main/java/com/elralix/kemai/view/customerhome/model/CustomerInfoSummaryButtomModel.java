/*
 * Plain data holder for the lower part of a customer summary: related customers plus remark and
 * card image fields.
 */
package com.elralix.kemai.view.customerhome.model;

import java.util.List;

public class CustomerInfoSummaryButtomModel {

    public List<RelationCustomer> relationCustomers;

    public String remarkUrl;

    public String remarkDes;

    public String cardImagUrl;

}
