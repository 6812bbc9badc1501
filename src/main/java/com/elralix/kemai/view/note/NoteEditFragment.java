/*
 * Edits an existing note. It fills a form from the AddNoteModel passed in the arguments, gathers
 * changes from the customer, charge, location, photo and schedule pickers through event-bus
 * onEvent handlers and callbacks, and on finish writes the form back into that same model and
 * submits it through NoteIBiz.editNote. A successful edit goes on to addSchedule, which saves a
 * pending schedule first when one exists, and every route then ends in editDone. mPicModels is the
 * model's own attachment list, so changes to the grid change the model directly.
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
import com.elralix.kemai.common.customview.gridview.NoScrollGridView;
import com.elralix.kemai.common.customview.scrollview.KemaiScrollView;
import com.elralix.kemai.common.customview.scrollview.ScrollViewListener;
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

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.common.utils.J2WKeyboardUtils;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Results from the business classes come back through the implemented callback interfaces: NoteUI
 * for the edit result and the schedule check, ScheduleUI for the schedule save, and CommonUI for
 * reading images and preparing the camera.
 */
public class NoteEditFragment extends J2WFragment<AndroidIDisplay> implements IGaoDeCallBack, Toolbar.OnMenuItemClickListener, AdapterView.OnItemClickListener, NoteUI.OnEditBackListener, View.OnClickListener, CommonUI.OnPicReadListener, CommonUI.OnCameraListener ,ScrollViewListener,NoteUI.IsHasScheduleListener,ScheduleUI.ScheduleFindByIdListener,ScheduleUI.ScheduleAddNewListener {

