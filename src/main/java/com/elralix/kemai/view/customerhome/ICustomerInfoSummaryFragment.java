/*
 * Lets the summary biz show loading or content, replace the list, refresh its first two rows,
 * scroll to the top and reach the Fragment itself.
 */
package com.elralix.kemai.view.customerhome;

import android.support.v4.app.Fragment;

import j2w.team.core.Impl;

import java.util.List;

@Impl(CustomerInfoSummaryFragment.class)
interface ICustomerInfoSummaryFragment {
    void show();

    void loading();

    void setItems(List<Object> list);

    void notifyUpper();
    void notifyButtom();

    Fragment fragment();

	void scrollToTop();
}
