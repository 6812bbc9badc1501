/*
 * Backs a customer summary screen: it loads one customer's record, phones, emails, addresses,
 * tags, contact cycle, group and relations from the database interfaces into an upper and a bottom
 * model, then hands both to the UI. Edits to the remark, contact cycle, category, tags, relations
 * and card or remark photos are written through the database interfaces. Each edit then updates
 * the matching model in place, asks the UI to redraw the upper or bottom part, and tells other
 * live biz instances to reload. The customer id stored by init is shared state that nearly every
 * handler reads or compares against, so init must run before the other calls. Picked or downloaded
 * images are copied into sync storage before their paths are saved.
 */
package com.elralix.kemai.view.customerhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.ocrsdk.uploadSdk.OcrBackPicture;

import com.elralix.kemai.common.utils.KMSyncImgUtils;
import com.elralix.kemai.common.utils.PinYinUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICommonDB;
import com.elralix.kemai.db.ICustomerActionDB;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.ICustomerReadDB;
import com.elralix.kemai.db.ICustomerRelationDB;
import com.elralix.kemai.db.ICustomerWriteDB;
import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.db.IGroupDB;
import com.elralix.kemai.db.ITagDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.event.DialogEvent;
import com.elralix.kemai.event.LabelEvent;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.observer.IEditCustomerObserver;
import com.elralix.kemai.view.addcustomer.event.ChooseContactPeriodEvent;
import com.elralix.kemai.view.addcustomer.model.AddLabelBean;
import com.elralix.kemai.view.client.MultiSelectClientActivity;
import com.elralix.kemai.view.customerhome.model.CustomerInfoSummaryButtomModel;
import com.elralix.kemai.view.customerhome.model.CustomerInfoSummaryUpperModel;
import com.elralix.kemai.view.customerhome.model.RelationCustomer;
import com.elralix.kemai.view.tags.ILabelBiz;
import com.elralix.kemai.view.tags.ILabelDetailBiz;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import kmt.sqlite.kemai.KMContactReminderGroup;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerAddress;
import kmt.sqlite.kemai.KMCustomerEmail;
import kmt.sqlite.kemai.KMCustomerPhone;
import kmt.sqlite.kemai.KMCustomerRelation;
import kmt.sqlite.kemai.KMGroup;
import kmt.sqlite.kemai.KMTag;

import org.apache.commons.io.FileUtils;

/**
 * Holds the customer id and the two model objects that getCustomerModel puts into the list given
 * to the UI; later handlers change fields on these same objects and then call notifyUpper or
 * notifyButtom.
 */
class CustomerInfoSummaryBiz extends J2WBiz<ICustomerInfoSummaryFragment> implements ICustomerInfoSummaryBiz {

	//用户的id
	private long uuid;

	/**
	 * Rebuilt from scratch on each label event and passed to saveTags, so it only holds the tags
	 * from the latest event.
	 */
	private List<KMTag> labelArrayList = new ArrayList<KMTag>();

	/**
	 * Upper section: default phone, email and address, group, category, name, avatar, tag text and
	 * contact-cycle text.
	 */
	CustomerInfoSummaryUpperModel summaryUpperModel = new CustomerInfoSummaryUpperModel();

	/**
	 * Bottom section: card image path, remark text and image, and the related-customer list.
	 */
	CustomerInfoSummaryButtomModel summaryButtomModel = new CustomerInfoSummaryButtomModel();
	
	@Override
	public void init(Bundle savedInstanceState) {
		// With no bundle the id stays 0, so later checks such as customerId == uuid only match a
		// customer with id 0.
		if (savedInstanceState == null) {
			J2WHelper.toast().show("异常");
		}else{
			uuid = savedInstanceState.getLong("key_info");
			// The id is read from the bundle key "key_info" and the data is loaded through the biz
			// proxy, not by a direct call.
			biz(ICustomerInfoSummaryBiz.class).getCustomerModel(uuid);
		}
	}

	@Override
	public long getCustomerId() {
		return uuid;
	}
	
