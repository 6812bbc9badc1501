/*
 * Adds no fields or behaviour; it differs from its parent only by runtime type.
 */
package com.elralix.kemai.view.contactplan.model;

/**
 * Description:添加联络周期
 */

public class ModelCreateContact extends ModelContactPeriodBean {

    public ModelCreateContact() {
    }

}
