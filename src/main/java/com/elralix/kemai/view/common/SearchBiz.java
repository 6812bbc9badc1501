/*
 * Runs a search screen whose behaviour is picked by a source code read from the start bundle.
 * Sources 1, 2 and 5 search local contacts; the other sources search customers under company,
 * exclusion, phone, group or tag filters. initData must run first, because it fills the fields
 * that later search, flag and tag calls reuse. Each search sends its customer list to buildResult,
 * which filters and enriches the list, then hands the UI either items or a highlighted no-result
 * message. When the query is empty, the screen falls back to a layout that, for customer sources,
 * shows the top tags.
 */
package com.elralix.kemai.view.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.db.IContactDB;
import com.elralix.kemai.db.ICsutomerSearchDB;
import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.db.IGroupDB;
import com.elralix.kemai.db.ITagDB;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.model.ModelMultiSelectClient;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMContact;
import kmt.sqlite.kemai.KMContactReminderGroup;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMGroup;
import kmt.sqlite.kemai.KMTag;

class SearchBiz extends J2WBiz<ISearchActivity> implements ISearchBiz {
	// 根据来源筛选判断查询
	public int typeSearch;
	/**
	 * Carried through to flag and tag selection. For source 3 it also holds the company name that
	 * filters tags and customers.
	 */
	private String valueString;
	private int valueInt;
	/**
	 * Used as the group id for source 16 and as the tag id for source 17.
	 */
	private long valueLong;
	/**
	 * Preselected customer ids. They are pushed to the adapter at start and again on every result
	 * build.
	 */
	private List<Long> clientIds; //已经选择的客户
	/**
	 * Customer ids to hide. They select the exclusion query and are also filtered out in
	 * buildResult.
	 */
	private List<Long> excludeIds; //排除客户的id

	/**
	 * Last search text, returned by getKeyWord and used in the no-result message.
	 */
	private String keyWork;
	private boolean isChoicedIn; //是否带着已选中客户进入

	@Override
    public void initData(Bundle bundle) {
		// With no bundle the screen exits and every field keeps its default.
		if(bundle==null){
			J2WHelper.toast().show("参数传递错误");
			ui().exit();
		}else{
			typeSearch=bundle.getInt("key_from");
			valueString = bundle.getString("key_valueString");
			valueInt = bundle.getInt("key_valueInt");
			valueLong = bundle.getLong("key_valueLong");
			clientIds = AppUtils.arrayToList(bundle.getLongArray("key_clientIds"));
			// isChoicedIn is set only for a non-empty preselection. It later makes an empty
			// cleanup count still show 完成.
			if(clientIds!=null && clientIds.size()>0){
				ui().setClientIdsToAdapter(clientIds); //带入进行已选择的客户
			    isChoicedIn = true;
			}
			excludeIds = AppUtils.arrayToList(bundle.getLongArray("key_excludeIds")); //排除多选客户的id
			// Contact sources show layout 0. Every other source shows layout 1 and loads tags: by
			// company for source 3, otherwise overall, with listed customers excluded when there
			// are any.
			switch(typeSearch){
			case 1:
			case 2:
			case 5:
				ui().showLayout(0);
				break;
			default:
				ui().showLayout(1);
				if(typeSearch==3){
					biz(ISearchBiz.class).getTagTop20(valueString);
				}else{
					if(excludeIds!=null && excludeIds.size()>0){
						biz(ISearchBiz.class).getTagTop20(excludeIds);  //获取客户标签排列，排除指定客户
					}else{
						biz(ISearchBiz.class).getTagTop20();  //获取客户标签排列
					}
				}
				break;
			}
		}
	}

	/**点击进入标签或国旗选择*/
	@Override
	public void intentToFlag(int id) {
		// Each flag button maps to an index from 1 to 5, sent with the current search state.
		// Unknown view ids are ignored.
		switch(id){
		case R.id.flag1:
			FlagOrTagSelectActivity.intentFlag(typeSearch,1, valueString, valueInt,valueLong, clientIds, excludeIds);
			break;
		case R.id.flag2:
			FlagOrTagSelectActivity.intentFlag(typeSearch,2, valueString, valueInt,valueLong, clientIds, excludeIds);
			break;
		case R.id.flag3:
			FlagOrTagSelectActivity.intentFlag(typeSearch,3, valueString, valueInt,valueLong, clientIds, excludeIds);
			break;
		case R.id.flag4:
			FlagOrTagSelectActivity.intentFlag(typeSearch,4, valueString, valueInt,valueLong, clientIds, excludeIds);
			break;
		case R.id.flag5:
			FlagOrTagSelectActivity.intentFlag(typeSearch,5, valueString, valueInt,valueLong, clientIds, excludeIds);
			break;
		default:break;
		}
	}
	
