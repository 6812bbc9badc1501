/*
 * Empty biz that implements ILoadingDialogBiz, with that same interface as its type argument.
 */
package com.elralix.kemai.view.common;

import j2w.team.core.J2WBiz;

class LoadingDialogBiz extends J2WBiz<ILoadingDialogBiz> implements ILoadingDialogBiz{
}
