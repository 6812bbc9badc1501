/*
 * Pairs a customer record with its relation record; the relation adapter handles either field
 * being null.
 */
package com.elralix.kemai.view.customerhome.model;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerRelation;

public class CustomerRelationModel {
    public KMCustomer kmCustomer;
    public KMCustomerRelation kmCustomerRelation;
}
