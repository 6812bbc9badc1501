/*
 * Empty UI contract for ContactActivity, used as ContactBiz's view type.
 */
package com.elralix.kemai.view.contactplan;

import j2w.team.core.Impl;

@Impl(ContactActivity.class)
interface IContactActivity {
}
