/*
 * Drives the app's note screens end to end under Robolectric and then reads the stored rows back
 * through KMHelper's DB interfaces. Each test starts from a signed-in account's home screen or
 * from a customer's home. From there it walks through EditNoteActivity, MoneyActivity, the photo
 * picker, the schedule screens and the customer list. The static helpers (home, plusNote, widget,
 * menu, edit, pickCustomer, photos, timeline) are chained by the tests, and some are public so
 * other test classes can call them. They rely on JobTestBase's next, which takes the latest
 * started screen, and waitFor, which polls until a condition holds. Album stands in as the media
 * store so that the picker finds two pictures.
 */
package com.elralix.kemai.view.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.db.ICustomerActionDB;
import com.elralix.kemai.db.INoteDB;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.db.IScheduleDB;
import com.elralix.kemai.view.calendar.CalendarJobsTest;
import com.elralix.kemai.view.calendar.EditScheduleActivity;
import com.elralix.kemai.view.calendar.NewScheduleActivityNew;
import com.elralix.kemai.view.client.CustomerJobsTest;
import com.elralix.kemai.view.clientmap.ClientMapJobsTest;
import com.elralix.kemai.view.common.LookPicActivity;
import com.elralix.kemai.view.client.ClientListActivity;
import com.elralix.kemai.view.home.HomeJobsTest;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;
import com.elralix.kemai.view.home.dialog.HomeDialog;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.selectphoto.KemaiMultiImageSelectorActivity;
import com.elralix.kemai.view.session.voice.VoiceNotePlayView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMNote;
import kmt.sqlite.kemai.KMNoteAttachment;
import kmt.sqlite.kemai.KMSchedule;
import kmt.sqlite.kemai.KMWidget;

/** Notes from the home screen: written with money, place, photos and a picked customer, edited (a photo added) on the timeline and deleted (also with its customer), a customer's timeline, a schedule kept from a note left unwritten. */
public class NoteJobsTest extends JobTestBase {

    /** the device position set here stays with the JVM: later classes' screens would locate it */
    @After
    public void noLocation() {
        // Runs after every test, including those that never set the property; clearing a property
        // that is not set does nothing.
        System.clearProperty("amap.location");
    }

