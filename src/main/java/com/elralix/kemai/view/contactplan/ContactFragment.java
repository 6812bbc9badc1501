/*
 * Hosts two tabbed pages in a ViewPager: StayInContactListFragment at position 0 and
 * ContactPeriodListFragment at position 1, each titled from a string resource. build wires up the
 * toolbar, layout and pager. initData then registers the pages and attaches the tab strip. The
 * click handler does nothing.
 */
package com.elralix.kemai.view.contactplan;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;

import j2w.team.common.view.tabstrip.SmartTabLayout;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;
import j2w.team.view.model.J2WModelPager;

public class ContactFragment extends J2WFragment<AndroidIDisplay> implements View.OnClickListener{

    @BindView(R.id.viewpagertab)
    SmartTabLayout smartTabLayout;

    public static  ContactFragment getInstance(){
        ContactFragment contactFragment = new ContactFragment();
        return  contactFragment;
    }


    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.toolbarId(R.id.toolbarContact);
        j2WBuilder.layoutId(R.layout.layout_contact_plan);
        j2WBuilder.toolbarIsBack(true);
        // The child fragment manager is used because the pager's pages are fragments nested inside
        // this one.
        j2WBuilder.viewPagerId(R.id.viewpagerContact,getChildFragmentManager());
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initPagers();
    }

    @Override
    public void onClick(View v) {

    }

    private void initPagers() {
        J2WModelPager contactListFragment = new J2WModelPager();
        contactListFragment.fragment = StayInContactListFragment.getInstance();
        contactListFragment.position = 0;
        contactListFragment.title = getString(R.string.stay_in_contact);

        J2WModelPager companyList = new J2WModelPager();
        companyList.fragment = ContactPeriodListFragment.getInstance();
        companyList.position = 1;
        companyList.title = getString(R.string.contact_period);

        // The pages must be registered before setViewPager, because the tab strip builds its tabs
        // from the pager's adapter.
        viewPagerAdapter().modelPagers(contactListFragment,companyList);
        smartTabLayout.setViewPager(viewPager());
    }

}
