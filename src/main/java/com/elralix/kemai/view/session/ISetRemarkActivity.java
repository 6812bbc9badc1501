/*
 * View contract for editing a friend remark: it shows the remark and exits.
 */
package com.elralix.kemai.view.session;

import j2w.team.core.Impl;

@Impl(SetRemarkActivity.class)
interface ISetRemarkActivity {

    void setRemark(String remark);

    void exit();
}
