/*
 * Builds the rows of a note timeline, either for all notes or, when init supplied a customer id,
 * for one customer's notes only. loadData resets to page 1, builds the first page plus a footer
 * row and passes the list to the UI. loadDataNext appends later pages until pager reaches
 * maxPager, then swaps the loading row for the creation-summary row. pager, maxPager, cid and
 * isHeader are shared state, so init must run before loadData, and loadData must run before
 * loadDataNext or setNote. Deletes write to the database and then ask the other registered note
 * and month-schedule handlers to refresh.
 */
package com.elralix.kemai.view.note;

import android.os.Bundle;

import com.elralix.kemai.db.ICustomerActionDB;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.INoteDB;
import com.elralix.kemai.db.IScheduleDB;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.calendar.IScheduleForMonthListBiz;
import com.elralix.kemai.view.note.model.LoadingNext;
import com.elralix.kemai.view.note.model.NoteModel;
import com.elralix.kemai.view.note.model.NoteTopModel;
import com.elralix.kemai.view.note.model.UserCreateModel;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMNote;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

class MyNoteBiz extends J2WBiz<IMyNoteFragment> implements IMyNoteBiz {

    /**
     * Top row used only in customer mode. It stays null in all-notes mode, so only the customer
     * list gets a row at index 0.
     */
    NoteTopModel noteTopModel;
    /**
     * Footer row added while more pages remain; the fragment later removes this same instance by
     * identity in setDone.
     */
    LoadingNext loadingNext = new LoadingNext();
    /**
     * Closing row placed after the last page. In all-notes mode it holds the user's join time; in
     * customer mode it holds the customer's creation time and source.
     */
    UserCreateModel userCreateModel = new UserCreateModel();

    /**
     * Current page, starting at 1. It is set to -1 once the closing row is in place, and after
     * that loadDataNext does nothing.
     */
    int pager;
    int maxPager;
    /**
     * -1 selects the all-notes timeline; any other value limits every query to that customer.
     */
    long cid = -1;
    long noteAllCount = 0;
    /**
     * True in customer mode, where the top row takes index 0, so new notes are inserted at index
     * 1.
     */
    boolean isHeader;

    @Override
    public void loadData() {
        pager = 1;
        List<NoteModel> list = new ArrayList<NoteModel>();
        List<KMNote> kmNotes;
        if (cid == -1) {
            // The creation time is split on its space into a date part and a time part;
            // "2015-08-04 00:15:51" gives the date 2015-08-04 and the left time 00:15.
            String[] time = impl(IUserDB.class).getUser().getCreateTime().split(" ");
            LocalDate d = LocalDate.parse(time[0]);
            LocalTime t = LocalTime.parse(time[1]);
            userCreateModel.title = d.toDate().getTime();
            userCreateModel.titleName = d.toString();
            userCreateModel.leftTime = t.toString("HH:mm");
            userCreateModel.content = "我加入了客脉";

            isHeader = false;
            //根据模式关闭头部
            ui().closeHeaer();
            //获得总的数据条数
            noteAllCount = impl(INoteDB.class).getNoteCount();
            //计算最大页数
            maxPager = (int) Math.ceil((double) noteAllCount / 20);
            // 获得一页的数据
            kmNotes = impl(INoteDB.class).getAllNoteOrderByLimit(pager);

        } else {
            //设置客户摘要,跟在动态的后面
            KMCustomer kmCustomer = impl(ICustomerDB.class).getCustomer(cid);
            if (kmCustomer != null) {
                LocalDate d = LocalDate.fromDateFields(new Date(kmCustomer.getCreateTime()));
                // Maps the stored add method to the summary text. An unlisted value leaves content
                // as it was before.
                switch (kmCustomer.getAddMethod()) {
                    case 0://手工录入
                        userCreateModel.content = "通过手动录入添加";
                        break;
                    case 1://导入通讯录
                        userCreateModel.content = "通过通讯录导入添加";
                        break;
                    case 2://扫描名片
                        userCreateModel.content = "通过扫描名片添加";
                        break;
                    case 3://好友共享
                        userCreateModel.content = "通过朋友共享添加";
                        break;
                    case 4://其他
                        userCreateModel.content = "通过其他添加";
                        break;
                    case 6://电子版导入
                        userCreateModel.content = "通过电子版导入添加";
                        break;
                    case 7:
                        userCreateModel.content = "通过名片分享添加";
                        break;
                }
                userCreateModel.title = d.toDate().getTime();
                userCreateModel.titleName = d.toString();
                userCreateModel.leftTime = LocalDateTime.fromDateFields(new Date(kmCustomer.getCreateTime())).toString("HH:mm");
            }

            // Customer mode turns the header on, which matches the top row inserted at index 0
            // below.
            isHeader = true;
            //根据模式开启头部
            ui().openHeaer();
            // Recreated on every reload, so each load gets a new top-row object.
            noteTopModel = new NoteTopModel();

            //获得总的数据条数
            noteAllCount = impl(INoteDB.class).getNoteFromCustomer(cid);
            // 获得一页的数据
            kmNotes = impl(INoteDB.class).getAllNoteOrderByLimit(pager, cid);
            //计算最大页数
            maxPager = (int) Math.ceil((double) noteAllCount / 20);
        }
        // Each note becomes one row. Its customer, charge, contact, location, attachments, voice
        // attachment and linked schedule are each fetched by a separate query, and loadDataNext
        // and setNote build rows the same way.
        for (KMNote note : kmNotes) {
            NoteModel noteModel = new NoteModel();
            LocalDate d = LocalDate.fromDateFields(new Date(note.getCreateTime()));
            // title is the start of the note's local day in milliseconds, so all notes from the
            // same day share one title value, while leftTime keeps the hour and minute.
            noteModel.title = d.toDate().getTime();
            noteModel.titleName = d.toString();
            noteModel.leftTime = LocalDateTime.fromDateFields(new Date(note.getCreateTime())).toString("HH:mm");
            noteModel.kmCustomer = impl(ICustomerDB.class).getCustomer(note.getCid());
            noteModel.kmNote = note;
            noteModel.kmNoteCharge = impl(INoteDB.class).getNoteCharge(note.getId());
            noteModel.kmNoteContact = impl(INoteDB.class).getNoteContact(note.getId());
            noteModel.kmLocation = impl(INoteDB.class).getNoteLocation(note.getId());
            noteModel.kmNoteAttachments = impl(INoteDB.class).getNoteAttachment(note.getId());
            noteModel.kmSchedule = impl(IScheduleDB.class).getScheduleFromNote(note.getId());
            noteModel.kmNoteAttachmentVoice = impl(INoteDB.class).getNoteAttachmentVoice(note.getId());
            list.add(noteModel);
        }
        // With 45 notes, maxPager is ceil(45/20) = 3, so page 1 ends with the loading row. With 20
        // or fewer notes, including none, maxPager is at most 1 and the closing row is added at
        // once.
        if (pager < maxPager) {
            // The loading row takes the date value of the last note row before it.
            loadingNext.title = list.get(list.size() - 1).title;
            list.add(loadingNext);
        } else {
            // Marks the list complete, so later scroll-to-bottom events are ignored.
            pager = -1;
            list.add(userCreateModel);
        }

        // Goes in at index 0, ahead of every note and the footer.
        if (noteTopModel != null)
            list.add(0, noteTopModel);

        ui().setData(list);
    }


