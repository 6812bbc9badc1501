/*
 * Holds the logic behind the group-editing screen: it loads a group and its customers from the
 * local database, keeps the current member ids beside the name and ids as loaded or last saved,
 * and rebuilds the rows shown through the IEditGroupActivity view. Each row list is one header
 * model followed by customer rows. A 27-entry index, '#' then A–Z, maps each customer to a bucket
 * of ids, and rows are rebuilt bucket by bucket. initBundle must run first, because initList fills
 * the index and buckets that getGroupInfo and addMembersReturn read. Saving creates or renames the
 * group, writes the member ids, and resets the baseline that decides whether leaving needs a
 * prompt.
 */
package com.elralix.kemai.view.group;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.IGroupDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;
import com.elralix.kemai.view.group.model.EditGroupModel;

import j2w.team.core.J2WBiz;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMGroup;

class EditGroupBiz extends J2WBiz<IEditGroupActivity> implements IEditGroupBiz {



    /**
     * 顶部显示的信息列表
     */
    EditGroupModel topGroupModel = new EditGroupModel();
    /**
     * 索引列表
     */
    ArrayList<Character> chars = new ArrayList<>();
    /**
     * 联系人id列表
     */
    ConcurrentHashMap<Integer,List<Long>> memberIds = new ConcurrentHashMap<>();
    /**
     * Stays -1 until read from the bundle; after a new group is saved it holds the id addGroup
     * returned, so later saves take the update path.
     */
    private long groupId = -1;
    /**
     * Current member ids, changed by removals and by addMembersReturn; saveGroup writes the whole
     * list to the group.
     */
    private List<Long> cids = new ArrayList<>();
    /**
     * Member ids as loaded or as of the last save that stayed on the page; checkIsModefy compares
     * cids against them, ignoring order.
     */
    private List<Long> initCids = new ArrayList<>();

    /**
     * Name as loaded or last saved, used both to detect edits and to skip the duplicate-name check
     * when the name is unchanged.
     */
    private String initGroupName;

    @Override
    public void initBundle(Bundle bundle) {
        // initList runs before the group is read because getGroupInfo looks up first letters in
        // chars.
        biz(IEditGroupBiz.class).initList();
        // With no bundle nothing is loaded and groupId stays -1.
        if(bundle != null) {
            groupId = bundle.getLong("fromKey", -1);
            biz(IEditGroupBiz.class).getGroupInfo(groupId);
        }
    }

    @Override
    public void getGroupInfo(long groupId) {
        // A null result means a new group is being created; otherwise the stored group is edited.
        KMGroup kmGroup = KMHelper.kmDBSession().getKMGroupDao().load(groupId);

        List<EditGroupModel> groupModels = new ArrayList<>();
        // The header model always comes first in every row list this class builds.
        topGroupModel.type = 0;
        groupModels.add(topGroupModel);
        if(kmGroup == null) {
            topGroupModel.gid = 0L;
            // Tries the default name with suffix 1, 2, and so on, and takes the first one no group
            // uses: if suffixes 1 and 2 exist, suffix 3 is chosen.
            boolean searching = true;
            int count = 1;
            while(searching) {
                String groupName = "新建分组" + count;
                KMGroup group = impl(IGroupDB.class).getGroup(groupName);
                if(group != null) {
                    count++;
                }else {
                    topGroupModel.groupName = groupName;
                    topGroupModel.memberCount  = 0L;
                    topGroupModel.isEidt = false;
                    searching = false;
                }
            }
            initGroupName = topGroupModel.groupName;
            biz(IEditGroupBiz.class).setIndex(groupModels);
            ui().setItems(groupModels);
        }else {
            // For an existing group, save starts disabled until an edit enables it.
            ui().setMenuItemUnenable();
            topGroupModel.groupName = kmGroup.getName();
            topGroupModel.memberCount = impl(IGroupDB.class).getCustomerCountFromGid(groupId);
            topGroupModel.isEidt = true;
            topGroupModel.gid = kmGroup.getId();
            initGroupName = topGroupModel.groupName;
            List<KMCustomer> customers = impl(IGroupDB.class).getGroupCustomerAll(groupId);
            if(customers != null && customers.size() > 0 ) {
                for(KMCustomer customer : customers) {
                    EditGroupModel model = new EditGroupModel();
                    model.type = 1;
                    model.customCompany = customer.getCompany();
                    model.flag = customer.getCategory();
                    model.headUrl = customer.getAvatar();
                    // A blank spelling, or one whose upper-cased first character is outside A–Z (a
                    // digit, say), files the row under '#'; otherwise the whole upper-cased
                    // spelling is kept, and only its first letter feeds the index.
                    if(StringUtils.isBlank(customer.getNameSpell().toUpperCase())
                            || chars.indexOf(customer.getNameSpell().toUpperCase().charAt(0)) == -1) {
                        model.spellName = "#";
                    }else {
                        model.spellName = customer.getNameSpell().toUpperCase();
                    }
                    model.customName = customer.getFullName();
                    model.clientId = customer.getId();
                    // Both lists start equal, so checkIsModefy reports no change right after
                    // loading.
                    cids.add(customer.getId());
                    initCids.add(customer.getId());
                    groupModels.add(model);
                }
            }
            biz(IEditGroupBiz.class).setIndex(groupModels);
            ui().setItems(groupModels);
        }

    }

