/*
 * Sales purpose record: a long id and a name, following the listed keys.
 */
package com.elralix.kemai.view.cooperation.model;

/**
 * 销售目的Model
 */

public class UserDataPurposeModel {
    /**
     *      "purpose_id":"推销目的的ID",
     *      "purpose_name":"推销目的的名称"
     */
    public long purpose_id;
    public String purpose_name;
}
