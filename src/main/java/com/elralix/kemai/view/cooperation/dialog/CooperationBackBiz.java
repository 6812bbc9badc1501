/*
 * Empty biz class bound to ICooperationBackDialog, named by ICooperationBackBiz's @Impl.
 */
package com.elralix.kemai.view.cooperation.dialog;

import j2w.team.core.J2WBiz;

class CooperationBackBiz extends J2WBiz<ICooperationBackDialog> implements ICooperationBackBiz{
}
