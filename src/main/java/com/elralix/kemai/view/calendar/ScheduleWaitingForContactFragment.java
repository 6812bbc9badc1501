/*
 * Shows the people waiting to be contacted on one day as a list, with their count in the toolbar
 * title. The day arrives as a date string and is parsed in initData. Each load goes through
 * ContactCycleIBiz, and the list comes back in onGetWaitingForContactModelListCallBack, which
 * fills the adapter. A successful already-contacted, extend-remind or no-remind action reloads the
 * same day and posts EditWaitingForListEvent so other screens can refresh. The ChoiceCycleEvent
 * and AutoContactEvent bus events do the same.
 */
package com.elralix.kemai.view.calendar;

import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.ContactCycleIBiz;
import com.elralix.kemai.biz.callback.ContactCycleUI;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.calendar.adapter.AdapterWaitingForContactList;
import com.elralix.kemai.view.calendar.event.EditWaitingForListEvent;
import com.elralix.kemai.view.contactplan.event.AutoContactEvent;
import com.elralix.kemai.view.contactplan.event.ChoiceCycleEvent;
import com.elralix.kemai.view.contactplan.model.ModelStayInContactBean;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * 待联络列表
 */
public class ScheduleWaitingForContactFragment extends J2WFragment<AndroidIDisplay>
        implements ContactCycleUI.OnGetWaitringForContactListListener,
        ContactCycleUI.OnSetAlreadyContactListener,ContactCycleUI.OnSetExpendRemindListener,ContactCycleUI.OnSetNoRemindListener{
    private static final String TITLE = "title";
    private static final String LOCALDATE = "localDate";
    private LocalDate localDate;

    /**
     * Stores the date string in the fragment arguments under LOCALDATE; it must be in a form
     * LocalDate.parse accepts, such as yyyy-MM-dd.
     */
    public static ScheduleWaitingForContactFragment getInstance(String localDate) {
        ScheduleWaitingForContactFragment scheduleWaitingForContactFragment = new ScheduleWaitingForContactFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LOCALDATE, localDate);
        scheduleWaitingForContactFragment.setArguments(bundle);
        return scheduleWaitingForContactFragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_wait_for_contact_list);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.toolbarIsOpen(true);
        // The event bus is opened so that the onEvent handlers below receive ChoiceCycleEvent and
        // AutoContactEvent.
        j2WBuilder.isOpenEventBus(true);
        j2WBuilder.recyclerviewId(R.id.recyclerContactList);
        // The adapter casts the fragment it is given to this class to reach its resources, display
        // and biz.
        j2WBuilder.recyclerviewAdapterItem(new AdapterWaitingForContactList(this));
        j2WBuilder.recyclerviewLinearLayoutManager(1, null, null);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The date is read from savedInstanceState and parsed here; localDate is set only in this
        // branch, and every later reload reuses it.
        if (savedInstanceState != null) {
            String date = savedInstanceState.getString(LOCALDATE);
            localDate = LocalDate.parse(date);
            biz(ContactCycleIBiz.class).getWaitringForContactList(localDate);
        }
    }

    @Override
    public void onGetWaitingForContactModelListCallBack(List<ModelStayInContactBean> modelStayInContactBeen) {
        // A null list leaves the current items and title as they were; otherwise the title counts
        // the items, so three people give 3人待联络.
        if (modelStayInContactBeen != null) {
            adapterRecycler().setItems(modelStayInContactBeen);
            String title = modelStayInContactBeen.size() + "人待联络";
            toolbar().setTitle(title);
        }
    }

    @Override
    public void onAlreadyContact(boolean bool) {
        setCycle(bool);
    }

    @Override
    public void onExpendRemind(boolean bool) {
        setCycle(bool);
    }

    @Override
    public void onNoRemind(boolean bool) {
        setCycle(bool);
    }
    /**
     * Shared by the three action callbacks: on success it reloads the list and posts
     * EditWaitingForListEvent; on failure it only shows a toast and the list stays as it is.
     */
    private void setCycle(boolean bool) {
        if(bool){
            J2WHelper.toast().show("操作成功");
            biz(ContactCycleIBiz.class).getWaitringForContactList(localDate);
            J2WHelper.eventPost(new EditWaitingForListEvent());
        }else{
            J2WHelper.toast().show("操作失败");
        }
    }
    public void onEvent(ChoiceCycleEvent choiceCycleEvent) {
        biz(ContactCycleIBiz.class).getWaitringForContactList(localDate);
        J2WHelper.eventPost(new EditWaitingForListEvent());
    }
    public void onEvent(AutoContactEvent autoContactEvent) {
        biz(ContactCycleIBiz.class).getWaitringForContactList(localDate);
        J2WHelper.eventPost(new EditWaitingForListEvent());
    }
}
