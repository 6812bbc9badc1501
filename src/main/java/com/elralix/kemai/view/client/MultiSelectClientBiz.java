/*
 * Backs a multi-select list screen that serves seventeen modes, chosen by the "key_from" int in
 * the start bundle. initData stores the mode and that mode's extras in fields, sets the bar title,
 * menu text and action button, and loads one data source. Each loader turns its records into
 * ModelMultiSelectClient rows, reduces each name spell to an upper-case first letter or "#", and
 * gives the UI both the rows and the distinct section letters in the order first seen. When the
 * user confirms, onImport switches on the same stored mode and sends the chosen ids to the
 * matching action, which writes to the database or calls another screen's biz, refreshes those
 * screens where they are live, and in most modes closes this one. initData must run before
 * onImport, onMenuClick or any getter, since they all depend on the fields it fills.
 */
package com.elralix.kemai.view.client;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import com.elralix.kemai.ICommon;
import com.elralix.kemai.R;
import com.elralix.kemai.common.threepart.yunxin.IYXUserInfoBiz;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICommonDB;
import com.elralix.kemai.db.IContactDB;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.ICustomerReadDB;
import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.db.IGroupDB;
import com.elralix.kemai.db.IIMDBNew;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.PhoneBook.ILinkmanListBiz;
import com.elralix.kemai.view.addcustomer.IEditCustomerBiz;
import com.elralix.kemai.view.addcustomer.INewCustomerBiz;
import com.elralix.kemai.view.addcustomer.NewCustomerActivity;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.client.model.ModelMultiSelectClient;
import com.elralix.kemai.view.contactplan.IContactPeriodListBiz;
import com.elralix.kemai.view.contactplan.ISingleContactPeridListBiz;
import com.elralix.kemai.view.contactplan.IStayInContactListBiz;
import com.elralix.kemai.view.customerhome.ICustomerInfoSummaryBiz;
import com.elralix.kemai.view.group.IEditGroupBiz;
import com.elralix.kemai.view.home.IManagerClientBiz;
import com.elralix.kemai.view.relation.IRelationEditBiz;
import com.elralix.kemai.view.session.IChattingInputBiz;
import com.elralix.kemai.view.session.ISessionBiz;
import com.elralix.kemai.view.sms.EditSmsTemplateActivity;
import com.elralix.kemai.view.sms.IEditSmsTemplateBiz;
import com.elralix.kemai.view.tags.ILabelBiz;
import com.elralix.kemai.view.tags.ILabelDetailBiz;

import j2w.team.core.J2WBiz;
import j2w.team.modules.contact.bean.ContactDetailModel;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.IMUser;
import kmt.sqlite.kemai.KMContact;
import kmt.sqlite.kemai.KMContactReminderGroup;
import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerDao;
import kmt.sqlite.kemai.KMGroup;

/**
 * The fields below are written by initData and read later by onImport, the menu listener, the
 * loaders and the getters, so one instance holds the state of one mode.
 */
class MultiSelectClientBiz extends J2WBiz<IMultiSelectClientActivity> implements IMultiSelectClientBiz {


    /**
     * Both initData and onImport switch on this value, so a new mode needs a case in each; a value
     * outside 1 to 17 sets no title, loads no list and makes every confirmation do nothing.
     */
    private int from;

    /**
     * String extra "arg1": the company name in modes 3 and 5, and in mode 12 the value passed as
     * tid to addTeamUser.
     */
    private String valueString;
    /**
     * Long extra "arg1", read in modes 4, 8, 9, 16 and 17: the tag id for addClientToTag in mode
     * 4, the id handed to ICustomerInfoSummaryBiz in mode 8, the cycle group id in mode 9 (used
     * both to preselect rows and to save them), and the group or tag id for the loaders in modes
     * 16 and 17.
     */
    private long valueLong;
    /**
     * Int extra "arg1", read only in mode 7 and passed unchanged to doAddRelationClientEvent.
     */
    private int valueInt;
    /**
     * Ids read in modes 4, 6, 7 and 8; when the list is non-empty it makes those modes load
     * through getExcludeClient instead of the full customer list.
     */
    private List<Long> excludeIds;
    /**
     * Ids read in modes 11 and 12: friend rows whose id is in this list are flagged
     * isDefaultChoice, and on confirm the same ids are appended to the user's picks before the
     * team call.
     */
    private List<Long> imChoiceIds;

