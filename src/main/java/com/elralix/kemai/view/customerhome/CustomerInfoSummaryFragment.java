/*
 * Shows one customer's summary as a single list. build sets the layout and a RecyclerView with a
 * linear layout manager fed by AdapterCustomerInfoSummary, and enables events. initData hands the
 * Bundle to ICustomerInfoSummaryBiz, which then drives the screen back through loading, show,
 * setItems, row refreshes and scrolling. Label events, dialog events and activity results are
 * forwarded to the same biz.
 */
package com.elralix.kemai.view.customerhome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.WindowManager;

import com.elralix.kemai.R;
import com.elralix.kemai.event.DialogEvent;
import com.elralix.kemai.event.LabelEvent;
import com.elralix.kemai.view.customerhome.adapter.AdapterCustomerInfoSummary;

import j2w.team.view.J2WBuilder;
import j2w.team.J2WHelper;
import j2w.team.view.J2WFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CustomerInfoSummaryFragment extends J2WFragment<ICustomerInfoSummaryBiz>
		implements ICustomerInfoSummaryFragment {

	public static final String TAG = CustomerInfoSummaryFragment.class
			.getSimpleName();

	public static final String KEY = "key_info";
	public static final int TYPE_CARD_URL = 100;
	public static final int TYPE_DESC_URL = 200;
	AdapterCustomerInfoSummary adapterInfoSummary;

	/**
	 * Android recreates fragments through this public no-argument constructor, so state must
	 * travel in the arguments instead.
	 */
	public CustomerInfoSummaryFragment() {

	}

	/**
	 * Create the fragment here so the customer id sits under KEY in its arguments and survives
	 * recreation by the empty constructor.
	 */
	public static CustomerInfoSummaryFragment getInstance(long customerId) {
		CustomerInfoSummaryFragment fragment = new CustomerInfoSummaryFragment();
		Bundle bundle = new Bundle();
		bundle.putLong(KEY, customerId);
	    fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected J2WBuilder build(J2WBuilder builder) {
		builder.layoutId(R.layout.fragment_customer_info_summary);
		adapterInfoSummary = new AdapterCustomerInfoSummary(this);
		builder.recyclerviewId(R.id.recyclerView);
		builder.recyclerviewAdapter(adapterInfoSummary);
		builder.recyclerviewLinearLayoutManager(1,null,null);
		// The two @Subscribe handlers below rely on the event bus being enabled for this fragment.
		builder.isOpenEventBus(true);
		return builder;
	}

	@Override
	protected void initData(Bundle bundle) {
		// With ADJUST_PAN the window pans to keep a focused input visible instead of resizing the
		// list.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		biz().init(bundle);
	}

	@Subscribe
	public void onEvent(LabelEvent event){
		biz().lableEventHandle(event);
	}

	@Subscribe
	public void onEvent(final DialogEvent event){
		// only the 分类 picked on this home: the edit form's, or another home's over it, is not this customer's
		if (getActivity() == J2WHelper.screenHelper().currentActivity()) biz().dialogEventHandle(event);
	}

	@Override
	public void show() {
		showContent();
	}

	@Override
	public void loading() {
		showLoading();
	}

	@Override
	public void setItems(List<Object> list) {
		// A non-empty adapter is cleared first, so the new list is not added after the old rows.
		if(recyclerAdapter().getItemCount() > 0 ){
			recyclerAdapter().clear();
		}

		recyclerAdapter().setItems(list);
	}



	@Override
	public void notifyUpper() {
		// Redraws only the row at position 0, leaving the rest of the list untouched.
		recyclerAdapter().notifyItemChanged(0);

	}

	@Override
	public void notifyButtom() {
		// Redraws only the row at position 1; the list must hold at least two rows.
		recyclerAdapter().notifyItemChanged(1);
	}

    @Override
    public Fragment fragment() {
        return this;
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// super runs first, then the biz gets the same request code, result code and Intent.
		biz().activityResult(requestCode, resultCode, data);
	}

	@Override
	public void scrollToTop() {
		// Jumps straight to the first row with no smooth scroll.
		recyclerView().scrollToPosition(0);
	}


}
