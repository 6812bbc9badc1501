/*
 * Empty business implementation for the guide pages, bound to their view contract.
 */
package com.elralix.kemai.view.guide;

import j2w.team.core.J2WBiz;

class TrainingItemBiz extends J2WBiz<ITrainingItemFragment> implements ITrainingItemBiz {


}
