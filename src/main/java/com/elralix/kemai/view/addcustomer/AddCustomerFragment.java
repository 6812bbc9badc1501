/*
 * Builds the add-or-edit customer screen as a vertical list of field beans held by
 * AddCustomerAdapter, set up by an int mode code: 500 edits an existing customer, 501 shows a
 * scanned card, and 502 to 505 start a new customer, with 503 prefilling a company. Picker and
 * dialog results arrive as event-bus onEvent calls, which write the value into the bean at the
 * event's position and refresh the list. The toolbar's right item asks the adapter for an
 * AddCustomerModel and hands it to the CustomerIBiz save call the mode picks. The biz answers
 * through the listener callbacks, which toast, post refresh events and pop the back stack. A photo
 * goes from the camera or gallery to CutHeadFragment, and onPhotoPrepared then sets it on row 0.
 */
package com.elralix.kemai.view.addcustomer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.WindowManager;

import butterknife.BindView;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.CustomerIBiz;
import com.elralix.kemai.biz.OcrCardIBiz;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.biz.callback.CustomerUI;
import com.elralix.kemai.biz.callback.OcrCardUI;
import com.elralix.kemai.biz.callback.UserUI;
import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;
import com.elralix.kemai.common.utils.DateUtil;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.CarInfoEvent;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.event.CutHeadEvent;
import com.elralix.kemai.event.DatePickerEvent;
import com.elralix.kemai.event.DialogEvent;
import com.elralix.kemai.event.LabelEvent;
import com.elralix.kemai.event.PicPickerEvent;
import com.elralix.kemai.event.RemoveCardEvent;
import com.elralix.kemai.model.db.AddCustomerModel;
import com.elralix.kemai.model.db.AddNoteModel;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.view.addcustomer.adapter.AddCustomerAdapter;
import com.elralix.kemai.view.addcustomer.event.ChineseDayEvent;
import com.elralix.kemai.view.addcustomer.event.ChineseMonthEvent;
import com.elralix.kemai.view.addcustomer.event.ChineseYearEvent;
import com.elralix.kemai.view.addcustomer.event.CustomerEvent;
import com.elralix.kemai.view.addcustomer.event.GetCompanyEvent;
import com.elralix.kemai.view.addcustomer.event.NotifyScanEvent;
import com.elralix.kemai.view.addcustomer.model.AddAccountBean;
import com.elralix.kemai.view.addcustomer.model.AddAddressBean;
import com.elralix.kemai.view.addcustomer.model.AddBirthdayBean;
import com.elralix.kemai.view.addcustomer.model.AddCarsBean;
import com.elralix.kemai.view.addcustomer.model.AddCompanyBean;
import com.elralix.kemai.view.addcustomer.model.AddContactPeriodBean;
import com.elralix.kemai.view.addcustomer.model.AddCustomerBean;
import com.elralix.kemai.view.addcustomer.model.AddEmailBean;
import com.elralix.kemai.view.addcustomer.model.AddImportantDateBean;
import com.elralix.kemai.view.addcustomer.model.AddLabelBean;
import com.elralix.kemai.view.addcustomer.model.AddPhoneBean;
import com.elralix.kemai.view.addcustomer.model.AddRelationBean;
import com.elralix.kemai.view.addcustomer.model.AddWebBean;
import com.elralix.kemai.view.client.CompanyDetailFragment;
import com.elralix.kemai.view.clientmap.event.AddAddressEvent;
import com.elralix.kemai.view.customerhome.event.ChooseContactPeriodEvent;
import com.elralix.kemai.view.my.CutHeadFragment;
import com.elralix.kemai.view.scancard.ScanCardHeaderFragment;
import com.elralix.kemai.view.tags.LabelEditFragment;
import com.elralix.kemai.view.tags.LabelFragment;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMOcrCard;

/**
 * 添加客户界面
 */
