/*
 * Drives the note editing screen: it loads an existing note with its customer, charge, location,
 * pictures, voice and schedule into a NoteModel, or starts a blank one, and pushes each part to
 * the IEditNoteActivity view. Later view callbacks only change the model in memory, and addNote
 * writes everything to the database in one pass, then refreshes other registered lists. Pictures
 * share one list with a PlusModel marker kept as its last item while fewer than nine pictures
 * exist, and removed attachments wait in deleteArrayList until saving. init must run first, since
 * it creates the lists and the note the other methods read.
 */
package com.elralix.kemai.view.note;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import com.elralix.kemai.R;
import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;
import com.elralix.kemai.common.utils.KMSyncImgUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.db.ICustomerActionDB;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.ICycleDB;
import com.elralix.kemai.db.INoteDB;
import com.elralix.kemai.db.IScheduleDB;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.calendar.EditScheduleActivity;
import com.elralix.kemai.view.calendar.IScheduleForMonthListBiz;
import com.elralix.kemai.view.calendar.NewScheduleActivityNew;
import com.elralix.kemai.view.contactplan.ISingleContactPeridListBiz;
import com.elralix.kemai.view.contactplan.IStayInContactListBiz;
import com.elralix.kemai.view.note.model.NoteModel;
import com.elralix.kemai.view.note.model.PlusModel;

import j2w.team.core.J2WBiz;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMLocation;
import kmt.sqlite.kemai.KMNote;
import kmt.sqlite.kemai.KMNoteAttachment;
import kmt.sqlite.kemai.KMNoteCharge;
import kmt.sqlite.kemai.KMNoteContact;
import kmt.sqlite.kemai.KMSchedule;

import org.apache.commons.io.FileUtils;

/**
 * Holds the whole edit session in noteModel; nothing reaches the database until addNote or
 * addSchedule runs.
 */
