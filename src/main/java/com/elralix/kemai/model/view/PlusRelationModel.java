package com.elralix.kemai.model.view;

import com.elralix.kemai.view.customerhome.model.RelationCustomer;

/**
 * Marker subtype of RelationCustomer used as the add entry.
 */
public class PlusRelationModel extends RelationCustomer {
}
