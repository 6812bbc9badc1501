/*
 * Runs the contact plan screen: a toolbar with a back arrow and a view pager with two tabs,
 * StayInContactListFragment at position 0 and ContactPeriodListFragment at position 1, plus a
 * SmartTabLayout strip bound to that pager. The framework applies build() first and then calls
 * initData(), which fills the pager. On back press the activity first asks its IContactBiz to run
 * setContactIsLook, which rewrites today's look flag in the cycle database, and only then lets the
 * default back handling close the screen.
 */
package com.elralix.kemai.view.contactplan;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.common.view.tabstrip.SmartTabLayout;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;
import j2w.team.view.model.J2WModelPager;

public class ContactActivity extends J2WActivity<IContactBiz> implements View.OnClickListener, IContactActivity {

    /**
     * Filled by ContactActivity_ViewBinding; it is null before binding and again after unbind.
     */
    @BindView(R.id.viewpagertab)
    SmartTabLayout smartTabLayout;

    /**
     * 跳转
     */
    public static void getInstance() {
        // Starts the screen through the NoCheckIDisplay display helper, so callers need no
        // Activity reference.
        KMHelper.display(NoCheckIDisplay.class).intent(ContactActivity.class);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.toolbarId(R.id.toolbarContact);
        builder.layoutId(R.layout.layout_contact_plan);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsBack(true);
        builder.viewPagerId(R.id.viewpagerContact, getSupportFragmentManager());
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        initPagers();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * 添加Tab页
     */
    private void initPagers() {
        J2WModelPager stayInContactPager = new J2WModelPager();
        stayInContactPager.fragment = StayInContactListFragment.getInstance();
        stayInContactPager.position = 0;
        stayInContactPager.title = getString(R.string.stay_in_contact);

        J2WModelPager contactPeriodPager = new J2WModelPager();
        contactPeriodPager.fragment = ContactPeriodListFragment.getInstance();
        contactPeriodPager.position = 1;
        contactPeriodPager.title = getString(R.string.contact_period);

        // Both pages go to the adapter before the tab strip is attached, so the strip is bound to
        // a pager that already holds both titles.
        viewPagerAdapter().modelPagers(stayInContactPager, contactPeriodPager);
        smartTabLayout.setViewPager(viewPager());
    }

    @Override
    public void onBackPressed() {
        // Called before super.onBackPressed() so the request is made while the activity is still
        // alive; IContactBiz marks the method for background work.
        biz().setContactIsLook();
        super.onBackPressed();
    }
}
