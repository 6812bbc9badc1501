/*
 * Plain holder of six long counters, two of them named as totals.
 */
package com.elralix.kemai.model.db;

public class ModelNewClientCount {

    public long newCardCount;
    public long tagCount;
    public long newContactCount;
    public long newImportCount;

    public long newCardCountTotal;
    public long newContactCountTotal;

}
