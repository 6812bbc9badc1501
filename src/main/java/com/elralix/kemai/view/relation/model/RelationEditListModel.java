/*
 * Plain data holder for one customer in a relation edit list, with its relation types and a delete
 * flag.
 */
package com.elralix.kemai.view.relation.model;

import java.util.List;

import kmt.sqlite.kemai.KMCustomerRelationType;

public class RelationEditListModel {

    public String customerName;
    public long cid;
    public String avatar;
    public int category;
    public boolean delete;
    public long relateCid;
    public List<KMCustomerRelationType> relationTypes;

}
