/*
 * Shows a list of notes as a timeline, either as a standalone screen with its own toolbar or
 * embedded for one customer, chosen by the keyIsFromClient argument. Notes are requested from
 * UserIBiz.getMoment on each resume, on a TimeLineRefreshEvent and after the customer record
 * arrives. Every result lands in momentData, which builds the adapter once and afterwards only
 * swaps its items. Deleting a note goes del, isHasSchedule, then hasSchedule or hasNoSchedule, and
 * finally delBack, with mDelNote holding the chosen note across those callbacks.
 */
package com.elralix.kemai.view.note;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.ClientIBiz;
import com.elralix.kemai.biz.CustomerIBiz;
import com.elralix.kemai.biz.NoteIBiz;
import com.elralix.kemai.biz.UserIBiz;
import com.elralix.kemai.biz.callback.ClientUI;
import com.elralix.kemai.biz.callback.CustomerUI;
import com.elralix.kemai.biz.callback.NoteUI;
import com.elralix.kemai.biz.callback.UserUI;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.event.NoteEvent;
import com.elralix.kemai.model.db.AddCustomerModel;
import com.elralix.kemai.model.db.AddNoteModel;
import com.elralix.kemai.model.db.ModelSchedule;
import com.elralix.kemai.view.common.ImageViewFragment;
import com.elralix.kemai.view.customerhome.CustomerHomeFragment;
import com.elralix.kemai.view.note.adapter.AdapterMoment;

import j2w.team.J2WHelper;
import j2w.team.common.log.L;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 时间轴界面
 */