public class AddCustomerFragment extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener, CustomerUI.OnAddCustomerListener, CustomerUI.OnCustomerListener, CustomerUI.OnEditSaveCustomerListener, CustomerUI.OnDeleteCustomerListener, ScanCardHeaderFragment.OnGetCardMsgLisenter, UserUI.OnCallBackListener, UserUI.OnChangeHeaderListener, CustomerUI.OnAddCustomerToTagsListener ,CustomerUI.OnAddCustomerCardToTagsListener, OcrCardUI.OnDeleteCardListener{
	/**
	 * Created in build, before initData runs; its createCustomer, isEdit and isEnable carry the
	 * form state read by the save, back-key and card logic.
	 */
	private AddCustomerAdapter addCustomerAdapter;
	@BindView(R.id.recyclerAddCustomer)
	RecyclerView recyclerView;
	/**
	 * Request codes for startActivityForResult; onActivityResult handles the camera code and the
	 * gallery result arriving with REQUEST_PICKER.
	 */
	public static final int REQEUST_CAMERA = 0; //相机
	public static final int REQUEST_PICKER = 1;  // 图库
	/**
	 * Assigned only in mode 501 of initData; setOcrData dereferences it, so card callbacks depend
	 * on that lookup having run first.
	 */
	private MenuItem menuItem;
	/**
	 * Set only in mode 500; it is the id written into the edit save and into the EditCustomer,
	 * CustomerEvent and DelClientEvent events.
	 */
	private String customerId;
	private static final String CUSTOMERID = "customerId"; // 编辑已存在的客户
	private static final String OCRID = "ocrId"; //扫描卡片
	private static final String COMPANY = "company"; //公司名称
	/**
	 * Stays -1 unless initData reads intentCustomer from a bundle; with -1 the save menu and
	 * addCustomerBack match no mode-specific case.
	 */
	public int typeFrom = -1; //类型识别
	// 通过此Model来提取新增界面想要的数据。
	public AddCustomerModel currentCustomerModel;
	/**
	 * Created in mode 501 with this fragment as its card listener; its deleteCard is the toolbar
	 * action while the card is in state 2 or 3.
	 */
	public ScanCardHeaderFragment ocrFragment;
	/**
	 * Last card delivered to onGetCardMsg, null before that; the mode-501 save, the back-key
	 * dialog and the delete callback all read it.
	 */
	public KMOcrCard kmOcrCard;
	private String company; //公司详情过来
	/**
	 * Empty file the camera writes into; its Uri is kept in mCameraUri until onActivityResult.
	 */
	File imageFile;

