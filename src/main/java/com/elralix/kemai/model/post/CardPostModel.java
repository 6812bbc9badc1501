/*
 * Declares an empty class, so an instance carries nothing but its type.
 */
package com.elralix.kemai.model.post;

public class CardPostModel {}
