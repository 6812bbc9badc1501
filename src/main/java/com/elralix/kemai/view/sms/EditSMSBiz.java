/*
 * Biz bound to IEditSMSActivity with no members of its own.
 */
package com.elralix.kemai.view.sms;

import j2w.team.core.J2WBiz;

class EditSMSBiz extends J2WBiz<IEditSMSActivity> implements IEditSMSBiz {

}