    /**
     * The bundle must be non-null, because getInt is called on it first. The meaning of "arg1" to
     * "arg3" depends on the mode, so a caller must store each value under the key and type that
     * the matching case reads. Every case sets the UI text first and then loads data by calling
     * back through biz(IMultiSelectClientBiz.class).
     */
    @Override
    public void initData(Bundle bundle) {
        from = bundle.getInt("key_from");
        switch (from) {
            case 1:
                ui().setBarTitle("通讯录新增");
                ui().setMenuText("");
                ui().setImportBtnText("导入");
                biz(IMultiSelectClientBiz.class).getNewContactList();
                break;
            case 2:
                ui().setBarTitle("导入客户");
                ui().setMenuText("");
                ui().setImportBtnText("导入");
                biz(IMultiSelectClientBiz.class).getContactList();
                break;
            case 3:
                valueString = bundle.getString("arg1");
                ui().setBarTitle("添加客户");
                ui().setMenuText("创建客户");
                ui().setImportBtnText("添加");
                biz(IMultiSelectClientBiz.class).getCompanyOtherClient(valueString);
                break;
            case 4:
                valueLong = bundle.getLong("arg1");
                ui().setBarTitle("选择客户");
                ui().setMenuText("");
                ui().setImportBtnText("添加");
                // The same branch appears in modes 6, 7 and 8: a null or empty id list falls back
                // to the full customer list. For example, an empty array leads to getMyClientList.
                excludeIds = AppUtils.arrayToList(bundle.getLongArray("arg2"));
                if (excludeIds != null && excludeIds.size() > 0) {
                    biz(IMultiSelectClientBiz.class).getExcludeClient(excludeIds);
                } else {
                    biz(IMultiSelectClientBiz.class).getMyClientList();
                }
                break;
            case 5:
                valueString = bundle.getString("arg1");
                ui().setBarTitle("导入客户");
                ui().setMenuText("");
                ui().setImportBtnText("导入");
                biz(IMultiSelectClientBiz.class).getContactList();
                break;
            case 6:
                ui().setBarTitle("选择客户");
                ui().setMenuText("");
                ui().setImportBtnText("添加");
                excludeIds = AppUtils.arrayToList(bundle.getLongArray("arg1"));
                if (excludeIds != null && excludeIds.size() > 0) {
                    biz(IMultiSelectClientBiz.class).getExcludeClient(excludeIds);
                } else {
                    biz(IMultiSelectClientBiz.class).getMyClientList();
                }
                break;
            case 7:
                valueInt = bundle.getInt("arg1");
                ui().setBarTitle("添加客户");
                ui().setImportBtnText("添加");
                ui().setMenuText("");
                excludeIds = AppUtils.arrayToList(bundle.getLongArray("arg2"));
                if (excludeIds != null && excludeIds.size() > 0) {
                    biz(IMultiSelectClientBiz.class).getExcludeClient(excludeIds);
                } else {
                    biz(IMultiSelectClientBiz.class).getMyClientList();
                }
                break;
            case 8:
                valueLong = bundle.getLong("arg1");
                ui().setBarTitle("选择客户");
                ui().setMenuText("");
                ui().setImportBtnText("添加");
                excludeIds = AppUtils.arrayToList(bundle.getLongArray("arg2"));
                if (excludeIds != null && excludeIds.size() > 0) {
                    biz(IMultiSelectClientBiz.class).getExcludeClient(excludeIds);
                } else {
                    biz(IMultiSelectClientBiz.class).getMyClientList();
                }
                break;
            case 9:
                valueLong = bundle.getLong("arg1");
                ui().setBarTitle("选择客户");
                ui().setImportBtnText("完成");
                ui().setMenuText("");
                biz(IMultiSelectClientBiz.class).getClientHasCycle();
                break;
            case 10:
                ui().setBarTitle("发起对话");
                ui().setMenuText("");
                ui().setImportBtnText("确定");
                // Mode 10 shows the top layout, while modes 11 and 12 hide it with View.GONE.
                ui().showTopLayout(1);
                // Passing true also requests the friend list from the server after the local rows
                // are shown.
                biz(IMultiSelectClientBiz.class).getFriendListFromDB(true);
                break;
            case 11:
                // These preset ids both mark rows as default choices and are added to the picks
                // again in onImport.
                imChoiceIds = AppUtils.arrayToList(bundle.getLongArray("arg1"));
                ui().setBarTitle("发起群聊");
                ui().setTopLayoutVisible(View.GONE);
                ui().setImportBtnText("确定");
                ui().setMenuText("");
                biz(IMultiSelectClientBiz.class).getFriendListFromDB(true);
                break;
            case 12:
                valueString = bundle.getString("arg1");
                imChoiceIds = AppUtils.arrayToList(bundle.getLongArray("arg2"));
                ui().setBarTitle("添加好友");
                ui().setTopLayoutVisible(View.GONE);
                ui().setImportBtnText("确定");
                ui().setMenuText("");
                biz(IMultiSelectClientBiz.class).getFriendListFromDB(true);
                break;

            case 13:
                ui().setBarTitle("添加客户");
                ui().setImportBtnText("完成");
                // Mode 13 hides the select-all control, and its confirmation sends customer cards
                // instead of importing anything.
                ui().setAllSelectGone(View.GONE);
                ui().setMenuText("");
                biz(IMultiSelectClientBiz.class).getMyClientList();
                break;
            case 14:
                // These ids are not stored in a field; they only preselect matching rows inside
                // getClientHasGroup.
                List<Long> addGroupMembersChoice = AppUtils.arrayToList(bundle.getLongArray("arg1"));
                ui().setBarTitle("添加客户");
                ui().setImportBtnText("完成");
                ui().setMenuText("");
                biz(IMultiSelectClientBiz.class).getClientHasGroup(addGroupMembersChoice);
                break;
            case 15:
                ui().setBarTitle("全部客户");
                ui().setImportBtnText("完成");
                ui().setMenuText("");
                // Modes 15 to 17 restore earlier picks through setChoiceIds before the list loads,
                // and they are the only modes whose empty confirmation still reaches the SMS
                // screen.
                List<Long> phones = AppUtils.arrayToList(bundle.getLongArray("arg1"));
                ui().setChoiceIds(phones);
                biz(IMultiSelectClientBiz.class).getMyClientListHasPhone();
                break;
            case 16:
                valueLong = bundle.getLong("arg1");
                // Modes 16 and 17 use the "arg2" string as the bar title instead of a fixed one.
                String groupName = bundle.getString("arg2");
                ui().setBarTitle(groupName);
                ui().setImportBtnText("完成");
                ui().setMenuText("");
                List<Long> groupPhones = AppUtils.arrayToList(bundle.getLongArray("arg3"));
                ui().setChoiceIds(groupPhones);
                biz(IMultiSelectClientBiz.class).getClientFromGroup(valueLong);
                break;
            case 17:
                valueLong = bundle.getLong("arg1");
                String tagName = bundle.getString("arg2");
                ui().setBarTitle(tagName);
                ui().setImportBtnText("完成");
                ui().setMenuText("");
                List<Long> tagPhones = AppUtils.arrayToList(bundle.getLongArray("arg3"));
                ui().setChoiceIds(tagPhones);
                biz(IMultiSelectClientBiz.class).getClientFromTag(valueLong);
                break;
        }
    }

