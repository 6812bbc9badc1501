/*
 * J2W business class that pairs IShowSyncBiz with the IShowSyncDialog view and adds no behaviour.
 */
package com.elralix.kemai.view.home.dialog;

import j2w.team.core.J2WBiz;

public class ShowSyncBiz extends J2WBiz<IShowSyncDialog> implements IShowSyncBiz {

}