	/**
	 * 添加关系人,从数据库读取关系人列表发送给多选界面
	 */
	@Override
	public void addRelation() {
		// The id list always starts with this customer's own id, followed by each related
		// customer's id; a null or empty relation list sends just the own id.
		List<KMCustomerRelation> kmRelationList = impl(ICustomerRelationDB.class).getCustomerRelationFrom(uuid);

		List<Long> longs = new ArrayList<Long>();
		longs.add(uuid);
		if(kmRelationList == null || kmRelationList.size() < 1){
			MultiSelectClientActivity.intentFromRelationCustomerDetail(uuid ,longs);
		}else{
			for (KMCustomerRelation item : kmRelationList) {
				longs.add(item.getRelateCid());
			}
			MultiSelectClientActivity.intentFromRelationCustomerDetail(uuid ,longs);
		}
	}

	/**
	 * 选择关系人返回
	 */
	@Override
	public void importClient(final long customerId, final List<Long> clientIds) {
		// Results for any other customer are ignored, so a stale selection screen cannot attach
		// relations here.
		if(customerId == uuid){
			// All relation inserts run in one database transaction.
			KMHelper.kmDBSession().runInTx(new Runnable() {
				@Override
				public void run() {
					for (Long item : clientIds) {
						impl(ICustomerRelationDB.class).addCustomerRelation(uuid, item);
					}
				}
			});

			if(clientIds.size() > 0){
				// One action record is written only when at least one id was picked.
				impl(ICustomerActionDB.class).addCustomerRelation(uuid, 0L);
			}

			// Every live detail biz reloads, and every summary biz (this one included) rebuilds
			// its relation list with a redraw.
			List<ICustomerInfoDetaiBiz> iCustomerInfoDetaiBizs = KMHelper.bizList(ICustomerInfoDetaiBiz.class);
			if(iCustomerInfoDetaiBizs != null){
				for(ICustomerInfoDetaiBiz item : iCustomerInfoDetaiBizs){
					item.getModel();
				}
			}
			
			List<ICustomerInfoSummaryBiz> iCustomerInfoSummaryBizs = KMHelper.bizList(ICustomerInfoSummaryBiz.class);
			if(iCustomerInfoSummaryBizs != null){
				for(ICustomerInfoSummaryBiz biz : iCustomerInfoSummaryBizs){
					biz.loadRelation(true);
				}
			}
		}
	}

	//获取用户的默认电话
	private String getDefaultPhone(List<KMCustomerPhone> phoneList){
		// Keeps the content of the last entry flagged 1, so a later default wins over an earlier
		// one. If none is flagged, or the flagged content is blank, it falls back to the first
		// entry. For example, [a(0), b(1), c(1)] gives c. A null or empty list gives "".
		String defaultPhone = "";
		if(phoneList != null && phoneList.size() > 0){
			for(int i = 0; i < phoneList.size(); i++){
				KMCustomerPhone kmCustomerPhone = phoneList.get(i);
				if(kmCustomerPhone.getIsDefault() == 1){
					defaultPhone = kmCustomerPhone.getContent();
				}
			}

			//假如没有一个是被设置为默认,设置第一个
			if(StringUtils.isBlank(defaultPhone)){
				defaultPhone = phoneList.get(0).getContent();
			}
		}

		return defaultPhone;
	}

	//获取用户的默认邮箱
	private String getDefaultEmail(List<KMCustomerEmail> emailList){
		// Same rule as the phone lookup: last entry flagged 1, otherwise the first entry, and ""
		// for a null or empty list.
		String defaultEmail = "";
		if(emailList != null && emailList.size() > 0){
			for(int i = 0; i < emailList.size(); i++){
				KMCustomerEmail kmCustomerEmail = emailList.get(i);
				if(kmCustomerEmail.getIsDefault() == 1){
					defaultEmail = kmCustomerEmail.getContent();
				}
			}

			if(StringUtils.isBlank(defaultEmail)){
				defaultEmail = emailList.get(0).getContent();
			}
		}

		return defaultEmail;
	}

	//获取用户的默认地址
	private String getDefaultAddress(List<KMCustomerAddress> addressList){
		// Same default rule, applied to the joined string from getAddress, so an entry flagged 1
		// whose fields are all null or empty falls back to the first entry.
		String defaultAddress = "";
		if(addressList != null && addressList.size() > 0){
			for(int i = 0; i < addressList.size(); i++){
				KMCustomerAddress kmCustomerAddress = addressList.get(i);
				if(kmCustomerAddress.getIsDefault() == 1){
					defaultAddress = getAddress(kmCustomerAddress);
				}
			}

			if(StringUtils.isBlank(defaultAddress)){
				KMCustomerAddress kmCustomerAddress = addressList.get(0);
				defaultAddress = getAddress(kmCustomerAddress);
			}
		}

		return defaultAddress;
	}