    /**
     * The getters return whatever initData stored, so a field that a mode never sets keeps its
     * default of 0 or null.
     */
    @Override
    public int getFrom() {
        return from;
    }

    @Override
    public String getValueString() {
        return valueString;
    }

    @Override
    public long getValueLong() {
        return valueLong;
    }

    @Override
    public int getValueInt() {
        return valueInt;
    }

    @Override
    public List<Long> getExcludeIds() {
        return excludeIds;
    }

    /**
     * 获取联系人
     */
    @Override
    public void getNewContactList() {

    }

    /**
     * 获取联系人
     */
    @Override
    public void getContactList() {
        // A null or empty contact list shows layout 2, which differs from the layout 1 that the
        // customer loaders show when empty.
        List<KMContact> contacts = impl(IContactDB.class).getContact();
        if (contacts != null && contacts.size() > 0) {
            List<ModelMultiSelectClient> clients = new ArrayList<>();
            List<String> sectionLetters = new ArrayList<String>();
            for (KMContact contact : contacts) {
                ModelMultiSelectClient client = new ModelMultiSelectClient();
                // Contact ids are held as strings; a non-numeric id makes parseLong throw
                // NumberFormatException, which stops the whole build before any row is shown.
                client.id = Long.parseLong(contact.getContactId());
                client.name = contact.getName();
                // Unlike the other builders, this one calls toUpperCase before the blank check, and
                // a null name spell stays null so it falls back to "#".
                client.nameSpell = contact.getNameSpell() == null ? null : contact.getNameSpell().toUpperCase();
                if (StringUtils.isBlank(client.nameSpell)) {
                    client.nameSpell = "#";
                } else {
                    if (!StringUtils.isA_Z(client.nameSpell.charAt(0))) {
                        client.nameSpell = "#";
                    }
                }
                // nameSpell is never blank at this point, so charAt(0) is valid. Letters are kept
                // in the order first seen; for example, spells "BAI", "CHEN", "BO" give the
                // letters [B, C].
                String firstLetter = "" + client.nameSpell.charAt(0);
                if (!sectionLetters.contains(firstLetter))
                    sectionLetters.add(firstLetter);
                clients.add(client);
            }
            String[] letters = new String[sectionLetters.size()];
            sectionLetters.toArray(letters);
            ui().setABC(letters);
            ui().setItems(clients);
            ui().showLayout(0);
        } else {
            ui().showLayout(2);
        }
    }

    /**
     * 将其他公司的联系人列出
     *
     * @param compamy
     */
    @Override
    public void getCompanyOtherClient(String compamy) {
        // Reads customers whose status is not 0, sorted by name spell without regard to case. The
        // six selected columns are in the order the indexes below read them, which is the same
        // order buildResult(Cursor) expects.
        Cursor c = KMHelper.kmDBSession().getDatabase().rawQuery("SELECT " +
                KMCustomerDao.Properties.Id.columnName + "," +
                KMCustomerDao.Properties.FullName.columnName + "," +
                KMCustomerDao.Properties.Avatar.columnName + "," +
                KMCustomerDao.Properties.Company.columnName + "," +
                KMCustomerDao.Properties.Category.columnName + "," +
                KMCustomerDao.Properties.NameSpell.columnName +
                " FROM KMCUSTOMER" +
                " WHERE " + KMCustomerDao.Properties.Status.columnName + " <> 0" +
                " ORDER BY " + KMCustomerDao.Properties.NameSpell.columnName + " COLLATE NOCASE", null);
        // The count also includes rows that are skipped below, so if every customer is already in
        // this company the empty layout is chosen from the built list.
        if (c != null && c.getCount() > 0) {
            List<ModelMultiSelectClient> clients = new ArrayList<>();
            List<String> sectionLetters = new ArrayList<String>();
            while (c.moveToNext()) {
                ModelMultiSelectClient client = new ModelMultiSelectClient();
                client.id = c.getLong(0);
                client.name = c.getString(1);
                client.avatar = c.getString(2);
                client.company = c.getString(3);
                // Customers already in the target company are left out. compamy must be non-null,
                // because equals is called on it.
                if (compamy.equals(client.company)) continue;
                client.flag = c.getInt(4);
                // Each remaining row costs one cycle lookup, which fills cycleDate and its label
                // through setContactPeriodNum.
                KMContactReminderGroup contactGroup = impl(ICycleDB.class).getCustomerCycle(client.id);
                if (contactGroup != null) {
                    client.cycleDate = contactGroup.getDays();
                    client.cycleDateStr = setContactPeriodNum(contactGroup.getDays());

                    // A row starts checked when its cycle group id equals valueLong, the same rule
                    // getClientHasCycle uses.
                    if (valueLong == contactGroup.getId()) {
                        ui().addChoice(client.id);
                    }
                }
                // The "#" fallback and the letter order follow the same rule as in
                // buildResult(Cursor).
                if (StringUtils.isBlank(c.getString(5))) { //姓名拼音
                    client.nameSpell = "#";
                } else {
                    client.nameSpell = c.getString(5).toUpperCase();
                    if (!StringUtils.isA_Z(client.nameSpell.charAt(0))) {
                        client.nameSpell = "#";
                    }
                }
                String firstLetter = "" + client.nameSpell.charAt(0);
                if (!sectionLetters.contains(firstLetter))
                    sectionLetters.add(firstLetter);
                clients.add(client);
            }
            String[] letters = new String[sectionLetters.size()];
            sectionLetters.toArray(letters);
            ui().setABC(letters);
            ui().setItems(clients);
            ui().showLayout(clients.size() > 0 ? 0 : 1);
        } else {
            ui().showLayout(1);
        }
        // The cursor is closed on every path, including the empty one.
        if (c != null) {
            c.close();
        }
    }

