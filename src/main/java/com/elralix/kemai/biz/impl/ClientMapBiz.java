/*
 * Fetches customer locations and customer cities for the map over MapHttp and delivers each
 * result, or an error bean, to the ClientMapUI listeners. Two flags record which request is in
 * progress, so the overridden error hooks know which listener to notify. Each flag is cleared
 * either after a normal callback or when an error is reported.
 */
package com.elralix.kemai.biz.impl;

import com.elralix.kemai.biz.ClientMapIBiz;
import com.elralix.kemai.biz.callback.ClientMapUI;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.http.MapHttp;
import com.elralix.kemai.view.client.model.ModelClientCityListBean;
import com.elralix.kemai.view.client.model.ModelClientMapBean;
import com.elralix.kemai.view.client.model.ModelClientMapPost;

public class ClientMapBiz extends BaseBiz<AndroidIDisplay> implements ClientMapIBiz {
	/**
	 * True while getCustomerLocationList is running; it is cleared after its callback or by
	 * setErrorClientMap.
	 */
	private boolean isGetCusList = false;
	private boolean isGetCityList = false;

	@Override
	public void errorHttp(String actionName) {
		super.errorHttp(actionName);
		// The error codes are -1 for HTTP errors, -2 for network errors and -3 for unexpected
		// errors. If both flags were set, the else-if notifies only the customer-list listener.
		int i = -1;
		String msg = "网络错误";
		//联网获取客户地址列表错误
		if (isGetCusList) {
			setErrorClientMap(i, msg);
			//获取城市列表错误
		} else if (isGetCityList) {
			setErrorCityList(i, msg);
		}
	}

	@Override
	public void errorNetWork(String actionName) {
		super.errorNetWork(actionName);
		int i = -2;
		String msg = "网络错误";
		//联网获取客户地址列表错误
		if (isGetCusList) {
			setErrorClientMap(i, msg);
			//获取城市列表错误
		} else if (isGetCityList) {
			setErrorCityList(i, msg);
		}
	}

	@Override
	public void errorUnexpected(String actionName) {
		super.errorUnexpected(actionName);
		int i = -3;
		String msg = "未知错误";
		//联网获取客户地址列表错误
		if (isGetCusList) {
			setErrorClientMap(i, msg);
			//获取城市列表错误
		} else if (isGetCityList) {
			setErrorCityList(i, msg);
		}
	}

	private void setErrorClientMap(int i, String msg) {
		// The flag is cleared before the callback, so a second error hook for the same request
		// finds it false and does not report again.
		if (isGetCusList) {
			isGetCusList = false;
			ModelClientMapBean modelClientMapBean = new ModelClientMapBean();
			modelClientMapBean.errcode = i;
			modelClientMapBean.errmsg = msg;
			// The error bean goes to the same listener method as a successful result, so the
			// receiver must check errcode to tell the two apart.
			ui(ClientMapUI.OnClientMapListListener.class).getClientMapListCallBack(modelClientMapBean);
		}
	}

	private void setErrorCityList(int i, String msg) {
		if (isGetCityList) {
			isGetCityList = false;
			ModelClientCityListBean modelClientCityListBean = new ModelClientCityListBean();
			modelClientCityListBean.errcode = i;
			modelClientCityListBean.errmsg = msg;
			ui(ClientMapUI.OnCityListListener.class).getCityListCallBack(modelClientCityListBean);
		}
	}

	@Override
	public void getCustomerLocationList(String city, double lat, double lng) {
		// Set before the request so that an error hook fired during it reports to the
		// customer-list listener; it is cleared here only after the callback returns normally.
		isGetCusList = true;
		ModelClientMapPost modelClientMapPost = new ModelClientMapPost();
		modelClientMapPost.city = city;
		modelClientMapPost.lat = lat;
		modelClientMapPost.lng = lng;
		// BaseBiz's exemption lists include the name getCustomerLocationList but not
		// getCustomerCityList, so only the city request matches the poor-network toast rule.
		ModelClientMapBean modelClientMapBean = http(MapHttp.class).getCustomerLocationList(modelClientMapPost);
		ui(ClientMapUI.OnClientMapListListener.class).getClientMapListCallBack(modelClientMapBean);
		isGetCusList = false;
	}

	@Override
	public void getCustomerCityList(String city, double lat, double lng) {
		isGetCityList = true;
		ModelClientMapPost modelClientMapPost = new ModelClientMapPost();
		modelClientMapPost.city = city;
		modelClientMapPost.lat = lat;
		modelClientMapPost.lng = lng;
		ModelClientCityListBean modelClientCityListBean = http(MapHttp.class).getCustomerCityList(modelClientMapPost);
		// Mirrors the location request, using the isGetCityList flag and the city listener.
		ui(ClientMapUI.OnCityListListener.class).getCityListCallBack(modelClientCityListBean);
		isGetCityList = false;
	}

}
