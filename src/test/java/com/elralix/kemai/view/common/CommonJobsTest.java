/*
 * Exercises the search and category screens reached from the home screen, plus two picture paths.
 * search signs in, opens the home screen, writes two customers straight into the database with
 * categories 1 and 2, and opens the search screen. The tests then type into its field and follow
 * the ViewAnimator's displayed page: 1 is the tag page, 2 the result rows and 3 the no-match page,
 * as the waits show. Rows are laid out with layOut before their children are read or clicked.
 */
package com.elralix.kemai.view.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;
import com.elralix.kemai.view.my.MyJobsTest;

import java.io.File;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerDao;
import kmt.sqlite.kemai.KMCustomerPhone;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The common screens, opened from the home screen: the customer search and the category list. */
public class CommonJobsTest extends JobTestBase {

    static void customer(String name, int category) {
        // Inserted through the DAO directly with status 1, so the customer exists only on this
        // phone, with no sync involved.
        KMCustomer c = new KMCustomer();
        c.setFullName(name);
        c.setCategory(category);
        c.setStatus(1);
        KMHelper.kmDBSession().getKMCustomerDao().insert(c);
    }

    static SearchActivity search(String mobile) throws InterruptedException {
        signedIn(mobile);
        HomeActivity.intent();
        HomeActivity home = next(HomeActivity.class);
        // Added after the home screen opened; the search reads the database when it runs, so these
        // two are found.
        customer("张三", 1);
        customer("李四", 2);
        home.findViewById(R.id.search).performClick();
        return next(SearchActivity.class);
    }

    @Test
    public void searchFindsCustomerByNameAndSaysWhenNoneMatches() throws Exception {
        SearchActivity search = search("13820000201");
        ViewAnimator pages = search.findViewById(R.id.viewAnim);
        ((EditText) search.findViewById(R.id.input_search_client)).setText("张三");
        // Page 2 holds rows; only one customer's name contains the full name typed.
        waitFor(() -> pages.getDisplayedChild() == 2);
        assertEquals(1, search.recyclerAdapter().getItemCount());

        ((EditText) search.findViewById(R.id.input_search_client)).setText("王五");
        // Page 3 is the no-match page.
        waitFor(() -> pages.getDisplayedChild() == 3);

        // by phone numbers of 张三's, which no name holds: one row for him, though both of his numbers match
        for (String number : new String[] {"13912345678", "13912345679"}) {
            KMCustomerPhone phone = new KMCustomerPhone();
            // unique() expects a single customer with that name, which the two inserts in search
            // ensure.
            phone.setCid(KMHelper.kmDBSession().getKMCustomerDao().queryBuilder().where(KMCustomerDao.Properties.FullName.eq("张三")).unique().getId());
            phone.setContent(number);
            phone.setStatus(1);
            KMHelper.kmDBSession().getKMCustomerPhoneDao().insert(phone);
        }
        ((EditText) search.findViewById(R.id.input_search_client)).setText("1391234");
        waitFor(() -> pages.getDisplayedChild() == 2);
        assertEquals(1, search.recyclerAdapter().getItemCount());

        // the field cleared (清除) while a search for what it held is still running: the tags again, not its rows
        ((EditText) search.findViewById(R.id.input_search_client)).setText("李");
        search.findViewById(R.id.clear).performClick();
        // workDone makes the wait outlast the search started for the earlier text, whose rows must
        // not replace the tag page.
        waitFor(() -> workDone() && pages.getDisplayedChild() == 1);
    }

    @Test
    public void categoryListsItsCustomers() throws Exception {
        SearchActivity search = search("13820000202");
        KMCustomer zhang = KMHelper.kmDBSession().getKMCustomerDao().queryBuilder().where(KMCustomerDao.Properties.FullName.eq("张三")).unique();
        // Set after the search opened; the category screen reads it when it loads, as its row
        // shows.
        zhang.setCompany("客脉科技");
        KMHelper.kmDBSession().getKMCustomerDao().update(zhang);
        search.findViewById(R.id.flag1).performClick();
        FlagOrTagSelectActivity flag = next(FlagOrTagSelectActivity.class);
        // Each category holds one customer here, so the category list has one row.
        waitFor(() -> flag.recyclerAdapter().getItemCount() == 1);
        // the row shows the customer's company, as the search's rows do, and opens the customer
        RecyclerView rows = flag.findViewById(R.id.recyclerFlagClient);
        // Rows and their children exist only after layout.
        layOut(rows, 800);
        assertEquals("客脉科技", ((TextView) rows.getChildAt(0).findViewById(R.id.company)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.itemLayout).performClick();
        next(CustomerHomeActivity.class);
    }

    /** a picture saved to the app's cache folder before the app's folder on the card is made */
    @Test
    public void pictureSavedBeforeTheAppsFolderIsMade() {
        // An 8 by 8 bitmap is enough for a file; the path is the assertion's message if no file is
        // there.
        File saved = ImageUtils.bitmapToFile(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "saved.png");
        assertTrue(saved.getPath(), saved.isFile());
    }

    @Test
    public void customersPhotoOpensInThePictureViewer() throws Exception {
        SearchActivity search = search("13820000203");
        // The picture is written under the app's files folder and its path stored as the
        // customer's avatar.
        File photo = MyJobsTest.picture(RuntimeEnvironment.getApplication().getFilesDir(), MyJobsTest.PICTURE);
        KMCustomer zhang = KMHelper.kmDBSession().getKMCustomerDao().queryBuilder().where(KMCustomerDao.Properties.FullName.eq("张三")).unique();
        zhang.setAvatar(photo.getPath());
        KMHelper.kmDBSession().getKMCustomerDao().update(zhang);
        ((EditText) search.findViewById(R.id.input_search_client)).setText("张三");
        RecyclerView results = search.findViewById(R.id.recyclerSearchClient);
        // One row for the full name.
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        layOut(results, 800);
        results.getChildAt(0).findViewById(R.id.itemLayout).performClick();
        CustomerHomeActivity customerHome = next(CustomerHomeActivity.class);
        waitFor(() -> true);

        customerHome.findViewById(R.id.iv_avatar).performClick();
        // The avatar click starts the viewer; the wait lets the start reach the queue that next
        // reads.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        LookPicActivity viewer = next(LookPicActivity.class);
        ViewPager pages = viewer.findViewById(R.id.viewpager);
        // One avatar gives the pager one page.
        assertEquals(1, pages.getAdapter().getCount());
        waitFor(() -> viewer.findViewById(R.id.iv_image) != null);
        MyJobsTest.showsThePicture(viewer.findViewById(R.id.iv_image)); // the picture, not the error square
    }
}
