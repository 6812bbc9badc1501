/*
 * Drives the purpose picker opened from the cooperation filter. getPurposeData shows purposes,
 * ticking those whose ids appear in purposeIdsStr. The add and remove methods keep myIds and
 * purposeNames in step with the user's ticks. submitPurpose turns myIds into comma-joined id, name
 * and color strings, hands them to ICooperationFilterBiz.cooperationPurposeReturn and closes the
 * screen. myIds, purposeIdsStr and purposeList are inherited from CooperationPurposeBiz.
 */
package com.elralix.kemai.view.cooperation;

import android.os.SystemClock;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICooperationDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.UserHttp;
import com.elralix.kemai.http.returnModel.ModelPurpose;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.J2WHelper;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMUserPurpose;

class CooperationFilterPurposeBiz extends CooperationPurposeBiz<ICooperationFilterPurposeActivity>implements ICooperationFilterPurposeBiz{

	/**
	 * Names of ticked purposes, filled for fetched purposes that start ticked and through addNames
	 * and removeNames.
	 */
	protected List<String>purposeNames = new ArrayList<>();;

	@Override
	public void getPurposeData() {
		// Stored purposes are used when present; otherwise they are fetched over HTTP, marked and
		// put in the shared static purposeList in place of the ones of an earlier opening.
		display(DialogIDisplay.class).dialogLoading("正在加载...");
		final ICooperationDB db = impl(ICooperationDB.class);
		List<KMUserPurpose> purposeList = db.getPurposeList();
		try{
			if(purposeList.size()<1){
				final ModelPurpose modelPurpose = http(UserHttp.class).getPurpose(new Object());
				display(DialogIDisplay.class).dialogCloseLoading();
				// A nonzero errcode shows the server message, and the UI gets no items.
				if(modelPurpose.errcode!=0){
					J2WHelper.toast().show(modelPurpose.errmsg);
				}else{
					List<ModelPurpose.PurposeEntity> purposeEntityList = modelPurpose.reinfo.purposeList;
					CooperationFilterPurposeBiz.purposeList.clear();
					for(ModelPurpose.PurposeEntity p:purposeEntityList){
						KMUserPurpose mCustomerPurpose = new KMUserPurpose();
						if(impl(ICommon.class).isLogin()){
							mCustomerPurpose.setUserId(Long.valueOf(KMHelper.config().userId));//设置拥有者Id
						}
						mCustomerPurpose.setPurposeSId(Integer.valueOf(p.purposeId));
						mCustomerPurpose.setPurposeName(p.purposeame);
						mCustomerPurpose.setPurposeUrl(p.purposeIcon);
						mCustomerPurpose.setPurposeColor(p.purposeColor);
						// The id is matched as a whole entry of the comma-joined id string, so
						// id "1" does not match when "12" is selected.
						if(StringUtils.isNotBlank(purposeIdsStr)&&(","+purposeIdsStr+",").contains(","+p.purposeId+",")){
							mCustomerPurpose.setIsCheck(1);
							purposeNames.add(p.purposeame);
						}else {
							mCustomerPurpose.setIsCheck(0);
						}
						CooperationFilterPurposeBiz.purposeList.add(mCustomerPurpose);
					}
					ui().setItems(CooperationFilterPurposeBiz.purposeList);
				}
				display(DialogIDisplay.class).dialogCloseLoading();
			}else{

				// Stored rows are re-ticked against the current purposeIdsStr on every opening, so
				// earlier ticks do not carry over; this branch adds nothing to purposeNames.
				for (KMUserPurpose k : purposeList) {
					if (StringUtils.isNotBlank(purposeIdsStr) && ("," + purposeIdsStr + ",").contains("," + String.valueOf(k.getPurposeSId()) + ",")) {
						k.setIsCheck(1);
					}else{
						k.setIsCheck(0);
					}
				}

					ui().setItems(purposeList);
					display(DialogIDisplay.class).dialogCloseLoading();
			}
		}catch (Exception e){
			KMHelper.toast().show("获得合作目的失败，请检查网络连接");
			e.printStackTrace();
			display(DialogIDisplay.class).dialogCloseLoading();
			SystemClock.sleep(1500);
			ui().exit();
		}
	}

	@Override
	public void addNames(String name) {
		purposeNames.add(name);
	}

	@Override
	public void removeNames(String name) {
		for (int i = 0; i < purposeNames.size(); i++) {
			if(purposeNames.get(i).equals(name)){
				purposeNames.remove(i);
			}
		}
	}

	@Override
	public void addIds(String id) {
		// Duplicate ids are ignored here, while addNames keeps duplicates.
		if(!myIds.contains(id)){
			myIds.add(id);
		}
	}

	@Override
	public void removeIds(String id) {
		for (int i = 0; i < myIds.size(); i++) {
			if(myIds.get(i).equals(id)){
				myIds.remove(i);
			}
		}
	}

	@Override
	public void submitPurpose() {
		// With nothing ticked, empty strings are returned, which clears the filter's purposes.
		if(myIds.size()<1){
			//判断合作目的
			biz(ICooperationFilterBiz.class).cooperationPurposeReturn("", "","");
		}else{
			StringBuilder sbId = new StringBuilder();
			StringBuilder sbName = new StringBuilder();
			StringBuilder sbColor = new StringBuilder();

			List<KMUserPurpose> kmUserPurposeList = impl(ICooperationDB.class).getPurposeList();
			// When logged in and purposes are stored, each id is looked up in the database;
			// otherwise it is matched by number against the static purposeList.
			if(kmUserPurposeList!=null&&kmUserPurposeList.size()>=1&&impl(ICommon.class).isLogin()){

			for (int i = 0; i < myIds.size(); i++) {
					KMUserPurpose p = impl(ICooperationDB.class).getKMUserPurpose(Integer.valueOf(myIds.get(i)));
					sbId.append(myIds.get(i)).append(",");
					sbName.append(p.getPurposeName()).append(",");
					sbColor.append(p.getPurposeColor()).append(",");
				}


			}else {
				for(int i = 0;i<myIds.size();i++){
					String id = myIds.get(i);
					for(int j = 0; j<purposeList.size();j++){
						KMUserPurpose p = purposeList.get(j);
						if(p.getPurposeSId()==Long.valueOf(id)){
							sbId.append(id).append(",");
							sbName.append(p.getPurposeName()).append(",");
							sbColor.append(p.getPurposeColor()).append(",");
						}
					}
				}
			}

			// Drops the trailing comma from each string, so ids 3 and 7 give "3,7".
			sbId.deleteCharAt(sbId.length()-1);
			sbName.deleteCharAt(sbName.length()-1);
			sbColor.deleteCharAt(sbColor.length()-1);

			biz(ICooperationFilterBiz.class).cooperationPurposeReturn(sbId.toString(), sbName.toString(),sbColor.toString());
		}
		ui().exit();
	}

}