	@Override
	public void searchData(String str) {
		keyWork=str;
		// Empty text hides the clear button and restores the idle layout instead of running a
		// query.
		if(TextUtils.isEmpty(str)){
			ui().setClearBtnVisible(View.GONE);
			onNoSearchContentInput();
		}else{
			ui().setClearBtnVisible(View.VISIBLE);
			switch (typeSearch) {
			case 1:
			case 2:
			case 5:
				//普通搜索联系人  
				biz(ISearchBiz.class).searchContact(str);
				break;
			case 3:
				//公司内筛选客户
				biz(ISearchBiz.class).searchClientOutCompany(str, valueString);
				break;
			case 4:
			case 6:
			case 7:
			case 8:
				// A non-null but empty list still takes the exclusion query here, while initData
				// needs at least one id.
				if(excludeIds!=null){  //先选择一部分在添加其他部分时用
				    biz(ISearchBiz.class).searchExcludeClient(str,excludeIds);
				}else{
					//不需要排除条件的全局搜索
					biz(ISearchBiz.class).searchClient(str); //搜索客户
				}
				break;
			case 15:
				biz(ISearchBiz.class).searchClientHasPhone(str); //搜索有电话的客户
				break;
			case 16:
				biz(ISearchBiz.class).searchClientHasPhoneFromGroup(str, valueLong);
				break;
			case 17:
				biz(ISearchBiz.class).searchClientHasPhoneFromLabel(str, valueLong);
				break;
			// Sources 100 to 102 run the same plain customer search as the default branch.
			case 100:
			case 101:
			case 102:
				biz(ISearchBiz.class).searchClient(str); //搜索客户
				break;
			default: 
				biz(ISearchBiz.class).searchClient(str); //搜索客户
				break;
			}
		}
	}
	
	/**未输入搜索内容*/
	private void onNoSearchContentInput() {
		switch (typeSearch) {
		case 1:
		case 2:
		case 5:
			ui().showLayout(0);
			break;
		default:
			ui().showLayout(1);
			break;
		}
	}

	/** 全局搜索客户 */
	@Override
	public void searchClient(String strSearch) {
		List<KMCustomer> customers = impl(ICsutomerSearchDB.class).searchClient(strSearch);
		biz(ISearchBiz.class).buildResult(strSearch, customers);
	}

	/** 搜索联系人(本地) */
	@Override
	public void searchContact(String strSearch) {
		List<KMContact> contacts = impl(IContactDB.class).searchContact(strSearch);
		List<KMCustomer> customers = new ArrayList<KMCustomer>();
		// Contacts are converted into minimal customers. Only the id, name and spelling are
		// filled, so the other fields read later in buildResult stay unset.
		for (KMContact kmContact : contacts) {
			KMCustomer kmCustomer = new KMCustomer();
			kmCustomer.setId(Long.valueOf(kmContact.getContactId()));
			kmCustomer.setFullName(kmContact.getName());
			kmCustomer.setNameSpell(kmContact.getNameSpell());
			customers.add(kmCustomer);
		}
		biz(ISearchBiz.class).buildResult(strSearch, customers);
	}
	
	/**按公司搜索客户*/
	@Override
	public void searchClientOutCompany(String strSearch,String companyName) {
		List<KMCustomer> customers = impl(ICsutomerSearchDB.class).searchClientFromCompany(strSearch, companyName);
		biz(ISearchBiz.class).buildResult(strSearch, customers);
	}
	
	/**搜索排除某些客户的id */
	@Override
	public void searchExcludeClient(String strSearch, List<Long> excludeIds) {
	    List<KMCustomer> customers = impl(ICsutomerSearchDB.class).searchExcludeClient(strSearch, excludeIds);
	    biz(ISearchBiz.class).buildResult(strSearch, customers);
	}

	@Override
	public void searchClientHasPhone(String strSearch) {
		List<KMCustomer> customers = impl(ICsutomerSearchDB.class).searchFilterPhoneCustomer(strSearch);
		biz(ISearchBiz.class).buildResult(strSearch, customers);
	}

	@Override
	public void searchClientHasPhoneFromGroup(String strSearch, long id) {
		List<KMCustomer> customers = impl(ICsutomerSearchDB.class).searchGroupFilterPhoneCustomer(id, strSearch);
		biz(ISearchBiz.class).buildResult(strSearch, customers);
	}

	@Override
	public void searchClientHasPhoneFromLabel(String strSearch, long labelId) {
		List<KMCustomer> customers = impl(ICsutomerSearchDB.class).searchTagFilterPhoneCustomer(labelId, strSearch);
		biz(ISearchBiz.class).buildResult(strSearch, customers);
	}