class EditNoteBiz extends J2WBiz<IEditNoteActivity> implements
        IEditNoteBiz {

    /**
     * 位置
     */
    int position = -1;
    /**
     * 新增数据
     */
    ArrayList<KMNoteAttachment> attachments;
    /**
     * 删除的图片
     */
    ArrayList<KMNoteAttachment> deleteArrayList;
    /**
     * 更新记录
     */
    NoteModel noteModel = new NoteModel();
    /**
     * One marker instance for the whole session; contains and remove on the picture list look for
     * it, and getPlusModel hands the same object to the view.
     */
    PlusModel plusModel;

    /**
     * Reads note id, customer id and list position from the bundle, then fills the model from the
     * database or starts an empty note; position stays -1 without a bundle and becomes 0 if its
     * key is absent.
     */
    @Override
    public void init(Bundle data) {
        deleteArrayList = new ArrayList<>();
        attachments = new ArrayList<KMNoteAttachment>();
        long nid = 0;
        long cid = 0;
        // Absent keys read as 0, so a bundle with neither id falls through to the empty-note
        // branch.
        if (data != null) {
            nid = data.getLong(IEditNoteActivity.BUNLE_KEY_NID, 0);
            cid = data.getLong(IEditNoteActivity.BUNLE_KEY_CID, 0);
            position = data.getInt(IEditNoteActivity.BUNLE_KEY_POSTION, 0);
        }
        //加号model
        plusModel = new PlusModel();
        // A note id wins over a customer id when both are passed; the customer then comes from the
        // stored note.
        if (nid != 0) {
            // 更新记录Model
            noteModel.kmNote = impl(INoteDB.class).getNote(nid);
            ui().setContentText(noteModel.kmNote.getNoteContent());
            // 联系客户
            noteModel.kmCustomer = impl(ICustomerDB.class).getCustomer(noteModel.kmNote.getCid());
            if (noteModel.kmCustomer != null) {
                ui().setCustomerView(noteModel.kmCustomer.getFullName(), noteModel.kmCustomer.getAvatar(), View.VISIBLE);
            }
            // 费用
            noteModel.kmNoteCharge = impl(INoteDB.class).getNoteCharge(noteModel.kmNote.getId());
            if (noteModel.kmNoteCharge != null) {
                int mipmap = 0;
                // Maps the stored charge type to its icon; any other type leaves 0, which the view
                // treats as no icon.
                switch (noteModel.kmNoteCharge.getChargeType()) {
                    case IMoneyBiz.MONEY_TYPE_FEE:
                        mipmap = R.mipmap.fee_select;
                        break;
                    case IMoneyBiz.MONEY_TYPE_OFFER:
                        mipmap = R.mipmap.offer_select;
                        break;
                    case IMoneyBiz.MONEY_TYPE_DEAL:
                        mipmap = R.mipmap.deal_select;
                        break;
                }
                ui().setCharge(noteModel.kmNoteCharge.getChargeCost(), mipmap);
            }
            // 位置
            noteModel.kmLocation = impl(INoteDB.class).getNoteLocation(noteModel.kmNote.getId());
            if (noteModel.kmLocation != null) {
                ui().setLocationText(noteModel.kmLocation.getDetail());
            }
            // 图片和语音
            noteModel.kmNoteAttachments = new ArrayList<KMNoteAttachment>(impl(INoteDB.class).getNoteAttachment(noteModel.kmNote.getId()));     // greenDAO's list of none can't be added to
            if (noteModel.kmNoteAttachments != null && noteModel.kmNoteAttachments.size() > 0) {
                // The marker is appended after the stored pictures so it stays last; with nine
                // stored pictures the count is 9 and it is removed again, leaving no add slot.
                if (!noteModel.kmNoteAttachments.contains(plusModel))
                    noteModel.kmNoteAttachments.add(plusModel);
                if (getAttachmentRemainingCount() >= 9) // 如果已达到9张删去加号model
                    noteModel.kmNoteAttachments.remove(plusModel);
                ui().setPicAdapter(noteModel.kmNoteAttachments);
            }
            // Voice is loaded apart from the picture list and only its length in seconds is shown.
            noteModel.kmNoteAttachmentVoice = impl(INoteDB.class).getNoteAttachmentVoice(noteModel.kmNote.getId());
            if (noteModel.kmNoteAttachmentVoice != null) {
                ui().setVoice(noteModel.kmNoteAttachmentVoice.getVoiceSecond());
            }
            // 日程
            noteModel.kmSchedule = impl(IScheduleDB.class).getScheduleFromNote(noteModel.kmNote.getId());
            if (noteModel.kmSchedule != null) {
                ui().setShceduleSelect();
                // The schedule's customer and location are kept so intentToSchedule can reopen the
                // editor with them and addNote can write them back.
                if (noteModel.kmSchedule.getCid() > 0) {
                    noteModel.kmCustomerSchedule = impl(ICustomerDB.class).getCustomer(noteModel.kmSchedule.getCid());
                }
                noteModel.kmLocationSchedule = impl(IScheduleDB.class).getScheduleLocation(noteModel.kmSchedule.getId());
            } else {
                ui().setShceduleNotSelect();
            }
        } else if (cid != 0) {
            // New note tied to a customer passed in; the text and other parts start empty.
            noteModel = new NoteModel();
            noteModel.kmNote = new KMNote();
            noteModel.kmCustomer = impl(ICustomerDB.class).getCustomer(cid);
            if (noteModel.kmCustomer != null) {
                ui().setCustomerView(noteModel.kmCustomer.getFullName(), noteModel.kmCustomer.getAvatar(), View.VISIBLE);
            }
        } else {
            noteModel = new NoteModel();
            noteModel.kmNote = new KMNote();
        }
        // 如果传入了录音信息则恢复录音
        if (data != null) {
            // Restores a recording handed in through the bundle by going through onHasVoice, so it
            // gets the same length and path checks as a live recording.
            int length = data.getInt("key_voiceLength");
            String path = data.getString("key_voicePath");
            String voiceName = data.getString("key_voiceName");
            if (length > 0 && StringUtils.isNotBlank(path)) {
                biz(IEditNoteBiz.class).onHasVoice(length, path, voiceName);
            }
        }
    }

    /**
     * Counts real pictures by leaving the marker out: [a, b, marker] gives 2, nine pictures
     * without the marker give 9, a null list gives 0.
     */
    @Override
    public int getAttachmentRemainingCount() {        //得到已有的图片数（不含加号）
        return noteModel.kmNoteAttachments == null ? 0 : noteModel.kmNoteAttachments.contains(plusModel) ? noteModel.kmNoteAttachments.size() - 1 : noteModel.kmNoteAttachments.size();
    }

    @Override
    public PlusModel getPlusModel() {
        return plusModel;
    }

    /**
     * Adds picked pictures before the marker, then restores or drops the marker from the new
     * count.
     */
    @Override
    public void picHander(ArrayList<String> select_result) {

        if (noteModel.kmNoteAttachments == null)
            noteModel.kmNoteAttachments = new ArrayList<KMNoteAttachment>();

        for (String s : select_result) {
            // New pictures keep the picked local path and a null id; addNote uses the null id to
            // find pictures it must copy and insert.
            KMNoteAttachment attachment = new KMNoteAttachment();
            attachment.setAttachURL(s);
            attachment.setAttachType(1);
            attachments.add(attachment);
        }
        // The insert index equals the real picture count, which is the marker's position: [a,
        // marker] plus x and y inserts at 1, giving [a, x, y, marker].
        noteModel.kmNoteAttachments.addAll(getAttachmentRemainingCount(), attachments);
        // attachments is only a scratch buffer and is emptied after each use.
        attachments.clear();
        if (noteModel.kmNoteAttachments.size() > 0 && !noteModel.kmNoteAttachments.contains(plusModel))
            noteModel.kmNoteAttachments.add(plusModel);
        // Reaching nine or more pictures, for example eight plus one new, removes the marker so
        // the view offers no further add.
        if (getAttachmentRemainingCount() >= 9) // 如果已达到9张删去加号model
            noteModel.kmNoteAttachments.remove(plusModel);

        ui().setPicAdapter(noteModel.kmNoteAttachments);

    }

    /**
     * Null clears the location so addNote deletes the stored one; otherwise the existing object is
     * reused and overwritten field by field from the picked address.
     */
    @Override
    public void setLocation(GaoDeEntity mGaoDeEntity) {
        if (mGaoDeEntity == null) {
            noteModel.kmLocation = null;
        } else {
            if (noteModel.kmLocation == null)
                noteModel.kmLocation = new KMLocation();
            noteModel.kmLocation.setCity(mGaoDeEntity.city);
            noteModel.kmLocation.setRelativeType(1);
            noteModel.kmLocation.setLongitude(mGaoDeEntity.lon);
            noteModel.kmLocation.setLatitude(mGaoDeEntity.lat);
            noteModel.kmLocation.setCountry(mGaoDeEntity.country);
            noteModel.kmLocation.setProvince(mGaoDeEntity.province);
            noteModel.kmLocation.setCity(mGaoDeEntity.city);
            noteModel.kmLocation.setDistrict(mGaoDeEntity.district);
            noteModel.kmLocation.setStreet(mGaoDeEntity.street);
            noteModel.kmLocation.setDetail(mGaoDeEntity.address);
            noteModel.kmLocation.setCountryCode(mGaoDeEntity.countryCode);
        }
    }

    /**
     * Blank cost or a type below 1 clears the charge and hides it; types 1 to 3 pick an icon as in
     * init, other types get icon 0.
     */
    @Override
    public void setCharge(String cost, int type) {
        if (StringUtils.isBlank(cost) || type < 1) {
            noteModel.kmNoteCharge = null;
            ui().closeCharge();
        } else {
            if (noteModel.kmNoteCharge == null)
                noteModel.kmNoteCharge = new KMNoteCharge();
            noteModel.kmNoteCharge.setChargeType(type);
            noteModel.kmNoteCharge.setChargeCost(cost);
            int mipmap = 0;
            switch (type) {
                case 1:
                    mipmap = R.mipmap.fee_select;
                    break;
                case 2:
                    mipmap = R.mipmap.offer_select;
                    break;
                case 3:
                    mipmap = R.mipmap.deal_select;
                    break;
            }
            ui().setCharge(cost, mipmap);
        }
    }

    /**
     * Opens MoneyActivity empty, or prefilled with the current type and cost for editing.
     */
    @Override
    public void changeCharge() {
        if ((noteModel.kmNoteCharge) == null) {
            MoneyActivity.intent();
        } else {
            MoneyActivity.intent(noteModel.kmNoteCharge.getChargeType(), String.valueOf(noteModel.kmNoteCharge.getChargeCost()));
        }
    }

    /**
     * Request 68 delivers picked picture paths under "select_result"; the customer picker delivers
     * an id under "key_client_id", where a missing id reads as 0 and clears the customer.
     */
    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 68 && resultCode == Activity.RESULT_OK) {    //选择图片回调
            ArrayList<String> select_result = data.getStringArrayListExtra("select_result");   //photo路径
            biz(IEditNoteBiz.class).picHander(select_result);
        }
        if (requestCode == IEditNoteActivity.REQUEST_CODE_SELECT_CSTOMER && resultCode == Activity.RESULT_OK) {
            long cid = data.getLongExtra("key_client_id", 0);
            biz(IEditNoteBiz.class).setCustomer(cid);
        }
    }

    /**
     * An id below 1 clears the customer and hides its view; otherwise the customer is looked up
     * and shown.
     */
    @Override
    public void setCustomer(long cid) {
        if (cid < 1) {
            noteModel.kmCustomer = null;
            ui().setCustomerView("", "", View.GONE);
        } else {
            KMCustomer customer = impl(ICustomerDB.class).getCustomer(cid);
            noteModel.kmCustomer = customer;
            ui().setCustomerView(customer.getFullName(), customer.getAvatar(), View.VISIBLE);
        }
    }

    /**
     * The schedule, its customer and location stay in memory until addNote or addSchedule writes
     * them; null shows the not-selected state.
     */
    @Override
    public void setSchedule(KMSchedule schedule, KMCustomer customer, KMLocation location) {
        noteModel.kmSchedule = schedule;
        noteModel.kmCustomerSchedule = customer;
        noteModel.kmLocationSchedule = location;
        if (schedule == null)
            ui().setShceduleNotSelect();
        else
            ui().setShceduleSelect();
    }

    /**
     * Validates, sets customer id and note type, writes the note, then saves charge, location,
     * attachments and voice inside one transaction, saves the schedule after it, refreshes note
     * lists and closes the screen.
     */
    @Override
    public void addNote() {
        // The loading dialog opens first, so the empty-note exit must close it before returning.
        display(DialogIDisplay.class).dialogLoading("正在处理");
        if (isNotEditNote()) {
            KMHelper.toast().show("内容不能为空");
            display(DialogIDisplay.class).dialogCloseLoading();
            return;
        }
        /**
         * Cid设置
         */
        if (noteModel.kmCustomer != null)
            noteModel.kmNote.setCid(noteModel.kmCustomer.getId());
        else
            noteModel.kmNote.setCid(0L);
        /**
         * note Type
         */
        if (noteModel.kmNoteCharge != null) {
            // A charge makes type 5; otherwise a stored note with a contact row gets 3, and
            // everything else, new notes included, gets 1.
            noteModel.kmNote.setNoteType(5);
        } else {
            if (noteModel.kmNote.getId() != null && noteModel.kmNote.getId() > 0) {
                KMNoteContact contact = impl(INoteDB.class).getNoteContact(noteModel.kmNote.getId());
                if (contact != null) {
                    noteModel.kmNote.setNoteType(3);
                } else {
                    noteModel.kmNote.setNoteType(1);
                }
            } else {
                noteModel.kmNote.setNoteType(1);
            }
        }
        // The note row is written before the transaction begins, so its returned id can link every
        // child row and it is not rolled back with them.
        long nid = impl(ICustomerActionDB.class).addNote(noteModel.kmNote);
        /**
         * 保存数据
         */
        try {
            // Child writes below commit together: endTransaction in the finally block keeps them
            // only if setTransactionSuccessful was reached, otherwise they are rolled back.
            KMHelper.kmDBSession().getDatabase().beginTransaction();
            /**
             * 费用
             */
            if (noteModel.kmNoteCharge != null) {
                // Copies the stored charge row's id onto the model so both refer to the same
                // record before it is written with the note id.
                KMNoteCharge kmNoteCharge = impl(INoteDB.class).getNoteCharge(nid);
                if (kmNoteCharge != null) {
                    noteModel.kmNoteCharge.setId(kmNoteCharge.getId());
                }
                noteModel.kmNoteCharge.setNid(nid);
                impl(INoteDB.class).addNoteCharge(noteModel.kmNoteCharge);
            } else {
                // No charge in the model removes any stored charge for this note.
                impl(INoteDB.class).deleteNoteCharge(nid);
            }
            /**
             * 位置
             */
            if (noteModel.kmLocation != null) {
                // Same pattern as the charge: reuse the stored row id, then link the location to
                // the note with relative type 1.
                KMLocation kmlocation = impl(INoteDB.class).getNoteLocation(noteModel.kmNote.getId());
                if (kmlocation != null) {
                    noteModel.kmLocation.setId(kmlocation.getId());
                }
                noteModel.kmLocation.setRelateId(nid);
                noteModel.kmLocation.setRelativeType(1);
                impl(INoteDB.class).addNoteLocation(noteModel.kmLocation);
            } else {
                impl(INoteDB.class).deleteNoteLocation(nid);
            }

            /**
             * Attachments
             */
            // 删除
            for (KMNoteAttachment attachment : deleteArrayList) {
                // Queued items without an id were never stored, so only stored rows are deleted.
                if (attachment.getId() != null) {
                    impl(INoteDB.class).deleteNoteAttachmentFromId(attachment.getId());
                }
            }
            if (noteModel.kmNoteAttachments != null && noteModel.kmNoteAttachments.size() > 0) {
                // 添加
                for (KMNoteAttachment attachment : noteModel.kmNoteAttachments) {
                    // The marker is skipped, and pictures that already have an id are left as
                    // stored.
                    if (!(attachment instanceof PlusModel)) {
                        if (attachment.getId() == null) {
                            // Each new picture is copied into the sync folder under a random UUID;
                            // the row then records the UUID as name, the copy's size and the sync
                            // path instead of the picked path.
                            File file = new File(attachment.getAttachURL());
                            String uuid = UUID.randomUUID().toString();
                            File to = KMSyncImgUtils.getKemaiSyncFile(uuid);
                            try {
                                FileUtils.copyFile(file, to);
                            } catch (IOException e) {
                                // If the copy fails, any partial copy is removed and no row is
                                // inserted for this photo.
                                e.printStackTrace();
                                FileUtils.deleteQuietly(to);
                                continue;
                            }
                            attachment.setNid(nid);
                            attachment.setAttachName(uuid);
                            attachment.setAttachType(1);
                            attachment.setAttachLength(to.length());
                            attachment.setAttachURL(KMSyncImgUtils.getKemaiSyncPath(uuid));
                            impl(INoteDB.class).addNoteAttachment(attachment);
                        }
                    }
                }

            }
            /**
             * 语音
             */
            if (noteModel.kmNoteAttachmentVoice != null) {
                noteModel.kmNoteAttachmentVoice.setNid(nid);
                // Keeps the URL from the first "voice" onward: a path ending in voice/rec1.amr is
                // stored as voice/rec1.amr, and a URL already starting with voice stays unchanged.
                String url = noteModel.kmNoteAttachmentVoice.getAttachURL().substring(noteModel.kmNoteAttachmentVoice.getAttachURL().indexOf("voice"));    //把存数据库的url改了
                noteModel.kmNoteAttachmentVoice.setAttachURL(url);
                impl(INoteDB.class).addNoteAttachment(noteModel.kmNoteAttachmentVoice);
            }
            // With no voice and no pictures left, every attachment row of the note is deleted.
            if (noteModel.kmNoteAttachmentVoice == null && (noteModel.kmNoteAttachments == null || noteModel.kmNoteAttachments.size() == 0)) {
                impl(INoteDB.class).deleteNoteAttachment(nid);
            }
            // A linked customer gets its contact cycle recalculated, and each contact list is
            // reloaded only when biz returns one.
            if (noteModel.kmCustomer != null) {
                KMHelper.impl(ICycleDB.class).autoUpdateCustomerCycle(noteModel.kmCustomer.getId());
                IStayInContactListBiz stayInContactListBiz = biz(IStayInContactListBiz.class);
                if (stayInContactListBiz != null) {
                    stayInContactListBiz.getTodayContactList();
                }
                ISingleContactPeridListBiz singleContactPeridListBiz = biz(ISingleContactPeridListBiz.class);
                if (singleContactPeridListBiz != null) {
                    singleContactPeridListBiz.getSingleContactPeriodList();
                }
            }
            /**
             * 提交数据
             */
            KMHelper.kmDBSession().getDatabase().setTransactionSuccessful();
        } finally {
            // Runs even when a write throws, so the transaction is always closed.
            KMHelper.kmDBSession().getDatabase().endTransaction();
        }

        /**
         * 添加日程
         */
        if (noteModel.kmSchedule != null) {
            // The schedule is saved after the transaction and linked to the note id; an id above 0
            // means update, otherwise insert.
            noteModel.kmSchedule.setNid(nid);
            long addSchedule = 0l;
            if(noteModel.kmSchedule.getId() != null && noteModel.kmSchedule.getId() > 0){
                addSchedule = impl(IScheduleDB.class).updateSchedule(noteModel.kmSchedule);
            }else{
                addSchedule = impl(IScheduleDB.class).addSchedule(noteModel.kmSchedule);
            }
            // The returned value is used as the schedule id for its location rows; 0 skips the
            // cycle and location updates.
            if (addSchedule != 0) {
                if (noteModel.kmCustomerSchedule != null && noteModel.kmCustomerSchedule.getId() != null) {
                    impl(ICycleDB.class).autoUpdateCustomerCycle(noteModel.kmCustomerSchedule.getId());
                }
                // A missing location, or one not yet linked (relate id 0), first clears the stored
                // location of this schedule before any new one is linked and written.
                if (noteModel.kmLocationSchedule == null || noteModel.kmLocationSchedule.getRelateId() == 0l) {
                    impl(IScheduleDB.class).deleteScheduleLocation(addSchedule);     // its place taken off or newly chosen in the note's 日程
                }
                if (noteModel.kmLocationSchedule != null) {
                    noteModel.kmLocationSchedule.setRelateId(addSchedule);
                    impl(IScheduleDB.class).addOrRepleaseScheduleLocation(noteModel.kmLocationSchedule);
                }
            }
            // Month schedule lists are reloaded only when the note has a customer.
            List<IScheduleForMonthListBiz> schedules = KMHelper.bizList(IScheduleForMonthListBiz.class);
            if (schedules != null && noteModel.kmCustomer != null) {
                for (IScheduleForMonthListBiz s : schedules) {
                    s.findData();
                }
            }
        }


        /** 更新全部记录 */
        List<IMyNoteBiz> noteBizList = KMHelper.bizList(IMyNoteBiz.class);
        // The first registered note list reloads fully; every other one gets the customer id (0
        // without one), the note id and the position from init through setNote.
        if (noteBizList != null) {
            int size = noteBizList.size();
            for (int i = 0; i < size; i++) {
                if (i == 0)
                    noteBizList.get(i).loadData();
                else
                    noteBizList.get(i).setNote(noteModel.kmCustomer == null ? 0 : noteModel.kmCustomer.getId(), nid, position);
            }
        }

        // The model is released before the success toast and the screen close.
        noteModel = null;
        KMHelper.toast().show("添加成功");
        ui().close();
    }

    /**
     * True only when the text is blank and there is no charge, no picture list entry and no voice;
     * location, customer or schedule alone still count as empty. A list holding only the marker
     * has size 1 and counts as content.
     */
    @Override
    public boolean isNotEditNote() {
        return StringUtils.isBlank(noteModel.kmNote.getNoteContent())
                && noteModel.kmNoteCharge == null
                && (noteModel.kmNoteAttachments == null || noteModel.kmNoteAttachments.size() < 1)
                && noteModel.kmNoteAttachmentVoice == null;
    }

    @Override
    public void setNoteContent(Editable s) {
        noteModel.kmNote.setNoteContent(s.toString());
    }

    /**
     * Only queued here; the stored row is deleted when addNote runs.
     */
    @Override
    public void addDeleteAttachment(KMNoteAttachment item) {
        deleteArrayList.add(item);
    }

    /**
     * Handles leaving the screen: an unsaved new schedule offers choice 0 to close, 1 to save the
     * schedule alone, 2 to stay; otherwise any content asks to confirm discarding, and an empty
     * note closes at once.
     */
    @Override
    public void checkCheldule() {
        if (noteModel.kmSchedule != null && noteModel.kmSchedule.getId() == null) {
            String[] strings = KMHelper.getInstance().getResources()
                    .getStringArray(R.array.note_new);
            display(DialogIDisplay.class)
                    .dialogSingleChoice(
                            strings,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    switch (which) {
                                        case 0:
                                            ui().close();
                                            break;
                                        case 1:
                                            biz(IEditNoteBiz.class).addSchedule();
                                            break;
                                        case 2:
                                            dialog.dismiss();
                                            break;
                                    }
                                }
                            });
        } else {
            if (!isNotEditNote()) {
                display(DialogIDisplay.class).dialogOKorCancel(R.string.give_up,
                        R.string.confirm, R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ui().close();
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        });
            } else {
                ui().close();
            }
        }
    }

    /**
     * Saves only the schedule, with note id 0, links its location when the insert returns a
     * nonzero id, refreshes month lists when a customer is set, and closes; the note itself is not
     * saved.
     */
    @Override
    public void addSchedule() {
        noteModel.kmSchedule.setNid(0L);
        long id = impl(ICustomerActionDB.class).addSchedule(noteModel.kmSchedule);
        if (id != 0 && noteModel.kmLocationSchedule != null) {
            noteModel.kmLocationSchedule.setRelateId(id);
            impl(IScheduleDB.class).addOrRepleaseScheduleLocation(noteModel.kmLocationSchedule);
        }
        List<IScheduleForMonthListBiz> schedules = KMHelper.bizList(IScheduleForMonthListBiz.class);
        if (schedules != null && noteModel.kmCustomer != null) {
            for (IScheduleForMonthListBiz s : schedules) {
                s.findData();
            }
        }// 更新日程列表
        ui().close();
    }

    /**
     * Without a schedule opens the new-schedule screen prefilled with the customer id (0 without
     * one) and the text read from the view; otherwise opens the editor with the held schedule,
     * customer and location.
     */
    @Override
    public void intentToSchedule() {
        if (this.noteModel.kmSchedule == null) {
            String content = ui().getNoteContent();
            long id = 0;
            if (noteModel.kmCustomer != null)
                id = noteModel.kmCustomer.getId();
            NewScheduleActivityNew.intentFromNote(id, content);
        } else {
            EditScheduleActivity.intentFromNoteEdit(noteModel.kmSchedule, noteModel.kmCustomerSchedule, noteModel.kmLocationSchedule);
        }
    }

    @Override
    public KMSchedule getSchedule() {
        return noteModel.kmSchedule;
    }

    /**
     * The view is updated first with the length, so 0 shows no voice. A positive length with a
     * path builds a type 3 attachment named by the file name before ".amr", as rec1.amr gives
     * rec1, with size only when the file exists; otherwise any held voice is queued for deletion
     * and cleared.
     */
    @Override
    public void onHasVoice(int time, String path, String name) {
        ui().setVoice(time);
        if (time > 0 && StringUtils.isNotBlank(path)) {
            noteModel.kmNoteAttachmentVoice = new KMNoteAttachment();
            noteModel.kmNoteAttachmentVoice.setAttachName(name.substring(0, name.indexOf(".amr")));
            noteModel.kmNoteAttachmentVoice.setAttachURL(path);
            noteModel.kmNoteAttachmentVoice.setAttachType(3);
            noteModel.kmNoteAttachmentVoice.setVoiceSecond(time);
            File file = new File(path);
            if (file.exists()) {
                noteModel.kmNoteAttachmentVoice.setAttachLength(file.length());
            }
        } else {
            if (noteModel.kmNoteAttachmentVoice != null) deleteArrayList.add(noteModel.kmNoteAttachmentVoice);
            noteModel.kmNoteAttachmentVoice = null;
        }
    }

    /**
     * Null when no voice is held; otherwise the held URL, which is still the local path until
     * addNote trims it.
     */
    @Override
    public String getVoicePath() {
        return noteModel.kmNoteAttachmentVoice == null ? null : noteModel.kmNoteAttachmentVoice.getAttachURL();
    }

}
