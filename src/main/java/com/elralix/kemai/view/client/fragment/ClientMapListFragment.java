/*
 * Lists nearby client entries inside a ViewAnimator whose child 0 shows the list, child 1 a
 * location failure and child 2 the empty state. initData seeds the list from the hosting
 * ClientMapActivity's bean and builds the adapter over it. Later results arrive through the
 * onEvent callbacks, which refill that same list in place and notify the adapter. The isInitData
 * flag keeps setData from touching the list or adapter before initData has created them.
 */
package com.elralix.kemai.view.client.fragment;

import android.os.Bundle;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.ClientMapEvent;
import com.elralix.kemai.view.client.ClientMapActivity;
import com.elralix.kemai.view.client.adapter.AdapterClientMapList;
import com.elralix.kemai.view.client.model.ModelClientMapBean;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;

public class ClientMapListFragment extends J2WFragment<AndroidIDisplay> {
	
	private ArrayList<ModelClientMapBean.ClientMap> data;
	private boolean isInitData = false;
	private AdapterClientMapList adapterClientMapList;
	@BindView(R.id.viewAnimMapList)ViewAnimator viewAnimMapList;
	
	@Override
	protected J2WBuilder build(J2WBuilder builder) {
		builder.layoutId(R.layout.fragment_map_list);
		builder.isOpenEventBus(true);
		return builder;
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		isInitData = true;
		if(((ClientMapActivity) getActivity()).getModelClientMapBean() != null && ((ClientMapActivity) getActivity()).getModelClientMapBean().reinfo != null){
			// The list is the activity bean's own reinfo.mobile, not a copy, so the clear and
			// addAll in setData also change the bean's list.
			data = ((ClientMapActivity) getActivity()).getModelClientMapBean().reinfo.mobile;
		}else{
			data = new ArrayList<ModelClientMapBean.ClientMap>();
		}
		// The adapter holds this same list reference, which is why setData can mutate the list in
		// place and only needs to call notifyDataSetChanged.
		adapterClientMapList = new AdapterClientMapList((ClientMapActivity) getActivity(), data);
		if(data.size() > 0){
			viewAnimMapList.setDisplayedChild(0);
		}else{
			viewAnimMapList.setDisplayedChild(2);
		}
	}
	
	private void setData(ModelClientMapBean data) {
		// Events that arrive before initData are dropped, because data and the adapter are still
		// null at that point.
		if (isInitData) {
			this.data.clear();
			// A result is shown only when it exists, has errcode 0 and has at least one mobile
			// entry. Otherwise the list stays cleared, child 2 shows, and the server's errmsg is
			// toasted if a bean came back.
			if(data!= null && data.errcode == 0 && data.reinfo.mobile.size() > 0){
				this.data.addAll(data.reinfo.mobile);
				viewAnimMapList.setDisplayedChild(0);
			}else{
				viewAnimMapList.setDisplayedChild(2);
				if(data != null){
					J2WHelper.toast().show(data.errmsg);
				}
			}
			adapterClientMapList.notifyDataSetChanged();
		}
	}
	
	public void onEvent(ClientMapEvent.getClientMapCallBackEvent event) {
		setData(event.modelClientMapBean);
	}
	
	public void onEvent(ClientMapEvent.onLocationErrorEvent event) {
		viewAnimMapList.setDisplayedChild(1);
	}

}
