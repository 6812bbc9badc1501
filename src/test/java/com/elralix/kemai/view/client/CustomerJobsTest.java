package com.elralix.kemai.view.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.PinYinUtils;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.http.SyncHttp;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.service.SyncService;
import com.elralix.kemai.service.model.PushPostModel;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.PhoneBook.LinkmanListActivity;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;
import com.elralix.kemai.view.home.ManagerClientFragment;

import java.util.ArrayList;

import kmt.sqlite.kemai.KMCustomer;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.view.Menu;

import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.ICustomerReadDB;
import com.elralix.kemai.view.addcustomer.EditCustomerActivity;
import com.elralix.kemai.view.addcustomer.NewCustomerActivity;
import com.elralix.kemai.view.home.dialog.HomeDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class CustomerJobsTest extends JobTestBase {

    /** logs in with customers kept on the server; the home screen's customer tab after the first sync */
    public static ManagerClientFragment customerTab(String mobile, String... customers) throws Exception {
        signedIn(mobile);
        PushPostModel elsewhere = new PushPostModel();
        elsewhere.km_customer = new ArrayList<>();
        for (String name : customers) {
            KMCustomer c = new KMCustomer();
            c.setFullName(name);
            c.setNameSpell(PinYinUtils.convertChineseToPinyin(name));
            c.setStatus(1);
            elsewhere.km_customer.add(c);
        }
        KMHelper.http(SyncHttp.class).pushChange(elsewhere);
        // the login doesn't open the home screen yet (home part): it is built here
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        // the sync that the home screen starts
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(SyncService.class, sync).create().startCommand(0, 1);
        waitFor(() -> KMHelper.impl(IUserDB.class).getUser().getVersion() >= 0);
        return (ManagerClientFragment) home.getSupportFragmentManager().findFragmentByTag(ManagerClientFragment.class.getName());
    }

    /** clicks the view id once the list shows it; the screen it opens */
    public static <A extends Activity> A open(RecyclerView list, int id, Class<A> screen) throws Exception {
        waitFor(() -> list.findViewById(id) != null);
        list.findViewById(id).performClick();
        return next(screen);
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** the home page of the account's one customer, opened from the customer list */
    public static CustomerHomeActivity customerHome(String mobile, String name) throws Exception {
        ManagerClientFragment tab = customerTab(mobile, name);
        LinkmanListActivity customers = open(tab.getView().findViewById(R.id.recyclerNearest), R.id.clientCount, LinkmanListActivity.class);
        RecyclerView rows = customers.findViewById(R.id.recyclerClient);
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals(name, ((TextView) rows.getChildAt(0).findViewById(R.id.clientName)).getText().toString());
        rows.getChildAt(0).performClick();
        CustomerHomeActivity home = next(CustomerHomeActivity.class);
        waitFor(() -> name.equals(text(home, R.id.tv_client_name)));
        return home;
    }

    /** picks an item of the list dialog shown last */
    public static void choose(int item) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void customerListOpensTheCustomersHome() throws Exception {
        customerHome("13830000001", "王五");
    }

    @Test
    public void editCustomerFromItsHomePage() throws Exception {
        CustomerHomeActivity home = customerHome("13830000003", "钱七");
        home.findViewById(R.id.iv_more).performClick();
        choose(0);
        EditCustomerActivity edit = next(EditCustomerActivity.class);
        RecyclerView rows = edit.findViewById(R.id.recyclerAddCustomer);
        waitFor(() -> rows.findViewById(R.id.customer_name) != null);
        TextView name = rows.findViewById(R.id.customer_name);
        assertEquals("钱七", name.getText().toString());
        name.setText("钱七七");
        edit.toolbar().getMenu().performIdentifierAction(R.id.title_right, 0);
        waitFor(() -> "钱七七".equals(text(home, R.id.tv_client_name)));
    }

    @Test
    public void deleteCustomerFromItsHomePage() throws Exception {
        CustomerHomeActivity home = customerHome("13830000004", "孙八");
        home.findViewById(R.id.iv_more).performClick();
        choose(2);
        waitFor(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE) != null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(home::isFinishing);
        assertEquals(0, KMHelper.impl(ICustomerReadDB.class).getCustomerAllCount());
    }

    @Test
    public void addCustomerFromTheHomeTabsPlus() throws Exception {
        ManagerClientFragment tab = customerTab("13830000002");
        tab.getView().findViewById(R.id.rl_plus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment plus = (DialogFragment) tab.getActivity().getSupportFragmentManager().findFragmentByTag(HomeDialog.class.getName());
        plus.getView().findViewById(R.id.add_customer_btn).performClick();
        NewCustomerActivity add = next(NewCustomerActivity.class);
        Menu menu = add.toolbar().getMenu();
        // nothing filled in
        menu.performIdentifierAction(R.id.title_right, 0);
        waitFor(() -> "姓名、公司或电话至少填写一项".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView rows = add.findViewById(R.id.recyclerAddCustomer);
        ((TextView) rows.findViewById(R.id.customer_name)).setText("赵六");
        menu.performIdentifierAction(R.id.title_right, 0);
        waitFor(add::isFinishing);
        assertEquals("赵六", KMHelper.impl(ICustomerDB.class).getCustomer(1).getFullName());
    }
}
