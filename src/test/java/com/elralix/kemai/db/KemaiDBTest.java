/*
 * Exercises the local database through the KMHelper.impl interfaces. It writes rows and closes the
 * session with kmDBClose so that reads come back from the stored file. It also checks the status
 * flags that push and pull depend on, the merge of a signed-out database into a signed-in user's
 * one, and search. The only shared code is the customerWithPhones and relationType helpers.
 */
package com.elralix.kemai.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.service.model.PullDataModel;
import com.elralix.kemai.service.model.PushPostModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerPhone;
import kmt.sqlite.kemai.KMCustomerRelation;
import kmt.sqlite.kemai.KMCustomerRelationType;
import kmt.sqlite.kemai.KMNote;
import kmt.sqlite.kemai.KMSchedule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 本地数据库: 客户, 手机号, 动态, 日程经 I…DB 存取; 同步所依的状态位.
 */
@RunWith(RobolectricTestRunner.class)
public class KemaiDBTest {

    @Test
    public void customerWithPhonesNoteAndScheduleReadBack() {
        ICustomerDB customerDB = KMHelper.impl(ICustomerDB.class);
        long cid = customerWithPhones("张三", "13800000001", "13800000002");
        KMNote note = new KMNote();
        note.setCid(cid);
        note.setNoteContent("拜访");
        // addNote returns the new note's id, and the schedule links to the note through setNid.
        long nid = KMHelper.impl(INoteDB.class).addNote(note);
        KMSchedule schedule = new KMSchedule();
        schedule.setCid(cid);
        schedule.setNid(nid);
        schedule.setScheduleTitle("回访");
        KMHelper.impl(IScheduleDB.class).addSchedule(schedule);

        // 关掉会话, 下面从库文件重新读
        KMHelper.kmDBClose();

        assertEquals("张三", customerDB.getCustomer(cid).getFullName());
        List<KMCustomerPhone> phones = customerDB.getCustomerPhones(cid);
        // Both phones were stored in the order they were added, so index 1 holds the second
        // number.
        assertEquals(2, phones.size());
        assertEquals("13800000002", phones.get(1).getContent());
        assertEquals("拜访", KMHelper.impl(INoteDB.class).getNote(nid).getNoteContent());
        // getScheduleFromCustomer finds the schedule through its customer id.
        assertEquals("回访", KMHelper.impl(IScheduleDB.class).getScheduleFromCustomer(cid).get(0).getScheduleTitle());
    }

    @Test
    public void appUpdateKeepsStoredCustomers() {
        long cid = customerWithPhones("张三", "13800000001");
        // 旧版本(库版本 17, 其后才加的表还没有)留下的库, 应用更新后重新打开
        KMHelper.kmDBSession().getDatabase().execSQL("DROP TABLE USER_SUBSCRIBE");
        // With version 17 stored, the next open has to upgrade from that version and recreate the
        // dropped table.
        KMHelper.kmDBSession().getDatabase().setVersion(17);
        KMHelper.kmDBClose();

        assertEquals("张三", KMHelper.impl(ICustomerDB.class).getCustomer(cid).getFullName());
        // The customer survives the upgrade, and the recreated table is there and empty.
        assertEquals(0, KMHelper.kmDBSession().getUserSubscribeDao().count());
    }

    @Test
    public void stateFlagsForSync() {
        ICustomerDB customerDB = KMHelper.impl(ICustomerDB.class);
        KMCustomer customer = new KMCustomer();
        long cid = customerDB.addCustomer(customer);
        // A newly added row is flagged as added or updated and waits to be pushed.
        assertEquals(KemaiDB.SQL_STATE_ADD_UPDATE, customerDB.getCustomer(cid).getStatus());
        // 推送成功后标为已同步
        PushPostModel push = new PushPostModel();
        push.km_customer = Arrays.asList(customerDB.getCustomer(cid));
        // changeState takes a time and the pushed rows, and sets those rows back to the default
        // status.
        KMHelper.impl(ISyncDB.class).changeState(System.currentTimeMillis(), push);
        assertEquals(KemaiDB.SQL_STATE_DEFAULT, customerDB.getCustomer(cid).getStatus());

        // 删除: 服务端没有的直接删, 服务端有的(sid)留下删除标记待推送
        INoteDB noteDB = KMHelper.impl(INoteDB.class);
        KMNote local = new KMNote();
        long localId = noteDB.addNote(local);
        KMNote synced = new KMNote();
        // A server id of 77 marks this note as known to the server.
        synced.setSid(77);
        long syncedId = noteDB.addNote(synced);
        noteDB.deleteNote(noteDB.getNote(localId));
        noteDB.deleteNote(noteDB.getNote(syncedId));
        // The note without a server id is removed from the table.
        assertNull(noteDB.getNote(localId));
        // The note with a server id stays, flagged as a delete to push.
        assertEquals(KemaiDB.SQL_STATE_SERVER_DELETE, noteDB.getNote(syncedId).getStatus());
    }

