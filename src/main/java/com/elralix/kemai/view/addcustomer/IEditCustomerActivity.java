/*
 * Edit-customer screen contract, which adds nothing to the new-customer screen methods it
 * inherits.
 */
package com.elralix.kemai.view.addcustomer;

import j2w.team.core.Impl;

@Impl(EditCustomerActivity.class)
interface IEditCustomerActivity extends INewCustomerActivity {
}