    /**
     * Argument key for the Parcelable note. getInstance writes it and initData reads it back.
     */
    public static final String NOTE = "note";
    /**
     * When true, the customer row is hidden and the customer id is kept only in the tvCustomer
     * tag, so getNote still writes it back.
     */
    private  boolean isFromClient;

    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.fee_layout)
    RelativeLayout feeLayout;
    @BindView(R.id.fee_type)
    TextView feeType;
    @BindView(R.id.gv_img)
    NoScrollGridView gvImg;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.ivCancelLocation)
    ImageView ivCancelLocation;
    @BindView(R.id.ivSchedule)
    ImageView ivSchedule;
    @BindView(R.id.lin_customer)
    LinearLayout linCustomer;
    @BindView(R.id.rel_client_layout)
    RelativeLayout mRelClientLayou;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.pb_location)
    ProgressBar pbLocation;
    @BindView(R.id.tv_customer)
    TextView tvCustomer;
    @BindView(R.id.tvLocationShow)
    TextView tvLocationShow;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    /**
     * The event bus must stay on, or none of the onEvent handlers are called. menu_finish supplies
     * the item that onMenuItemClick handles.
     */
    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_add_note);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.toolbarMenuListener(this);
        builder.toolbarMenuId(R.menu.menu_finish);
        builder.isOpenEventBus(true);
        return builder;
    }

    /**
     * Use this to create the fragment. initData reads both argument keys and dereferences the
     * model, so without these arguments it fails.
     */
    public static Fragment getInstance(AddNoteModel model, boolean isFromClient) {
        NoteEditFragment mFragment = new NoteEditFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(NOTE, model);
        bundle.putBoolean("keyIsFromClient",isFromClient);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.edit_note);
        // The model is read before show() and isHasSchedule(), because both dereference it.
        mEditNoteModel = getArguments().getParcelable(NOTE);
        isFromClient = getArguments().getBoolean("keyIsFromClient");
        // The toolbar back arrow goes to onClick, which shows the same discard prompt as the
        // hardware back key.
        toolbar().setNavigationOnClickListener(this);
        show();
        isHasSchedule();
    }

    /**
     * The note being edited. getNote mutates and returns this same instance.
     */
    AddNoteModel mEditNoteModel;
    /**
     * Set only by hasSchedule, and used by the schedule button to open that schedule instead of
     * creating a new one.
     */
    ModelSchedule mSchedule;

    private void isHasSchedule(){
        // The answer comes back asynchronously through hasSchedule or hasNoSchedule.
        biz(NoteIBiz.class).isHasSchedule(mEditNoteModel.UUID);
    }

    private void show() {
        etContent.setText(mEditNoteModel.NoteContent);
        if(!isFromClient){
            showCustomer(mEditNoteModel.CustomerID, mEditNoteModel.CustomerName);
        }else{
            mRelClientLayou.setVisibility(View.GONE);
            tvCustomer.setTag(mEditNoteModel.CustomerID);
        }
        AddNoteModel.NoteLocation noteLocation = mEditNoteModel.noteLocation;
        // A note without a location passes an empty string, which hides the address and the cancel
        // icon.
        setLocationInfo((noteLocation == null ? "" : noteLocation.Detail));
        showAttachMent();
        showMoney();

    }

    /**
     * 展示客户信息，无客户时显示选择提示
     */
    private void showCustomer(String customerId, String customerName) {
        // The empty state divides the left margin by 3, and the filled state multiplies it by 3
        // only when the prompt text was showing. A 30px margin therefore becomes 10px while empty
        // and 30px again once a customer is picked.
        if (TextUtils.isEmpty(customerName)) {
            tvCustomer.setTextColor(Color.parseColor("#999999"));
            tvCustomer.setText(R.string.check_customer);
            tvCustomer.setTag(customerId);
            linCustomer.setBackground(null);
            ivCancel.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linCustomer.getLayoutParams();
            int leftMargin = layoutParams.leftMargin;
            int topMargin = layoutParams.topMargin;
            int rightMargin = layoutParams.rightMargin;
            int bottomMargin = layoutParams.bottomMargin;
            layoutParams.setMargins(leftMargin / 3, topMargin, rightMargin, bottomMargin);
            linCustomer.setLayoutParams(layoutParams);
        } else {
            if (tvCustomer.getText().equals(getString(R.string.check_customer))) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linCustomer.getLayoutParams();
                int leftMargin = layoutParams.leftMargin;
                int topMargin = layoutParams.topMargin;
                int rightMargin = layoutParams.rightMargin;
                int bottomMargin = layoutParams.bottomMargin;
                layoutParams.setMargins(leftMargin * 3, topMargin, rightMargin, bottomMargin);
                linCustomer.setLayoutParams(layoutParams);
            }
            // getNote reads the customer id from this tag, not from the model.
            tvCustomer.setTag(customerId);
            tvCustomer.setText(customerName);
            tvCustomer.setTag(customerId);
            linCustomer.setBackground(getResources().getDrawable(R.drawable.shape_corner_eeeeee));
            tvCustomer.setTextColor(Color.parseColor("#525252"));
            ivCancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示金额信息
     */
    private void showMoney() {
        // setFee hides the fee row when the note has no charge.
        AddNoteModel.NoteCharge noteCharge = mEditNoteModel.noteCharge;
        setFee(noteCharge);
    }

    /**
     * 展示选中的图片信息
     */
    private void showAttachMent() {
        // This takes the model's list by reference. A trailing attachment of type 4 is the add
        // tile, which the adapter reports with id 4. It is appended only when there are existing
        // attachments.
        mPicModels = mEditNoteModel.noteAttachmentList;
        if (mAdaper == null) {
            if (mPicModels != null && mPicModels.size() > 0) {
                AddNoteModel.NoteAttachment noteAttachment = new AddNoteModel.NoteAttachment();
                noteAttachment.AttachType = 4;
                mPicModels.add(noteAttachment);
            }
            // The adapter is created once here or in readFinish, and later changes reach it
            // through setData.
            mAdaper = new GirdImageAdaper(mPicModels,true,false);
            mAdaper.setOnItemClick(this);
            gvImg.setAdapter(mAdaper);
        } else {
            mAdaper.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.rel_client_layout, R.id.tv_customer, R.id.iv_cancel, R.id.fee_layout, R.id.iv_fee_clear, R.id.ivCancelLocation, R.id.ivPic, R.id.ivMoney, R.id.ivLocation,R.id.ivSchedule})
    public void onBtnCick(View view) {
        switch (view.getId()) {
            case R.id.rel_client_layout:
            case R.id.tv_customer:
                // This flag makes onEvent(ClientEvent.Picker) apply only to a pick that this
                // fragment started.
                isPickClient = true;
                display().commitBackStack(ClientListFragment.getInstance(true));
                break;
            case R.id.iv_cancel:
                clearCustomer();
                showCustomer(null,null);
                break;
            case R.id.fee_layout:
            case R.id.ivMoney:
                AddNoteModel.NoteCharge noteCharge = mEditNoteModel.noteCharge;
                if (noteCharge != null) {
                    // The current type and cost seed the money screen. Its result returns as a
                    // PicMoneyEvent.
                    display().commitBackStack(MoneyFragment.getInstance(noteCharge.ChargeType, noteCharge.ChargeCost));// 获取最新的金额类型展示
                } else {
                    display().commitBackStack(MoneyFragment.getInstance());
                }
                break;
            case R.id.iv_fee_clear:
                // Passing null also removes the charge from the model, not just from the view.
                setFee(null);
                break;
            case R.id.ivCancelLocation:
                // An empty result also clears mGaoDeEntity, so getNote drops the location because
                // no address text is left.
                setLocationInfo("");
                break;
            case R.id.ivPic:
                intentPicPicker();
                break;
            case R.id.ivLocation:
                // Each tap starts a new lookup, which ends in onCallback or onError. The spinner
                // appears only when no address is shown yet.
                GaoDeApi gaoDeApi = new GaoDeApi();
                gaoDeApi.execut(this);
                if (TextUtils.isEmpty(tvLocationShow.getText())) {
                    setProgressVisibility(View.VISIBLE);
                }
                break;
            case R.id.ivSchedule:
                // An existing schedule opens with mode 1. Otherwise mode 0 seeds the new schedule
                // with the trimmed note text.
                if(mSchedule!=null){
                    display().commitHideAndBackStack(NewScheduleFragment.getNoteInstance(mSchedule, 1));
                }else{
                    display().commitHideAndBackStack(NewScheduleFragment.getNoteInstance(etContent.getText().toString().trim(),0));
                }
                break;
        }
        J2WKeyboardUtils.hideSoftInput(getActivity());
    }

    /**
     * Set when the client list is opened and cleared once a pick arrives.
     */
    boolean isPickClient;

    /**
     * 更新选择的客户信息
     *
     * @param event
     */
    @SuppressWarnings("unused")
    public void onEvent(ClientEvent.Picker event) {
        // Name and id go into the model right away, and the id also goes into the tvCustomer tag
        // through showCustomer.
        if (isPickClient) {
            mEditNoteModel.CustomerID = event.customerId;
            mEditNoteModel.CustomerName = event.customerName;
            showCustomer(event.customerId, event.customerName);
            isPickClient = false;
        }
    }

    /**
     * Only the tag is cleared, so the next getNote writes an empty CustomerID.
     */
    private void clearCustomer() {
        tvCustomer.setTag(null);
    }


    /**
     * The non-null branch only updates the views. Callers store the charge in the model
     * themselves.
     */
    private void setFee(AddNoteModel.NoteCharge noteCharge) {
        if (noteCharge == null) {
            mEditNoteModel.noteCharge = null;
            feeLayout.setVisibility(View.GONE);
        } else {
            feeLayout.setVisibility(View.VISIBLE);
            tvMoney.setText(noteCharge.ChargeCost + "");
            feeType.setText(NoteConst.getMoneyTipByType(noteCharge.ChargeType));
        }

    }

    /**
     * 设置位置信息
     *
     * @param result
     */
    private void setLocationInfo(String result) {
        // The spinner is hidden first, so both a found address and a cleared one end the loading
        // state.
        setProgressVisibility(View.GONE);
        if (!TextUtils.isEmpty(result)) {
            tvLocationShow.setText(result);
            setTvLocationShowVisibility(View.VISIBLE);
            setIvCancelLocationVisibility(View.VISIBLE);
        } else {
            tvLocationShow.setText("");
            mGaoDeEntity = null;
            setTvLocationShowVisibility(View.GONE);
            setIvCancelLocationVisibility(View.GONE);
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

    private void backWarning() {
        // With no pending schedule event, back asks the user to confirm discarding. With one, it
        // offers a choice: item 0 leaves without saving, and item 1 saves the schedule.
        if(mEvent==null){
            display().dialogOKorCancel(R.string.tip, R.string.give_up, R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_NEGATIVE:
                            dialog.dismiss();
                            break;
                        case DialogInterface.BUTTON_POSITIVE:
                            getActivity().onBackPressed();
                            break;
                    }
                }
            });
        }else{
            // The choice list comes from the note_new array. Only positions 0 and 1 are handled
            // below.
            String[] items=getResources().getStringArray(R.array.note_new);
            display().dialogSingleChoice(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            getActivity().onBackPressed();
                            break;
                        case 1:
                            // 添加日程
                            addSchedule();
                            break;
                    }
                }
            });
        }
    }
    // 添加日程
    private void addSchedule(){
        // The schedule is saved only after the note edit succeeds (via editBack). Without a
        // pending schedule event, or with an event that has no schedule, it finishes at once.
        if(mEvent==null){
            editDone();
        }else{
            ModelSchedule schedule = mEvent.schedule;
            if(schedule==null){
                editDone();
            }else{
                // The schedule is linked to this note's UUID before saving. The outcome arrives in
                // scheduleAddNewSuccess or scheduleAddNewFailed.
                schedule.noteUUID = getNote().UUID;
                biz(ScheduleIBiz.class).addScheduleNew(schedule);
            }
        }
    }

    /**
     * 编辑笔记
     */
    private void editNote() {
        AddNoteModel note = getNote();
        // The result arrives in editBack.
        biz(NoteIBiz.class).editNote(note);
    }

    @Override
    public boolean onKeyBack() {
        // Returning true consumes the back key so the prompt decides whether to leave.
        backWarning();
        return true;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Other menu ids return false so the toolbar can handle them.
        boolean ret = false;
        switch (item.getItemId()) {
            case R.id.menu_finish:
                editNote();
                ret = true;
                break;
        }
        return ret;
    }

    /**
     * The latest schedule event from the schedule screen, or null if none arrived. It chooses the
     * back prompt and the save path.
     */
    ScheduleEvent.NoteScheduleEvent mEvent;

    /**
     * 获取记录信息
     */
    private AddNoteModel getNote() {
        // Form values are copied into the same model instance that is returned.
        mEditNoteModel.NoteContent = etContent.getText().toString().trim();
        Object tag = tvCustomer.getTag();
        mEditNoteModel.CustomerID = tag == null ? "" : tag.toString();
        // The add tile is removed before saving. Because the list is shared, the grid loses it
        // too.
        if (mPicModels != null && mPicModels.size() != 0) {
            AddNoteModel.NoteAttachment noteAttachment = mPicModels.get(mPicModels.size() - 1);
            if (noteAttachment.AttachType == 4) {
                mPicModels.remove(noteAttachment);
            }
            for (AddNoteModel.NoteAttachment noteAttachment2 : mPicModels) {
                // An attachment without AttachUUID is new. If its file exists under
                // ImageUtils.getDefaultPath(), it gets type 1 and its byte length.
                if (TextUtils.isEmpty(noteAttachment2.AttachUUID)) {
                    File mfile = new File(ImageUtils.getDefaultPath() + noteAttachment2.AttachURL);
                    if (mfile.exists()) {
                        noteAttachment2.AttachType = 1;
                        noteAttachment2.AttachLength = mfile.length();
                    }
                }
            }
        }

        // A fresh fix replaces the location. Without one, the earlier location is kept while its
        // address is shown, and noteLocation is set to null otherwise.
        if (mGaoDeEntity != null) {
            AddNoteModel.NoteLocation noteLocation = mEditNoteModel.noteLocation;
            noteLocation = noteLocation == null ? new AddNoteModel.NoteLocation() : noteLocation;
            noteLocation.City = mGaoDeEntity.city;
            noteLocation.Street = mGaoDeEntity.street;
            noteLocation.Detail = mGaoDeEntity.address;
            noteLocation.Country = mGaoDeEntity.country;
            noteLocation.StreetNo = mGaoDeEntity.road;
            noteLocation.District = mGaoDeEntity.district;
            noteLocation.Province = mGaoDeEntity.province;
            noteLocation.CountryCode = mGaoDeEntity.countryCode;
            noteLocation.Latitude = mGaoDeEntity.lat;
            noteLocation.Longitude = mGaoDeEntity.lon;
            mEditNoteModel.noteLocation = noteLocation;
        } else if (TextUtils.isEmpty(tvLocationShow.getText())) {
            mEditNoteModel.noteLocation = null;
        }
        return mEditNoteModel;
    }


    @Override
    public void onCallback(GaoDeEntity entity) {
        mGaoDeEntity = entity;
        setLocationInfo(entity.address);
    }

    /**
     * The last successful location result, cleared when the location is removed.
     */
    GaoDeEntity mGaoDeEntity;

    @Override
    public void onError() {
        J2WHelper.toast().show("定位失败,请重试");
        setProgressVisibility(View.GONE);
    }

    @SuppressWarnings("unused")
    public void onEvent(PicPickerEvent event) {
        ArrayList<AddNoteModel.NoteAttachment> list = event.pics;
        display().dialogLoading(R.string.reading);
        biz(CommonIBiz.class).copyPickImages2Cach(list);
    }

    /**
     * The same list object as mEditNoteModel.noteAttachmentList once showAttachMent runs. At most
     * 9 entries, including the add tile.
     */
    private ArrayList<AddNoteModel.NoteAttachment> mPicModels;
    private GirdImageAdaper mAdaper;

    @SuppressWarnings("unused")
    public void onEvent(PicMoneyEvent event) {
        AddNoteModel.NoteCharge noteCharge = mEditNoteModel.noteCharge;
        if (noteCharge != null) {
            noteCharge.ChargeType = event.type;
            noteCharge.ChargeCost = event.money;
        } else {
            noteCharge = new AddNoteModel.NoteCharge();
            noteCharge.ChargeType = event.type;
            noteCharge.ChargeCost = event.money;
            mEditNoteModel.noteCharge = noteCharge;
        }
        setFee(noteCharge);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // id -1 表示删除，4 表示添加
        if (id == -1L) {
            // Removing a photo may leave only the add tile, which canAddPhontoPlus then removes.
            // For example, [photo, tile] becomes [tile] and then []. Otherwise a tile is re-added
            // when missing: 9 photos minus one gives 8 photos plus the tile.
            mPicModels.remove(position);
            if (canAddPhontoPlus()) {
                addImagePlus();
            }
            mAdaper.setData(mPicModels);
        } else if (id == 4L) {
            intentPicPicker();
        }
    }

    /**
     * 选择图片
     */
    private void intentPicPicker() {
        // Counts only real photos, and the limit is 9.
        int size = getHasChosenSize();
        if (size < 9) {
            display().showPhotoChoiceWay(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            // 拍照
                            biz(CommonIBiz.class).preparedCamera(NoteEditFragment.this);
                            break;
                        case 1:
                            // Passes the number already chosen and the remaining room, for example
                            // 3 and 6, plus this class name.
                            display().intentPicPicker(size, 9 - size,
                                    NoteEditFragment.this.getClass().getName(), false);
                            break;
                    }
                }
            });
        } else {
            String tip = getString(R.string.attachement_limit_count);
            J2WHelper.toast().show(tip);
        }
    }

    public void addImagePlus() {
        // The list must be non-empty. A tile is added only when the last entry is a photo and
        // fewer than 9 entries exist.
        AddNoteModel.NoteAttachment noteAttachment = mPicModels.get(mPicModels.size() - 1);
        if (mPicModels.size() < 9 && noteAttachment.AttachType != 4) {
            mPicModels.add(getPlusAttachment());
        }
    }

    private boolean canAddPhontoPlus() {
        // Returns false only when the lone remaining entry is the add tile. In that case it also
        // removes the tile, leaving the list empty.
        if (mPicModels.size() != 1) {
            return true;
        }
        AddNoteModel.NoteAttachment noteAttachment = mPicModels.get(0);
        if (noteAttachment.AttachType == 4) {
            mPicModels.remove(0);
            return false;
        }
        return true;
    }

    private AddNoteModel.NoteAttachment getPlusAttachment() {
        AddNoteModel.NoteAttachment noteAttachment = new AddNoteModel.NoteAttachment();
        noteAttachment.AttachType = 4;
        return noteAttachment;
    }

    @Override
    public void editBack(boolean isSuccess) {
        // Success goes on to save a pending schedule. Failure only shows a toast and leaves the
        // screen open.
        if (isSuccess) {
            addSchedule();
        } else {
            String tip = getString(R.string.edit_fail);
            J2WHelper.toast().show(tip);
        }
    }

    /**
     * 完成编辑处理
     */
    private void editDone() {
        // Refreshes the timeline, confirms, starts a push sync, records the analytics event, and
        // then closes the screen.
        J2WHelper.eventPost(new NoteEvent.TimeLineRefreshEvent());
        String tip = getString(R.string.edit_success);
        J2WHelper.toast().show(tip);
        display().startPushSync();
        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_EDIT_NOTE);
        getFragmentManager().popBackStack();
    }

    @Override
    public void onClick(View v) {
        // The only view registered with this listener is the toolbar navigation, so this is the
        // back arrow.
        backWarning();
    }

    @Override
    public void readFinish(List<AddNoteModel.NoteAttachment> pics) {
        // On the first read, the list is created if needed, filled, and given a trailing add tile.
        if (mAdaper == null) {
            if(mPicModels==null){
                mPicModels = new ArrayList<AddNoteModel.NoteAttachment>();
            }
            mPicModels.addAll(pics);
            addImagePlus();
            mAdaper = new GirdImageAdaper(mPicModels, true,false);
            mAdaper.setOnItemClick(this);
            gvImg.setAdapter(mAdaper);
        } else {
            if (mPicModels == null) {
                mPicModels = new ArrayList<AddNoteModel.NoteAttachment>();
            }
            if (mPicModels.size() > 0) {
                // The last entry is taken to be the add tile: [p1, tile] plus [p2, p3] becomes
                // [p1, p2, p3, tile].
                mPicModels.remove(mPicModels.size() - 1);
                mPicModels.addAll(pics);
                addImagePlus();
                mAdaper.setData(mPicModels);
            } else {
                mPicModels.addAll(pics);
                addImagePlus();
                mAdaper.setData(mPicModels);
            }
        }
        // Closes the loading dialog opened in onEvent(PicPickerEvent).
        display().dialogCloseLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled. It builds one attachment from the Uri saved by
        // onCameraPrepared. The local mPicModels here hides the field.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    ArrayList<AddNoteModel.NoteAttachment> mPicModels = new ArrayList<>();
                    AddNoteModel.NoteAttachment mNoteAttachment = new AddNoteModel.NoteAttachment();
                    mNoteAttachment.AttachURL = mImageUri.getPath();
                    mPicModels.add(mNoteAttachment);
                    postEvent(mPicModels);// 发出图片选择事件
                    break;
            }
        }
    }

    Uri mImageUri;

    @Override
    public void onCameraPrepared(Uri imageUri) {
        L.i(imageUri.getPath());
        mImageUri = imageUri;
    }

    private void postEvent(ArrayList<AddNoteModel.NoteAttachment> chosenPic) {
        // Empty or null lists are ignored. Otherwise onEvent is called directly, without going
        // through the event bus.
        if (chosenPic != null && chosenPic.size() > 0) {
            PicPickerEvent event = new PicPickerEvent();
            event.pics = chosenPic;
            onEvent(event);
        }
    }

    public int getHasChosenSize() {
        // A list under 9 entries is taken to end with the add tile. So 3 entries give 2, 9 entries
        // ending with the tile give 8, and 9 photos give 9.
        int size = 0;
        if (mPicModels == null || mPicModels.size() == 0) {
            return size;
        }
        if (mPicModels.size() > 0 && mPicModels.size() < 9) {
            size = mPicModels.size() - 1;
        } else if (mPicModels.size() == 9) {
            AddNoteModel.NoteAttachment noteAttachment = mPicModels.get(8);
            size = noteAttachment.AttachType == 4 ? 8 : 9;
        }
        return size;
    }

    @Override
    public void scheduleAddNewSuccess() {
        editDone();
    }

    @Override
    public void scheduleAddNewFailed() {
        J2WHelper.toast().show("日程保存失败");
        editDone();
    }

    @Override
    public void onScrollChanged(KemaiScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Scrolling the form hides the soft keyboard.
        L.i("x:" + x + ",y:" + y + ",oldx:" + oldx + ",oldy:" + oldy);
        J2WKeyboardUtils.hideSoftInput(getActivity());
    }

    @Override
    public void hasSchedule(ModelSchedule schedule) {
        ivSchedule.setImageResource(R.drawable.selector_schedule_blue);
        this.mSchedule = schedule;
    }

    @Override
    public void hasNoSchedule() {

    }

    @Override
    public void findScheduleByIdBack(ModelSchedule schedule) {

    }

    /**
     * Kept until back or save. backWarning and addSchedule read its schedule.
     */
    public void onEvent(ScheduleEvent.NoteScheduleEvent noteScheduleEvent){
        mEvent = noteScheduleEvent;
    }
}
