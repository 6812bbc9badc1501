/*
 * Declares an empty class with no fields or methods; only its type carries meaning.
 */
package com.elralix.kemai.view.client.event;

public class AddClientToCycleEvent {
}