    @Override
    public void loadDataNext(int downNum) {
        // -1 means the closing row is already shown.
        if (pager != -1) {
            // This is reached on the scroll after the final page has arrived, so the closing row
            // replaces the loading row one scroll later than that page.
            if (pager >= maxPager) {
                pager = -1;
                ui().setDone(loadingNext, userCreateModel);
            } else {
                // pager is advanced before the query, so the following page is fetched.
                pager++;
                List<NoteModel> list = new ArrayList<NoteModel>();
                List<KMNote> kmNotes;
                if (cid == -1)
                    // 获得一页的数据
                    kmNotes = impl(INoteDB.class).getAllNoteOrderByLimit(pager);
                else
                    // 获得一页的数据
                    kmNotes = impl(INoteDB.class).getAllNoteOrderByLimit(pager, cid);
                for (KMNote note : kmNotes) {
                    NoteModel noteModel = new NoteModel();
                    LocalDate d = LocalDate.fromDateFields(new Date(note.getCreateTime()));
                    noteModel.title = d.toDate().getTime();
                    noteModel.titleName = d.toString();
                    noteModel.leftTime = LocalDateTime.fromDateFields(new Date(note.getCreateTime())).toString("HH:mm");
                    noteModel.kmCustomer = impl(ICustomerDB.class).getCustomer(note.getCid());
                    noteModel.kmNote = note;
                    noteModel.kmNoteCharge = impl(INoteDB.class).getNoteCharge(note.getId());
                    noteModel.kmNoteContact = impl(INoteDB.class).getNoteContact(note.getId());
                    noteModel.kmLocation = impl(INoteDB.class).getNoteLocation(note.getId());
                    noteModel.kmNoteAttachments = impl(INoteDB.class).getNoteAttachment(note.getId());
                    noteModel.kmSchedule = impl(IScheduleDB.class).getScheduleFromNote(note.getId());
                    noteModel.kmNoteAttachmentVoice = impl(INoteDB.class).getNoteAttachmentVoice(note.getId());
                    list.add(noteModel);
                }
                // The fragment inserts these rows before its final row, which is the loading row
                // at this point.
                ui().setDataNext(list);
            }
        }
    }

