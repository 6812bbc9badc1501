/*
 * Shows the client tab as a pager with two pages, a client list and a company list, and its tab
 * strip lives in toolbar item view 0. The toolbar's add button opens AddCustomerFragment, and the
 * search area opens SearchFragment in client-search mode. Both screens hide this one and are
 * pushed onto the back stack.
 */
package com.elralix.kemai.view.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.addcustomer.AddCustomerFragment;
import com.elralix.kemai.view.client.ClientHomeListFragment;
import com.elralix.kemai.view.client.CompanyListFragment;
import com.elralix.kemai.view.common.SearchFragment;

import j2w.team.common.view.tabstrip.SmartTabLayout;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;
import j2w.team.view.model.J2WModelPager;

public class ClientFragment extends J2WFragment<AndroidIDisplay> implements View.OnClickListener {
	private SmartTabLayout smartTabLayout;

	@Override
	protected J2WBuilder build(J2WBuilder builder) {
		builder.layoutId(R.layout.layout_client);
		// The pager uses the child fragment manager, so its pages are nested inside this fragment.
		builder.viewPagerId(R.id.viewpagerClient, getChildFragmentManager());
		return builder;
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// Must run before initPagers, because it assigns smartTabLayout, which initPagers uses.
		initToolBarClick();
		initPagers();
	}

	@OnClick(R.id.search_layout)
	public void onClickSearchClient() {
		display().commitHideAndBackStack(SearchFragment.getInstance("typeSearchClient", "", null,null));
	}

	private void initPagers() {
		J2WModelPager modelViewFragment = new J2WModelPager();//我的客户
		modelViewFragment.fragment = ClientHomeListFragment.getInstance();
		modelViewFragment.position = 0;
		modelViewFragment.title = "客户";

		J2WModelPager modelList = new J2WModelPager();//公司
		modelList.fragment = CompanyListFragment.getInstance();
		modelList.position = 1;
		modelList.title = "公司";

		// The pages are given in position order, 0 and then 1, and the tab strip then takes its
		// titles from the pager.
		viewPagerAdapter().modelPagers(modelViewFragment, modelList);
		smartTabLayout.setViewPager(viewPager());
	}
	
	private void initToolBarClick() {
		View view = display().getToolbarItemView(0);
		ImageButton add_client = ButterKnife.findById(view, R.id.add_client);
		add_client.setOnClickListener(this);
		smartTabLayout = ButterKnife.findById(view, R.id.viewpagertab);
	}

    @Override
    public void onVisible() {
        super.onVisible();
        // Index 0 is the same toolbar view that initToolBarClick reads its buttons from.
        display().showAndHideTitle(0);
    }

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_client:
			//添加客户
			display().commitHideAndBackStack(AddCustomerFragment.getInstance(505));
			break;
		}
	}
}
