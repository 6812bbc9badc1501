/*
 * A subclass of RelationCustomer that adds no members, giving the same data a separate type.
 */
package com.elralix.kemai.model.view;

import com.elralix.kemai.model.db.AddCustomerModel.RelationCustomer;

public class PlusRelationModel extends RelationCustomer {
}
