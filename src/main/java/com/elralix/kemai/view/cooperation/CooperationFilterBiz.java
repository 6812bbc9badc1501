/*
 * Keeps the cooperation filter's choices (gender, trade, purposes, services and the identity flag)
 * in fields, and moves them between the stored CooperationFilter record, the screen and the picker
 * screens. initData copies the first stored record into the fields and the UI. The pickers then
 * change the fields: showTrade1, showTrade2 and selectTrade for trade, the gender dialog, and
 * selectPurposes or selectServices, whose results come back through cooperationPurposeReturn and
 * cooperationServiceReturn. commit writes the fields back as that one record, reloads the
 * cooperation list through ICooperationBiz and closes the screen. showTrade2 reads the
 * servicesModel that showTrade1 cached, and selectTrade reads the chaild1Datums that showTrade2
 * set, so they must run in that order.
 */
package com.elralix.kemai.view.cooperation;

import android.content.DialogInterface;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.returnModel.CooperationServicesModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.common.ServicesModel;
import com.elralix.kemai.view.home.ICooperationBiz;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.CooperationFilter;

class CooperationFilterBiz extends J2WBiz<ICooperationFilterActivity>
										implements ICooperationFilterBiz{

	/**
	 * Id and name of the top-level entry opened in showTrade2; selectTrade uses them when the
	 * first item, "全部", is picked.
	 */
	private int currAllServiceId;
	private String currAllTrade;
	/**
	 * Children of the top-level entry opened in showTrade2; selectTrade maps its position p to
	 * index p-1 here.
	 */
	private List<CooperationServicesModel.Chaild1Datum> chaild1Datums;
	private ServicesModel servicesModel;
	private String purposeNames;
	private String purposeIds;
	private String purposeColors;
	private int tradeId;//其实是serviceId（行业）
	private String serviceNames;
	private String serviceIds;
	/**
	 * The gender dialog stores choices 0 and 1 as 1 and 2, and choice 2 as 0.
	 */
	private int genderId = 0;//默认是不限
	@Override public void showTrade1() {
		// Kept in a field because showTrade2 looks up the chosen entry in this same model.
		servicesModel = J2WHelper.fileCacheManage().readObjectFile("cache_file_service",ServicesModel.class);
		if (servicesModel==null) {
			J2WHelper.toast().show("行业数据初始化失败");
		} else {
			int count = servicesModel.datumList.size();
			// One extra slot because index 0 is "不限", so entry i is shown at i+1; three entries
			// give four items.
			String [] items = new String[count+1];
			items[0] = "不限";
			for (int i = 0; i < count; i++) {
				items[i+1] = servicesModel.datumList.get(i).name;
			}
			ui().showTrade(items);
		}
	}

	@Override
	public void showTrade2(int p) {
		if (servicesModel==null) {
			J2WHelper.toast().show("行业数据初始化失败");
		} else if(p>=1&&p<=servicesModel.datumList.size()+1){
			chaild1Datums = servicesModel.datumList.get(p-1).chaild1Datums;
			int count = chaild1Datums.size();
			String [] items = new String[count+1];
			currAllServiceId = (int) servicesModel.datumList.get(p-1).serviceId;
			currAllTrade = servicesModel.datumList.get(p-1).name;
			items[0] = "全部";
			for (int i = 1; i < count+1; i++) {
				items[i] = chaild1Datums.get(i-1).name;
			}
			ui().showTrade2(items);
		}
	}

	@Override
	public void selectTrade(int p) {
		// Position 0 selects the whole top-level entry. A position p of 1 or more selects child
		// p-1, so p=2 takes child 1's name and serviceId.
		if (p>=0&&p<=chaild1Datums.size()) {
			if (p == 0) {
				ui().setTrade(currAllTrade);
				tradeId=currAllServiceId;
			} else {
				ui().setTrade(chaild1Datums.get(p-1).name);
				tradeId=(int) chaild1Datums.get(p-1).serviceId;
			}
		}
	}

	@Override
	public void selectTrade0() {
		// A tradeId of 0 means no trade restriction, the same value initData uses when no trade
		// name is stored.
		tradeId = 0;
	}

	@Override
	public void initData() {
		// Only the first stored row is read, and commit writes back to that same row.
		List<CooperationFilter> cooperationFilters = KMHelper.kmDBSession().getCooperationFilterDao().loadAll();
		if (cooperationFilters!=null && cooperationFilters.size()>0) {
			CooperationFilter cooperationFilter = cooperationFilters.get(0);
				//目的
				purposeIds = cooperationFilter.getPurposeIds();
				purposeNames = cooperationFilter.getPurposeNames();
				purposeColors = cooperationFilter.getPurposeColors();
				ui().setPurposes(purposeNames,purposeIds,purposeColors);
				//性别
				genderId=cooperationFilter.getGenderId();
				ui().setGenter(genderId);
				//行业
				String tradeName= cooperationFilter.getTradeName();
				tradeId = cooperationFilter.getTradeId();
				// When the stored name is blank, tradeId is reset to 0 so that the id agrees with
				// the "不限" label.
				if (StringUtils.isNotBlank(tradeName)) {
					ui().setTrade(tradeName);
				} else {
					ui().setTrade("不限");
					tradeId = 0;
				}
				//服务
				serviceNames = cooperationFilter.getServiceNames();
				serviceIds = cooperationFilter.getServiceIds();
				if (StringUtils.isNotBlank(serviceNames)) {
					ui().setServices(serviceNames);
				}
				//是否需要身份验证
			if (cooperationFilter.getIsIdentify()==null) {
				ui().setIsIdentify(false);
			} else {
				ui().setIsIdentify(cooperationFilter.getIsIdentify());
			}
		} else {
			ui().setGenter(0);
			ui().setTrade("不限");
			ui().setIsIdentify(false);
		}
	}

	@Override
	public void commit(boolean isIdentify) {
		List<CooperationFilter> cooperationFilters =  KMHelper.kmDBSession().getCooperationFilterDao().loadAll();
		CooperationFilter cooperationFilter;
		// Either the first existing row is updated or a new record is made, and both branches set
		// the same fields.
		if (cooperationFilters!=null&&cooperationFilters.size()>=1) {
			cooperationFilter = cooperationFilters.get(0);
			cooperationFilter.setGenderId(genderId);
			cooperationFilter.setTradeId(tradeId);
			// The trade name comes from the label shown on screen, so the stored name is the text
			// that initData will show again.
			cooperationFilter.setTradeName(ui().getTvTrade().getText().toString());
			cooperationFilter.setPurposeIds(purposeIds);
			cooperationFilter.setPurposeNames(purposeNames);
			cooperationFilter.setPurposeColors(purposeColors);
			cooperationFilter.setServiceIds(serviceIds);
			cooperationFilter.setServiceNames(serviceNames);
			cooperationFilter.setIsIdentify(isIdentify);
		} else {
			cooperationFilter = new CooperationFilter();
			cooperationFilter.setGenderId(genderId);
			cooperationFilter.setTradeId(tradeId);
			cooperationFilter.setTradeName(ui().getTvTrade().getText().toString());
			cooperationFilter.setPurposeIds(purposeIds);
			cooperationFilter.setPurposeNames(purposeNames);
			cooperationFilter.setPurposeColors(purposeColors);
			cooperationFilter.setServiceIds(serviceIds);
			cooperationFilter.setServiceNames(serviceNames);
			cooperationFilter.setIsIdentify(isIdentify);
		}

		KMHelper.kmDBSession().getCooperationFilterDao().insertOrReplace(cooperationFilter);
		biz(ICooperationBiz.class).loadCooperationList();
		ui().exit();
	}

	@Override
	public void cooperationPurposeReturn(String ids, String names,String colors) {
		purposeIds = ids;
		purposeNames = names;
		purposeColors = colors;
		ui().setPurposes(names, ids,colors);
	}

	@Override
	public void setServices(String service, String ids) {
		serviceNames = service;
		serviceIds = ids;
	}

	@Override
	public void cooperationServiceReturn(String ids, String names) {
		serviceNames = names;
		serviceIds = ids;
		ui().setServices(names);
	}

	@Override
	public void showGenderDialog() {
		String[] itemStrs_gender = ui().getActivity().getResources().getStringArray(R.array.gender_filter);
		display(DialogIDisplay.class).dialogSingleChoiceForContact("性别",itemStrs_gender, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Choice 2 stores 0, meaning no limit; the other choices store which+1, so choice
				// 0 gives genderId 1.
				if (which == 2) {
					ui().setGenter(0);
					genderId = 0;
				} else {
					ui().setGenter(which + 1);
					genderId = which + 1;
				}
			}
		});
	}

	@Override
	public void selectServices() {
		ArrayList<String>names = new ArrayList<>();
		// The stored names are comma-joined, so they are split back into a list for
		// CooperationSecondStepActivity; blank names give an empty list.
		if (StringUtils.isNotBlank(serviceNames)) {
			String[] name = serviceNames.split(",");
			for (int i = 0; i < name.length; i++) {
				names.add(name[i]);
			}
		}
		CooperationSecondStepActivity.intentFromCooperationFilter(names);
	}


	@Override
	public void selectPurposes() {
		List<String>selected_id = new ArrayList<>();
		// Blank ids give an empty list; "3,7" gives ["3", "7"].
		if (StringUtils.isNotBlank(purposeIds)) {
			String[] split = purposeIds.split(",");
			for (int i = 0; i < split.length; i++) {
				selected_id.add(split[i]);
			}
		}
		CooperationFilterPurposeActivity.intent(selected_id);
	}


}