    /**
     * 获取添加到其他用途的客户
     *
     * @param ids 排除的客户
     */
    @Override
    public void getExcludeClient(List<Long> ids) {
        // Passes the id list to ICustomerDB.getCustomerList and shows whatever comes back through
        // the List overload of buildResult; a null or empty result shows layout 1.
        List<KMCustomer> customers = impl(ICustomerDB.class).getCustomerList(ids);
        biz(IMultiSelectClientBiz.class).buildResult(customers);
    }

    /**
     * 获取我的客户
     */
    @Override
    public void getMyClientList() {
        // buildResult(Cursor) reads this cursor and closes it, so the cursor must not be used
        // after the call.
        Cursor c = impl(ICustomerDB.class).getA_ZCustomerFast();
        biz(IMultiSelectClientBiz.class).buildResult(c);
    }

    @Override
    public void getMyClientListHasPhone() {
        // The same flow for the phone-filtered cursor that mode 15 uses.
        Cursor c = impl(ICustomerReadDB.class).filterPhoneCustomer();
        biz(IMultiSelectClientBiz.class).buildResult(c);
    }

    /**
     * 获取客户及其联系周期
     */
    @Override
    public void getClientHasCycle() {
        // Uses the same column layout as buildResult(Cursor), with an added cycle lookup for each
        // row.
        Cursor c = impl(ICustomerDB.class).getA_ZCustomerFast();
        if (c != null && c.getCount() > 0) {
            List<ModelMultiSelectClient> clients = new ArrayList<>();
            List<String> sectionLetters = new ArrayList<String>();
            while (c.moveToNext()) {
                ModelMultiSelectClient client = new ModelMultiSelectClient();
                client.id = c.getLong(0);
                client.name = c.getString(1);
                client.avatar = c.getString(2);
                client.company = c.getString(3);
                client.flag = c.getInt(4);
                KMContactReminderGroup contactGroup = impl(ICycleDB.class).getCustomerCycle(client.id);
                if (contactGroup != null) {
                    client.cycleDate = contactGroup.getDays();
                    client.cycleDateStr = setContactPeriodNum(contactGroup.getDays());

                    // Rows already in the mode 9 cycle group start checked, so confirming without
                    // changes sends the same members back.
                    if (valueLong == contactGroup.getId()) {
                        ui().addChoice(client.id);
                    }
                }
                if (StringUtils.isBlank(c.getString(5))) { //姓名拼音
                    client.nameSpell = "#";
                } else {
                    client.nameSpell = c.getString(5).toUpperCase();
                    if (!StringUtils.isA_Z(client.nameSpell.charAt(0))) {
                        client.nameSpell = "#";
                    }
                }
                String firstLetter = "" + client.nameSpell.charAt(0);
                if (!sectionLetters.contains(firstLetter))
                    sectionLetters.add(firstLetter);
                clients.add(client);
            }
            String[] letters = new String[sectionLetters.size()];
            sectionLetters.toArray(letters);
            ui().setABC(letters);
            ui().setItems(clients);
            // Layout 0 shows the list; an empty or null cursor shows layout 1 instead.
            ui().showLayout(0);
        } else {
            ui().showLayout(1);
        }
        if (c != null) {
            c.close();
        }
    }

    @Override
    public void getFriendListFromDB(boolean isGetToServer) {
        // users is used without a null check, so getIMUsers must return a list, which may be
        // empty.
        List<IMUser> users = impl(IIMDBNew.class).getIMUsers();
        // No users shows layout 3, the empty state for friends.
        if (users.size() > 0) {
            List<ModelMultiSelectClient> clients = new ArrayList<>();
            List<String> sectionLetters = new ArrayList<String>();
            for (IMUser user : users) {
                // Leaves out the user whose id, compared as a string, matches the configured
                // CUSTOMER_ID_KXM.
                if (KMHelper.config().CUSTOMER_ID_KXM.equals(String.valueOf(user.getUserId())))
                    continue;
                ModelMultiSelectClient client = new ModelMultiSelectClient();
                client.id = user.getUserId();
                // imChoiceIds is null in mode 10, so no row is flagged there.
                if (imChoiceIds != null && imChoiceIds.contains(client.id)) {
                    client.isDefaultChoice = true;
                }
                client.name = user.getRealName();
                client.company = user.getUserTrade();
                client.avatar = user.getUserPortrail();
                if (StringUtils.isBlank(user.getNameSpell())) { //姓名拼音
                    // Also writes "#" back onto the IMUser object itself, whereas the other
                    // loaders change only the row.
                    user.setNameSpell("#");
                    client.nameSpell = "#";
                } else {
                    client.nameSpell = user.getNameSpell().toUpperCase();
                    if (!StringUtils.isA_Z(client.nameSpell.charAt(0))) {
                        client.nameSpell = "#";
                    }
                }
                String firstLetter = "" + client.nameSpell.charAt(0);
                if (!sectionLetters.contains(firstLetter))
                    sectionLetters.add(firstLetter);
                clients.add(client);
            }
            String[] letters = new String[sectionLetters.size()];
            sectionLetters.toArray(letters);
            ui().setABC(letters);
            ui().setItems(clients);
            ui().showLayout(0);
        } else {
            ui().showLayout(3);
        }

        // The server request runs after the local rows are set, whether or not the local list was
        // empty.
        if (isGetToServer) {
            KMHelper.common(ICommon.class).getFriendList();
        }
    }

