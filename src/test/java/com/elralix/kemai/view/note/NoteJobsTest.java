package com.elralix.kemai.view.note;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.db.INoteDB;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.selectphoto.KemaiMultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import kmt.sqlite.kemai.KMNote;

/** Notes: written from the timeline with money and place, photos picked from the album. */
public class NoteJobsTest extends JobTestBase {

    @Test
    public void writeANoteWithMoneyAndPlaceFromTheTimeline() throws Exception {
        System.setProperty("amap.location", "31.23,121.47,中国,上海市,上海市,黄浦区,南京东路");
        signedIn("13850000001");
        TimeLineActivity.intent();
        TimeLineActivity line = next(TimeLineActivity.class);
        menu(line, R.id.menu_big_plus);
        EditNoteActivity edit = next(EditNoteActivity.class);

        menu(edit, R.id.menu_finish);
        waitFor(() -> "内容不能为空".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) edit.findViewById(R.id.et_content)).setText("met at the fair");
        edit.findViewById(R.id.ivMoney).performClick();
        MoneyActivity money = next(MoneyActivity.class);
        ((EditText) money.findViewById(R.id.etMoney)).setText("88.5");
        money.findViewById(R.id.rbDeal).performClick();
        menu(money, R.id.menu_finish);
        waitFor(() -> edit.findViewById(R.id.fee_layout).getVisibility() == View.VISIBLE);
        edit.findViewById(R.id.ivLocation).performClick();
        waitFor(() -> edit.findViewById(R.id.rel_layout).getVisibility() == View.VISIBLE);
        menu(edit, R.id.menu_finish);
        waitFor(() -> "添加成功".equals(ShadowToast.getTextOfLatestToast()));

        KMNote note = KMHelper.impl(INoteDB.class).getAllNoteOrderBy().get(0);
        assertEquals("met at the fair", note.getNoteContent());
        assertEquals("88.5", KMHelper.impl(INoteDB.class).getNoteCharge(note.getId()).getChargeCost());
        assertEquals("上海市", KMHelper.impl(INoteDB.class).getNoteLocation(note.getId()).getCity());
        RecyclerView list = line.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() > 1);
    }

    /** clicks an item of the screen's toolbar menu, as J2W hands it to the toolbar's listener */
    static void menu(Activity screen, int item) {
        ((j2w.team.view.J2WActivity<?>) screen).toolbar().getMenu().performIdentifierAction(item, 0);
    }
}
