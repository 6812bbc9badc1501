/*
 * Field-less marker class; only its type carries meaning.
 */
package com.elralix.kemai.view.customerhome.event;

public class UpdateRelationEvent {
}