    @Override
    public void getClientHasGroup(List<Long> groupMembers) {
        Cursor c = impl(ICustomerDB.class).getA_ZCustomerFast();
        if (c != null && c.getCount() > 0) {
            List<ModelMultiSelectClient> clients = new ArrayList<>();
            List<String> sectionLetters = new ArrayList<String>();
            while (c.moveToNext()) {
                ModelMultiSelectClient client = new ModelMultiSelectClient();
                client.id = c.getLong(0);
                client.name = c.getString(1);
                client.avatar = c.getString(2);
                client.company = c.getString(3);
                client.flag = c.getInt(4);
                // groupMembers may be null, in which case no row is preselected.
                if (groupMembers != null && groupMembers.contains(client.id)) {
                    ui().addChoice(client.id);
                }
                // One group lookup per customer; rows without a group keep the model's default
                // groupId and groupName.
                KMGroup group = impl(IGroupDB.class).getGroupFromCustomerFast(client.id);
                if (group != null) {
                    client.groupId = group.getId();
                    client.groupName = group.getName();
                }
                if (StringUtils.isBlank(c.getString(5))) { //姓名拼音
                    client.nameSpell = "#";
                } else {
                    client.nameSpell = c.getString(5).toUpperCase();
                    if (!StringUtils.isA_Z(client.nameSpell.charAt(0))) {
                        client.nameSpell = "#";
                    }
                }
                String firstLetter = "" + client.nameSpell.charAt(0);
                if (!sectionLetters.contains(firstLetter))
                    sectionLetters.add(firstLetter);
                clients.add(client);
            }
            String[] letters = new String[sectionLetters.size()];
            sectionLetters.toArray(letters);
            ui().setABC(letters);
            ui().setItems(clients);
            ui().showLayout(0);
        } else {
            ui().showLayout(1);
        }
        if (c != null) {
            c.close();
        }
    }

    @Override
    public void getClientFromGroup(long groupId) {
        // Calls buildResult directly instead of through biz(...) as the other loaders do; the
        // result is rendered the same way.
        List<KMCustomer> entitys = impl(ICustomerReadDB.class).getGroupFilterPhoneCustomer(groupId);
        buildResult(entitys);
    }

    @Override
    public void getClientFromTag(long tagId) {
        List<KMCustomer> entitys = impl(ICustomerReadDB.class).getTagFilterPhoneCustomer(tagId);
        // The same path as getClientFromGroup, for customers of one tag.
        buildResult(entitys);
    }

    /**
     * Weeks take priority over months. 14 gives "2周", 60 gives "2月", 210 (divisible by both 7 and
     * 30) gives "30周", 10 gives "10天", and 0 gives "0天", because each whole-unit branch needs a
     * minimum value.
     */
    private String setContactPeriodNum(int num) {
        String contactPeriodNum = "";
        if (num >= 7 && num % 7 == 0) {
            contactPeriodNum = num / 7 + "周";
        } else if (num % 30 == 0 && num >= 30) {
            contactPeriodNum = num / 30 + "月";
        } else {
            contactPeriodNum = num + "天";
        }
        return contactPeriodNum;
    }