    @Test
    public void writeANoteWithMoneyAndPlaceFromTheTimeline() throws Exception {
        // Latitude and longitude first, then the place names down to the street; the city asserted
        // on the saved note's location below comes from this value.
        System.setProperty("amap.location", "31.23,121.47,中国,上海市,上海市,黄浦区,南京东路");
        // Type 1 is the my-notes widget, which opens the timeline taken on the next line.
        widget(home("13850000001"), 1);
        TimeLineActivity line = next(TimeLineActivity.class);
        menu(line, R.id.menu_big_plus);
        EditNoteActivity edit = next(EditNoteActivity.class);
        waitFor(() -> edit.biz().getPlusModel() != null && edit.biz().isNotEditNote()); // its biz's init, a work thread's, has made the new note

        // Finishing with no content is refused with a toast, so no note exists before the text is
        // typed.
        menu(edit, R.id.menu_finish);
        // showedToast looks through every toast shown so far, not only the latest one.
        waitFor(() -> ShadowToast.showedToast("内容不能为空"));

        ((EditText) edit.findViewById(R.id.et_content)).setText("met at the fair");
        edit.findViewById(R.id.ivMoney).performClick();
        MoneyActivity money = next(MoneyActivity.class);
        assertEquals(0, ((View) money.findViewById(R.id.ivCancel).getParent()).getWidth()); // opens empty: no 清除, nor its word
        assertTrue(((android.widget.RadioButton) money.findViewById(R.id.rbFee)).isChecked()); // on 费用, as its title and what it saves
        ((EditText) money.findViewById(R.id.etMoney)).setText("88.5");
        // Switches the kind of charge away from the fee it opened on before completing.
        money.findViewById(R.id.rbDeal).performClick();
        shadowOf(Looper.getMainLooper()).idle();     // a tap's debounce over
        money.findViewById(R.id.tvComplete).performClick();     // its 完成 under the amount
        // The fee row appears on the editor only once the money screen's result has come back.
        waitFor(() -> edit.findViewById(R.id.fee_layout).getVisibility() == View.VISIBLE);
        // The location tap resolves the position set in the amap.location property; rel_layout
        // shows when the place is filled in.
        edit.findViewById(R.id.ivLocation).performClick();
        waitFor(() -> edit.findViewById(R.id.rel_layout).getVisibility() == View.VISIBLE);
        menu(edit, R.id.menu_finish);
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));

        // Index 0 of the ordered notes is taken to be the note just added, and its charge and
        // location are looked up by its id.
        KMNote note = KMHelper.impl(INoteDB.class).getAllNoteOrderBy().get(0);
        assertEquals("met at the fair", note.getNoteContent());
        assertEquals("88.5", KMHelper.impl(INoteDB.class).getNoteCharge(note.getId()).getChargeCost());
        assertEquals("上海市", KMHelper.impl(INoteDB.class).getNoteLocation(note.getId()).getCity());
        RecyclerView list = line.findViewById(R.id.recyclerView);
        // More than one item means the saved note's row has joined the list beside at least one
        // other row.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void pickSeveralPhotosForANote() throws Exception {
        // Registers Album under MediaStore's authority, so the picker's media queries are answered
        // by Album.query.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        EditNoteActivity edit = plusNote(home("13850000002"));
        ((EditText) edit.findViewById(R.id.et_content)).setText("brochures");
        // Both of the album's pictures, so two attachment rows are expected below.
        photos(edit, 2);
        menu(edit, R.id.menu_finish);
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));

        KMNote note = KMHelper.impl(INoteDB.class).getAllNoteOrderBy().get(0);
        // One attachment row is stored for each picked photo.
        assertEquals(2, KMHelper.impl(INoteDB.class).getNoteAttachment(note.getId()).size());
    }

    /** the note's 图片: the album's first count pictures picked, shown before the plus */
    static void photos(EditNoteActivity edit, int count) throws InterruptedException {
        // The intent is peeked, not taken, so next can still start the picker from it and the same
        // intent can later be matched in receiveResult.
        edit.findViewById(R.id.ivPic).performClick();
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        KemaiMultiImageSelectorActivity picker = next(KemaiMultiImageSelectorActivity.class);
        GridView grid = picker.findViewById(R.id.grid);
        waitFor(() -> grid.getAdapter().getCount() == 3); // the camera, then the two pictures
        // Position 0 is the camera tile, so picking starts at 1; for example, a count of 2 clicks
        // positions 1 and 2. The grid has only three items, so count must be 1 or 2.
        for (int i = 1; i <= count; i++) grid.performItemClick(null, i, i);
        // The title's right item confirms the pick and sets the picker's result intent.
        menu(picker, R.id.title_right);
        // Robolectric does not pass the result back by itself, so the picker's result is handed to
        // the editor's shadow by hand.
        shadowOf(edit).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The editor's grid holds the photos plus one add tile; for example, 2 photos give 3
        // items.
        waitFor(() -> ((GridView) edit.findViewById(R.id.gv_img)).getAdapter().getCount() == count + 1);
    }

    /** the device's album: two pictures (business-card sized) written under the app's files */
    public static class Album extends ContentProvider {
        /**
         * Returning true reports the provider as loaded, so the queries reach it.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Selection, arguments and sort order are ignored, and every query gets the same two
         * pictures.
         */
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String order) {
            // The cursor takes the caller's projection; since each row carries two values, the
            // projection must have exactly two columns or addRow throws.
            MatrixCursor album = new MatrixCursor(columns);
            for (String name : new String[]{"a.jpg", "b.jpg"}) {
                // The files are rewritten under the app's files directory on every query.
                File shot = new File(getContext().getFilesDir(), name);
                try {
                    // A blank 90 by 54 image is encoded by the desktop JVM's ImageIO, in PNG
                    // format despite the .jpg name.
                    javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(90, 54, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", shot);
                } catch (java.io.IOException e) {
                    // query cannot throw a checked exception, so a failed write is wrapped.
                    throw new RuntimeException(e);
                }
                // Each row holds the file path followed by the bucket name "Camera".
                album.addRow(new Object[]{shot.getPath(), "Camera"});
            }
            return album;
        }
        /**
         * The picker only reads, so the other provider operations return null or 0.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void editAndDeleteANoteOnTheTimeline() throws Exception {
        HomeActivity home = home("13850000003");
        EditNoteActivity edit = plusNote(home);
        ((EditText) edit.findViewById(R.id.et_content)).setText("first draft");
        HomeJobsTest.customer("Li Lei", null);
        // Han Meimei's id is kept to check later that the second pick is the one saved.
        long cid = HomeJobsTest.customer("Han Meimei", null);
        TextView name = edit.findViewById(R.id.relate_cus_name);
        // Li Lei is picked first and then cleared, which shows that clearing hides the row before
        // another customer is picked.
        pickCustomer(edit, "Li Lei");
        waitFor(() -> name.isShown() && "Li Lei".equals(name.getText().toString()));
        edit.findViewById(R.id.clear_relate_cus).performClick();
        waitFor(() -> !name.isShown());
        pickCustomer(edit, "Han Meimei");
        waitFor(() -> name.isShown() && "Han Meimei".equals(name.getText().toString()));
        edit.findViewById(R.id.ivSchedule).performClick();     // a schedule dropped before the note is saved
        // The note already has a customer, so it goes into the new-schedule screen.
        NewScheduleActivityNew first = next(NewScheduleActivityNew.class);
        ((TextView) first.findViewById(R.id.input_schedule)).setText("初访");
        menu(first, R.id.menu_add_schedule);
        waitFor(first::isFinishing);
        // With a schedule attached, the tap now opens the edit screen.
        edit.findViewById(R.id.ivSchedule).performClick();
        // That screen is built by hand from the started intent, so its controller can be ended
        // below.
        org.robolectric.android.controller.ActivityController<EditScheduleActivity> closed = Robolectric.buildActivity(EditScheduleActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        EditScheduleActivity dropped = closed.get();
        waitFor(() -> "初访".equals(((TextView) dropped.findViewById(R.id.input_schedule)).getText().toString()));
        // The delete row followed by the confirm dialog removes the schedule before the note is
        // ever saved.
        dropped.findViewById(R.id.delete_layout).performClick();
        CalendarJobsTest.confirm();
        waitFor(dropped::isFinishing);
        closed.pause().stop().destroy();     // as the system ends it
        // After the deletion, the same tap opens the new-schedule screen again.
        edit.findViewById(R.id.ivSchedule).performClick();     // with a schedule
        NewScheduleActivityNew add = next(NewScheduleActivityNew.class);
        ((TextView) add.findViewById(R.id.input_schedule)).setText("回访");
        menu(add, R.id.menu_add_schedule);
        waitFor(add::isFinishing);
        menu(edit, R.id.menu_finish);
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));
        long nid = KMHelper.impl(INoteDB.class).getAllNoteOrderBy().get(0).getId();
        // The note's cid is Han Meimei's id: the later pick replaced Li Lei.
        assertEquals(cid, (long) KMHelper.impl(INoteDB.class).getAllNoteOrderBy().get(0).getCid());
        KMSchedule linked = KMHelper.impl(IScheduleDB.class).getScheduleFromNote(nid);
        linked.setSid(7L);     // as the server's copy: its delete keeps the row, marked
        // The change is written straight through the DAO, so the app reads the schedule with its
        // sid set.
        KMHelper.kmDBSession().getKMScheduleDao().update(linked);
        widget(home, 1);
        TimeLineActivity line = next(TimeLineActivity.class);
        RecyclerView list = line.findViewById(R.id.recyclerView);
        // Children are laid-out rows; more than one means the note's row is on the list.
        waitFor(() -> list.getChildCount() > 1);

        // The note is reopened from the timeline for editing, not from the home screen.
        EditNoteActivity again = edit(list);
        waitFor(() -> "first draft".equals(((EditText) again.findViewById(R.id.et_content)).getText().toString()));
        again.findViewById(R.id.ivSchedule).performClick();     // its schedule deleted
        EditScheduleActivity schedule = next(EditScheduleActivity.class);
        waitFor(() -> "回访".equals(((TextView) schedule.findViewById(R.id.input_schedule)).getText().toString()));
        schedule.findViewById(R.id.delete_layout).performClick();
        CalendarJobsTest.confirm();
        waitFor(schedule::isFinishing);
        ((EditText) again.findViewById(R.id.et_content)).setText("final words");
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        photos(again, 1);     // a photo added to the note that had none
        menu(again, R.id.menu_finish);
        waitFor(() -> KMHelper.impl(INoteDB.class).getAllNoteOrderBy().get(0).getNoteContent().equals("final words") && KMHelper.impl(INoteDB.class).getNoteAttachment(nid).size() == 1);     // its photo saved after its words
        // After the note is saved again, no schedule is linked to it, even though the sid row may
        // remain.
        assertEquals(null, KMHelper.impl(IScheduleDB.class).getScheduleFromNote(nid));     // nor back with the note
        // Still one note: saving the edit updated it rather than adding a second.
        assertEquals(1, KMHelper.impl(INoteDB.class).getNoteCount());

        list.getChildAt(0).findViewById(R.id.customer_layout).performClick();     // its customer renamed on his home: the timeline under it shows the new name
        CustomerHomeActivity his = next(CustomerHomeActivity.class);
        CustomerJobsTest.renameOnHome(his, "Han Meimei", "Han Mei");
        // The list is laid out on each poll so its first row rebinds before its customer name is
        // read.
        waitFor(() -> { layOut(list, 2000); return "Han Mei".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_customer)).getText().toString()); });
        CustomerJobsTest.deleteOnHome(his, "Han Mei");     // then deleted there: the note gone, from the timeline too
        // Both conditions are needed: the note row gone from the database and no 更多 button left in
        // the list.
        waitFor(() -> { layOut(list, 2000); return KMHelper.impl(INoteDB.class).getNoteCount() == 0 && list.findViewById(R.id.iv_more) == null; });
    }

    @Test
    public void removeAPhotoAndTheVoiceOfANote() throws Exception {
        HomeActivity home = home("13850000005");
        // The note and its customer are stored directly through the DB interfaces rather than
        // through the editor.
        KMNote kept = new KMNote();
        kept.setNoteContent("spoken and shown");
        kept.setNoteType(1);
        KMCustomer customer = new KMCustomer();
        customer.setFullName("Zhao Yun");
        // addCustomerHand returns the new customer's id, which becomes the note's cid.
        kept.setCid(KMHelper.impl(ICustomerActionDB.class).addCustomerHand(customer));
        long nid = KMHelper.impl(INoteDB.class).addNote(kept);
        // Adds one attachment of type 1 with an image path and no seconds, and one of type 3 with
        // a voice path and 5 seconds.
        for (int type : new int[]{1, 3}) {
            KMNoteAttachment attachment = new KMNoteAttachment();
            attachment.setNid(nid);
            attachment.setAttachType(type);
            attachment.setAttachURL(type == 1 ? "cache/ab/cd/abcd.jpg" : "voice/abcd.amr");
            attachment.setVoiceSecond(type == 1 ? 0 : 5);
            KMHelper.impl(INoteDB.class).addNoteAttachment(attachment);
        }
        widget(home, 1);
        RecyclerView line = next(TimeLineActivity.class).findViewById(R.id.recyclerView);
        waitFor(() -> line.getChildCount() > 1);
        line.getChildAt(0).findViewById(R.id.customer_layout).performClick();     // on its customer's timeline, the whole one behind it
        RecyclerView list = timeline(next(CustomerHomeActivity.class));
        waitFor(() -> list.getChildCount() > 1);
        // Laying the list out at 2000 gives its rows room to bind the image grid that is clicked
        // next.
        layOut(list, 2000);
        ((ViewGroup) list.findViewById(R.id.gv_image)).getChildAt(0).findViewById(R.id.iv_image).performClick();     // its photo opened
        // The viewer pages only the one photo; the voice attachment is not among its pages.
        assertEquals(1, ((ViewPager) next(LookPicActivity.class).findViewById(R.id.viewpager)).getAdapter().getCount());
        EditNoteActivity edit = edit(list);     // the photo removed, the voice kept
        GridView photos = edit.findViewById(R.id.gv_img);
        // Two grid items are the one photo plus the add tile; the voice row is checked apart.
        waitFor(() -> photos.getAdapter() != null && photos.getAdapter().getCount() == 2 && edit.findViewById(R.id.voice_layout).isShown());
        // A fresh view for position 0 is made from the adapter and its cancel is clicked, rather
        // than searching the grid's laid-out children.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_cancel).performClick();
        // Once the last photo is removed, the grid counts 0, with no add tile left.
        waitFor(() -> photos.getAdapter().getCount() == 0);
        menu(edit, R.id.menu_finish);
        waitFor(edit::isFinishing);
        // The count is 0 while the voice row is still shown, so this lookup covers the photo and
        // the voice is checked on its own.
        assertEquals(0, KMHelper.impl(INoteDB.class).getNoteAttachment(nid).size());
        waitFor(() -> { layOut(list, 2000); return !list.findViewById(R.id.fl_image).isShown(); });     // its row put back without the photo
        assertTrue(list.findViewById(R.id.voiceNotePlayView).isShown());     // and with its voice

        EditNoteActivity again = edit(list);     // then the voice cleared, and the note given to another customer
        waitFor(() -> again.findViewById(R.id.voice_layout).isShown());
        // Clears the voice clip in the editor before the customer is changed.
        again.findViewById(R.id.clearVoice).performClick();
        waitFor(() -> !again.findViewById(R.id.voice_layout).isShown());
        HomeJobsTest.customer("Ma Chao", null);
        pickCustomer(again, "Ma Chao");
        waitFor(() -> "Ma Chao".equals(((TextView) again.findViewById(R.id.relate_cus_name)).getText().toString()));
        menu(again, R.id.menu_finish);
        waitFor(again::isFinishing);
        // No voice attachment is left for the note once it is saved.
        assertEquals(null, KMHelper.impl(INoteDB.class).getNoteAttachmentVoice(nid));
        waitFor(() -> { layOut(list, 2000); return list.findViewById(R.id.iv_more) == null; });     // gone from Zhao Yun's timeline
        // The home's timeline, laid out again, shows the note under its new customer.
        waitFor(() -> { layOut(line, 2000); return "Ma Chao".equals(((TextView) line.getChildAt(0).findViewById(R.id.tv_customer)).getText().toString()); });
        line.getChildAt(0).findViewById(R.id.customer_layout).performClick();
        RecyclerView his = timeline(next(CustomerHomeActivity.class));
        // The note's 更多 button on Ma Chao's timeline shows it has moved there.
        waitFor(() -> { layOut(his, 2000); return his.findViewById(R.id.iv_more) != null; });

        his.findViewById(R.id.iv_more).performClick();     // then deleted on his: gone from the whole timeline behind it too
        // The 更多 popup's delete item asks for confirmation, and the dialog's positive button
        // confirms it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_del).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The home's timeline loses the row as well, since no 更多 button is left there.
        waitFor(() -> { layOut(line, 2000); return line.findViewById(R.id.iv_more) == null; });
    }

    /** a note's voice clip view made in code, with no layout's attributes: the icons and sizes of the note's rows */
    @Test
    public void voiceClipViewMadeInCode() {
        VoiceNotePlayView voice = new VoiceNotePlayView(RuntimeEnvironment.getApplication());
        // An audio length of 5 seconds gives the clip a width to measure.
        voice.setAudioLength(5);
        // Unspecified measure specs let the view choose its own size, which must be above zero
        // without any layout attributes.
        voice.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertTrue(voice.getMeasuredWidth() > 0);
    }

    /** the timeline's first note, opened by its 更多 and 编辑 */
    static EditNoteActivity edit(RecyclerView list) {
        // Rows without a note carry no 更多 button, so the first match in the list's views belongs
        // to the top note.
        list.findViewById(R.id.iv_more).performClick();
        // The 更多 menu is a popup window; its edit item starts the editor that next returns.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_edit).performClick();
        return next(EditNoteActivity.class);
    }

    @Test
    public void aCustomersTimeline() throws Exception {
        signedIn("13850000004");
        // A customer with an address at the given coordinates, which the schedule screens later
        // fill in.
        long cid = ClientMapJobsTest.customerAt("南京东路1号", null, 31.23, 121.47);     // Wang Fang
        // Starts the customer's home for this id, which next then returns.
        CustomerHomeActivity.intent(cid);
        RecyclerView list = timeline(next(CustomerHomeActivity.class));
        waitFor(() -> list.getChildCount() > 0);
        // The first row's header opens a new note with this customer already picked.
        list.getChildAt(0).findViewById(R.id.cv_note_header).performClick();
        EditNoteActivity edit = next(EditNoteActivity.class);
        TextView customerName = edit.findViewById(R.id.relate_cus_name);
        waitFor(() -> customerName.isShown() && "Wang Fang".equals(customerName.getText().toString()));
        ((EditText) edit.findViewById(R.id.et_content)).setText("called about the order");
        edit.findViewById(R.id.ivSchedule).performClick();     // with a schedule at her address
        NewScheduleActivityNew add = next(NewScheduleActivityNew.class);
        // The new schedule's address is filled from the customer's address.
        waitFor(() -> ((TextView) add.findViewById(R.id.add_address_address)).getText().toString().contains("南京东路1号"));
        ((TextView) add.findViewById(R.id.input_schedule)).setText("送样");
        menu(add, R.id.menu_add_schedule);
        waitFor(add::isFinishing);
        menu(edit, R.id.menu_finish);
        waitFor(() -> ShadowToast.showedToast("添加成功"));

        // getNoteFromCustomer returns a count, here one note for this customer.
        assertEquals(1, KMHelper.impl(INoteDB.class).getNoteFromCustomer(cid));
        waitFor(() -> list.getAdapter().getItemCount() == 3); // the add row, the note, the customer's start
        EditNoteActivity moved = edit(list);     // the schedule's place then changed in the note's editor: off, then hers again from the customer picked
        waitFor(() -> "called about the order".equals(((EditText) moved.findViewById(R.id.et_content)).getText().toString()));
        moved.findViewById(R.id.ivSchedule).performClick();
        EditScheduleActivity form = next(EditScheduleActivity.class);
        waitFor(() -> ((TextView) form.findViewById(R.id.add_address_address)).getText().toString().contains("南京东路1号"));
        form.findViewById(R.id.clear_add_address).performClick();
        // The main looper is idled so the clear is handled before the customer row is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.relate_cus_layout).performClick();
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        ClientListActivity customers = next(ClientListActivity.class);
        // Picking the same customer again fills the address back in from her record.
        CalendarJobsTest.row(customers, R.id.recyclerClientList, R.id.clientName, "Wang Fang").findViewById(R.id.itemLayout).performClick();
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, shadowOf(customers).getResultIntent());
        waitFor(() -> ((TextView) form.findViewById(R.id.add_address_address)).getText().toString().contains("南京东路1号"));
        menu(form, R.id.menu_add_schedule);
        // Saving either finishes the screen or shows a dialog first; the wait polls for either,
        // and the confirm runs only when the dialog appeared.
        waitFor(() -> form.isFinishing() || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        if (!form.isFinishing()) CalendarJobsTest.confirm();
        waitFor(form::isFinishing);
        menu(moved, R.id.menu_finish);
        waitFor(moved::isFinishing);
        // The schedule is found through the newest note's id, and its id is then used to read its
        // place.
        long sid = KMHelper.impl(IScheduleDB.class).getScheduleFromNote(KMHelper.impl(INoteDB.class).getAllNoteOrderBy().get(0).getId()).getId();
        assertEquals("南京东路1号", KMHelper.impl(IScheduleDB.class).getScheduleLocation(sid).getStreet());     // its one place

        EditNoteActivity again = edit(list);     // then taken off
        waitFor(() -> "called about the order".equals(((EditText) again.findViewById(R.id.et_content)).getText().toString()));
        again.findViewById(R.id.ivSchedule).performClick();
        EditScheduleActivity schedule = next(EditScheduleActivity.class);
        waitFor(() -> "送样".equals(((TextView) schedule.findViewById(R.id.input_schedule)).getText().toString()));
        // The address is cleared and no customer is picked this time.
        schedule.findViewById(R.id.clear_add_address).performClick();
        menu(schedule, R.id.menu_add_schedule);
        waitFor(() -> schedule.isFinishing() || ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        if (!schedule.isFinishing()) CalendarJobsTest.confirm();     // it overlaps itself: 仍然保存
        waitFor(schedule::isFinishing);
        menu(again, R.id.menu_finish);
        waitFor(again::isFinishing);
        KMSchedule kept = KMHelper.impl(IScheduleDB.class).getScheduleFromNote(KMHelper.impl(INoteDB.class).getAllNoteOrderBy().get(0).getId());
        assertEquals("送样", kept.getScheduleTitle());
        // With the address cleared, the schedule keeps its title but has no location row.
        assertEquals(null, KMHelper.impl(IScheduleDB.class).getScheduleLocation(kept.getId()));
    }

    @Test
    public void keepTheScheduleOfANoteLeftUnwritten() throws Exception {
        signedIn("13850000006");
        CustomerHomeActivity.intent(ClientMapJobsTest.customerAt("南京东路1号", null, 31.23, 121.47));
        RecyclerView list = timeline(next(CustomerHomeActivity.class));
        waitFor(() -> list.getChildCount() > 0);
        // Opens a new note for this customer from the header, and no text is ever typed.
        list.getChildAt(0).findViewById(R.id.cv_note_header).performClick();
        EditNoteActivity edit = next(EditNoteActivity.class);
        waitFor(() -> edit.findViewById(R.id.relate_cus_name).isShown());
        edit.findViewById(R.id.ivSchedule).performClick();
        NewScheduleActivityNew add = next(NewScheduleActivityNew.class);
        waitFor(() -> ((TextView) add.findViewById(R.id.add_address_address)).getText().toString().contains("南京东路1号"));     // at the customer's address
        ((TextView) add.findViewById(R.id.input_schedule)).setText("回访");
        menu(add, R.id.menu_add_schedule);
        waitFor(add::isFinishing);
        // Going back with a schedule added but no content asks what to keep instead of closing at
        // once.
        edit.onKeyBack();
        CustomerJobsTest.choose(1);     // 只保存日程
        waitFor(edit::isFinishing);

        // This account's only schedule, so the first loaded row is the one kept.
        KMSchedule kept = KMHelper.kmDBSession().getKMScheduleDao().loadAll().get(0);
        assertEquals("回访", kept.getScheduleTitle());
        assertEquals("南京东路1号", KMHelper.impl(IScheduleDB.class).getScheduleLocation(kept.getId()).getStreet());
        // Only the schedule was kept; no note was stored.
        assertEquals(0, KMHelper.impl(INoteDB.class).getNoteCount());
    }

    /** a customer home's 笔记 tab: its timeline */
    public static RecyclerView timeline(CustomerHomeActivity home) {
        ((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(1);
        // Idling lets the pager attach the notes fragment before the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the first MyNoteFragment; get() throws if the tab has not attached one.
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyNoteFragment).findFirst().get().getView().findViewById(R.id.recyclerView);
    }

    /** the note's customer row, shown with or without a customer, opens the customer list, where the named one is picked */
    static void pickCustomer(EditNoteActivity edit, String name) throws InterruptedException {
        // Fails early if the customer row is hidden, since clicking it would then start nothing.
        assertTrue(edit.findViewById(R.id.relate_cus_layout).isShown());
        edit.findViewById(R.id.relate_cus_layout).performClick();
        // Peeked as in photos, so the result can later be matched to this request.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        ClientListActivity list = next(ClientListActivity.class);
        CalendarJobsTest.row(list, R.id.recyclerClientList, R.id.clientName, name).findViewById(R.id.itemLayout).performClick();
        // The list's result carries the picked customer back to the editor.
        shadowOf(edit).receiveResult(request, Activity.RESULT_OK, shadowOf(list).getResultIntent());
    }

    /** a new account logged in, and the home screen that the app opens for it */
    public static HomeActivity home(String mobile) throws InterruptedException {
        // signedIn comes from JobTestBase; the home screen is then started and taken.
        signedIn(mobile);
        HomeActivity.intent();
        return next(HomeActivity.class);
    }

    /** the home's plus menu: write a note */
    static EditNoteActivity plusNote(HomeActivity home) throws InterruptedException {
        // The plus button shows HomeDialog as a fragment, which is looked up by its class name as
        // its tag.
        home.findViewById(R.id.rl_plus).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(HomeDialog.class.getName()) != null);
        home.getSupportFragmentManager().findFragmentByTag(HomeDialog.class.getName()).getView().findViewById(R.id.add_note_btn).performClick();
        waitFor(() -> true);
        EditNoteActivity edit = next(EditNoteActivity.class);
        waitFor(() -> edit.biz().getPlusModel() != null && edit.biz().isNotEditNote()); // its biz's init, a work thread's, has made the new note
        return edit;
    }

    /** the home's tools tab: a click on its widget of the given type (1 my notes, 3 the map) */
    public static void widget(HomeActivity home, int type) throws InterruptedException {
        ((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(3).performClick();
        // The grid and its adapter appear only after the tab has loaded, so both are awaited.
        waitFor(() -> home.findViewById(R.id.grid_view) != null && ((GridView) home.findViewById(R.id.grid_view)).getAdapter() != null);
        GridView grid = home.findViewById(R.id.grid_view);
        // Every item of the given type is clicked; if none matches, nothing happens and no error
        // is raised here.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((KMWidget) grid.getAdapter().getItem(i)).getType() == type) {
                // A new item view is made from the adapter for the matching position, and its
                // layout is clicked.
                grid.getAdapter().getView(i, null, grid).findViewById(R.id.itemLayout).performClick();
            }
        }
    }

    /** clicks an item of the screen's toolbar menu, as J2W hands it to the toolbar's listener */
    public static void menu(Activity screen, int item) {
        ((j2w.team.view.J2WActivity<?>) screen).toolbar().getMenu().performIdentifierAction(item, 0);
    }
}
