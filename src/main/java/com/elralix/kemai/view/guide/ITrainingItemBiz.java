/*
 * Guide page business contract holding the page index constants used to pick each page's layout.
 */
package com.elralix.kemai.view.guide;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

@Impl(TrainingItemBiz.class)
public interface ITrainingItemBiz extends J2WIBiz {

    int INDEX_1 = 1;
    int INDEX_2 = 2;
    int INDEX_3 = 3;
    int INDEX_4 = 4;

}
