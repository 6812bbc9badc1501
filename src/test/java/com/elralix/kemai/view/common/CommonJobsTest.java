package com.elralix.kemai.view.common;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ViewAnimator;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.HomeActivity;

import kmt.sqlite.kemai.KMCustomer;

import org.junit.Test;

/** The common screens, opened from the home screen: the customer search and the category list. */
public class CommonJobsTest extends JobTestBase {

    static void customer(String name, int category) {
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
        waitFor(() -> pages.getDisplayedChild() == 2);
        assertEquals(1, search.recyclerAdapter().getItemCount());

        ((EditText) search.findViewById(R.id.input_search_client)).setText("王五");
        waitFor(() -> pages.getDisplayedChild() == 3);
    }

    @Test
    public void categoryListsItsCustomers() throws Exception {
        SearchActivity search = search("13820000202");
        search.findViewById(R.id.flag1).performClick();
        FlagOrTagSelectActivity flag = next(FlagOrTagSelectActivity.class);
        waitFor(() -> flag.recyclerAdapter().getItemCount() == 1);
    }
}
