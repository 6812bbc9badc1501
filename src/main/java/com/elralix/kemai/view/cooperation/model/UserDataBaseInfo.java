/*
 * Holder of basic user data. It keeps the service region, products-and-services text and a VIP
 * customer string, plus sales purposes as PurposeModel name and color strings. It adds common
 * company and common friend details with their totals, and a last position.
 */
package com.elralix.kemai.view.cooperation.model;

import java.util.List;

public class UserDataBaseInfo {
    public String serviceRegion;
    /**
     * 销售目的
     */
    public List<PurposeModel> purposeModellist;
    public String commonCompany;
    public int commonCompanyTotal;
    public String vipCustomer;
    public int lastPosition;
    public String productAndService;
    public List<String> commonFriendName;
    public List<String> commonFriendImgUrl;
    public int commonFriendTotal;

    /**
     * 销售目的实体
     */
    public static class PurposeModel {
        public String purposeName;
        public String purposeColor;
    }
}
