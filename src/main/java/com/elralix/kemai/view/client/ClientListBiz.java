/*
 * Decides the client screen's mode and builds its list. initData reads keyFrom and the picker flag
 * and sets the toolbar title. getMyClientList then puts recent contacts first (except in birthday
 * mode), followed by every client from an A–Z cursor, derives the side-bar letters, and hands both
 * to the view. scrollList and intentToSearch use the stored mode, and the two post methods publish
 * picks on the event bus.
 */
package com.elralix.kemai.view.client;

import android.database.Cursor;
import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICustomerActionDB;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.view.client.event.PostScheduleEvent;
import com.elralix.kemai.view.common.SearchActivity;
import com.elralix.kemai.view.home.model.ManageClientModel;
import com.elralix.kemai.view.home.model.ModelClientList;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerAction;

/**
 * @desc model
 */
class ClientListBiz extends J2WBiz<IClientListActivity> implements IClientListBiz {
    /**
     * keyFrom from the launch bundle: 0 for birthday, 1 for note, and -1 when absent; showLayout
     * uses it to decide on the import button.
     */
    private int from;
    private boolean isClientPicker;     //choice or only view client ?
    private boolean isFromBirthday = false; //is from birthday ?

    @Override
    public void initData(Bundle bundle) {
        from = bundle.getInt("keyFrom", -1);
        // In birthday mode the picker flag is never read, so isClientPicker stays false and
        // intentToSearch reaches the birthday branch.
        if (from == 0) {
            isFromBirthday = true;
            ui().setToolBarTitle(R.string.client_pick);
        } else {
            isClientPicker = bundle.getBoolean("is_client_picker");
            if (isClientPicker) {
                ui().setToolBarTitle(R.string.client_pick);
            } else {
                ui().setToolBarTitle(R.string.all_customer);
            }
        }
    }

    @Override
    public void getMyClientList() {
        List<Object> items = new ArrayList<>();
        boolean haveNearest = false;
        if (!isFromBirthday) {
            //latest action
            List<KMCustomerAction> kmCustomerActions = impl(ICustomerActionDB.class).getLastmonthAction();
            if (kmCustomerActions != null && kmCustomerActions.size() > 0) {
                for (KMCustomerAction customerAction : kmCustomerActions) {
                    ManageClientModel recent = new ManageClientModel();
                    recent.id = customerAction.getId();
                    KMCustomer customer = impl(ICustomerDB.class).getCustomer(customerAction.getCid());
                    // Actions whose customer no longer exists are skipped, so haveNearest becomes
                    // true only when at least one action resolves to a customer.
                    if (customer != null) {
                        recent.clientId = customerAction.getCid();
                        recent.clientName = customer.getFullName();
                        recent.avatar = customer.getAvatar();
                        recent.flag = customer.getCategory();
                        recent.contactType = customerAction.getActionID();
                        recent.contactContent = customerAction.getContent();
                        recent.contactTime = customerAction.getUpdateTime();
                        items.add(recent);
                        haveNearest = true;
                    }
                }
            }
        }
        //client info & touching ABC
        Cursor cursor = impl(ICustomerDB.class).getA_ZCustomerFast();
        // Columns are read by position (0 id, 1 name, 2 avatar, 3 company, 4 category, 5 pinyin),
        // so the cursor query must keep this order.
        if (cursor != null && cursor.getCount() > 0) {
            List<String> sectionLetters = new ArrayList<>();
            while (cursor.moveToNext()) {
                long cid = cursor.getLong(0);
                if (cid < 1) {
                    continue;
                }
                ModelClientList model = new ModelClientList();
                model.clientId = cid;
                model.clientName = cursor.getString(1);
                model.avatar = cursor.getString(2);
                model.company = cursor.getString(3);
                model.flag = cursor.getInt(4);
                // Example: pinyin "zhang" becomes "ZHANG" with section "Z"; a blank pinyin, or one
                // whose first character StringUtils.isA_Z rejects, becomes "#".
                if (StringUtils.isBlank(cursor.getString(5))) {
                    model.clientNamePinYin = "#";
                } else {
                    model.clientNamePinYin = cursor.getString(5).toUpperCase();
                    if (!StringUtils.isA_Z(model.clientNamePinYin.charAt(0))) {
                        model.clientNamePinYin = "#";
                    }
                }
                String letter = model.clientNamePinYin.charAt(0) + "";
                // Letters keep first-seen order and appear once each, so the side bar order
                // follows the query's sort.
                if (!sectionLetters.contains(letter)) {
                    sectionLetters.add(letter);
                }
                items.add(model);
            }
            String[] letters = new String[sectionLetters.size()];
            sectionLetters.toArray(letters);
            ui().setABC(letters, haveNearest);
            ui().setItems(items);
            // Index 0 of the animator shows the list; index 1 is shown when the cursor is null or
            // empty, and items are then never set.
            ui().showLayout(isClientPicker, from, 0);
        } else {
            ui().showLayout(isClientPicker, from, 1);
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    @Override
    public void intentToSearch() {
        // Picker mode is checked first and starts a search that returns under requestCode, which
        // the activity's onActivityResult relays.
        if (isClientPicker) {
            SearchActivity.intentFromSearchClientChoice(requestCode);
        } else if (isFromBirthday) {
            SearchActivity.intentFromSearchClientBirthday();
        } else {
            SearchActivity.intentFromSearchClient();
        }
    }

    @Override
    public void postClient(final String customerId, final String customerName) {
        ClientEvent.Picker picker = new ClientEvent.Picker();
        picker.customerId = customerId;
        picker.customerName = customerName;
        J2WHelper.eventPost(picker);
    }

    @Override
    public void postClientToSchedule(ModelClientListBean model) {
        PostScheduleEvent postScheduleEvent = new PostScheduleEvent();
        postScheduleEvent.model = model;
        J2WHelper.eventPost(postScheduleEvent);
    }

    @Override
    public boolean getIsPicker() {
        return isClientPicker;
    }

    @Override
    public boolean getIsFromBirthday() {
        return isFromBirthday;
    }

    @Override
    public void scrollList(String s, J2WRVAdapter adapter) {
        // Linear scan for the first client whose pinyin starts with the touched letter: "Z"
        // scrolls to the first "Z…" entry at offset 0. "#" matches a blank pinyin or one starting
        // with "#".
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            if (adapter.getItem(i) instanceof ModelClientList) {
                ModelClientList info = (ModelClientList) adapter.getItem(i);
                if (s.equals("#") && StringUtils.isBlank(info.clientNamePinYin)) {
                    ui().scrollToPosition(i, 0);
                    break;
                }
                if (StringUtils.isNotBlank(info.clientNamePinYin) && s.equals(info.clientNamePinYin.charAt(0) + "")) {
                    ui().scrollToPosition(i, 0);
                    break;
                }
            } else {
                // Non-client items are the recent contacts; touching the "最近" label scrolls to the
                // top, and the scan goes on.
                if ("最近".equals(s)) {
                    ui().scrollToPosition(0, 0);
                }
                continue;
            }
        }
    }
}
