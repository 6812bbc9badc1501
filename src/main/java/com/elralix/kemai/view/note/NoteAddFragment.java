/*
 * Runs a screen for composing a note from its text, an optional customer, a charge, a GaoDe
 * location, up to nine pictures and an optional linked schedule. Other screens feed results back
 * through the onEvent methods, which update the shared AddNoteModel mNote and the picture list
 * mPicModels. Saving goes from the finish menu item, or from CloseDialogEvent after the first-time
 * guide, through saveNote and getNote to NoteIBiz. The result comes back in addNoteBack, then goes
 * through addSchedule and finally addNoteDone, which closes the screen. Picture selection runs
 * from the chooser or camera through onEvent(PicPickerEvent) to readFinish, which rebuilds the
 * grid.
 */
package com.elralix.kemai.view.note;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.CommonIBiz;
import com.elralix.kemai.biz.NoteIBiz;
import com.elralix.kemai.biz.ScheduleIBiz;
import com.elralix.kemai.biz.callback.CommonUI;
import com.elralix.kemai.biz.callback.NoteUI;
import com.elralix.kemai.biz.callback.ScheduleUI;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.customview.gridview.NoScrollGridView;
import com.elralix.kemai.common.threepart.gaode.GaoDeApi;
import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;
import com.elralix.kemai.common.threepart.gaode.IGaoDeCallBack;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.event.NoteEvent;
import com.elralix.kemai.event.PicMoneyEvent;
import com.elralix.kemai.event.PicPickerEvent;
import com.elralix.kemai.model.db.AddNoteModel;
import com.elralix.kemai.model.db.ModelSchedule;
import com.elralix.kemai.view.calendar.NewScheduleFragment;
import com.elralix.kemai.view.calendar.event.ScheduleEvent;
import com.elralix.kemai.view.client.ClientListFragment;
import com.elralix.kemai.view.note.NoteConst.NoteConst;
import com.elralix.kemai.view.note.adapter.GirdImageAdaper;
import com.elralix.kemai.view.note.dialog.ShowNoteGuideDialog;
import com.elralix.kemai.view.note.event.CloseDialogEvent;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增笔记：9张图片功能
 *
 */