    /**
     * Updates the list after a note is saved. Position -1 means a new note, inserted at the top;
     * any other value replaces the row at that position. In customer mode, a new note for another
     * customer is skipped, and an edited note that now belongs to another customer triggers a full
     * reload. Nothing happens if nid is not found.
     */
    @Override
    public void setNote(long cid, long nid, int position) {
        KMNote note = impl(INoteDB.class).getNote(nid);
        if (note != null) {
            NoteModel noteModel = new NoteModel();
            LocalDate d = LocalDate.fromDateFields(new Date(note.getCreateTime()));
            noteModel.title = d.toDate().getTime();
            noteModel.titleName = d.toString();
            noteModel.leftTime = LocalDateTime.fromDateFields(new Date(note.getCreateTime())).toString("HH:mm");
            noteModel.kmCustomer = impl(ICustomerDB.class).getCustomer(note.getCid());
            noteModel.kmNote = note;
            noteModel.kmNoteCharge = impl(INoteDB.class).getNoteCharge(note.getId());
            noteModel.kmNoteContact = impl(INoteDB.class).getNoteContact(note.getId());
            noteModel.kmLocation = impl(INoteDB.class).getNoteLocation(note.getId());
            noteModel.kmNoteAttachments = impl(INoteDB.class).getNoteAttachment(note.getId());
            noteModel.kmSchedule = impl(IScheduleDB.class).getScheduleFromNote(note.getId());
            noteModel.kmNoteAttachmentVoice = impl(INoteDB.class).getNoteAttachmentVoice(note.getId());
            if (position == -1) {
                int i = 0;
                // Shifts past the top row in customer mode.
                if (isHeader) i = 1;
                if (this.cid != -1) {
                    if (this.cid == cid)
                        ui().addTopNote(noteModel, i);
                } else {
                    ui().addTopNote(noteModel, i);
                }
            } else if (this.cid != -1 && this.cid != cid) {
                loadData();     // given to another customer: off this customer's list
            } else {
                ui().addSetNote(noteModel, position);
            }
        }
    }

    /**
     * Removes the note but keeps its linked schedule, unlinking it by setting its note id to 0 and
     * saving it. Month schedule lists are refreshed only when the note had a customer.
     */
    @Override
    public void deleteNote(NoteModel noteModel) {

        //先删除日志
        impl(ICustomerActionDB.class).deleteNote(noteModel.kmNote);
        //如果日志关联了事件,就解除关联并更新事件
        if (noteModel.kmSchedule != null) {
            noteModel.kmSchedule.setNid(0L);
            impl(IScheduleDB.class).updateSchedule(noteModel.kmSchedule);
        }

        // The other note lists reload after the database writes, so they read the state after the
        // delete.
        reloadOthers();
        List<IScheduleForMonthListBiz> scheduleForMonthListBizs = KMHelper.bizList(IScheduleForMonthListBiz.class);
        if (scheduleForMonthListBizs != null && noteModel.kmCustomer != null) {
            for (IScheduleForMonthListBiz s : scheduleForMonthListBizs) {
                s.findData();
            }
        }
    }

    /**
     * Deletes the note and its linked schedule, then reloads the other note lists and every
     * registered month schedule list, with no customer check.
     */
    @Override
    public void deleteNoteAndSchedule(NoteModel noteModel) {
        //先删除日志
        impl(ICustomerActionDB.class).deleteNote(noteModel.kmNote);
        //再删除事件
        impl(IScheduleDB.class).delSchedule(noteModel.kmSchedule);
        reloadOthers();

        List<IScheduleForMonthListBiz> scheduleForMonthListBizs = KMHelper.bizList(IScheduleForMonthListBiz.class);
        if (scheduleForMonthListBizs != null) {
            for (IScheduleForMonthListBiz s : scheduleForMonthListBizs) {
                s.findData();
            }
        }
    }

    /** the other open note lists; the last one, whose row was deleted (KMHelper.biz), drops it itself */
    private void reloadOthers() {
        List<IMyNoteBiz> lists = KMHelper.bizList(IMyNoteBiz.class);
        // With only one registered list the loop body never runs.
        for (int i = 0; i < lists.size() - 1; i++) lists.get(i).loadData();
    }

    @Override
    public void init(Bundle bundle) {
        // A null bundle leaves cid at -1, the all-notes mode; a bundle without the key also yields
        // -1.
        if (bundle != null) {
            cid = bundle.getLong("BUNDLE_KEY_CID", -1);
            ui().setAdapterID(cid);
        }
    }

    @Override
    public long getCustomerID() {
        return cid;
    }

    @Override
    public void scrollToTop() {
        ui().scrollToTop();
    }



    /**
     * Prints the date part of a sample creation time, here 2015-08-04.
     */
    public static void main(String[] args) {
        String date = "2015-08-04 00:15:51";
        String[] time = date.split(" ");
        LocalDate d = LocalDate.parse(time[0]);
        System.out.println(d.toString());
    }

    /**
     * Drops the row models after detaching. loadData and loadDataNext use them, so neither must
     * run after this.
     */
    @Override
    public void detach() {
        super.detach();
        loadingNext = null;
        userCreateModel = null;
        noteTopModel = null;
    }
}
