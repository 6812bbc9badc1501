/*
 * Data holder pairing a company name with a long count.
 */
package com.elralix.kemai.view.cooperation.model;

public class CooperationCompany {
    public String companyName;
    public long count;
}