    @Test
    public void pullKeepsUnpushedEdits() {
        ICustomerDB customerDB = KMHelper.impl(ICustomerDB.class);
        KMCustomer edited = new KMCustomer();
        edited.setSid(501);
        edited.setFullName("本地改");
        // addCustomer flags this row as added or updated, so it is an unpushed local edit with
        // server id 501.
        long editedId = customerDB.addCustomer(edited);
        // 服务端来的两行: 一行与本地未推送的修改同 sid, 一行是新的
        KMCustomer server = new KMCustomer();
        server.setSid(501);
        server.setFullName("服务端");
        server.setStatus(KemaiDB.SQL_STATE_SERVER_UPDATE);
        KMCustomer fresh = new KMCustomer();
        fresh.setSid(502);
        fresh.setStatus(KemaiDB.SQL_STATE_SERVER_UPDATE);
        PullDataModel.Data pull = new PullDataModel.Data();
        pull.km_customer = new ArrayList<>(Arrays.asList(server, fresh));
        // The pull carries a row for sid 501, which clashes with the local edit, and a new row for
        // sid 502.
        KMHelper.impl(ISyncDB.class).pullUpdate(pull);

        // The local edit wins over the pulled row with the same sid: its name and its status both
        // stay.
        assertEquals("本地改", customerDB.getCustomer(editedId).getFullName());
        assertEquals(KemaiDB.SQL_STATE_ADD_UPDATE, customerDB.getCustomer(editedId).getStatus());
        // The new row is stored with the default status even though it arrived flagged as a server
        // update; getCustomerLocalID maps server id 502 to its local id.
        assertEquals(KemaiDB.SQL_STATE_DEFAULT, customerDB.getCustomer(customerDB.getCustomerLocalID(502)).getStatus());
    }

    @Test
    public void mergedLocalNotesStayWithTheirCustomers() {
        // 未登录时记在本地库: 甲, 乙 各一条动态
        for (String name : new String[] { "甲", "乙" }) {
            KMCustomer customer = new KMCustomer();
            customer.setFullName(name);
            KMNote note = new KMNote();
            note.setCid(KMHelper.impl(ICustomerDB.class).addCustomer(customer));
            note.setNoteContent("拜访" + name);
            KMSchedule schedule = new KMSchedule();
            // Each customer gets a note, and a schedule on that note titled with the note's text.
            schedule.setNid(KMHelper.impl(INoteDB.class).addNote(note));
            schedule.setScheduleTitle(note.getNoteContent());
            KMHelper.impl(IScheduleDB.class).addSchedule(schedule);
        }
        // 登录后的用户库已有一个客户, 本地的 id 与之重叠
        KMHelper.kmDBClose();
        // With the session closed, setting a user id makes the calls that follow work on that
        // user's database.
        KMHelper.config().userId = "900091";
        KMCustomer own = new KMCustomer();
        own.setFullName("丙");
        KMNote ownNote = new KMNote();
        ownNote.setCid(KMHelper.impl(ICustomerDB.class).addCustomer(own));
        ownNote.setNoteContent("拜访丙");
        KMHelper.impl(INoteDB.class).addNote(ownNote);

        // mergeDB copies the signed-out rows into the user's database and reports success with
        // true.
        assertTrue(KMHelper.impl(ICommonDB.class).mergeDB());
        List<KMNote> notes = KMHelper.impl(INoteDB.class).getAllNoteOrderBy();
        // The two merged notes plus the user's own note make three.
        assertEquals(3, notes.size());
        for (KMNote note : notes) {
            // Each note's text names its customer, so a merged note must point to its customer's
            // new id, not the overlapping old one.
            assertEquals(note.getNoteContent(), "拜访" + KMHelper.impl(ICustomerDB.class).getCustomer(note.getCid()).getFullName());
        }
        // 本地动态的 id 与用户库的重叠时, 日程仍挂在各自的动态上
        List<KMSchedule> schedules = KMHelper.kmDBSession().getKMScheduleDao().loadAll();
        // Only the two signed-out customers had schedules.
        assertEquals(2, schedules.size());
        for (KMSchedule schedule : schedules) {
            // Each schedule's title equals its note's text, so its nid must have been remapped
            // along with the note.
            assertEquals(schedule.getScheduleTitle(), KMHelper.impl(INoteDB.class).getNote(schedule.getNid()).getNoteContent());
        }
    }