	//获取用户的标签,当前没有设置显示几个标签
	private String getTags(List<KMTag> labels){
		// Puts a comma before each name and then drops the leading one. For example, ["A","B"]
		// becomes ",A,B" and then "A,B". A null name is appended as the text "null".
		StringBuilder stringBuilder = new StringBuilder();
		if(labels != null && labels.size() > 0){
			for(KMTag kmTag : labels){
				stringBuilder.append(",");
				stringBuilder.append(kmTag.getName());
			}

			if(stringBuilder.toString().length() > 0){
				stringBuilder.deleteCharAt(0);
			}
		}
		return stringBuilder.toString();
	}

	//通过地址获取一个完整的地址字符串
	private String getAddress(KMCustomerAddress address){
		String result;

		// Joins country, state, city, street and district in that order with no separator,
		// treating each null field as "". For example, country "中国" and city "北京" with the rest
		// null give "中国北京". A null address gives "".
		if(address == null)
			result = "";
		else
			result = ( (address.getCountry() == null) ? "" : address.getCountry() )
					+ ( (address.getState() == null) ? "" : address.getState() )
					+ ( (address.getCity() == null) ? "" : address.getCity() )
					+ ( (address.getStreet() == null) ? "" : address.getStreet() )
					+ ( (address.getDistrict() == null) ? "" : address.getDistrict() );
		return result;
	}

	/**
	 * 保存备注
	 * @param remark
	 */
	@Override
	public void saveRemark(String remark) {
		//备注不能为空
		if(StringUtils.isBlank(remark)){
			// A blank remark returns before the model or the database is touched, so this method
			// cannot clear a remark.
			return;
		}

		// The model is updated before the database write, so the screen shows the new text even if
		// the write has no effect.
		summaryButtomModel.remarkDes = remark;

		//更新本地的备注
		impl(ICustomerActionDB.class).changeCustomerExtend(uuid, remark);
	}

	/**
	 * 修改联络周期
	 * @param cycleGroupId
	 */
	@Override
	public void updateCycleClient(long cycleGroupId) {
		boolean bool = false;

		KMContactReminderGroup kmCycleGroup = impl(ICycleDB.class).getCustomerCycle(uuid);
		// -1 means "no cycle". There are four cases: -1 with an existing cycle deletes it; another
		// id with no cycle adds one; another id with an existing cycle changes it; -1 with no
		// cycle does nothing and bool stays false.
		if (cycleGroupId == -1 && kmCycleGroup != null) {
			bool = impl(ICustomerActionDB.class).deleteCyclyByCustomer(uuid);
		} else if (cycleGroupId != -1 && kmCycleGroup == null) {
			bool = impl(ICustomerActionDB.class).addCustomerToCycleGroup(uuid, cycleGroupId);
		} else if (cycleGroupId != -1 && kmCycleGroup != null) {
			bool = impl(ICustomerActionDB.class).changeCycle(uuid, cycleGroupId);
		}

		// Other screens are told only when the database call reported success.
		if(bool){
			IEditCustomerObserver iCommonEditCustomerBiz = KMHelper.common(IEditCustomerObserver.class);
			if(iCommonEditCustomerBiz != null){
				iCommonEditCustomerBiz.onEditCustomer();
			}
		}
	}

	@Override
	public void updateClientCardURL(long uuid, String cardURL) {
		impl(ICustomerInfoSummaryBiz.class).updateClientCardURL(uuid, cardURL);
	}