	/**
	 * Stores only the mode code, for modes that need no extra string.
	 */
	public static AddCustomerFragment getInstance(int intent){
		AddCustomerFragment fragment = new AddCustomerFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("intentCustomer", intent);
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * The extra is stored under a key chosen by the mode: 500 a customer id, 501 a card id, 503 a
	 * company name; any other code drops it. For example getInstance("abc", 500) gives a bundle
	 * holding intentCustomer 500 and customerId "abc".
	 */
	public static AddCustomerFragment getInstance(String extra, int intent) {
		AddCustomerFragment fragment = new AddCustomerFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("intentCustomer", intent);
		switch (intent) {
			case 500: //customerFragment
				bundle.putString(CUSTOMERID, extra);
				break;
			case 501: //首页
				bundle.putString(OCRID, extra);
				break;
			case 503: //公司页面
				bundle.putString(COMPANY, extra);
				break;
			default:
				break;
		}
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * Sets up the framework screen: layout, tinted status bar, toolbar with a back button and a
	 * menu whose clicks reach onMenuItemClick, and the recycler bound to the adapter. The event
	 * bus must be on, or none of the onEvent handlers below get called.
	 */
	@Override
	protected J2WBuilder build(J2WBuilder builder) {
		builder.layoutId(R.layout.activity_add_customer);
		builder.tintColor(R.color.status_bar_color);
		builder.toolbarIsOpen(true);
		builder.isOpenEventBus(true);
		builder.toolbarMenuId(R.menu.menu_add_customer);
		builder.toolbarMenuListener(this);
		builder.toolbarIsBack(true);
		addCustomerAdapter = new AddCustomerAdapter(this);
		builder.recyclerviewId(R.id.recyclerAddCustomer);
		builder.recyclerviewAdapterItem(addCustomerAdapter);
		builder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
		return builder;
	}


	@Override
	protected void initData(Bundle savedInstanceState) {
		// Resize mode shrinks the list when the keyboard opens, so the field being typed in is not
		// covered.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// The listener hides the keyboard whenever the list scrolls.
		recyclerView.addOnScrollListener(scrollListener);
		// Reads the mode and extras using the same keys that getInstance writes into its bundle.
		if (savedInstanceState != null) {
			typeFrom = savedInstanceState.getInt("intentCustomer");
			company = savedInstanceState.getString(COMPANY);
			switch (typeFrom) {
				case 500:
					customerId = savedInstanceState.getString(CUSTOMERID);
					// The model loads through the biz and the list is filled later in
					// getCustomerBack; currentCustomerModel stays null until then.
					biz(CustomerIBiz.class).getModel(customerId);
					toolbar().setTitle("编辑客户");
					break;
				case 501:
					String ocrId = savedInstanceState.getString(OCRID);
					// Default rows are shown now; setOcrData replaces them once the card arrives
					// through onGetCardMsg.
					ocrFragment = ScanCardHeaderFragment.getInstance(ocrId);
					ocrFragment.setOnGetCardMsgLisenter(this);
					menuItem = toolbar().getMenu().findItem(R.id.title_right);
					//默认数据
					List<AddCustomerBean> listBean = biz(CustomerIBiz.class).generateBasicData();
					adapterRecycler().setItems(listBean);
					break;
				case 502://LabelFragment添加
					currentCustomerModel = new AddCustomerModel();
					List<AddCustomerBean> listBeanFromTag = biz(CustomerIBiz.class).generateBasicData();
					adapterRecycler().setItems(listBeanFromTag);
					toolbar().setTitle("添加客户");
					break;
				case 503: // 公司详情添加客户
					currentCustomerModel = new AddCustomerModel();
					// Same as mode 502 except that the rows are generated with the company name
					// already filled in.
					List<AddCustomerBean> listBeanCompany = biz(CustomerIBiz.class).generateCompanyBasicData(company);
					adapterRecycler().setItems(listBeanCompany);
					toolbar().setTitle("添加客户");
					break;
				// Modes 504 and 505 share this setup; they differ only in the analytics event sent
				// after a successful add.
				case 504:
				case 505:
					currentCustomerModel = new AddCustomerModel();
					List<AddCustomerBean> list = biz(CustomerIBiz.class).generateBasicData();
					adapterRecycler().setItems(list);
					toolbar().setTitle("添加客户");
					break;
				default:
					break;
			}
		} else {
			// Without a bundle the default new-customer rows are shown and typeFrom stays -1.
			currentCustomerModel = new AddCustomerModel();
			List<AddCustomerBean> listBean = biz(CustomerIBiz.class).generateBasicData();
			adapterRecycler().setItems(listBean);
			toolbar().setTitle("添加客户");
		}
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.title_right:
				switch (typeFrom) {
					case 500: // 编辑客户
						// customerId is copied onto the model so the biz saves it as an edit; the
						// result comes back in editCustomerBack.
						AddCustomerModel customerModelEdit = addCustomerAdapter.createCustomer();
						if (customerModelEdit != null) {
							customerModelEdit.customerId = customerId;
							biz(CustomerIBiz.class).saveEditCustomer(customerModelEdit);
						}
						break;
					case 501: // 扫描
						// Card type 4 is the recognized state set up by setOcrData. When the form
						// is editable and a LabelFragment exists, the card customer is saved into
						// a tag behind a loading dialog, which addCustomerCardBack closes.
						// Otherwise it is saved as an edit and the scan list is notified. When the
						// form is not editable, the screen is simply left.
						switch (kmOcrCard.getType()) {
							case 4:
								if (addCustomerAdapter.isEdit == 1) {
									AddCustomerModel customerModel = addCustomerAdapter.createCustomer();
									if (customerModel != null) {
										LabelFragment labelFragment = findFragment(LabelFragment.class);
										if (labelFragment != null) {
											display().dialogLoading(R.string.dialog_create);
											biz(CustomerIBiz.class).saveCardCustomerToTag(customerModel);
										}else{
											biz(CustomerIBiz.class).saveEditCustomer(customerModel);
											notifyScan();
										}
									}else{
										notifyScan();
									}
								} else {
									display().popBackStack();
								}
								break;
							case 2:
							// In states 2 and 3 the item is titled as a delete, so it removes the
							// card; the result arrives in onDeleteCardCallBack.
							case 3:
								ocrFragment.deleteCard();
								break;
							default:
								break;
						}
						break;
					case 502: //通过标签中的新增客户页面，保存时到
						// Saved straight into the tag; the answer comes through
						// addCustomerBack(ModelClientListBean).
						AddCustomerModel item1 = addCustomerAdapter.createCustomer();
						if (item1 != null) {
							biz(CustomerIBiz.class).saveCustomerToTag(item1);
						}
						break;
					case 504:
					case 505:
						AddCustomerModel customerModel1 = addCustomerAdapter.createCustomer();
						if (customerModel1 != null) {
							biz(CustomerIBiz.class).saveCustomer(customerModel1);
						}
						// 发送事件刷新
						CustomerEvent eventCustomer = new CustomerEvent();
						J2WHelper.eventPost(eventCustomer);
						ClientEvent.AddClientEvent event = new ClientEvent.AddClientEvent();
						J2WHelper.eventPost(event);
						break;
					case 503:
						AddCustomerModel customerModel_company = addCustomerAdapter.createCustomer();
						if (customerModel_company != null) {
							biz(CustomerIBiz.class).saveCustomer(customerModel_company);
						}
						// The analytics event and AddClientToCompanyEvent are sent even when no
						// model was built.
						KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_COMPANY_ADD_CUSTOMER);
						ClientEvent.AddClientToCompanyEvent companyEvent = new ClientEvent.AddClientToCompanyEvent();
						J2WHelper.eventPost(companyEvent);
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
		return false;
	}



	/**
	 * Turns the picked labels into display text by stripping the brackets from List.toString, so
	 * ["VIP", "Friend"] becomes "VIP, Friend". The full list is kept on the bean as well. The row
	 * at the event position must be an AddLabelBean.
	 */
	public void onEvent(LabelEvent event) { //标签提取为事件
		List<String> labelStr = event.labelStr;
		int position = event.position;
		AddCustomerBean addCustomerBean = adapterRecycler().getItem(position);
		AddLabelBean labelBean = null;
		if (addCustomerBean instanceof AddLabelBean) {
			labelBean = (AddLabelBean) addCustomerBean;
		}
		String temp = labelStr.toString().replace("[", "").replace("]", "");
		labelBean.text = temp;
		labelBean.labelList = labelStr;
		adapterRecycler().notifyDataSetChanged();
	}

	/**
	 * event.type picks the matching biz callback, which writes the choice into the row at
	 * event.position. Types 7 to 11 cast the row to a specific bean type, so that row must be of
	 * that type or the cast throws ClassCastException.
	 */
	public void onEvent(DialogEvent event) { //对话框
		int position = event.position;
		AddCustomerBean currentBean;
		switch (event.type) {
			case 1:
				currentBean = adapterRecycler().getItem(position);
				biz(CustomerIBiz.class).genderDialogCallBack(event, currentBean);
				adapterRecycler().notifyDataSetChanged();
				break;
			case 5:
				currentBean = adapterRecycler().getItem(position);
				biz(CustomerIBiz.class).characterDialogCallBack(event, currentBean);
				adapterRecycler().notifyDataSetChanged();
				break;
			case 6:
				currentBean = adapterRecycler().getItem(position);
				biz(CustomerIBiz.class).relationDialogCallBack(event, currentBean);
				adapterRecycler().notifyDataSetChanged();
				break;
			case 4:
				currentBean = adapterRecycler().getItem(position);
				biz(CustomerIBiz.class).constellationDialogCallBack(event, currentBean);
				adapterRecycler().notifyDataSetChanged();
				break;
			case 12:
				currentBean = adapterRecycler().getItem(position);
				biz(CustomerIBiz.class).categoryDialogCallBack(event, currentBean);
				adapterRecycler().notifyDataSetChanged();
				break;
			case 7:
				AddPhoneBean phoneBean = (AddPhoneBean) adapterRecycler().getItem(position);
				biz(CustomerIBiz.class).phoneLabelDialogCallBack(event, phoneBean);
				adapterRecycler().notifyDataSetChanged();
				break;
			case 8:
				AddEmailBean emailBean = (AddEmailBean) adapterRecycler().getItem(position);
				biz(CustomerIBiz.class).emailLabelDialogCallBack(event, emailBean);
				adapterRecycler().notifyDataSetChanged();
				break;
			case 9:
				AddAddressBean addressBean = (AddAddressBean) adapterRecycler().getItem(position);
				biz(CustomerIBiz.class).addressLabelDialogCallBack(event, addressBean);
				adapterRecycler().notifyDataSetChanged();
				break;
			case 10:
				AddAccountBean accountBean = (AddAccountBean) adapterRecycler().getItem(position);
				biz(CustomerIBiz.class).accountLabelDialogCallBack(event, accountBean);
				adapterRecycler().notifyDataSetChanged();
				break;
			case 11:
				AddWebBean webBean = (AddWebBean) adapterRecycler().getItem(position);
				biz(CustomerIBiz.class).webLabelDialogCallBack(event, webBean);
				adapterRecycler().notifyDataSetChanged();
				break;
			default:
				break;
		}
	}

	/**
	 * Type 2 fills a birthday row and type 3 an important-date row; each row must be of the
	 * matching bean type.
	 */
	public void onEvent(DatePickerEvent event) { //日历控件
		switch (event.type) {
			case 2: //生日
				AddCustomerBean currentBean = adapterRecycler().getItem(event.position);
				AddBirthdayBean birthdayBean = null;
				if (currentBean instanceof AddBirthdayBean) {
					birthdayBean = (AddBirthdayBean) currentBean;
				}
				// A non-empty date_str means the picker returned a solar date. An empty one means
				// lunar: the year, month and day last sent by the lunar picker events are
				// converted through DateUtil into a "year-month-day" string and then to a solar
				// date. textShow keeps the lunar text for display and isYangLi is set to 1.
				if (!TextUtils.isEmpty(event.date_str)) { //非阴历
					birthdayBean.text = event.date_str;
					birthdayBean.isYangLi = 0;
				} else { //阴历
					String year = DateUtil.getYangliYear(chineseYear);
					String month = DateUtil.getYangliMonth(chineseMonth);
					String day_yangliDay = DateUtil.getYangliDay(chineseDay);
					String solar_date = DateUtil
							.lunarTosolar(year + "-" + month + "-" + day_yangliDay);
					birthdayBean.text = solar_date;
					birthdayBean.textShow = chineseYear + chineseMonth + chineseDay;
					birthdayBean.isYangLi = 1;
				}
				adapterRecycler().notifyDataSetChanged();
				break;
			case 3: //重要日期
				AddCustomerBean currentImportantBean = adapterRecycler().getItem(event.position);
				AddImportantDateBean importantDateBean = null;
				if (currentImportantBean instanceof AddImportantDateBean) {
					importantDateBean = (AddImportantDateBean) currentImportantBean;
				}
				importantDateBean.text = event.date_str;
				adapterRecycler().notifyDataSetChanged();
				break;
			default:
				break;
		}
	}

	//阴历选择器保存部分
	private String chineseYear = "2015年";
	/**
	 * Together with chineseYear above and chineseDay below, this keeps the lunar picker's latest
	 * choice; the defaults apply until the Chinese year, month and day events arrive, and only the
	 * lunar birthday branch reads them.
	 */
	private String chineseMonth = "八月";
	private String chineseDay = "廿六";

	public void onEvent(ChineseYearEvent event) {
		chineseYear = event.chineseYear;
	}

	public void onEvent(ChineseMonthEvent event) {
		chineseMonth = event.chineseMonth;
	}

	public void onEvent(ChineseDayEvent event) {
		chineseDay = event.chineseDay;
	}

	// 汽车添加
	public void onEvent(CarInfoEvent event) {
		// Only the car name is stored on the row, as its text.
		AddCustomerBean currentBean = (AddCustomerBean) adapterRecycler().getItem(event.position);
		AddCarsBean carsBean = null;
		if (currentBean instanceof AddCarsBean) {
			carsBean = (AddCarsBean) currentBean;
		}
		carsBean.text = event.carsListBean.carsName;
		adapterRecycler().notifyDataSetChanged();
	}

	// 捕获剪切的图片
	public void onEvent(CutHeadEvent event) {
		// A non-empty byte array is the cropped image, handed to UserIBiz; a null event or an
		// empty array opens the gallery instead.
		if (event != null && event.bitmapByte.length > 0) {
			byte[] isPreparedPhone = event.bitmapByte;
			biz(UserIBiz.class).preparedPhone(isPreparedPhone);
		} else {
			//图库
			pickPictureFromAlbum();
		}
	}

	//选择图片
	public void onEvent(PicPickerEvent event) {
		// Only the first picked attachment is used; its URL and this class's name go to the crop
		// fragment.
		AddNoteModel.NoteAttachment noteAttachment = event.pics.get(0);
		display().commitHideAndBackStack(CutHeadFragment.getInstance(noteAttachment.AttachURL, getClass().getName()));
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQEUST_CAMERA:
				if (resultCode == Activity.RESULT_OK) {
					L.i("onActivityResult      拍照");
					if (mCameraUri != null) {
						cutCameraPicture(mCameraUri.getPath()); //拍照
					}
				}
				break;
			case REQUEST_PICKER:
				if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
					String picturePath = getPickedPicturePath(data.getData());
					if (picturePath != null) {
						cutCameraPicture(picturePath); //图库
					}
				}
				break;
			default:
				break;
		}
	}

