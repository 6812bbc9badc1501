/*
 * Declares storage calls for relation types and customer-to-customer relations. They cover
 * creating types, finding them by name, adding and deleting relations, membership checks and
 * per-customer relation queries. Calls are bound through @Impl to CustomerRelationDB. Only the
 * three-argument addCustomerRelation is marked DBSync.
 */
package com.elralix.kemai.db;

import com.elralix.kemai.interceptor.KMDBMethodImplEndInterceptor;

import j2w.team.core.Impl;

import java.util.List;

import kmt.sqlite.kemai.KMCustomerRelation;
import kmt.sqlite.kemai.KMCustomerRelationType;

@Impl(CustomerRelationDB.class)
public interface ICustomerRelationDB {

    long addRelationType(KMCustomerRelationType type);

    List<KMCustomerRelationType> getAllRelation();

    KMCustomerRelationType getCustomerRelationType(String name);

    /**
     * With a type, the match includes the relation type id. The overload below matches on the
     * customer pair alone.
     */
    KMCustomerRelation getCustomerRelation(long customer, long r_customer, long type);

    KMCustomerRelation getCustomerRelation(long customerId, long rCustomer);

    @KMDBMethodImplEndInterceptor.DBSync
    void addCustomerRelation(long customer_id, long relation_type_id, List<Long> customerSids);

    void addCustomerRelation(long cst_sid, long rel_sid);

    void deleteRelation(long id);

    void deleteRelation(long cst_sid, long rel_sid);

    /**
     * Three delete forms: by row id, by customer pair, or by a list of relation objects such as
     * getDeleteRelation returns.
     */
    void deleteRelation(List<KMCustomerRelation> relations);

    boolean isRelationId(long customerId, long relationId);

    boolean isRelationSid(long type, long rCustomers);

    List<KMCustomerRelation> getCustomerRelationFrom(long customer_sid);

    List<KMCustomerRelationType> getRelationType(long customerId, long rCustomer);

    List<KMCustomerRelation> getDeleteRelation(long customerId, long type, List<Long> sids);

    /**
     * Variant of getCustomerRelationFrom; its limit is not a parameter.
     */
    List<KMCustomerRelation> getCustomerRelationFromLimit(long customer_sid);

}