	/**
	 * 获取用户信息
	 * @param customerId
	 */
	@Override
	public void getCustomerModel(long customerId) {
		// The list holds the upper model first and the bottom model second; both are filled below
		// before setItems runs.
		List<Object> datas = new ArrayList<>();

		datas.add(summaryUpperModel);
		datas.add(summaryButtomModel);

		// Every read uses the customerId parameter, but loadRelation below reads the uuid field
		// instead.
		KMCustomer kmCustomer = impl(ICustomerDB.class).getCustomer(customerId);
		List<KMTag>  kmTagList = impl(ICustomerDB.class).getCustomerTags(customerId);
		List<KMCustomerPhone>  kmPhoneList = impl(ICustomerDB.class).getCustomerPhones(customerId);
		List<KMCustomerEmail>  kmEmailList = impl(ICustomerDB.class).getCustomerEamil(customerId);
		List<KMCustomerAddress>  kmAddressList = impl(ICustomerDB.class).getCustomerAddress(customerId);
		KMContactReminderGroup kmCycleGroup = impl(ICycleDB.class).getCustomerCycle(customerId);
		KMGroup kmGroup = impl(IGroupDB.class).getGroupFromCustomer(customerId);

		summaryUpperModel.tvCell = getDefaultPhone(kmPhoneList);
		summaryUpperModel.tvEmail = getDefaultEmail(kmEmailList);
		summaryUpperModel.tvCompanyAddress = getDefaultAddress(kmAddressList);

		// A customer with no group shows "".
		summaryUpperModel.tvGroup = kmGroup != null ? kmGroup.getName() : "";

		if(kmCustomer != null){
			//设置用户的等级
			summaryUpperModel.ivGategory = kmCustomer.getCategory();

			//设置名片路径
			summaryButtomModel.cardImagUrl = kmCustomer.getCardImgUrl();
			final String cardUUid  = kmCustomer.getCardUUID();

			//假如imgurl为空或者是http地址,并且已经有了UUID,那么从网络去下载
			if((StringUtils.isBlank(summaryButtomModel.cardImagUrl) || summaryButtomModel.cardImagUrl.startsWith("http://"))
					&& StringUtils.isNotBlank(cardUUid)
                    )
				KMHelper.mkx().getCardImage(cardUUid, new OcrBackPicture() {
                    @Override
                    public void onBack(File file) {
                        // The downloaded file is passed on only while isUI() is true. loadCardImg
                        // then copies it and redraws the bottom section.
                        if(isUI()){
                            biz(ICustomerInfoSummaryBiz.class).loadCardImg(cardUUid, file);
                        }
                    }
                });

		//设置备注信息
		summaryButtomModel.remarkDes = kmCustomer.getExtend();
		// Remark, name and avatar are set only when the customer exists; otherwise the models keep
		// their earlier values.
		summaryButtomModel.remarkUrl = kmCustomer.getExtendUrl();

		//设置用户的基本信息
		summaryUpperModel.fullName = kmCustomer.getFullName();
		summaryUpperModel.avatar = kmCustomer.getAvatar();
		}

		//显示tag
		if(kmTagList != null && kmTagList.size() > 0){
			// Appends a comma after each name and removes the last character. For example, ["VIP"]
			// becomes "VIP," and then "VIP". The size check guarantees the builder is non-empty
			// before deleteCharAt.
			StringBuilder stringBuilder = new StringBuilder();
			for(KMTag kmTag : kmTagList){
				stringBuilder.append(kmTag.getName());
				stringBuilder.append(",");
			}
			summaryUpperModel.tvLabel = stringBuilder.deleteCharAt(stringBuilder.length() - 1).toString();
		} else {
			summaryUpperModel.tvLabel = "";
		}

		if(kmCycleGroup != null) {
            // The stored day count is turned into text by setContactPeriod, and a customer with no
            // cycle shows "".
            summaryUpperModel.tvContactCycle = setContactPeriod(kmCycleGroup.getDays());
		} else {
			summaryUpperModel.tvContactCycle = "";
		}

		//获取关系人的列表
		loadRelation(false);

		// Relations were loaded just before this call with isRefresh false, because setItems draws
		// both sections at once.
		ui().setItems(datas);
	}

	//从数据库中读取关系人列表
	@Override
	public void loadRelation(boolean isRefresh) {
		// A new list replaces the old one on each call, so relations removed since the last load
		// disappear.
		summaryButtomModel.relationCustomers = new ArrayList<>();

		List<KMCustomerRelation> kmRelationList = impl(ICustomerRelationDB.class).getCustomerRelationFromLimit(uuid);
		for(KMCustomerRelation item : kmRelationList){
			RelationCustomer relationCustomer = new RelationCustomer();
			// Name, avatar and category are filled only when the related customer still exists;
			// otherwise those fields keep their defaults, while the ids and relation types are
			// still set.
			relationCustomer.cid = uuid;
			relationCustomer.relateCid = item.getRelateCid();

			KMCustomer kmCustomerTmep = impl(ICustomerDB.class).getCustomer(item.getRelateCid());
			if(kmCustomerTmep != null){
				relationCustomer.customerName = kmCustomerTmep.getFullName();
				relationCustomer.avatar = kmCustomerTmep.getAvatar();

				relationCustomer.category = kmCustomerTmep.getCategory();
			}

			//获取关系人的关系类型
			relationCustomer.relationTypes = impl(ICustomerRelationDB.class).getRelationType(uuid, item.getRelateCid());
			summaryButtomModel.relationCustomers.add(relationCustomer);
		}

		// Only an explicit refresh redraws the bottom section; the initial load leaves drawing to
		// setItems.
		if(isRefresh)
			ui().notifyButtom();
	}

