/*
 * Declares no members of its own beyond what J2WBiz supplies.
 */
package com.elralix.kemai.view.common;

import j2w.team.core.J2WBiz;

class PhotoViewItemBiz extends J2WBiz<IPhotoViewFragmentItem> implements IPhotoViewItemBiz {


}
