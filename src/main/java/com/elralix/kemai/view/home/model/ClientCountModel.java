/*
 * A ModelClientList entry that also carries a count value.
 */
package com.elralix.kemai.view.home.model;

public class ClientCountModel extends ModelClientList {
    public long count;
}