	//选择分组,返回事件
	@Override
	public void selectGroupReturn(long cid) {
		// The group is read back from the database after the selection rather than taken from the
		// event; other customers' events are ignored.
		if(cid == uuid){
			KMGroup kmGroup = impl(IGroupDB.class).getGroupFromCustomer(cid);
			summaryUpperModel.tvGroup = kmGroup.getName();

			ui().notifyUpper();
		}
	}

	//显示名片图片
	@Override
	public void loadCardImg(String cardUUid, File file) {
		// Looks up the owner by card UUID, not by the current uuid, so the path is saved on
		// whichever customer holds that card. The copy comes first, so an IOException skips every
		// database write and model update.
		KMCustomer kmCustomer = impl(ICustomerReadDB.class).getCustomerFromCardUUID(cardUUid);
		if(kmCustomer != null){
			File fileKemai = KMSyncImgUtils.getKemaiSyncFile(cardUUid);
			try {
				FileUtils.copyFile(file, fileKemai);
				String path = KMSyncImgUtils.getKemaiSyncPath(cardUUid);

				//添加名片附件
				impl(ICommonDB.class).addAttachmentToCustomerCardUrl(path);

				//给用户添加名片路径
				impl(ICustomerWriteDB.class).addCustomerCardUrl(kmCustomer.getId(), path, cardUUid);

				summaryButtomModel.cardImagUrl = path;

				ui().notifyButtom();
			} catch (IOException e) {}
		}
	}

	//滑动到最上面
	@Override
	public void scrollToTop() {
		ui().scrollToTop();
	}

	//设置联络周期
	private String setContactPeriod(int day) {
		String contactStr;

		// Weeks are tested before months. 7 gives "每1周联络一次" and 14 gives "每2周联络一次". 30 is not
		// divisible by 7, so it gives "每1个月联络一次", and 60 gives 2 months. 210 is divisible by 7, so
		// it gives "每30周联络一次". 0 and 10 fall through to days, for example "每10天联络一次".
		if (day >= 7 && day % 7 == 0){
			contactStr = "每" + day / 7 + "周联络一次";
		}else if ((day % 30 == 0) && day >= 30){
			contactStr = "每" + day / 30 + "个月联络一次";
		}else{
			contactStr = "每" + day + "天联络一次";
		}
		return contactStr;
	}

	//选择照片,写到客户的详情
	@Override
	public void copyPickImages2Cach(int type, String url) {
		// The copy is named by a fresh random UUID, so repeated picks never overwrite each other.
		// Type 100 sets the card and type 200 sets the remark image. The database and the model
		// receive the sync path, while the customer object receives the original url. Any other
		// type still records the attachment and redraws.
		File attachUrl = new File(url);
		String uuidStr = UUID.randomUUID().toString();
		File file = KMSyncImgUtils.getKemaiSyncFile(uuidStr);
		try {
			FileUtils.copyFile(attachUrl, file);
			//添加名片附件
			impl(ICommonDB.class).addAttachmentToCustomerCardUrl(KMSyncImgUtils.getKemaiSyncPath(uuidStr));

			KMCustomer kmCustomer = impl(ICustomerDB.class).getCustomer(uuid);
			switch (type) {
			case 100:
				kmCustomer.setCardImgUrl(url);
				impl(ICustomerActionDB.class).addCustomerCardUrl(kmCustomer.getId(), KMSyncImgUtils.getKemaiSyncPath(uuidStr), uuidStr);
				//更新用户的名片
				summaryButtomModel.cardImagUrl = KMSyncImgUtils.getKemaiSyncPath(uuidStr);
				break;
			case 200:
				kmCustomer.setExtendUrl(url);
				impl(ICustomerActionDB.class).addCustomerExtendUrl(kmCustomer.getId(), KMSyncImgUtils.getKemaiSyncPath(uuidStr));
				summaryButtomModel.remarkUrl = KMSyncImgUtils.getKemaiSyncPath(uuidStr);
				break;
			}
			
			ui().notifyButtom();
			display(DialogIDisplay.class).dialogCloseLoading();
		} catch (IOException e) {
			// On a failed copy the loading dialog is still closed, a toast is shown, and no
			// database write happens.
			display(DialogIDisplay.class).dialogCloseLoading();
			J2WHelper.toast().show("异常");
		}
	}