    @Override
    public void setIndex(List<EditGroupModel> data) {
        // Collects distinct first characters in row order, not sorted: spellNames ZHAO, LI, ZHANG
        // and # give Z, L, #. Rows with an empty spellName add nothing.
        List<String> indexStrings = new ArrayList<>();
        for(EditGroupModel model : data) {
            if(!TextUtils.isEmpty(model.spellName)) {
                String indexString = model.spellName.charAt(0) + "";
                if(!indexStrings.contains(indexString)) {
                    indexStrings.add(indexString);
                }
            }
        }
        String[] indexs = new String[indexStrings.size()];
        indexStrings.toArray(indexs);
        ui().setABC(indexs);
    }

    @Override
    public void scrollList(final String word,final J2WRVAdapter adapterV2) {
        // Scrolls to the first matching row with zero offset; if no row matches, the list stays
        // where it is. Every adapter item is cast to EditGroupModel.
        int count = adapterV2.getItemCount();
        for(int i=0;i<count;i++) {
            EditGroupModel modelClientList = (EditGroupModel) adapterV2.getItem(i);
            // For '#', the first row whose spellName is not blank is taken, whatever its letter.
            if(word.equals("#")) {
                if(!StringUtils.isBlank(modelClientList.spellName)) {
                    ui().scrollToPosition(i, 0);
                    break;
                }
            }else {
                if(StringUtils.isNotBlank(modelClientList.spellName)) {
                    String name = "" + modelClientList.spellName.charAt(0);
                    if(word.equals(name)) {
                        ui().scrollToPosition(i, 0);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void addMembersReturn(List<Long> clientIds) {
        // cids becomes the given list, so the argument must not be cids itself: clearing first
        // would empty it.
        cids.clear();
        cids.addAll(clientIds);
        // Keys run from 0 to 26 as set by initList, so this loop empties every bucket.
        for(int i=0;i<memberIds.size();i++) {
            List<Long> bucket = memberIds.get(i);
            if(bucket.size() > 0) {
                bucket.clear();
            }
        }
        if(clientIds != null && clientIds.size() > 0) {
            for (long id : clientIds) {
                KMCustomer kmCustomer = KMHelper.kmDBSession().getKMCustomerDao().load(id);
                String spell = kmCustomer.getNameSpell().toUpperCase();
                if(StringUtils.isBlank(spell)) {
                    spell = "#";
                }
                char index = spell.charAt(0);
                // The bucket index equals the position in chars: 'W' gives 23, and a first
                // character outside A–Z falls back to bucket 0, the '#' bucket.
                int rowIndex = chars.indexOf(index);
                if(rowIndex == -1) {
                    rowIndex = 0;
                }
                memberIds.get(rowIndex).add(id);
            }
        }
        // Rows are then rebuilt bucket by bucket, in '#', A–Z order, with ids inside a bucket kept
        // in the order given here.
        biz(IEditGroupBiz.class).selectCustomerReturnShow(memberIds);
    }

    @Override
    public void initList() {
        // Builds the index '#', 'A'..'Z' (64 + i gives 'A' at i = 1 through 'Z' at 26), with one
        // empty id bucket per entry whose key equals that entry's position in chars. Clearing
        // first lets repeated calls start over.
        chars.clear();
        memberIds.clear();
        chars.add('#');
        memberIds.put(0,new ArrayList<>());
        for (int i = 1;i < 27; i++) {
            char c = (char) (64 + i);
            chars.add(c);
            memberIds.put(i, new ArrayList<>());
        }
    }

    @Override
    public void selectCustomerReturnShow(ConcurrentHashMap<Integer, List<Long>> memberIds) {
        // Rebuilds the whole row list from the buckets: the header, then each bucket's customers
        // loaded again from the database. The parameter is read, not the field of the same name.
        List<EditGroupModel> groupModels = new ArrayList<>();
        groupModels.add(topGroupModel);
        for(int i = 0 ;i<memberIds.size();i++) {
            if(memberIds.get(i).size() > 0) {
                List<Long> tempIds = memberIds.get(i);
                if(tempIds != null && tempIds.size() > 0) {
                    for (long id : tempIds) {
                        KMCustomer kmCustomer = KMHelper.kmDBSession().getKMCustomerDao().load(id);
                        EditGroupModel model = new EditGroupModel();
                        model.type = 1;
                        model.customCompany = kmCustomer.getCompany();
                        model.flag = kmCustomer.getCategory();
                        model.headUrl = kmCustomer.getAvatar();
                        String spell = kmCustomer.getNameSpell().toUpperCase();
                        if(StringUtils.isBlank(spell)
                                || chars.indexOf(spell.charAt(0)) == -1) {
                            model.spellName = "#";
                        }else {
                            model.spellName = kmCustomer.getNameSpell().toUpperCase();
                        }
                        model.customName = kmCustomer.getFullName();
                        model.clientId = kmCustomer.getId();
                        groupModels.add(model);
                    }

                }
            }
        }
        biz(IEditGroupBiz.class).setIndex(groupModels);
        // showReturn clears the adapter before setting these rows.
        ui().showReturn(groupModels);
    }

    @Override
    public long getGroupId() {
        return groupId;
    }

    @Override
    public List<Long> getMemberIds() {
        // Returns the live list, not a copy, so a caller that changes it changes the members a
        // save will write.
        return cids;
    }

    @Override
    public void saveGroup(boolean isback,long custemrId) {
        // A blank name stops the save with a message, and nothing is written.
        if(StringUtils.isBlank(topGroupModel.groupName)) {
            KMHelper.toast().show("分组名不能为空");
        }else {
            // A groupId of -1, or one with no stored group, takes the create path.
            KMGroup kmGroup = KMHelper.kmDBSession().getKMGroupDao().load(groupId);
            if(kmGroup == null) {
                // A new group may not reuse any existing name.
                boolean isGroup = impl(IGroupDB.class).isGroup(topGroupModel.groupName);
                if(isGroup) {
                    KMHelper.toast().show("该分组名已存在");
                    return;
                }else {
                    groupId = impl(IGroupDB.class).addGroup(topGroupModel.groupName);
                    // A result below 1 counts as failure; groupId still keeps that value.
                    if(groupId < 1) {
                        KMHelper.toast().show("创建小组失败");
                        return;
                    }
                }
            }else {

                // The duplicate-name check runs only when the name changed, so keeping the group's
                // own name is not reported as taken.
                if(!initGroupName.equals(topGroupModel.groupName)) {
                    boolean isGroup = impl(IGroupDB.class).isGroup(topGroupModel.groupName);
                    if(isGroup) {
                        KMHelper.toast().show("该分组名已存在");
                        return;
                    }
                }

                boolean is = impl(IGroupDB.class).updateGroup(groupId, topGroupModel.groupName);
                if(!is) {
                    KMHelper.toast().show("更新小组失败");
                    return;
                }
            }
            // The full current member list is written on every save, for new and existing groups
            // alike.
            boolean is = impl(IGroupDB.class).addCustomerToGroup(groupId, cids);
            if(!is) {
                KMHelper.toast().show("添加客户到小组失败");
            }else {
                // The grouping list is reloaded before the page either closes or moves on.
                biz(IGroupingBiz.class).loadData();
                if(isback) {
                    ui().exit();
                }else {
                    // When staying on the page, the saved state becomes the new baseline so
                    // checkIsModefy reports no change, then the customer's home opens.
                    initCids.clear();
                    initCids.addAll(cids);
                    initGroupName = topGroupModel.groupName;
                    CustomerHomeActivity.intent(custemrId);
                }
            }

        }
    }

    @Override
    public void delAndUpdateGroup(long cid,int enterPos) {
        // cid is boxed to Long, so this removes by value, not by index.
        cids.remove(cid);
        KMGroup kmGroup = KMHelper.kmDBSession().getKMGroupDao().load(groupId);
        // For a stored group the customer's group link is deleted in the database at once; a group
        // not yet saved only loses him in memory.
        if(kmGroup != null) {
            impl(IGroupDB.class).deleteCustomerGroup(cid);
        }

        // enterPos indexes the adapter rows, with the header at 0.
        ui().delMemberAndUpdate(enterPos);
    }

    @Override
    public void updateGroup(long delCid, int enterPos) {
        // Unlike delAndUpdateGroup, nothing touches the database here; the removal waits for a
        // save, so the save item is enabled.
        cids.remove(delCid);
        ui().delMemberAndUpdate(enterPos);
        setMenuItemEnable();
    }

    @Override
    public void clickBack() {
        // The prompt appears only when the name or the member set differs from the baseline.
        boolean isModefy = biz(IEditGroupBiz.class).checkIsModefy();
        if(isModefy) {
            display(DialogIDisplay.class)
                    .dialogOKorCancel(R.string.isSave, R.string.yes,R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // With isback true, the page exits only if the save succeeds;
                                    // a failed save leaves it open with its message.
                                    biz(IEditGroupBiz.class).saveGroup(true,-1);
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    ui().exit();
                                    break;
                            }
                        }
                    });
        }else {
            ui().exit();
        }
    }

    @Override
    public void customerInfoReturn(long delCid ,long groupId) {
        // Only acts when a customer of the page now belongs to a different group; then their row is
        // dropped (another customer, edited from a home opened above it, leaves the rows as they are).
        if(groupId != this.groupId && cids.contains(delCid)) {
            cids.remove(delCid); // the rows redrawn without him: a join since he was tapped has moved his row
            // A copy is passed because addMembersReturn clears cids before refilling it from the
            // argument.
            biz(IEditGroupBiz.class).addMembersReturn(new ArrayList<>(cids));
            setMenuItemEnable();
        } else if(groupId == this.groupId && !cids.contains(delCid)) { // put in this group on his home: he joins the page
            // Built as a copy so that cids is changed only by addMembersReturn.
            List<Long> members = new ArrayList<>(cids);
            members.add(delCid);
            biz(IEditGroupBiz.class).addMembersReturn(members);
        }
    }

    @Override
    public void setMenuItemEnable() {
        ui().setMenuItemEnable();
    }

    @Override
    public boolean checkIsModefy() {
        // Members are compared by size plus containment both ways, so order is ignored: a baseline
        // of [1, 2] against [2, 1] is unchanged, while [1, 2] against [1, 3] counts as changed.
        if(!initGroupName.equals(topGroupModel.groupName) || initCids.size() != cids.size()
                || !initCids.containsAll(cids) || !cids.containsAll(initCids)) {
            return true;
        }else {
            return false;
        }
    }
}
