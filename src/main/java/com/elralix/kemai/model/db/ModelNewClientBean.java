/*
 * Holds a single int count of contacts and has no behaviour.
 */
package com.elralix.kemai.model.db;

public class ModelNewClientBean{
    public int contactCount;
}