    @Test
    public void mergedLocalRelationsKeepTheirTypeAndCustomers() {
        // 未登录时在本地库给 甲, 乙 加上关系 "校友"
        ICustomerRelationDB relationDB = KMHelper.impl(ICustomerRelationDB.class);
        long left = customerWithPhones("甲");
        long right = customerWithPhones("乙");
        // addRelationType returns the new type's id, and the relation links the two customers with
        // that one type.
        relationDB.addCustomerRelation(left, right, Arrays.asList(relationDB.addRelationType(relationType("校友"))));
        // 登录后的用户库已有一个客户和 "同学", "校友" 两种关系, 本地的 id 与之重叠
        KMHelper.kmDBClose();
        KMHelper.config().userId = "900092";
        customerWithPhones("丙");
        relationDB.addRelationType(relationType("同学"));
        // The user's database already has a type with this content, alongside one it does not
        // share.
        relationDB.addRelationType(relationType("校友"));

        assertTrue(KMHelper.impl(ICommonDB.class).mergeDB());
        ICustomerDB customerDB = KMHelper.impl(ICustomerDB.class);
        List<String> relations = new ArrayList<>();
        for (KMCustomerRelation relation : KMHelper.kmDBSession().getKMCustomerRelationDao().loadAll()) {
            relations.add(customerDB.getCustomer(relation.getCid()).getFullName() + customerDB.getCustomer(relation.getRelateCid()).getFullName()
                    + KMHelper.kmDBSession().getKMCustomerRelationTypeDao().load(relation.getRelateGid()).getContent());
        }
        // The single local relation shows up in both directions, each with its type and its
        // remapped customers.
        assertEquals(Arrays.asList("甲乙校友", "乙甲校友"), relations);
        assertEquals(2, relationDB.getAllRelation().size());
    }

    @Test
    public void searchListsACustomerOnceForTwoMatchingPhones() {
        customerWithPhones("王五", "13900000001", "13900000002");
        // Both phones match the prefix, yet the customer is listed once; the empty list excludes
        // no one.
        assertEquals(1, KMHelper.impl(ICsutomerSearchDB.class).searchExcludeClient("1390000", Collections.<Long>emptyList()).size());
    }

    /** a customer of the given name with the given phones, added as the app adds them */
    private static long customerWithPhones(String name, String... numbers) {
        ICustomerDB customerDB = KMHelper.impl(ICustomerDB.class);
        KMCustomer customer = new KMCustomer();
        customer.setFullName(name);
        long cid = customerDB.addCustomer(customer);
        for (String number : numbers) {
            KMCustomerPhone phone = new KMCustomerPhone();
            phone.setCid(cid);
            phone.setContent(number);
            // Each phone is added through updateCustomerPhone and tied to the new customer's id.
            customerDB.updateCustomerPhone(phone);
        }
        return cid;
    }

    private static KMCustomerRelationType relationType(String content) {
        // Only the content is set; addRelationType returns the id that relations then use.
        KMCustomerRelationType type = new KMCustomerRelationType();
        type.setContent(content);
        return type;
    }
}