public class TimeLineFragment extends J2WFragment<AndroidIDisplay> implements Toolbar.OnMenuItemClickListener, UserUI.OnComentListener,
        AdapterMoment.TimeLinePopwindowListener, NoteUI.OnDeleteBackListener, CustomerUI.OnCustomerListener, ClientUI.OnChangeClientListener
        , CustomerUI.OnDeleteCustomerListener, AdapterMoment.OnItemClick, AdapterMoment.CustomerClickListener, NoteUI.IsHasScheduleListener {
    //KEY
    private String mClientId;
    /**
     * True when embedded for a customer: build then sets no toolbar menu or back button, and
     * initData adds a header row for adding a note.
     */
    private boolean mIsFromClient;

    @BindView(R.id.section_list_view) PinnedSectionListView sectionListView;
    private View mHeaderView;
    private AdapterMoment mAdapterMoment;
    /**
     * Same list instance handed to the adapter in momentData; delBack edits it in place and passes
     * it back to the adapter.
     */
    private List<AddNoteModel> mAddNoteModels;
    private ImageView mIvStart;
    /**
     * Note picked for deletion in del, read again by isHasSchedule, hasNoSchedule, delBack and
     * updateDataSource.
     */
    private AddNoteModel mDelNote;

    /**
     * Customer record from getCustomerBack; while it is null, showClientSetDialog shows nothing.
     */
    private AddCustomerModel mCustomer;
    List<AddCustomerModel.Email> mEmailList;
    List<AddCustomerModel.Phone> mPhoneList;

    @Override protected J2WBuilder build(J2WBuilder builder) {
        // Arguments are read here, before the toolbar setup below, because that setup depends on
        // mIsFromClient. With no arguments, as from getInstance(), mIsFromClient stays false and
        // mClientId stays null.
        Bundle extras = getArguments();
        if (extras != null) {
            /**
             *true 来自客户主页 false 时间轴
             */
            mClientId = extras.getString("keyClientId");
            mIsFromClient = extras.getBoolean("keyIsFromClient");
        }

        if (!mIsFromClient) {
            builder.toolbarMenuId(R.menu.menu_big_plus);
            builder.toolbarMenuListener(this);
            builder.toolbarIsBack(true)
                    .toolbarIsOpen(true);
        }

        builder.layoutId(R.layout.fragment_time_line).isOpenEventBus(true);
        return builder;
    }

    private boolean isClient() {
        return mIsFromClient;
    }

    public static TimeLineFragment getInstance() {
        TimeLineFragment instance = new TimeLineFragment();
        return instance;
    }

    public static TimeLineFragment getInstance(String clientId, boolean isFromClient) {
        TimeLineFragment instance = new TimeLineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyClientId", clientId);
        bundle.putBoolean("keyIsFromClient",isFromClient);
        instance.setArguments(bundle);
        return instance;
    }

    @Override protected void initData(Bundle instance) {
        // The loading state is replaced by content only when momentData first creates the adapter.
        showLoading();
        if (mIsFromClient) {
            initHeader();
        } else {
            toolbar().setTitle(R.string.my_time_line);
        }
    }

    /**
     * 添加列表头部，点击进入添加备注
     */
    private void initHeader() {
        // The header's add-note row opens NoteAddFragment for this customer id.
        mHeaderView = LayoutInflater.from(J2WHelper.getInstance().getApplicationContext())
                .inflate(R.layout.layout_timeline_header, null);
        mHeaderView.findViewById(R.id.lin_note_add)
                .setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        display().commitHideAndBackStack(NoteAddFragment.getInstance(mClientId));
                    }
                });
        sectionListView.addHeaderView(mHeaderView);
    }

    @Override public void onResume() {
        super.onResume();
        // Reloading on every resume lets notes added or edited on screens opened from here appear
        // on return.
        biz(UserIBiz.class).getMoment(mClientId);
    }

    /**
     * 展示星标符号
     *
     * @param isStar
     */
    private void showStar(int isStar) {
        // isStar 0 hides the icon but keeps its space and 1 shows it; other values, or a null icon
        // view, change nothing.
        if (mIvStart == null) return;
        switch (isStar) {
            case 0:
                mIvStart.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mIvStart.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_plus:
                // Note kind passed to NoteAddFragment: 2 when embedded for a customer, 3 on the
                // standalone timeline.
                int type;
                if(isClient()){
                    type = 2;
                }else {
                    type = 3;
                }
                display().commitHideAndBackStack(NoteAddFragment.getInstance(false,false,type));
                return true;
            case R.id.clientSetting:
                showClientSetDialog();
                return true;
        }
        return false;
    }

    /**
     * 显示设置详情的弹窗
     */
    private void showClientSetDialog() {
        // The first option's label follows the current star state, and choice 0 sends the opposite
        // value (0 to clear, 1 to set) to changeClientStar, answered in
        // onChangeClientStarCallBack. Choice 1 asks for confirmation before deleteCustomer, whose
        // result arrives in deleteCustomerBack.
        if (mCustomer != null) {
            //若是星标客户
            String[] array;
            if (mCustomer.isStart()){
                array = new String[]{"取消星标", "删除客户"};
            }else{
                array = new String[]{"标为星标", "删除客户"};
            }

            display().dialogSingleChoice(array, new DialogInterface.OnClickListener() {
                @Override public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:/*标为星标或取消星标*/
                            if (mCustomer.isStart()){
                                biz(ClientIBiz.class).changeClientStar(mClientId, 0,0);/*取消星标*/
                            }else{
                                biz(ClientIBiz.class).changeClientStar(mClientId,1,0);/*标为星标*/
                            }

                            dialog.dismiss();
                            break;
                        case 1:/*删除客户*/
                            L.i("删除");
                            dialog.dismiss();
                            display(AndroidIDisplay.class).dialogOKorCancel("确定要删除吗?",
                                    R.string.confirm, R.string.cancel, new DialogInterface
                                            .OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    /*删除客户*/
                                                    biz(CustomerIBiz.class).deleteCustomer
                                                            (mClientId);
                                                    break;
                                                case DialogInterface.BUTTON_NEGATIVE:
                                                    dialog.cancel();
                                                    break;
                                            }
                                        }
                                    });
                            break;
                        // -2 is the value of DialogInterface.BUTTON_NEGATIVE.
                        case -2:
                            L.i("取消弹窗");
                            break;
                    }
                }
            });
        }
    }

    @Override public void momentData(List<AddNoteModel> items) {
        mAddNoteModels = items;
        // The first result creates the adapter and wires its popup, image and customer listeners
        // to this fragment; later results reuse it.
        if (mAdapterMoment == null) {
            mAdapterMoment = new AdapterMoment(items, isClient());
            mAdapterMoment.setPopupWindowListener(this);
            mAdapterMoment.setONImageItemClick(this);
            mAdapterMoment.setOnCusomerClickListener(this);
            sectionListView.setAdapter(mAdapterMoment);
            showContent();
        } else {
            mAdapterMoment.setItems(items);
        }

    }

    public void onEvent(NoteEvent.TimeLineRefreshEvent event) {
        biz(UserIBiz.class).getMoment(mClientId);
    }
