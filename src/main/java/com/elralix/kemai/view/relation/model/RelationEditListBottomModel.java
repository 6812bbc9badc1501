/*
 * Adds no fields, so it differs from RelationEditListModel only by its class.
 */
package com.elralix.kemai.view.relation.model;

public class RelationEditListBottomModel extends RelationEditListModel {
}
