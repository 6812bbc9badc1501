/*
 * Callbacks that ScanLoginBiz makes on the scan-login screen through ui().
 */
package com.elralix.kemai.view.scanlogin;

import j2w.team.core.Impl;

@Impl(ScanLoginActivity.class)
interface IScanLoginActivity{
    void close();

    void setLoginValue();
    void setDeafultValue();
}
