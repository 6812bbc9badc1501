/*
 * Plain data holder for one related customer: both customer ids, display data, a delete flag and
 * the list of relation types.
 */
package com.elralix.kemai.view.customerhome.model;

import java.util.List;

import kmt.sqlite.kemai.KMCustomerRelationType;

public class RelationCustomer {

    public long cid;
    public long relateCid;
    public String avatar;
    public int category;
    public String customerName;

    public boolean delete;

    public List<KMCustomerRelationType> relationTypes;

}
