/*
 * Groups one schedule record with a location record and a customer record, as three separate
 * references.
 */
package com.elralix.kemai.model.db;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMLocation;
import kmt.sqlite.kemai.KMSchedule;

public class ModelSchedule {

    public KMSchedule kmSchedule;

    public KMLocation kmLocation;

    public KMCustomer kmCustomer;
}