	/**构建搜索结果*/
	@Override
	public void buildResult(String keyWork, List<KMCustomer> customers) {
		List<ModelMultiSelectClient> data = new ArrayList<ModelMultiSelectClient>();
		for (KMCustomer customer : customers) {
			//首先排除本身（排除已经选择的用户）
			if(excludeIds!=null && excludeIds.contains(customer.getId())){
				continue;
			}
			ModelMultiSelectClient client = new ModelMultiSelectClient();
			client.id = customer.getId();
			client.name = customer.getFullName();
			client.avatar = customer.getAvatar();
			client.flag = customer.getCategory();
			client.nameSpell = customer.getNameSpell();
			client.company = customer.getCompany();
			// Source 9 adds the customer's contact cycle and source 14 adds the customer's group.
			// Other sources get no extra lookup.
			switch(typeSearch){
			case 9:
				//获取客户的联系周期
				KMContactReminderGroup ct_group = impl(ICycleDB.class).getCustomerCycle(client.id);
				  if(ct_group!=null){
					  client.cycleDate = ct_group.getDays();
					  client.cycleDateStr = setContactPeriodNum(ct_group.getDays());
				  }
				break;
			case 14:
				//获取客户所在分组
				KMGroup kmGroup = impl(IGroupDB.class).getGroupFromCustomer(client.id);
				if(kmGroup!=null){
					client.groupId=kmGroup.getId();
					client.groupName=kmGroup.getName();
				}
				break;
			default:
				break;
			}
			data.add(client);
		}
		
		// The preselected ids are sent before the items so the adapter can mark them.
		ui().setClientIdsToAdapter(clientIds); //初始化已选择列表
		if(data.size()>0){
			ui().setItems(data);
		}else{
			String messgeText=KMHelper.getInstance().getString(R.string.no_search_client_result,keyWork);
			SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(messgeText);  
			ForegroundColorSpan redSpan = new ForegroundColorSpan(KMHelper.getInstance().getResources().getColor(R.color.theme_color));
			// The coloured range depends only on the keyword length, not on where the keyword
			// lands in the text. For "abc" it spans characters 5 up to, but not including, 10.
			spannableBuilder.setSpan(redSpan, 5, keyWork.length()+7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			ui().setNoResult(spannableBuilder);
		}
	}

	/**获取周期数*/
	private String setContactPeriodNum(int num) {
		String contactStr="";
		// Weeks are checked before months. So 7 gives "1周", 60 gives "2月", 210 gives "30周", 45
		// gives "45天", and 0 gives "0天".
		if (num >= 7 && num % 7 == 0){
			contactStr = (num / 7) + "周";
		} else if (num % 30 == 0 && num >= 30) {
			contactStr = (num / 30) + "月";
		} else {
			contactStr = num + "天";
		}
		return contactStr;

	}

	/**返回选中的客户*/
	@Override
	public void setResultBack(long clientId) {
		ui().setResultBack(clientId);
	}

	/**获取搜索关键字*/
	@Override
	public String getKeyWord() {
		return keyWork;
	}

	/**取消搜索*/
	@Override
	public void onCancelSearch(List<Long> clientIds) {
		// Sources 100 to 102 close without a result. Every other source returns the given ids as a
		// long array under key_clientIds.
		switch(typeSearch){
		case 100:
		case 101:
		case 102:
			ui().exit();
			break;
		default:
			Intent intent = new Intent();
			intent.putExtra("key_clientIds", AppUtils.listToArray(clientIds));
			ui().setResultBack(intent);
			break;
		}
    }

	/**显示前20个标签*/
	@Override
	public void getTagTop20() {
		List<KMTag> tags = impl(ITagDB.class).getTagTop20();
		buildTagResult(tags);
	}
	
	/**按公司显示前20个标签*/
	@Override
	public void getTagTop20(String company) {
		List<KMTag> tags = impl(ITagDB.class).getTagTop20(company);
		buildTagResult(tags);
	}
	
	/**显示排除指定客户后的前20个标签*/
	@Override
	public void getTagTop20(List<Long> ids) {
		List<KMTag> tags = impl(ITagDB.class).getTagTop20(ids);
		buildTagResult(tags);
	}

	/**组织标签页数据*/
	private void buildTagResult(List<KMTag> tags) {
		 List<String> tagsList=new ArrayList<String>();
		  // A null or empty tag list hides the tag title and sets no tags.
		  if(tags!=null && tags.size()>0){ 
	    	  for(KMTag kmTag :tags){
	        	tagsList.add(kmTag.getName());
	          }
	    	  ui().tagGroupSetTags(tagsList,tags);  //设置前20个标签
		  }else{
			  ui().setTagTitleVisible(View.GONE);
		  }
	}

	/**点击某个标签*/
	@Override
	public void onTagClick(String tagName, List<KMTag> tags) {
		// The first tag whose name matches opens label selection with the current state. If no
		// name matches, nothing happens.
		for(int i=0;i<tags.size();i++){
			KMTag kmTag = tags.get(i);
			if(tagName.equals(kmTag.getName())){
				FlagOrTagSelectActivity.intentLabel(typeSearch,kmTag.getId(), kmTag.getName(),valueString, valueInt,valueLong, clientIds, excludeIds);
				break;
			}
		}
	}

	/**更新取消按钮状态*/
	@Override
	public void updateCancelText(int needCleanedsize) {
		 // A positive count shows 完成 and a negative count shows 取消. A count of zero shows 完成 only
		 // if the screen opened with preselected customers.
		 if(needCleanedsize > 0){
			 ui().setCancelSearchText("完成");
		 }else if(needCleanedsize == 0){
			 if(isChoicedIn){
				 ui().setCancelSearchText("完成");
			 }else{
				 ui().setCancelSearchText("取消");
			 }
		 }else{
			 ui().setCancelSearchText("取消");
		 }
	}
	
	/**返回来源*/
	@Override
	public int getFrom() {
		return typeSearch;
	}

}
