/*
 * Empty class with no fields; only its type carries meaning.
 */
package com.elralix.kemai.view.home.model;

public class ManageClientEmptyModel {
}
