/*
 * Saves, edits and deletes notes, records quick contact notes that also open a call, SMS or email
 * screen, and looks up a schedule linked to a note. Writes go through NoteIDB; a successful save
 * or update then refreshes the customer's contact cycle through ICycleDB, and each outcome is
 * reported through a NoteUI listener. createNoteByType builds the quick-contact model whose
 * non-null noteContact sends addNote down its branch with no empty check.
 */
package com.elralix.kemai.biz.impl;

import android.text.TextUtils;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.NoteIBiz;
import com.elralix.kemai.biz.callback.NoteUI;
import com.elralix.kemai.db.NoteIDB;
import com.elralix.kemai.db_new.ICustomerDB;
import com.elralix.kemai.db_new.ICycleDB;
import com.elralix.kemai.db_new.IScheduleDB;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.model.db.AddNoteModel;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.model.db.ModelSchedule;

import j2w.team.J2WHelper;
import j2w.team.modules.threadpool.Background;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMSchedule;

public class NoteBiz extends BaseBiz<AndroidIDisplay> implements NoteIBiz {


    @Override
    public void addNote(AddNoteModel addNote) {
        //快速联系备注 单独保存 不弹窗
        if(addNote.noteContact != null){
            ((NoteIDB) createImpl(NoteIDB.class)).addNote(addNote);
        }else {
            // A note counts as empty only when its text is empty, noteCharge is null and there are
            // no attachments (null or size 0); then only a toast is shown and no listener is
            // called.
            if (TextUtils.isEmpty(addNote.NoteContent) && addNote.noteCharge == null && (addNote.noteAttachmentList == null || addNote.noteAttachmentList.size() == 0)) {
                String tip = display().context().getString(R.string.note_empty);
                J2WHelper.toast().show(tip);
            } else {
                // The listener gets the flag whether or not the save worked; the cycle is updated
                // only when it did.
                boolean flag = ((NoteIDB) createImpl(NoteIDB.class)).addNote(addNote);
                //添加周期
                if (flag) {
                    ((ICycleDB) createImpl(ICycleDB.class)).autoUpdateCustomerCycle(addNote.CustomerID);
                }
                ((NoteUI.OnAddNoteListener) ui(NoteUI.OnAddNoteListener.class)).addNoteBack(flag);
            }
        }
    }

    @Override
    public void deleteNote(String NoteUUID) {
        boolean flag = ((NoteIDB) createImpl(NoteIDB.class)).deleteNote(NoteUUID);
        ((NoteUI.OnDeleteBackListener) ui(NoteUI.OnDeleteBackListener.class)).delBack(flag);
    }

    /**
     * Same flow as the normal addNote branch, but with updateNote and no emptiness check.
     */
    @Background
    @Override
    public void editNote(AddNoteModel addNote) {
        boolean flag = ((NoteIDB) createImpl(NoteIDB.class)).updateNote(addNote);
        if (flag) {
            //添加周期
            ((ICycleDB) createImpl(ICycleDB.class)).autoUpdateCustomerCycle(addNote.CustomerID);
        }
        ((NoteUI.OnEditBackListener) ui(NoteUI.OnEditBackListener.class)).editBack(flag);
    }

    /**
     * value becomes the contact type; the returned model has CustomerID, CustomerName and a
     * non-null noteContact, so addNote saves it without the empty check or a callback.
     */
    @Override
    public AddNoteModel createNoteByType(int value, String id, String name) {
        AddNoteModel.Contact noteContact = new AddNoteModel.Contact();
        noteContact.ContactType = value;
        AddNoteModel addNote = new AddNoteModel();
        addNote.CustomerID = id;
        addNote.CustomerName = name;
        addNote.noteContact = noteContact;
        return addNote;
    }

    @Override
	public void intentContactAndAddNoteByTeyp(String phoneNum, int value, String id, String name) {
		// The cycle is refreshed below whether or not the save succeeded, unlike the other addNote
		// branch.
		AddNoteModel addNote = createNoteByType(value, id, name);

        /**添加联系备注**/
		addNote(addNote);

        /**更新最近联系时间**/
        ((ICycleDB) createImpl(ICycleDB.class)).autoUpdateCustomerCycle(id);

        // Only types 1, 2 and 4 open another screen; any other value, such as 3, just saves the
        // note and updates the cycle. Type 4 hands phoneNum to intentEmail, so for email the
        // caller passes the address in that argument.
        switch (value) {
            case 1://打电话
                display().intentTell(phoneNum, addNote);
                break;
            case 2://发短信
                display().intentMessage(phoneNum);
                break;
            case 4://发邮件
                display().intentEmail(phoneNum);
                break;
            default:
                break;
        }
	}

    @Override
    public void isHasSchedule(String NoteUUID) {
        // If a schedule is linked to this note, it is copied field by field into a ModelSchedule;
        // otherwise hasNoSchedule is called.
        KMSchedule kmSchedule = ((IScheduleDB) createImpl(IScheduleDB.class)).checkSchedule(NoteUUID);
        if (kmSchedule != null) {
            ModelSchedule modelSchedule = new ModelSchedule();
            // Customer details are attached only when the schedule has a customer ID, and a
            // customer with that UUID is expected to exist, since getCustomer's result is read
            // directly.
            if (!TextUtils.isEmpty(kmSchedule.getCustomerID())) {
                KMCustomer customer = ((ICustomerDB)createImpl(ICustomerDB.class)).getCustomer(kmSchedule.getCustomerID());
                ModelClientListBean modelClientListBean = new ModelClientListBean();
                modelClientListBean.clientName = customer.getFullName();
                modelClientListBean.clientId = customer.getUUID();
                modelClientListBean.avatar = customer.getAvatar();
                modelSchedule.modelClientListBean = modelClientListBean;
            }
            modelSchedule.title = kmSchedule.getScheduleTitle();
            modelSchedule.address = kmSchedule.getScheduleLocation();
            modelSchedule.ctime = kmSchedule.getCreateTime();
            modelSchedule.id = kmSchedule.getId();
            modelSchedule.uuid = kmSchedule.getUUID();
            modelSchedule.endTime = kmSchedule.getEndTime();
            modelSchedule.isAllDay = kmSchedule.getIsAllDay();
            modelSchedule.remindTimeStr = kmSchedule.getReminders();
            modelSchedule.startTime = kmSchedule.getStartTime();
            modelSchedule.isRepeat = kmSchedule.getRepeatType();
            modelSchedule.markStr = kmSchedule.getScheduleRemarks();
            modelSchedule.markType = kmSchedule.getMarkType();
            modelSchedule.noteUUID = kmSchedule.getNoteUUID();
            ((NoteUI.IsHasScheduleListener) ui(NoteUI.IsHasScheduleListener.class)).hasSchedule(modelSchedule);
        } else {
            ((NoteUI.IsHasScheduleListener) ui(NoteUI.IsHasScheduleListener.class)).hasNoSchedule();
        }
    }

}
