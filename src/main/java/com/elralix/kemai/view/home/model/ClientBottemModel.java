/*
 * Subtype of ModelClientList that adds no fields, so it differs only by its class.
 */
package com.elralix.kemai.view.home.model;

public class ClientBottemModel extends ModelClientList{
}