	@Override
	public void periodEventHandle(long customerId, ChooseContactPeriodEvent event) {
		// Only events for this customer are handled, and a null event is ignored.
		if(customerId == uuid){
			if(event != null){
				if (event.groupId != -1) {
					// The text is updated and drawn before updateCycleClient writes to the
					// database. A groupId of -1 clears the text there and is also treated as
					// removal by updateCycleClient.
					summaryUpperModel.tvContactCycle = setContactPeriod(event.groupName);
				} else {
					summaryUpperModel.tvContactCycle = "";
				}
				ui().notifyUpper();

				biz(ICustomerInfoSummaryBiz.class).updateCycleClient(event.groupId);
			}
		}
	}

	//相机照相回来改图片
	@Override
	public void cameraResultHandle(int requestCode, int resultCode, String url) {
        // Request codes 100 and 200 become types 100 and 200 only when the result is RESULT_OK;
        // other codes are ignored.
        if ((requestCode == 100) && (resultCode == Activity.RESULT_OK))
            biz(ICustomerInfoSummaryBiz.class).copyPickImages2Cach(100, url);

        if ((requestCode == 200) && (resultCode == Activity.RESULT_OK))
            biz(ICustomerInfoSummaryBiz.class).copyPickImages2Cach(200, url);
    }

	//标签添加事件
	@Override
	public void lableEventHandle(LabelEvent labelEvent) {
		List<KMTag> labelStr = labelEvent.labelStr;
		StringBuilder stringBuilder = new StringBuilder();

		for(KMTag kmTag : labelStr){
			stringBuilder.append(kmTag.getName());
			stringBuilder.append(",");
		}

		if(labelArrayList != null)
			labelArrayList.clear();

		// Only each incoming tag's name, plus its pinyin from PinYinUtils, is copied into a new
		// AddLabelBean label.
		for (int i = 0; i < labelStr.size(); i++) {
			AddLabelBean labelBean = new AddLabelBean();
			labelBean.label.setName(labelStr.get(i).getName());
			labelBean.label.setSpell(PinYinUtils.convertChineseToPinyin(labelStr.get(i).getName()));
			labelArrayList.add(labelBean.label);
		}
		biz(ICustomerInfoSummaryBiz.class).saveTags(uuid, labelArrayList);
	}

