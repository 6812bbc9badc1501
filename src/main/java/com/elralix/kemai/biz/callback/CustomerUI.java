/*
 * Holds the callback interfaces for customer records: loading and editing a customer, its
 * relations, tags, categories, car info and single-field updates. Most interfaces carry one
 * method, but OnAddClientRelationListener, OnAddCustomerListener and OnEditSaveCustomerListener
 * each require two, so an implementer must supply both. The field-update listeners return a
 * boolean together with a value of that field.
 */
package com.elralix.kemai.biz.callback;

import com.elralix.kemai.model.db.AddCustomerModel;
import com.elralix.kemai.model.db.ClientListModel;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.model.db.TagsModel;
import com.elralix.kemai.view.addcustomer.model.AddCarsListBean;

import java.util.ArrayList;
import java.util.List;

public interface CustomerUI {
	public interface OnGetCustomerListener{
		/**
		 * Shares the name getCustomerBack with OnCustomerListener but takes four extra String
		 * arguments, so a class implementing both ends up with two overloads.
		 */
		void getCustomerBack(AddCustomerModel addCustomerModel,String position, String headPath,String userName,String cardId);
	}
	
	public interface OnGetClientRelationListener{
		void getClientRelationBack(List<AddCustomerModel.RelationCustomer> clientRelationList);
	}
	public interface OnDeleteClientRelationListener{
		void deleteClientRelationBack();
	}
	public interface OnAddClientRelationListener{
		void addClientRelationBack();
		void changeModel(List<AddCustomerModel.RelationCustomer> clients);
	}
	
	public interface OnAddCustomerListener{
		void addCustomerBack(boolean boo);
		void addCustomerAndImportContactBack();
	}

	public interface OnCustomerListener{
		void getCustomerBack(AddCustomerModel addCustomerModel);
	}

	public interface OnEditSaveCustomerListener{
		void editCustomerBack(boolean boo);
		void editCustomerAndImportContactBack();
	}
	
	public interface OnAddCustomerToTagsListener{
		/**
		 * addCustomerBack here takes a ModelClientListBean, while OnAddCustomerListener's takes a
		 * boolean, so they are separate overloads rather than one method.
		 */
		void addCustomerBack(ModelClientListBean customer);
	}
	
	public interface OnAddCustomerCardToTagsListener{
		void addCustomerCardBack(ModelClientListBean customer);
	}

	public interface OnDeleteCustomerListener{
		void deleteCustomerBack(boolean boo);
	}
	
	public interface OnExcludeClientListener{//获得要排除的ClientList
		void getExcludeClient(ClientListModel clients);
	}
	
	public interface OnSearchExcludClientListener{//搜索要排除的ClientList
		void searchExcludeClient(List<ModelClientListBean> clients);
	}
	
	public interface OnCategoryClientListener{
		void getCategoryClient(List<ModelClientListBean> clients);
	}
	
	public interface OnCompanyListener{
		/**
		 * Passes a list of strings plus a separate int count, and nothing in the signature ties
		 * the count to the list size.
		 */
		void getCompanyListener(List<String> list,int count);
	}
	
	public interface OnTagsListener{
		void getTagsListener(List<TagsModel> list);
	}
	
	public interface OnUpdateClientPhoneListener{
		void updateClientPhoneBack(boolean boo,String phone);
	}
	
	public interface OnUpdateClientEmailListener{
		void updateClientEmailBack(boolean boo,String email);
	}
	
	public interface OnUpdateClientAddressListener{
		void updateClientAddressBack(boolean boo,String address);
	}
	
	public interface OnUpdateClientCategoryListener{
		void updateClientCategoryBack(boolean boo,int model);
	}
	//专用联系周期接口
	public interface OnUpdateCycleListener{
		void onUpdateCycle(boolean boo);	//修改名片的联系周期
	}
	
	public interface OnCarInfoListener{
		void onPreaparedData(ArrayList<AddCarsListBean> cars);
	}
}