public class NoteAddFragment extends J2WFragment<AndroidIDisplay> implements IGaoDeCallBack,
    Toolbar.OnMenuItemClickListener, NoteUI.OnAddNoteListener, AdapterView.OnItemClickListener,
    CommonUI.OnPicReadListener, CommonUI.OnCameraListener, ScheduleUI.ScheduleAddNewListener {
	@BindView(R.id.tvLocationShow)
	TextView tvLocationShow;
	@BindView(R.id.ivCancelLocation)
	ImageView ivCancelLocation;
	@BindView(R.id.pb_location)
	ProgressBar pbLocation;
	@BindView(R.id.fee_layout)
	RelativeLayout feeLayout;
	@BindView(R.id.tv_money)
	TextView tvMoney;
	@BindView(R.id.tv_customer)
	TextView tvCustomer;
	@BindView(R.id.fee_type)
	TextView feeType;
	@BindView(R.id.et_content)
	EditText etContent;
	@BindView(R.id.iv_cancel)
	ImageView ivCancel;
	@BindView(R.id.lin_customer)
	LinearLayout linCustomer;
	@BindView(R.id.gv_img)
	NoScrollGridView gvImg;
	@BindView(R.id.rel_client_layout)
	RelativeLayout mRelClientLayout;
	@BindView(R.id.scrollView)
	ScrollView mScrollView;

	/**
	 * One model is reused for every save attempt. getNote overwrites its text, attachments and
	 * location, while customer and charge fields keep whatever the pickers last set.
	 */
	private AddNoteModel mNote = new AddNoteModel();
	/**
	 * Filled only from the "keyClientId" argument. When it is non-empty, getNote forces CustomerID
	 * to it and the customer row stays hidden.
	 */
	private String mClientId;
	private GirdImageAdaper mAdaper;
	public static final String IS_SHOW_FIRST_TIP = "is_show_first_tip";
	public static final String IS_START_ACIVITY = "is_start_activity";
	public static String ADD_NOTE_TYPE_FROM = "add_note_type_from";

	/**
	 * Origin codes read into mTypeFrom. They decide whether the first-save guide can appear and
	 * which analytics event addNoteDone sends.
	 */
	public static final int ADD_NOTE_FROM_PLUS = 1;
	public static final int ADD_NOTE_FROM_CLIENT = 2;
	public static final int ADD_NOTE_FROM_MYTIMELINE = 3;
	public static final int PHONE_MAX_SIZE = 9;


	/**
	 * Stays 0 when the fragment is built with getInstance(String), because that bundle has no type
	 * key and getInt then returns 0. That value is neither PLUS nor MYTIMELINE.
	 */
	public int mTypeFrom;

	@BindView(R.id.rel_layout)
	RelativeLayout address;
	/**
	 * The event bus must be on for the onEvent handlers below to receive picker, charge, schedule
	 * and dialog events. The finish menu is routed to onMenuItemClick.
	 */
	@Override protected J2WBuilder build(J2WBuilder builder) {
		builder.layoutId(R.layout.fragment_add_note);
		builder.isOpenEventBus(true);
		builder.toolbarIsOpen(true);
		builder.toolbarIsBack(true);
		builder.toolbarMenuListener(this);
		builder.toolbarMenuId(R.menu.menu_finish);
		builder.tintColor(R.color.status_bar_color);
		builder.isOpenEventBus(true);
		return builder;
	}

	/**
	 * Returns true only for the finish item. From the plus entry, while AppConfig.hasSaveNote is
	 * false, the guide dialog is shown instead of saving. The save then happens in
	 * onEvent(CloseDialogEvent).
	 */
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		boolean b = true;

		switch (item.getItemId()) {

            case R.id.menu_finish:
                if (mTypeFrom == ADD_NOTE_FROM_PLUS) {
                    if(AppConfig.getInstance().hasSaveNote == false){
                    	showGuideDialog();
                	}else{
                		saveNote();
                	}
                } else {
                	saveNote();
                }
                break;
			default:
				b = false;
				break;
		}
		return b;
	}

	/**
	 * The outcome is expected through addNoteBack, which this fragment implements as
	 * NoteUI.OnAddNoteListener.
	 */
	private void saveNote() {
		((NoteIBiz)biz(NoteIBiz.class)).addNote(getNote());
	}

	/**
	 * On success, a linked schedule (if any) is saved before finishing. addNoteDone then runs
	 * either immediately or from scheduleAddNewSuccess, or after a message from scheduleAddNewFailed.
	 */
	@Override
	public void addNoteBack(boolean isSuccess) {

		if (isSuccess) {
			addSchedule();
		} else {
			// On failure the screen stays open with its content, so the user can press finish
			// again.
			String mes = getString(R.string.save_note_failed);
			J2WHelper.toast().show(mes);
		}
	}

	/**
	 * A schedule is saved only when a NoteScheduleEvent has arrived and carries a non-null
	 * schedule. Either schedule callback then ends in addNoteDone, so the screen closes on both
	 * outcomes.
	 */
	private void addSchedule(){
		if (mEvent == null) {
			addNoteDone();
		} else {
			ModelSchedule schedule = mEvent.schedule;

			if (schedule == null) {
				addNoteDone();
			} else {
				// Links the schedule to the note through the UUID of the same mNote instance that
				// getNote refills from the views.
				schedule.noteUUID = getNote().UUID;
				((ScheduleIBiz)biz(ScheduleIBiz.class)).addScheduleNew(schedule);
			}
		}

	}

	/**
	 * Starts a push sync, asks the timeline to refresh, handles the first-note tip and toast,
	 * closes the screen, and reports an analytics event.
	 */
	private void addNoteDone() {
		display().startPushSync();
		J2WHelper.eventPost(new NoteEvent.TimeLineRefreshEvent());
		String successTip = getString(R.string.save_note_success);


		boolean isActivityStart = false;
		boolean isShowFirstTip = false;

		// The flag is read into a local before saveFistCreateNoteTag can change it, so this call
		// still sees the old value. If the flag is false and the tip argument is true, the tip
		// event is posted and no toast is shown. If both are false, nothing is shown. Only when
		// the flag is true does the success toast appear.
		final boolean isNotFirstCreateNote = AppConfig.getInstance().isNotFirstCrateNote;

		// With no arguments both flags stay false, so the fragment is popped from the back stack
		// and no tip is posted.
		Bundle arguments = getArguments();
		if (arguments != null) {
			isActivityStart = arguments.getBoolean(IS_START_ACIVITY);
			isShowFirstTip = arguments.getBoolean(IS_SHOW_FIRST_TIP);
		}
		if (isShowFirstTip && !isNotFirstCreateNote) {
			AppConfig.getInstance().saveFistCreateNoteTag(true);
			J2WHelper.eventPost(new NoteEvent.NoteFirstTipEvent());
		}

		if (isNotFirstCreateNote) {
			J2WHelper.toast().show(successTip);
		}


		// When started as its own activity, the activity's back handling closes it. Otherwise this
		// fragment is popped from the display's fragment manager.
		if (isActivityStart) {
			getActivity().onBackPressed();
		} else {
			display().manager().popBackStack();
		}


		// Any origin other than PLUS or MYTIMELINE, including CLIENT and the default 0, is counted
		// as a customer-page note.
		if (mTypeFrom == ADD_NOTE_FROM_PLUS) {
			KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_PLUS_ADD_NOTE);
		} else if (mTypeFrom == ADD_NOTE_FROM_MYTIMELINE) {
			KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_MINE_TIMELINE_ADD_NOTE);
		} else {
			KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_CUSTOMER_ADD_NOTE);
		}

	}

	private AddNoteModel getNote() {
		mNote.NoteContent = etContent.getText().toString().trim();
		// With an empty mClientId, CustomerID keeps the value set by the customer picker or
		// cleared by iv_cancel.
		if (!TextUtils.isEmpty(mClientId)) mNote.CustomerID = mClientId;

		// An entry is copied only if a file exists at ImageUtils.getDefaultPath() plus its
		// AttachURL. Each copy gets AttachType 1 and the file's length, so the source AttachType,
		// including the placeholder's 4, is never carried over.
		if (mPicModels != null && mPicModels.size() != 0) {
			ArrayList<AddNoteModel.NoteAttachment> modelList = new ArrayList<>();
			for (AddNoteModel.NoteAttachment picModel : mPicModels) {
				AddNoteModel.NoteAttachment attachment = new AddNoteModel.NoteAttachment();
				File file = new File(ImageUtils.getDefaultPath() + picModel.AttachURL);
				if (file.exists()) {
					attachment.AttachURL = picModel.AttachURL;
					attachment.AttachType = 1;
					attachment.AttachLength = file.length();
					attachment.AttachName = picModel.AttachName;

					modelList.add(attachment);
				}
			}

			// With no pictures left, an empty list replaces any list built on an earlier save.
			mNote.noteAttachmentList = modelList;
		} else {
			mNote.noteAttachmentList = new ArrayList<>();
		}

		// A location is attached only while mGaoDeEntity is set. Clearing in setLocationInfo nulls
		// both the entity and mNote.noteLocation, so a removed location cannot be sent.
		if (mGaoDeEntity != null) {
			AddNoteModel.NoteLocation location = new AddNoteModel.NoteLocation();
			location.City = mGaoDeEntity.city;
			location.Street = mGaoDeEntity.street;
			location.Detail = mGaoDeEntity.address;
			location.Country = mGaoDeEntity.country;
			location.StreetNo = mGaoDeEntity.road;
			location.District = mGaoDeEntity.district;
			location.Province = mGaoDeEntity.province;
			location.CountryCode = mGaoDeEntity.countryCode;
			location.Latitude = mGaoDeEntity.lat;
			location.Longitude = mGaoDeEntity.lon;
			mNote.noteLocation = location;
		}
		return mNote;
	}

	/**
	 * Used by the plus and timeline entries. No client ID is passed, so the customer row is shown
	 * and the user may pick one.
	 */
	public static Fragment getInstance(boolean isStartAcitivty, boolean isShowFirstTip, int typeNoteFrom) {
		Fragment noteFragment = new NoteAddFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean(IS_START_ACIVITY, isStartAcitivty);
		bundle.putBoolean(IS_SHOW_FIRST_TIP, isShowFirstTip);
		bundle.putInt(ADD_NOTE_TYPE_FROM, typeNoteFrom);

		noteFragment.setArguments(bundle);
		return noteFragment;
	}

	/**
	 * Carries only the client ID, so both flags read false and the type reads 0 in initData and
	 * addNoteDone.
	 */
	public static Fragment getInstance(String clientId) {
		Fragment noteFragment = new NoteAddFragment();
		Bundle bundle = new Bundle();
		bundle.putString("keyClientId", clientId);
		noteFragment.setArguments(bundle);
		return noteFragment;
	}

	/**
	 * J2WFragment hands the arguments in as savedInstanceState, so mClientId and mTypeFrom come
	 * from getInstance. The client row is shown when no client ID is set.
	 */
	@Override protected void initData(Bundle savedInstanceState) {
		// ADJUST_RESIZE shrinks the window above the soft keyboard, so the editor and grid stay
		// reachable while typing.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		toolbar().setTitle(R.string.add_note);
		if (savedInstanceState != null) {
			mClientId = savedInstanceState.getString("keyClientId");
			mTypeFrom = savedInstanceState.getInt(ADD_NOTE_TYPE_FROM);
		}

		mRelClientLayout.setVisibility(TextUtils.isEmpty(mClientId) ? View.VISIBLE : View.GONE);
	}

	/**
	 * Every branch falls through to hiding the soft keyboard at the end, including clicks that
	 * open another screen.
	 */
	@OnClick({R.id.rel_client_layout,R.id.tv_customer, R.id.iv_cancel, R.id.fee_layout,R.id.ivMoney, R.id.iv_fee_clear, R.id.ivCancelLocation,R.id.ivPic,
			R.id.ivLocation,R.id.ivSchedule}) public void onClick(View view) {
		switch (view.getId()) {

            case R.id.rel_client_layout:
            case R.id.tv_customer: // 客户
                // The flag makes a ClientEvent.Picker apply only after a pick started here, and
                // only once, because the handler resets it.
                isPickClient = true;
                display().commitHideAndBackStack(ClientListFragment.getInstance(true));
                break;

            // Clearing the model first makes showCustomer take its empty branch and restore the
            // "choose customer" placeholder.
            case R.id.iv_cancel: // 取消客户
                hideCustomerClear();
                showCustomer();
                break;

            case R.id.fee_layout:
            case R.id.ivMoney:
                // An existing charge is passed so MoneyFragment opens prefilled. The chosen amount
                // is handled in onEvent(PicMoneyEvent).
                final AddNoteModel.NoteCharge noteCharge = mNote.noteCharge;
                if (noteCharge != null) {
                    display().commitHideAndBackStack(MoneyFragment.getInstance(noteCharge.ChargeType,
                        noteCharge.ChargeCost));
                } else {
                    display().commitHideAndBackStack(MoneyFragment.getInstance());
                }

                break;

            case R.id.iv_fee_clear:
                setFee(null);
                break;

            case R.id.ivCancelLocation:
                // An empty string is the clear signal for setLocationInfo.
                setLocationInfo("");
                break;

            case R.id.ivPic:
                intentPicPicker();
                break;

            case R.id.ivLocation:
                requestLocation();
                break;

            // With no pending schedule, a new one is started from the current note text. Otherwise
            // the pending schedule is reopened for editing, and the next NoteScheduleEvent
            // replaces mEvent.
            case R.id.ivSchedule:
                if (mEvent == null) {
                    display().commitHideAndBackStack(NewScheduleFragment
							.getNoteInstance(etContent.getText().toString().trim(),0));
                } else {
                    display().commitHideAndBackStack(NewScheduleFragment.getNoteInstance(mEvent.schedule,0,true));
                }
                break;
		}
		J2WKeyboardUtils.hideSoftInput(getActivity());
	}

	/**
	 * size counts real pictures without the placeholder. For example, three pictures plus the
	 * placeholder give size 3, so the gallery may add 9 - 3 = 6. Choice 0 prepares the camera,
	 * whose photo arrives in onActivityResult.
	 */
	private void intentPicPicker() {
		final int size = getHasChosenSize();
		if (size < 9) {
			display().showPhotoChoiceWay(new DialogInterface.OnClickListener() {
				@Override public void onClick(DialogInterface dialog, int which) {
					switch (which) {
						case 0:
							((CommonIBiz)biz(CommonIBiz.class)).preparedCamera(NoteAddFragment.this);
							break;

						case 1:
							display().intentPicPicker(size, 9 - size, NoteAddFragment.this.getClass().getName(),
									false);
							break;
					}
				}

			});
		} else {
			String tip = getString(R.string.attachement_limit_count);
			J2WHelper.toast().show(tip);
		}
	}

	/**
	 * The lookup reports through onCallback or onError. The spinner and address row are shown only
	 * when no location text is displayed yet, so a repeat request keeps the old address visible.
	 */
	private void requestLocation() {
		new GaoDeApi().execut(this);
		if (TextUtils.isEmpty(tvLocationShow.getText())) {
			address.setVisibility(View.VISIBLE);
			setProgressVisibility(View.VISIBLE);
		}
	}

	/**
	 * A null charge clears the model and hides the row. A non-null charge only updates the views,
	 * because the caller assigns mNote.noteCharge itself.
	 */
	private void setFee(AddNoteModel.NoteCharge noteCharge) {
		if (noteCharge == null) {
			mNote.noteCharge = null;
			feeLayout.setVisibility(View.GONE);
		} else {
			feeLayout.setVisibility(View.VISIBLE);
			tvMoney.setText(noteCharge.ChargeCost);
			feeType.setText(NoteConst.getMoneyTipByType(noteCharge.ChargeType));
		}
	}

	/**
	 * The visibility values 0 and 8 are View.VISIBLE and View.GONE. An empty location takes the
	 * clearing branch and drops the stored entity as well as the note's location.
	 */
	private void setLocationInfo(String location) {
		setProgressVisibility(View.GONE);

		if (!TextUtils.isEmpty(location)) {
			tvLocationShow.setText(location);

			setTvLocationShowVisibility(0);
			setIvCancelLocationVisibility(0);
			address.setVisibility(View.VISIBLE);
		} else {
			tvLocationShow.setText("");
			mGaoDeEntity = null;
			mNote.noteLocation = null;
			address.setVisibility(View.GONE);
			setTvLocationShowVisibility(8);
			setIvCancelLocationVisibility(8);
		}
	}

	private void setIvCancelLocationVisibility(int visible) {
		ivCancelLocation.setVisibility(visible);
	}

	private void setTvLocationShowVisibility(int visible) {
		tvLocationShow.setVisibility(visible);
	}

	private void setProgressVisibility(int visible) {
		pbLocation.setVisibility(visible);
	}

	/**
	 * The last successful lookup, which getNote reads when building the note.
	 */
	GaoDeEntity mGaoDeEntity;

	/**
	 * If the lookup returns an empty address, setLocationInfo treats it as a clear and nulls the
	 * entity that was just stored.
	 */
	@Override public void onCallback(GaoDeEntity entity) {
		mGaoDeEntity = entity;
		setLocationInfo(entity.address);
	}

	/**
	 * Only the spinner is hidden, so any earlier location stays in place.
	 */
	@Override public void onError() {
		J2WHelper.toast().show("定位失败,请重试");
		setProgressVisibility(View.GONE);
	}

	/**
	 * Both gallery picks and camera shots, through postEvent, end here. The loading dialog opened
	 * here is closed in readFinish once the images are copied to the cache.
	 */
	public void onEvent(final PicPickerEvent event) {
		final ArrayList<AddNoteModel.NoteAttachment> pics = event.pics;
		display().dialogLoading(R.string.reading);
		((CommonIBiz)biz(CommonIBiz.class)).copyPickImages2Cach(pics);
	}

	boolean isPickClient;

	public void onEvent(final ClientEvent.Picker customerPickerEvent) {
		if (isPickClient) {
			mNote.CustomerID = customerPickerEvent.customerId;
			mNote.CustomerName = customerPickerEvent.customerName;
			showCustomer();
			isPickClient = false;
		}
	}

	private void hideCustomerClear() {
		mNote.CustomerID = null;
		mNote.CustomerName = null;
	}

	/**
	 * The placeholder state divides the left margin by 3, and switching to a name multiplies it by
	 * 3. A margin of 30 becomes 10 and then returns to 30.
	 */
	private void showCustomer() {
		final String customerName = mNote.CustomerName;
		if (TextUtils.isEmpty(customerName)) {
			tvCustomer.setTextColor(Color.parseColor("#999999"));
			tvCustomer.setText(R.string.check_customer);
			linCustomer.setBackground(null);
			ivCancel.setVisibility(View.GONE);
			RelativeLayout.LayoutParams params =
					(RelativeLayout.LayoutParams) linCustomer.getLayoutParams();
			int left = params.leftMargin;
			int top = params.topMargin;
			int right = params.rightMargin;
			int bottom = params.bottomMargin;
			params.setMargins(left/3,top,right,bottom);
			linCustomer.setLayoutParams(params);

		} else {
			// Matching the placeholder text detects that the margin was divided, so the margin is
			// scaled back up only once when a name replaces the placeholder.
			if (tvCustomer.getText().equals(getString(R.string.check_customer))) {
				RelativeLayout.LayoutParams params =
						(RelativeLayout.LayoutParams) linCustomer.getLayoutParams();
				int left = params.leftMargin;
				int top = params.topMargin;
				int right = params.rightMargin;
				int bottom = params.bottomMargin;
				params.setMargins(left*3,top,right,bottom);
				linCustomer.setLayoutParams(params);
			}
			tvCustomer.setText(customerName);
			linCustomer.setBackground(getResources().getDrawable(R.drawable.shape_corner_eeeeee));
			tvCustomer.setTextColor(Color.parseColor("#525252"));
			ivCancel.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each amount event builds a new charge that replaces any earlier one in the model and on
	 * screen.
	 */
	public void onEvent(PicMoneyEvent event) {
		AddNoteModel.NoteCharge noteCharge = new AddNoteModel.NoteCharge();

		noteCharge.ChargeType = event.type;
		noteCharge.ChargeCost = event.money;

		mNote.noteCharge = noteCharge;

		setFee(noteCharge);
	}

	/**
	 * Holds the chosen attachments, followed by a placeholder entry of AttachType 4 while fewer
	 * than nine entries exist. It stays null until the first readFinish.
	 */
	ArrayList<AddNoteModel.NoteAttachment> mPicModels;

	/**
	 * The adapter supplies the ids. An id of -1 removes the entry at position, and 4 opens the
	 * chooser. For example, removing one of nine real pictures leaves eight, and addImagePlus then
	 * appends a placeholder, giving nine entries.
	 */
	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (id == -1) {
			mPicModels.remove(position);
			if (canAddPhontoPlus()) addImagePlus();
			mAdaper.setData(mPicModels);
		} else if (id == 4) {
			intentPicPicker();
		}
	}

	/**
	 * When only the placeholder remains, it is removed and false is returned, leaving an empty
	 * list. This keeps addImagePlus, which reads the last entry, off an empty list.
	 */
	private boolean canAddPhontoPlus() {
		if (mPicModels.size() == 1) {
			AddNoteModel.NoteAttachment attachment = mPicModels.get(0);
			if (attachment.AttachType == 4) {
				mPicModels.remove(0);
				return false;
			} else {
				return true;
			}
		}
		return true;
	}

	
	/**
	 * Only AttachType is set. The 4 marks the grid's add-picture tile throughout this class.
	 */
	private AddNoteModel.NoteAttachment getPlusAttachment() {
		final AddNoteModel.NoteAttachment noteAttachment = new AddNoteModel.NoteAttachment();
		noteAttachment.AttachType = 4;
		return noteAttachment;
	}



	/**
	 * The first call creates the list, the adapter and its click listener. Later calls remove the
	 * last entry, the placeholder, before appending, then add a fresh placeholder so it stays at
	 * the end.
	 */
	@Override
	public void readFinish(List<AddNoteModel.NoteAttachment> models) {
		final List<AddNoteModel.NoteAttachment> selectPics = models;
		if (mAdaper == null) {
			if (mPicModels == null)
				mPicModels = new ArrayList<>();
			mPicModels.addAll(selectPics);
			addImagePlus();
			mAdaper = new GirdImageAdaper(mPicModels, true, false);
			mAdaper.setOnItemClick(this);
			gvImg.setAdapter(mAdaper);
		} else {
			// After every picture has been removed the list is empty, so there is no placeholder
			// to strip.
			if (mPicModels.size() > 0) {
				mPicModels.remove(mPicModels.size() - 1);
				mPicModels.addAll(selectPics);
				addImagePlus();
				mAdaper.setData(mPicModels);
			} else {
				mPicModels.addAll(selectPics);
				addImagePlus();
				mAdaper.setData(mPicModels);
			}
		}
		display().dialogCloseLoading();
	}

	/**
	 * Requires a non-empty list. It appends a placeholder when there are fewer than nine entries
	 * and the last is not already one. Eight real pictures become nine entries, while nine real
	 * pictures get none.
	 */
	public void addImagePlus() {
		AddNoteModel.NoteAttachment models = mPicModels.get(mPicModels.size() - 1);
		if (mPicModels.size() < 9 && models.AttachType!= 4) {
			mPicModels.add(getPlusAttachment());
		}
	}
	/**
	 * Set in onCameraPrepared and read when the camera result arrives.
	 */
	Uri mImageUri;
	@Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
                case 0:
                    // This local list shadows the field. It carries the single captured photo into
                    // the same path a gallery pick uses.
                    ArrayList<AddNoteModel.NoteAttachment> mPicModels = new ArrayList<>();
                    AddNoteModel.NoteAttachment attachment = new AddNoteModel.NoteAttachment();
                    attachment.AttachURL = mImageUri.getPath();
                    mPicModels.add(attachment);
                    postEvent(mPicModels);
                    break;
                default:
                    break;
			}
		}
	}

	/**
	 * The URI is stored so that onActivityResult can locate the captured photo.
	 */
	@Override public void onCameraPrepared(Uri cameraUri) {
		L.i(cameraUri.getPath());
		mImageUri = cameraUri;
	}

	/**
	 * Calls onEvent directly instead of posting to the bus. A null or empty list is ignored.
	 */
	private void postEvent(ArrayList<AddNoteModel.NoteAttachment> chosenPic) {
		if (chosenPic != null && chosenPic.size() > 0) {
			PicPickerEvent picPickerEvent = new PicPickerEvent();
			picPickerEvent.pics = chosenPic;
			onEvent(picPickerEvent);
		}
	}

	/**
	 * Counts real pictures by assuming any list shorter than nine ends with the placeholder. Four
	 * entries give 3. Nine entries give 8 if index 8 is the placeholder, or 9 otherwise.
	 */
	public int getHasChosenSize() {
		int count = 0;
		if (mPicModels != null && mPicModels.size()!= 0) {
			if (mPicModels.size()>0 && mPicModels.size()<9) {
				count = mPicModels.size()-1;
			} else if (mPicModels.size()==9) {
				AddNoteModel.NoteAttachment models = mPicModels.get(8);
				if (models.AttachType == 4) {
					count = 8;
				} else {
					count = 9;
				}
			}
		}
		return count;
	}

	//第一次新增笔记引导
	private void showGuideDialog() {
        ShowNoteGuideDialog noteGuide = ShowNoteGuideDialog.getInstance(R.mipmap.icon_note_guide);
		noteGuide.show(getFragmentManager());
	}

	/**
	 * Saving resumes here after the first-time guide. Any non-null CloseDialogEvent received while
	 * registered triggers a save.
	 */
	public void onEvent(CloseDialogEvent event) {
		if (event != null) {
			saveNote();
		}
	}

	/**
	 * Returning true consumes the back press, leaving showBackDialog to decide whether the screen
	 * closes.
	 */
	@Override
	public boolean onKeyBack() {
		showBackDialog();
		return true;
	}

	/**
	 * With no pending schedule, back works normally. Otherwise choice 1 runs addSchedule, which
	 * saves the schedule with mNote's UUID and finishes through addNoteDone, without submitting
	 * the note on this path.
	 */
	private void showBackDialog() {
		if (mEvent == null) {
			super.onKeyBack();
		} else {
			String[] choices = getResources().getStringArray(R.array.note_new);
			display().dialogSingleChoice(choices, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					switch (which) {
						case 0:
							// This calls the base onKeyBack, so the screen is left.
							NoteAddFragment.super.onKeyBack();
							break;
						case 1:
							addSchedule();
							break;
					}
				}
			});
		}

	}

	/**
	 * Holds the schedule pending from NewScheduleFragment. A later event replaces it, and it is
	 * read by addSchedule, onClick and showBackDialog.
	 */
	ScheduleEvent.NoteScheduleEvent mEvent;
	public void onEvent(ScheduleEvent.NoteScheduleEvent event) {
		mEvent = event;
	}

	@Override
	public void scheduleAddNewSuccess() {
		addNoteDone();
	}

	/**
	 * A failed schedule still ends in addNoteDone after the toast, because the note has already
	 * been saved.
	 */
	@Override
	public void scheduleAddNewFailed() {
		J2WHelper.toast().show("日程保存失败");
		addNoteDone();
	}
}