///////////////////////////////////////////弹窗事件////////////////////////////////////////////

    @Override public void del(AddNoteModel note) {
        mDelNote = note;
        // Deletion waits for the schedule check, which calls back either hasSchedule or
        // hasNoSchedule.
        isHasSchedule();
    }

    private void isHasSchedule() {
        biz(NoteIBiz.class).isHasSchedule(mDelNote.UUID);
    }

    @Override
    public void hasSchedule(ModelSchedule modelSchedule) {
        String[] array = getResources().getStringArray(R.array.note_del);
        display().dialogSingleChoice(array, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        break;
                    case 1:
                        break;
                }
            }
        });
    }

    @Override public void hasNoSchedule() {
        // With no schedule the note is deleted directly, and the outcome comes back in delBack.
        biz(NoteIBiz.class).deleteNote(mDelNote.UUID);
    }

    @Override public void edit(AddNoteModel note) {
        display().commitHideAndBackStack(NoteEditFragment.getInstance(note, mIsFromClient));
    }

    @Override
    public void delBack(boolean isDel) {
        if (isDel) {
            // The note is removed before updateDataSource scans the remaining entries, and DelNote
            // tells other listeners about the deletion.
            mAddNoteModels.remove(mDelNote);/*删除的备注*/
            updateDataSource();
            mAdapterMoment.setItems(mAddNoteModels);
            J2WHelper.eventPost(new NoteEvent.DelNote());
            KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_DELETE_NOTE);
        }
    }

    /**
     * 因为移除一条数据
     * 更新数据源
     */
    private void updateDataSource() {
        // Removes at most one entry: the first whose type differs from the deleted note's and that
        // is either last or followed by an entry of its own type. For types [0, 1, 0] after
        // deleting a type 1 note, index 0 is followed by type 1 and kept, index 1 is skipped, and
        // index 2 is last, so it is removed, leaving [0, 1].
        for (int i = 0; i < mAddNoteModels.size(); i++) {
            AddNoteModel temp = mAddNoteModels.get(i);
            if (temp.type == mDelNote.type) continue;
            boolean isLast = i == mAddNoteModels.size() - 1;
            if (isLast || temp.type == mAddNoteModels.get(i + 1).type) {
                mAddNoteModels.remove(temp);
                break;
            }
        }
    }

    @Override public void getCustomerBack(AddCustomerModel customer) {
        // Storing the customer enables the settings dialog; the note list is then requested again.
        this.mCustomer = customer;
        biz(UserIBiz.class).getMoment(mClientId);
    }

    @Override public void onChangeClientStarCallBack(boolean bool, int isStar, int tag) {
        //修改成功后更新星标
        if (bool) {
            // Keeping mCustomer.isStar in step makes the next settings dialog offer the opposite
            // action; tag is not used.
            mCustomer.isStar = isStar;
            showStar(isStar);
        }
    }

    @Override public void deleteCustomerBack(boolean bool) {
        if (bool) {
            // Listeners for DelClientEvent receive the deleted id before this page is left.
            ClientEvent.DelClientEvent event = new ClientEvent.DelClientEvent();
            event.clientId = mClientId;
            J2WHelper.eventPost(event);
            getActivity().onBackPressed();
            J2WHelper.toast().show("删除成功");
        }
    }

    /**
     * 点击备注中的图片
     *
     * @param list
     * @param position
     */
    @Override public void onItemClick(ArrayList<AddNoteModel.NoteAttachment> list, int position) {
        // Opens ImageViewFragment on the note's attachments, starting at the tapped position.
        display().commitHideAndBackStack(ImageViewFragment.getInstance(list, position));
    }

    /**
     * 客户主页
     *
     * @param clientId
     */
    @Override public void onCustomerClick(String clientId) {
        display().commitHideAndBackStack(CustomerHomeFragment.getInstance(clientId));
        // The analytics event is sent only after the customer home page has been committed.
        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_MY_NOTE_CHECK_CUSTOMER_DETAIL);
    }
}