    @Override
    public void onImport(List<Long> clientList) {
        // A null or empty pick is ignored, except in modes 15 to 17. Those fall through, so
        // clearing every pick still reaches the SMS screen.
        if (clientList == null || clientList.size() == 0) {
            switch (from) {
                case 15:
                case 16:
                case 17:
                    break;
                default:
                    return; //其他情况不处理空数据
            }
        }
        switch (from) {
            case 1:
                // Modes 1 and 2 share one import path; mode 5 uses the overload that also takes
                // the company.
                biz(IMultiSelectClientBiz.class).addCustomerFromContact(clientList);
                break;
            case 2:
                biz(IMultiSelectClientBiz.class).addCustomerFromContact(clientList);
                break;
            case 3:
                biz(IMultiSelectClientBiz.class).addClientToCompany(valueString, clientList);
                break;
            case 5:
                biz(IMultiSelectClientBiz.class).addCustomerFromContact(clientList, valueString);
                break;
            case 4:
                biz(IMultiSelectClientBiz.class).addClientToTag(clientList, valueLong);
                break;
            case 6:
                biz(IMultiSelectClientBiz.class).addClientToRelation(clientList);
                break;
            case 7:
                biz(IMultiSelectClientBiz.class).resultRelationClientNew(clientList);
                break;
            case 8:
                biz(IMultiSelectClientBiz.class).addClientToCustomerRelation(clientList);
                break;
            case 9:
                biz(IMultiSelectClientBiz.class).addClientToCycle(clientList, valueLong);
                break;
            case 10:
                // The 100 limit counts only the picks in this list: 100 passes, and 101 shows the
                // reminder without creating anything.
                if (clientList.size() > 100) {
                    showCroupMaxRemindDialog();
                } else {
                    biz(IMultiSelectClientBiz.class).createTeam(clientList);
                }
                break;
            case 11:
                if (clientList.size() > 100) {
                    showCroupMaxRemindDialog();
                } else {
                    // The preset ids are added to the passed list after the limit check, so the
                    // team call can receive more than 100 ids. For example, 100 picks plus 5
                    // preset ids give 105.
                    clientList.addAll(imChoiceIds);
                    biz(IMultiSelectClientBiz.class).createTeam(clientList);
                }
                break;

            case 12:
                if (clientList.size() > 100) {
                    showCroupMaxRemindDialog();
                } else {
                    clientList.addAll(imChoiceIds);
                    biz(IMultiSelectClientBiz.class).addTeamUser(valueString, clientList);
                }
                break;
            case 13:
                // Held in final locals so the dialog listener can still read them when the button
                // is pressed, after onImport has returned.
                final List<Long> clientIds = clientList;
                final String currentName = biz(ISessionBiz.class).getUserName();
                // The prompt includes the pick count and the session user's name; for example, 3
                // picks give "确定发送3个客户资料给:" followed by the name.
                final String tip = "确定发送" + clientList.size() + "个客户资料给:" + currentName;
                display(DialogIDisplay.class).dialogOKorCancel(tip, R.string.logout_ok, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_NEGATIVE: //取消
                                dialog.cancel();
                                break;
                            case DialogInterface.BUTTON_POSITIVE: //确定
                                dialog.cancel();
                                // On the positive button it sends the cards, returns to the
                                // landing screen, and hides the chat input's bottom panel if that
                                // biz is live. The negative button only cancels the dialog.
                                biz(ISessionBiz.class).sendCustomerCard(clientIds);

                                KMHelper.screenHelper().toLanding();
                                IChattingInputBiz iChattingInputBiz = biz(IChattingInputBiz.class);
                                if (iChattingInputBiz != null)
                                    iChattingInputBiz.hideBottomLayout();

                                break;
                        }
                    }
                });
                break;
            case 14:
                //完成同一转发到群组页面的添加成员接口
                biz(IEditGroupBiz.class).addMembersReturn(clientList);
                ui().exit();
                break;
            case 15:
                // The SMS modes act only while the SMS template biz exists; otherwise confirming
                // does nothing and this screen stays open.
                if (KMHelper.isExist(IEditSmsTemplateBiz.class)) {
                    biz(IMultiSelectClientBiz.class).addClientToSms(clientList);
                }
                break;
            case 16:
                if (KMHelper.isExist(IEditSmsTemplateBiz.class)) {
                    biz(IMultiSelectClientBiz.class).addClientToSms(clientList);
                }
                break;
            case 17:
                if (KMHelper.isExist(IEditSmsTemplateBiz.class)) {
                    biz(IMultiSelectClientBiz.class).addClientToSms(clientList);
                }
                break;
        }
    }

    /**
     * 添加客户通过联系人
     *
     * @param contactIdList
     */
    @Override
    public void addCustomerFromContact(List<Long> contactIdList) {
        // The loading dialog stays up while every contact is converted and the other screens
        // refresh. It then closes, and the import-complete screen opens with the new customer ids
        // in the order of the picks.
        display(DialogIDisplay.class).dialogLoading(R.string.importing);
        // One timestamp is shared by every customer created in this batch.
        long nowTime = System.currentTimeMillis();
        List<Long> clientList = new ArrayList<>();
        for (Long id :
                contactIdList) {
            ContactDetailModel model = KMHelper.contact().getContactDataByContactId(String.valueOf(id));
            long customerId = impl(ICommonDB.class).addContactToCustomer(nowTime, model, impl(ICustomerDB.class));
            // Each contact is deleted right after its customer is written, and the returned
            // customer id is collected for the result screen.
            impl(IContactDB.class).deleteContact(id);
            clientList.add(customerId);
        }

        ILinkmanListBiz iClientBiz = biz(ILinkmanListBiz.class);
        // The linkman and client list screens refresh only when their bizzes are live.
        if (iClientBiz != null)
            iClientBiz.getClient();
        IClientListBiz iClientListBiz = biz(IClientListBiz.class);
        if (iClientListBiz != null)
            iClientListBiz.getMyClientList();

        biz(IManagerClientBiz.class).getHeadData(); //获取顶部数据信息
        biz(IManagerClientBiz.class).getRecentlyClientList();//获取最近沟通
        display(NoCheckIDisplay.class).startSingleBirthday();
        display(DialogIDisplay.class).dialogCloseLoading();
        ImportContactCompleteActivity.intent(clientList);
    }

    /**
     * 添加客户通过联系人
     *
     * @param contactIdList
     * @param compamy
     */
    @Override
    public void addCustomerFromContact(List<Long> contactIdList, String compamy) {
        // Company variant: it converts each contact with the company passed to
        // addContactToCustomer but does not collect the ids. It then starts a sync, refreshes the
        // company and linkman lists if they are live, and opens the company's detail screen.
        display(DialogIDisplay.class).dialogLoading(R.string.importing);
        long nowTime = System.currentTimeMillis();
        for (Long id :
                contactIdList) {
            ContactDetailModel model = KMHelper.contact().getContactDataByContactId(String.valueOf(id));
            //同步联系人导入
            impl(ICommonDB.class).addContactToCustomer(nowTime, model, compamy, impl(ICustomerDB.class));
            impl(IContactDB.class).deleteContact(id);
        }
        display(NoCheckIDisplay.class).startSingleBirthday();
        display(AndroidIDisplay.class).startSync();
        display(DialogIDisplay.class).dialogCloseLoading();

        ICompanyListBiz iCompanyListBiz = biz(ICompanyListBiz.class);
        if (iCompanyListBiz != null)
            iCompanyListBiz.getCompanyList();

        ILinkmanListBiz iClientBiz = biz(ILinkmanListBiz.class);
        if (iClientBiz != null)
            iClientBiz.getClient();

        CompanyDetailActivity.intent(compamy);
    }

    /**
     * 将客户添加到指定公司
     *
     * @param compamy
     * @param clientList
     */
    @Override
    public void addClientToCompany(String compamy, List<Long> clientList) {
        // Writes the company onto all picked customers in one call, then refreshes the company
        // detail, company list and linkman list screens that are live, and closes this screen.
        impl(ICustomerDB.class).addCustomerToCompany(clientList, compamy);

        ICompanyDetailBiz iCompanyDetailBiz = biz(ICompanyDetailBiz.class);
        if (iCompanyDetailBiz != null)
            iCompanyDetailBiz.getCompanyClient(compamy);
        ICompanyListBiz iCompanyListBiz = biz(ICompanyListBiz.class);
        if (iCompanyListBiz != null)
            iCompanyListBiz.getCompanyList();
        ILinkmanListBiz iClientBiz = biz(ILinkmanListBiz.class);
        if (iClientBiz != null)
            iClientBiz.getClient();
        ui().exit();
    }

    @Override
    public void createTeam(List<Long> cids) {
        // The team call takes string ids, so each long is converted with String.valueOf in the
        // order of the picks.
        ArrayList<String> list = new ArrayList<>();
        for (long item : cids) {
            list.add(String.valueOf(item));
        }
        KMHelper.common(IYXUserInfoBiz.class).createNormalTeam(list);
    }

    @Override
    public void addClientToCycle(List<Long> clientList, long groupId) {
        // Saves all picks into the cycle group, refreshes the three contact-plan screens that are
        // live, and closes this screen.
        impl(ICycleDB.class).addListCustomerToCycleGroup(clientList, groupId);
        ISingleContactPeridListBiz iSingleContactPeridListBiz = biz(ISingleContactPeridListBiz.class);
        if (iSingleContactPeridListBiz != null)
            iSingleContactPeridListBiz.getSingleContactPeriodList();
        IContactPeriodListBiz iContactPeriodListBiz = biz(IContactPeriodListBiz.class);
        if (iContactPeriodListBiz != null)
            iContactPeriodListBiz.getContactPeriodList();
        IStayInContactListBiz iStayInContactListBiz = biz(IStayInContactListBiz.class);
        if (iStayInContactListBiz != null)
            iStayInContactListBiz.getTodayContactList();
        ui().exit();
    }

    @Override
    public void addClientToTag(List<Long> clientList, long tagId) {
        display(DialogIDisplay.class).dialogLoading("正在添加");
        // changeTagCustomerList takes a list of tags, so the single tag id is wrapped in a
        // one-element list. The loading dialog covers only the database write.
        ArrayList<Long> tagList = new ArrayList<Long>();
        tagList.add(tagId);
        impl(ICustomerDB.class).changeTagCustomerList(clientList, tagList);
        display(DialogIDisplay.class).dialogCloseLoading();
        // The label detail and label list screens are refreshed before this screen closes.
        biz(ILabelDetailBiz.class).getLabelClient(tagId);
        biz(ILabelBiz.class).getTagListAndCount();
        ui().exit();
    }

    @Override
    public void onMenuClick() {
        // Both options act only in mode 3, the only mode that sets non-empty menu text. The first
        // opens a new-customer form for the company with id 0; the second opens
        // MultiSelectClientActivity through its company-import entry. In other modes, picking an
        // option only dismisses the dialog.
        String[] items = new String[]{"手动添加", "通讯录导入"};
        display(DialogIDisplay.class).dialogSingleChoice(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        dialog.dismiss();
                        if (from == 3) {
                            NewCustomerActivity.intent(0l, valueString, ClientConstans.TYPE_INTENT_FROM_COMPANY);
                        }
                        break;
                    case 1:
                        dialog.dismiss();
                        if (from == 3) {
                            MultiSelectClientActivity.intentFromCompanyAddCustomer(valueString);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void buildResult(List<KMCustomer> customers) {
        // A null or empty list shows layout 1; otherwise rows are built with the same "#" fallback
        // and letter ordering as the cursor overload.
        if (customers != null && customers.size() > 0) {
            List<ModelMultiSelectClient> clients = new ArrayList<>();
            List<String> sectionLetters = new ArrayList<String>();
            for (KMCustomer customer : customers) {
                ModelMultiSelectClient client = new ModelMultiSelectClient();
                client.id = customer.getId();
                client.name = customer.getFullName();
                client.avatar = customer.getAvatar();
                client.flag = customer.getCategory();
                client.company = customer.getCompany();
                if (StringUtils.isBlank(customer.getNameSpell())) { //姓名拼音
                    client.nameSpell = "#";
                } else {
                    client.nameSpell = customer.getNameSpell().toUpperCase();
                    if (!StringUtils.isA_Z(client.nameSpell.charAt(0))) {
                        client.nameSpell = "#";
                    }
                }

                String firstLetter = "" + client.nameSpell.charAt(0);
                if (!sectionLetters.contains(firstLetter))
                    sectionLetters.add(firstLetter);
                clients.add(client);
            }
            String[] letters = new String[sectionLetters.size()];
            sectionLetters.toArray(letters);
            ui().setABC(letters);
            ui().setItems(clients);
            ui().showLayout(0);
        } else {
            ui().showLayout(1);
        }
    }

    @Override
    public void buildResult(Cursor c) {
        if (c != null && c.getCount() > 0) {
            List<ModelMultiSelectClient> clients = new ArrayList<>();
            List<String> sectionLetters = new ArrayList<String>();
            while (c.moveToNext()) {
                ModelMultiSelectClient client = new ModelMultiSelectClient();
                // Columns are read by index: 0 id, 1 name, 2 avatar, 3 company, 4 category flag, 5
                // name spell. This is the order the query in getCompanyOtherClient selects, and a
                // cursor with another layout would fill the wrong fields.
                client.id = c.getLong(0);
                client.name = c.getString(1);
                client.avatar = c.getString(2);
                client.company = c.getString(3);
                client.flag = c.getInt(4);
                if (StringUtils.isBlank(c.getString(5))) { //姓名拼音
                    client.nameSpell = "#";
                } else {
                    client.nameSpell = c.getString(5).toUpperCase();
                    if (!StringUtils.isA_Z(client.nameSpell.charAt(0))) {
                        client.nameSpell = "#";
                    }
                }
                String firstLetter = "" + client.nameSpell.charAt(0);
                if (!sectionLetters.contains(firstLetter))
                    sectionLetters.add(firstLetter);
                clients.add(client);
            }
            String[] letters = new String[sectionLetters.size()];
            sectionLetters.toArray(letters);
            ui().setABC(letters);
            ui().setItems(clients);
            ui().showLayout(0);
        } else {
            ui().showLayout(1);
        }
        // This method owns the cursor and closes it on both paths.
        if (c != null) {
            c.close();
        }
    }

    @Override
    public void resultRelationClientNew(List<Long> cids) {
        // Both the new-customer screen and the edit-customer screen receive the picks and valueInt
        // if they are live, and then this screen closes.
        INewCustomerBiz iNewCustomerBiz = biz(INewCustomerBiz.class);
        if (iNewCustomerBiz != null)
            iNewCustomerBiz.doAddRelationClientEvent(cids, valueInt);
        IEditCustomerBiz iEditCustomerBiz = biz(IEditCustomerBiz.class);
        if (iEditCustomerBiz != null)
            iEditCustomerBiz.doAddRelationClientEvent(cids, valueInt);
        ui().exit();
    }

    @Override
    public void scrollList(String key) {
        // Scans the rows in adapter order and scrolls to the first one whose name spell starts
        // with key; if no row matches, the list does not scroll.
        J2WRVAdapter adapter = ui().getRecyclerAdapter();
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            // The cast requires every adapter item to be a ModelMultiSelectClient, which is what
            // all the loaders here provide.
            ModelMultiSelectClient client = (ModelMultiSelectClient) adapter.getItem(i);
            // The loaders here store "#" for blank spells, so a "#" key normally matches through
            // the letter branch below; this branch only catches rows with a blank spell.
            if (key.equals("#") && StringUtils.isBlank(client.nameSpell)) {
                ui().scrollToPosition(i, 0);
                break;
            } else if (StringUtils.isNotBlank(client.nameSpell)) {
                String firstLetter = "" + client.nameSpell.charAt(0);
                if (key.equals(firstLetter)) {
                    ui().scrollToPosition(i, 0);
                    break;
                }
            }
        }
    }

    @Override
    public void addClientToRelation(List<Long> clientList) {
        // Sends the picks to the relation editor if it is live, then closes this screen.
        IRelationEditBiz iRelationEditBiz = biz(IRelationEditBiz.class);
        if (iRelationEditBiz != null)
            iRelationEditBiz.importClient(clientList);
        ui().exit();
    }

    @Override
    public void addClientToCustomerRelation(List<Long> clientList) {
        // Every live ICustomerInfoSummaryBiz receives valueLong and the picks; a null list goes
        // straight to exit.
        List<ICustomerInfoSummaryBiz> list = KMHelper.bizList(ICustomerInfoSummaryBiz.class);
        if (list != null) {
            for (ICustomerInfoSummaryBiz itme : list) {
                itme.importClient(valueLong, clientList);
            }
        }
        ui().exit();
    }

    private void showCroupMaxRemindDialog() {
        // A dialog with a single button that dismisses itself; nothing is created.
        display(DialogIDisplay.class).dialogOK(R.string.hint, R.string.remind_accept_max, R.string.iKnow, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public void addTeamUser(String tid, List<Long> cids) {
        // Like createTeam, it converts the ids to strings before calling the team service with
        // tid.
        List<String> list = new ArrayList<>();
        for (long item : cids) {
            list.add(String.valueOf(item));
        }
        KMHelper.common(IYXUserInfoBiz.class).addMembers(tid, list);
    }

    @Override
    public void addClientToSms(final List<Long> clientList) {
        // More than 100 recipients triggers a confirmation first; the ids go on only if the
        // positive button is pressed. With 100 or fewer, or with null, which passes this check,
        // the ids go straight to the SMS template biz and then to
        // toInstanceOf(EditSmsTemplateActivity.class).
        if (null != clientList && clientList.size() > 100) {
            display(DialogIDisplay.class).dialogOKorCancel(R.string.too_much_send_title, R.string.too_much_send_msg, R.string.too_much_send_ok, R.string.too_much_send_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    switch (i) {
                        case DialogInterface.BUTTON_POSITIVE:
                            biz(IEditSmsTemplateBiz.class).onChoiceCustomer(clientList);
                            KMHelper.screenHelper().toInstanceOf(EditSmsTemplateActivity.class);
                            break;
                    }
                }
            });
        } else {
            biz(IEditSmsTemplateBiz.class).onChoiceCustomer(clientList);
            KMHelper.screenHelper().toInstanceOf(EditSmsTemplateActivity.class);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this biz's request code together with RESULT_OK is handled. The "key_clientIds"
        // array then replaces the choice count and the chosen ids; for example, [4, 9] sets the
        // count to 2 and the ids to [4, 9].
        if (requestCode == IMultiSelectClientBiz.requestCode && resultCode == Activity.RESULT_OK) {
            long[] clientList = data.getLongArrayExtra("key_clientIds");
            ui().setChoiceCount(clientList.length);
            List<Long> ids = new ArrayList<>();
            // Boxes each long into the List that setChoiceIds expects, keeping the order of the
            // array.
            for (int i = 0; i < clientList.length; i++) {
                ids.add(clientList[i]);
            }
            ui().setChoiceIds(ids);
        }
    }
}
