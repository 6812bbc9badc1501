/*
 * Single-field event; customerId stays 0 until a sender assigns it.
 */
package com.elralix.kemai.view.addcustomer.event;

/**
 *@Description: 根据customer_id将添加label、addAcount，addAdvertiser页面绑定
 */

public class CustomerEvent {

    public long customerId;

}
