/*
 * View contract for renaming a group conversation: it shows the name, toggles the clear button and
 * exits.
 */
package com.elralix.kemai.view.session;

import j2w.team.core.Impl;

@Impl(SetGroupConversionNameActivity.class)
interface ISetGroupConversionNameActivity {
    void exit();

    void setClearBtnVisible();

    void setClearBtnGone();

    void setConName(String name);
}
