/*
 * Empty biz that only links the index viewer to its interface types.
 */
package com.elralix.kemai.view.common;

import j2w.team.core.J2WBiz;

class LookPicShowIndexBiz extends J2WBiz<ILookPicShowIndexActivity> implements ILookPicShowIndexBiz {

}
