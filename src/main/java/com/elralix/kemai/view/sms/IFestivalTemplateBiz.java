/*
 * Festival-template biz contract; KEY and TITLE_ name Bundle entries for the category and title
 * that initBundle receives.
 */
package com.elralix.kemai.view.sms;

import android.os.Bundle;

import j2w.team.core.Impl;

@Impl(FestivalTemplateBiz.class)
public interface IFestivalTemplateBiz extends ICommonTemplateBiz {
    public static final String KEY = "key_category";
    public static final String TITLE_ = "key_title";

    @Override
    void initBundle(Bundle bundle);
}