	/**
	 * mCameraUri holds the camera output file's Uri between launching the capture and its result;
	 * while it is null, a camera result is ignored.
	 */
	Uri mImageUri, mCameraUri = null;

	private String getPickedPicturePath(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String[] projection = {MediaStore.Images.Media.DATA};
		Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
			return (index >= 0 && cursor.moveToFirst()) ? cursor.getString(index) : null;
		} finally {
			cursor.close();
		}
	}

	//高德地图
	public void onEvent(AddAddressEvent event) {
		// Copies the chosen map point into the address row; its POI name is used for both street_1
		// and currentGps.
		GaoDeEntity gaoDeEntity = event.gaoDeEntity;
		int position = event.position;
		AddCustomerBean currentBean = adapterRecycler().getItem(position);
		AddAddressBean addressBean = null;
		if (currentBean instanceof AddAddressBean) {
			addressBean = (AddAddressBean) currentBean;
		}
		addressBean.poiId = gaoDeEntity.poiId;
		addressBean.country = gaoDeEntity.country;
		addressBean.province = gaoDeEntity.province;
		addressBean.city = gaoDeEntity.city;
		addressBean.street_1 = gaoDeEntity.poiName;
		addressBean.currentGps = gaoDeEntity.poiName;
		adapterRecycler().notifyDataSetChanged();
	}

	public void onEvent(ClientEvent.AddRelationClientEvent event) {
		int p = event.position;
		// The generated relation rows are inserted right after the row that raised the event; with
		// p = 7 they start at index 8.
		List<AddRelationBean> relationBeanList = biz(CustomerIBiz.class).addRelationData(event.dataChoice);
		adapterRecycler().addList(p+1, relationBeanList);
		adapterRecycler().notifyDataSetChanged();
	}

	@Override //添加联系人
	public void addCustomerBack(boolean success) {
		if (success) {
			J2WHelper.toast().show("添加成功");
			J2WHelper.eventPost(new ClientEvent.AddClientEvent());
			if (typeFrom == 503) { //公司详情添加客户
				display().popBackStack(CompanyDetailFragment.class);
			} else if (typeFrom == 504) {
				KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_PLUS_ADD_CUSTOMER);
				display().popBackStack();
			} else if (typeFrom == 502) { //通过标签添加客户
				KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_ADD_LABEL_ADD_CUSTOMER);
				display().popBackStack();
			}else if(typeFrom == 505){
				KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_ADD_CUSTOMER_FROM_CLIENT);
				display().popBackStack();
			}else if(typeFrom == 503){
				display().popBackStack();
			} else {
				display().popBackStack();
			}
		} else {
			J2WHelper.toast().show("添加失败");
		}
	}
	@Override //添加并且导入该联系人到通信录
	public void addCustomerAndImportContactBack() {
		J2WHelper.toast().show("添加成功并已保存到通讯录");
		J2WHelper.eventPost(new ClientEvent.AddClientEvent());
		if (typeFrom == 503) { //公司详情添加客户
			KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_COMPANY_ADD_CUSTOMER_CONTACT_IMPORT);
			display().popBackStack(CompanyDetailFragment.class);
		}else{
			display().popBackStack();
		}
	}

	@Override //编辑
	public void getCustomerBack(AddCustomerModel customerModel) {
		if (customerModel != null) {
			currentCustomerModel = customerModel;
			List<AddCustomerBean> listEditBean = biz(CustomerIBiz.class).generateEditBasicData(customerModel);
			adapterRecycler().setItems(listEditBean);
		}
	}

	@Override
	public void callback(Object t) {

	}

	@Override //编辑保存
	public void editCustomerBack(boolean success) {
		if (success) {
			J2WHelper.toast().show("保存成功!");
			AddCustomerModel customerModelEdit = addCustomerAdapter.createCustomer();
			ClientEvent.EditCustomer client = new ClientEvent.EditCustomer();
			client.clientId = customerId;
			client.clientName = customerModelEdit.name;
			client.clientCompany = customerModelEdit.company;
			J2WHelper.eventPost(client);
			CustomerEvent customerEvent = new CustomerEvent();
			customerEvent.customerId = customerId;
			J2WHelper.eventPost(customerEvent);
			KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_CUSTOMER_EDIT);
			J2WHelper.eventPost(new ClientEvent.AddClientEvent());
			display().popBackStack();
		} else {
			J2WHelper.toast().show("保存失败");
		}
	}
	@Override
	//添加并且导入该联系人到手机通讯录
	public void editCustomerAndImportContactBack()  {
		J2WHelper.toast().show("添加成功并已保存到通讯录!");
		AddCustomerModel customerModelEdit = addCustomerAdapter.createCustomer();
		ClientEvent.EditCustomer client = new ClientEvent.EditCustomer();
		client.clientId = customerId;
		client.clientName = customerModelEdit.name;
		client.clientCompany = customerModelEdit.company;
		J2WHelper.eventPost(client);
		CustomerEvent customerEvent = new CustomerEvent();
		customerEvent.customerId = customerId;
		J2WHelper.eventPost(customerEvent);
		KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_CUSTOMER_EDIT);
		J2WHelper.eventPost(new ClientEvent.AddClientEvent());
		display().popBackStack();
	}

	@Override
	public void onGetCardMsg(KMOcrCard ocrCard) {
		this.kmOcrCard = ocrCard;
		setOcrData(ocrCard);
	}

	//获取扫描视图状态 1 正在处理 2 上传失败 3 识别失败 4 识别成功
	private void setOcrData(KMOcrCard ocrCard) {
		switch (ocrCard.getType()) {
			case 1:
				addCustomerAdapter.isEdit = 0;
				menuItem.setVisible(false);
				toolbar().setTitle("正在识别");
				addCustomerAdapter.isEnable = false;
				break;
			case 2:
				addCustomerAdapter.isEdit = 0;
				menuItem.setVisible(true);
				menuItem.setTitle("删除");
				toolbar().setTitle("上传失败");
				addCustomerAdapter.isEnable = false;
				break;
			case 3:
				addCustomerAdapter.isEdit = 0;
				menuItem.setVisible(true);
				menuItem.setTitle("删除");
				toolbar().setTitle("识别失败");
				addCustomerAdapter.isEnable = false;
				break;
			case 4:
				addCustomerAdapter.isEdit = 1;
				menuItem.setVisible(true);
				menuItem.setTitle("完成");
				toolbar().setTitle("编辑客户资料");
				addCustomerAdapter.isEnable = true;
				break;
			case 5:
				addCustomerAdapter.isEdit = 0;
				menuItem.setVisible(false);
				toolbar().setTitle("编辑客户资料");
				addCustomerAdapter.isEnable = false;
				break;
			default:
				break;
		}
		AddCustomerModel customerModel = biz(CustomerIBiz.class).generateOcrCustomerData(ocrCard);
		currentCustomerModel = customerModel;
		List<AddCustomerBean> listEditBean = biz(CustomerIBiz.class).generateEditBasicData(customerModel);
		adapterRecycler().setItems(listEditBean);
	}


	@Override
	public boolean onKeyBack() {
		if (findFragment(AddLabelFragment.class) == null && addCustomerAdapter.isEdit != 0 && findFragment(AddCarsFragment.class) == null) {
			if (addCustomerAdapter.isEdit == 1) {
				//来自ocr 弹出框
				display().dialogOKorCancel("退出此次编辑?", R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
							case DialogInterface.BUTTON_POSITIVE:
								if (kmOcrCard != null) {
									biz(OcrCardIBiz.class).deleteCard(kmOcrCard.getUUID());
								} else {
									display().popBackStack();
								}
								break;
							case DialogInterface.BUTTON_NEGATIVE:
								notifyScan();
								break;
							default:
								break;
						}
					}
				});
			}
		} else {
			display().popBackStack();
		}
		return true;
	}
	@Override //删除名片
	public void deleteCustomerBack(boolean success) {
		if (success) {
			J2WHelper.toast().show("删除成功");
			ClientEvent.DelClientEvent event = new ClientEvent.DelClientEvent();
			event.clientId = customerId;
			J2WHelper.eventPost(event);
			KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_EDIT_CUSTOMER_DELETE);
			display().popBackStackAll();
		}
	}


	//相机获取
	public void pickPictureFromCamera() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			//拍摄
			imageFile = ImageUtils.getDirctoryByName(System.currentTimeMillis() + ".jpg");
			if (imageFile != null) {
				L.e(imageFile.getAbsolutePath());
				if (imageFile.exists())
					imageFile.delete();
				try {
					imageFile.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				J2WHelper.toast().show("打开相机失败");
				return;
			}
			mCameraUri = Uri.fromFile(imageFile);
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
			startActivityForResult(cameraIntent, REQEUST_CAMERA);
		} else {
			J2WHelper.toast().show("您的sdcard不能读写，请确认您的sdcard是否是可写状态");
		}

	}

	//打开图库
	public void pickPictureFromAlbum() {
		// Any image type may be picked; the result returns to onActivityResult with
		// REQUEST_PICKER.
		Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
		getAlbum.setType("image/*");
		startActivityForResult(getAlbum, REQUEST_PICKER);
	}

	//拍照后切除照片
	public void cutCameraPicture(String sourcePhotoPath) {
		// The crop fragment receives the photo path and this class's name; this fragment is hidden
		// and kept on the back stack.
		display().commitHideAndBackStack(CutHeadFragment.getInstance(sourcePhotoPath, getClass().getName()));
	}
	//获取图片
	@Override
	public void onPhotoPrepared(File file){
		// The prepared file is resolved through ImageUtils, and its absolute path is set on row 0
		// of the list.
		File mFile = ImageUtils.findKemaiFileFromAbsolute(file.getPath());
		AddCustomerBean customerBean = adapterRecycler().getItem(0);
		customerBean.imgUrl = mFile.getAbsolutePath();
		adapterRecycler().notifyDataSetChanged();
	}
	/**
	 * Posts a NotifyScanEvent that carries no data.
	 */
	private void notifyScan() {
		NotifyScanEvent scanEvent = new NotifyScanEvent();
		J2WHelper.eventPost(scanEvent);
	}
	/**
	 * Both a scroll-state change and every scroll step hide the keyboard.
	 */
	private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			super.onScrollStateChanged(recyclerView, newState);
			J2WKeyboardUtils.hideSoftInput(display().activity());
		}

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			J2WKeyboardUtils.hideSoftInput(display().activity());
		}
	};

	//回调添加到标签
	@Override
	public void addCustomerBack(ModelClientListBean bean) {
		LabelEditFragment labelEditFragment = findFragment(LabelEditFragment.class);
		if (labelEditFragment != null) {
			ClientEvent.AddLabelClientEvent addLabelClientEvent = new ClientEvent.AddLabelClientEvent();
			List<ModelClientListBean> dataChoice = new ArrayList<>();
			dataChoice.add(bean);
			addLabelClientEvent.dataChoice = (ArrayList) dataChoice;
			J2WHelper.eventPost(addLabelClientEvent);
			display().popBackStack(LabelEditFragment.class);
		} else {
			display().commitHideAndBackStack(LabelEditFragment.getInstance(bean));
		}
		J2WKeyboardUtils.hideSoftInput(getActivity());
	}

	@Override
	public void addCustomerCardBack(ModelClientListBean bean) {
		// Closes the loading dialog opened when the card customer was saved into a tag.
		display().dialogCloseLoading();
		display().commitHideAndBackStack(LabelEditFragment.getInstance(bean));
		J2WKeyboardUtils.hideSoftInput(getActivity());
	}

	//选择公司名称
	public void onEvent(GetCompanyEvent event) {
		// Writes the chosen company name into the company row at the event position.
		if (event != null) {
			AddCustomerBean currentBean = adapterRecycler().getItem(event.position);
			AddCompanyBean companyBean = null;
			if (currentBean instanceof AddCompanyBean) {
				companyBean = (AddCompanyBean) currentBean;
			}
			companyBean.text = event.company;
			adapterRecycler().notifyDataSetChanged();
		}
	}

	//联系周期
	public void onEvent(ChooseContactPeriodEvent event) {
		if (event != null) {
			// Stores both the period name shown and its groupId on the contact-period row.
			AddCustomerBean currentBean = adapterRecycler().getItem(event.position);
			AddContactPeriodBean periodBean = null;
			if (currentBean instanceof AddContactPeriodBean) {
				periodBean = (AddContactPeriodBean) currentBean;
			}
			periodBean.text = event.groupName;
			periodBean.groupId = event.groupId;
			adapterRecycler().notifyDataSetChanged();
		}
	}
	//删除Card
	@Override
	public void onDeleteCardCallBack(boolean success, String UUID) {
		// A failure only toasts. On success RemoveCardEvent and NotifyScanEvent are posted, and
		// the screen pops when a display is still present.
		if (!success) {
			J2WHelper.toast().show("删除失败");
			return;
		}
		RemoveCardEvent removeCardEvent = new RemoveCardEvent();
		// The removed uuid comes from kmOcrCard, not from the UUID argument; nothing is announced
		// unless the delete succeeded.
		removeCardEvent.uuid = kmOcrCard.getUUID();
		J2WHelper.eventPost(removeCardEvent);
		notifyScan();
		if (display() != null) {
			display().popBackStack();
		}
	}
}
