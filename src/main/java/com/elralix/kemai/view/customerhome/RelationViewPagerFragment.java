/*
 * Shows a customer's relations as tabbed pages, with one page per entry of the relation string
 * array, a SmartTabLayout strip bound to the ViewPager, and a hint line naming the customer and
 * the current relation type. getInstance packs the customer UUID and name under the two keys, and
 * initData reads them back to set the title, hint and adapter. onPageSelected keeps the hint in
 * step with the visible page, and an AddRelationClientEvent is forwarded to the page on screen.
 */
package com.elralix.kemai.view.customerhome;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.view.customerhome.adapter.RelationViewPagerAdapter;

import j2w.team.common.view.tabstrip.SmartTabLayout;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

public class RelationViewPagerFragment extends J2WFragment<AndroidIDisplay> implements ViewPager.OnPageChangeListener {

    /**
     * getInstance writes both keys and initData reads them back, so the strings must stay equal on
     * both sides.
     */
    public static final String KEY_CUSTOMER_CUSOMERNAME = "customer_name";
    public static final String KEY_CUSTOMER_UUID = "customer_uuid";

    public static RelationViewPagerFragment getInstance(String customerUUID, String customerName) {
        RelationViewPagerFragment trainingFragment = new RelationViewPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CUSTOMER_UUID,customerUUID);
        bundle.putString(KEY_CUSTOMER_CUSOMERNAME,customerName);
        trainingFragment.setArguments(bundle);
        return trainingFragment;
    }

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @BindView(R.id.customers_reference_hint)
    TextView mCustomers_reference_hint;

    RelationViewPagerAdapter relationViewPagerAdapter;

    String uuid;
    String name;

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_customerhome_reference);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        // The event bus flag goes with onEvent below, which handles AddRelationClientEvent.
        builder.isOpenEventBus(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no bundle the fragment leaves through onKeyBack, and none of the fields, views or
        // the adapter below are set up.
        if(savedInstanceState == null){
            onKeyBack();
        }else {
            uuid = savedInstanceState.getString(KEY_CUSTOMER_UUID);
            name = savedInstanceState.getString(KEY_CUSTOMER_CUSOMERNAME);
            toolbar().setTitle(getString(R.string.relation_customer_title,name));
            // The hint starts with entry 0 of the relation array because the pager opens on page
            // 0.
            mCustomers_reference_hint.setText(getString(R.string.customers_reference_hint, name,getResources().getStringArray(R.array.relation)[0]));
            // The pages are nested fragments (onEvent casts them to RelationItemFragment), so the
            // child fragment manager is used.
            relationViewPagerAdapter = new RelationViewPagerAdapter(uuid,getResources().getStringArray(R.array.relation), getChildFragmentManager());
            mViewPager.setAdapter(relationViewPagerAdapter);
            mViewPager.addOnPageChangeListener(this);
            // The tab strip is bound only after the pager has its adapter.
            viewpagertab.setViewPager(mViewPager);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position indexes the same array the adapter got, so selecting page 2 puts entry 2 of the
        // relation array into the hint.
        mCustomers_reference_hint.setText(getString(R.string.customers_reference_hint, name,getResources().getStringArray(R.array.relation)[position]));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void onEvent(ClientEvent.AddRelationClientEvent addRelationClientEvent){
        // instantiateItem is called with the current index to get the page fragment shown now, and
        // the chosen data is added to it.
        RelationItemFragment fragment = (RelationItemFragment) relationViewPagerAdapter.instantiateItem(mViewPager,mViewPager.getCurrentItem());
        if(fragment != null){
            fragment.addData(addRelationClientEvent.dataChoice);
        }
    }
}