	/**
	 * 保存标签
	 * @param customerId
	 */
	@Override
	public void saveTags(long customerId, List<KMTag> label) {
		// Tags are saved only when the id matches the current customer.
		if(customerId == uuid){
			List<KMTag>  kmTagList = impl(ICustomerDB.class).getCustomerTags(customerId);
			if(kmTagList != null)
				kmTagList.clear();

			if(label != null && label.size() > 0){
				StringBuilder builder = new StringBuilder();
				for(int i = 0; i < label.size(); i++){
					builder.append(label.get(i).getName());
					builder.append(",");
				}
				String labelStrTemp = builder.toString();
				// The size check guarantees at least one trailing comma, so removing the last
				// character is safe. For example, ["A","B"] gives "A,B," and then "A,B".
				String labelStr = labelStrTemp.substring(0, labelStrTemp.length() - 1);

				// Names that are all empty leave only commas removed; [""] gives "", so the label
				// text becomes "".
				if(StringUtils.isBlank(labelStr)){
					summaryUpperModel.tvLabel = "";
				}else{
					summaryUpperModel.tvLabel = labelStr;
				}

				//删除指定客户下的没有勾选的标签
				if(label != null && label.size() > 0){
					List<Long> delTagIds = new ArrayList<>();
					for(KMTag kmTag : label){
						// Tags without an id are skipped. The customer's tags whose ids are not in
						// this list are then unlinked.
						if(kmTag.getId() != null)
							delTagIds.add(kmTag.getId());
					}
					impl(ICustomerDB.class).deleteCustomerFromTagNotIn(uuid, delTagIds);
				}else{
					impl(ICustomerDB.class).deleteCustomerFromTagNotIn(uuid,new ArrayList<Long>());
				}

				List<Long> tagIdList = new ArrayList<>();
				for (int i = 0; i < label.size(); i++) {
					KMTag kmTag = label.get(i);
					//添加Tag
			        long tagId = impl(ITagDB.class).addTag(kmTag.getName());

					// Each name goes through addTag. A returned id of 0 is left out, and binding
					// runs only when at least one non-zero id came back.
					if (tagId != 0) {
						tagIdList.add(tagId);
					}
				}

				if (tagIdList.size() > 0) {
					//绑定客户
                    impl(ICustomerActionDB.class).editCustomerFromTag(uuid,tagIdList);
				}
			}else{
				// An empty or null selection unlinks every tag by passing an empty keep-list, and
				// clears the label text.
				impl(ICustomerActionDB.class).deleteCustomerFromTagNotIn(uuid,new ArrayList<Long>());
				summaryUpperModel.tvLabel = "";
			}

			ui().notifyUpper();

			// The detail, label-list and label-detail screens reload only when their biz instances
			// exist.
			ICustomerInfoDetaiBiz iCustomerInfoDetaiBiz = biz(ICustomerInfoDetaiBiz.class);
			if(iCustomerInfoDetaiBiz != null){
				iCustomerInfoDetaiBiz.getModel(uuid);
			}

			ILabelBiz iLabelBiz = biz(ILabelBiz.class);
			if(iLabelBiz != null){
				iLabelBiz.getTagListAndCount();
			}

			ILabelDetailBiz iLabelDetailBiz = biz(ILabelDetailBiz.class);
			if(iLabelDetailBiz != null) {
				iLabelDetailBiz.getLabelClient(iLabelDetailBiz.getLabelId());
			}
		}
	}

	/**
	 * 等級事件
	 * @param uuid
	 * @param category
	 */
	@Override
	public void updateClientCategory(long uuid, int category) {
		// Category 0 or 6 removes the category and shows 0; any other value is stored as given.
		// The parameter uuid, not the field, is used for the database write and for the home and
		// detail reloads.
		if (category == 0 || category == 6) {
			//关闭客户的等级
			impl(ICustomerActionDB.class).deleteCustomerCategory(uuid);
			summaryUpperModel.ivGategory = 0;
		} else {
			//用户的等级变化
			impl(ICustomerActionDB.class).changeCategoryCustomerList(uuid, category);
			summaryUpperModel.ivGategory = category;
		}

		ui().notifyUpper();

		//刷新其他界面
		IEditCustomerObserver iCommonEditCustomerBiz = KMHelper.common(IEditCustomerObserver.class);
		if(iCommonEditCustomerBiz != null){
			iCommonEditCustomerBiz.onEditCustomer();
		}
		
		ICustomerHomeBiz iCustomerHomeBiz = biz(ICustomerHomeBiz.class);
		if(iCustomerHomeBiz != null){
			iCustomerHomeBiz.loadCustomer(uuid);
		}

		ICustomerInfoDetaiBiz iCustomerInfoDetaiBiz = biz(ICustomerInfoDetaiBiz.class);
		if(iCustomerInfoDetaiBiz != null){
			iCustomerInfoDetaiBiz.getModel(uuid);
		}
	}		

	@Override
	public void dialogEventHandle(DialogEvent dialogEvent) {
		switch (dialogEvent.type) {
		case 12:
			// Dialog type 12 maps index to category index + 1. Index 0 gives 1, and index 5 gives
			// 6, which clears the category. Other dialog types do nothing.
			biz(ICustomerInfoSummaryBiz.class).updateClientCategory(uuid, dialogEvent.index + 1);
			break;
		default:
			break;
		}	
	}

	@Override
	public KMCustomer getKMCustomer(long customerId) {
		 return impl(ICustomerDB.class).getCustomer(customerId);
	}

	/**
	 * Hyphens are removed before adding to the set, so "138-0000" and "1380000" count as one
	 * number. The array order follows HashSet iteration. A null or empty list returns null, not an
	 * empty array.
	 */
	public String[] getPhoneList(List<KMCustomerPhone> phoneList){
		String[] list = null;
		if(phoneList != null){
			Set<String> set = new HashSet<String>();
			for(int i = 0; i < phoneList.size(); i++){
				KMCustomerPhone kmCustomerPhone = phoneList.get(i);
				//防止电话号码重复直接加到set里面
				set.add(kmCustomerPhone.getContent().replace("-", ""));
			}

			if(set.size() > 0){
				list = new String[set.size()];
				set.toArray(list);
			}
		}

		return list;
	}

	/**
	 * Duplicates are dropped only on an exact, case-sensitive string match. A null or empty list
	 * returns null.
	 */
	public String[] getEmailList(List<KMCustomerEmail> emailList){
		String[] list = null;
		if(emailList != null){
			Set<String> set = new HashSet<>();
			for(int i = 0; i < emailList.size(); i++){
				KMCustomerEmail kmCustomerEmail = emailList.get(i);
				//防止邮箱重复直接加到set里面
				set.add(kmCustomerEmail.getContent());
			}

			if(set.size() > 0){
				list = new String[set.size()];
				set.toArray(list);
			}
		}

		return list;
	}

	/**
	 * Duplicates are judged on the joined address string. A null entry adds "", so the array can
	 * contain an empty string.
	 */
	public String[] getAddressList(List<KMCustomerAddress> addressList){
		String[] list = null;
		if(addressList != null){
			Set<String> set = new HashSet<String>();
			for(int i = 0; i < addressList.size(); i++){
				KMCustomerAddress kmCustomerAddress = addressList.get(i);
				//防止地址重复直接加到set里面
				set.add(getAddress(kmCustomerAddress));
			}

			if(set.size() > 0){
				list = new String[set.size()];
				set.toArray(list);
			}
		}

		return list;
	}

    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        // Only the first path under "select_result" is used. The card and remark request codes map
        // to their fragment types, and any other code or a result that is not OK is ignored.
        if (requestCode == ICustomerInfoSummaryBiz.REQUEST_CODE_SELECT_CARD) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
                String path = mSelectPath.get(0);
                biz(ICustomerInfoSummaryBiz.class).picHander(CustomerInfoSummaryFragment.TYPE_CARD_URL, path, requestCode);
            }
        } else if (requestCode == ICustomerInfoSummaryBiz.REQUEST_CODE_SELECT_EXTEND){
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> mSelectPath = data.getStringArrayListExtra("select_result");
                String path = mSelectPath.get(0);
                biz(ICustomerInfoSummaryBiz.class).picHander(CustomerInfoSummaryFragment.TYPE_DESC_URL, path, requestCode);
            }
        }
    }

    /**
     *我的名片 跟 备注照片 数据处理
     * @param type  类型  100 名片   200 备注
     * @param mSelectPath 传入的文件
     * @param requestCode  请求码
     */
    @Override
    public void picHander(int type, String mSelectPath, int requestCode) {
        // Unlike copyPickImages2Cach, the customer object and the database get the sync path while
        // the model gets the original selected path. Any exception skips the remaining steps
        // without closing a dialog or showing a toast.
        File attachUrl = new File(mSelectPath);
        String uuidStr = UUID.randomUUID().toString();
        File file = KMSyncImgUtils.getKemaiSyncFile(uuidStr);
        try {
            FileUtils.copyFile(attachUrl, file);
            impl(ICommonDB.class).addAttachmentToCustomerCardUrl(KMSyncImgUtils.getKemaiSyncPath(uuidStr));
            KMCustomer kmCustomer = impl(ICustomerDB.class).getCustomer(uuid);
            switch (type) {
                case CustomerInfoSummaryFragment.TYPE_CARD_URL:
                    kmCustomer.setCardImgUrl(KMSyncImgUtils.getKemaiSyncPath(uuidStr));
                    impl(ICustomerActionDB.class).addCustomerCardUrl(kmCustomer.getId(), KMSyncImgUtils.getKemaiSyncPath(uuidStr), uuidStr);
                    //更新用户的名片
                    summaryButtomModel.cardImagUrl = mSelectPath;
                    break;
                case CustomerInfoSummaryFragment.TYPE_DESC_URL:
                    kmCustomer.setExtendUrl(KMSyncImgUtils.getKemaiSyncPath(uuidStr));
                    impl(ICustomerActionDB.class).addCustomerExtendUrl(kmCustomer.getId(), KMSyncImgUtils.getKemaiSyncPath(uuidStr));
                    summaryButtomModel.remarkUrl = mSelectPath;
                    break;
            }

            ui().notifyButtom();
        } catch (Exception e) {
        }
    }
}
