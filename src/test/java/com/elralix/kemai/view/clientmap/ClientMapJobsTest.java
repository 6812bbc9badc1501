/*
 * Drives the customer map screens end to end on Robolectric. Each test sets the device position
 * through the amap.location system property and opens the home screen for a mobile number. It then
 * puts customers on the server with customerIn or on the phone with customerAt, opens the map, its
 * city choice, the place picker or the address search, and checks rows, markers and toasts. sync
 * runs the SyncService the app queued and waits for the user's version to rise, which is how
 * pushed data reaches the phone's database. The property and the chosen city are process-wide, so
 * the @After method restores both after each test.
 */
package com.elralix.kemai.view.clientmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.db.ICustomerActionDB;
import com.elralix.kemai.db.ICustomerDB;
import com.elralix.kemai.db.IUserDB;
import com.elralix.kemai.http.SyncHttp;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.service.SyncService;
import com.elralix.kemai.service.model.PushPostModel;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.calendar.NewScheduleActivityNew;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.home.dialog.HomeDialog;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;
import com.elralix.kemai.view.customerhome.CustomerInfoSummaryFragment;
import com.elralix.kemai.view.ecard.ECardJobsTest;
import com.elralix.kemai.view.my.WebViewActivityNew;
import com.elralix.kemai.view.note.NoteJobsTest;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerAddress;

/** The customer map: customers placed by their addresses, a city chosen, addresses searched and added. */
public class ClientMapJobsTest extends JobTestBase {

    /**
     * the device position set here stays with the JVM: later classes' screens would locate it; the city chosen on a
     * map left open goes back to the located one, as the map does when it closes
     */
    @After
    public void noLocation() {
        System.clearProperty("amap.location");
        ClientConstans.choiceCity = ClientConstans.currentCity;
    }

    /** a customer with an address and its place (none at lat 0), as another device of the account has synced them */
    public static void customerIn(long sid, String name, String city, double lat, double lng) {
        // Status 1 is the live state; deletedElsewhere sends the same sid with status 0 to remove
        // the customer.
        KMCustomer c = new KMCustomer();
        c.setSid(sid);
        c.setFullName(name);
        c.setStatus(1);
        KMCustomerAddress a = new KMCustomerAddress();
        // The address is tied to its customer by the server id through setCSid, since both travel
        // in one push; customerAt instead ties a local address to the local id through setCid.
        a.setCSid(sid);
        a.setCity(city);
        // The street carries the sid, so each customer's street differs from the others'.
        a.setStreet("人民路" + sid + "号");
        a.setLatitude(lat);
        a.setLongitude(lng);
        a.setStatus(1);
        PushPostModel push = new PushPostModel();
        push.km_customer = List.of(c);
        push.km_customer_ex_addr = List.of(a);
        // The push goes to the server; the phone's database gets these rows only on a later sync,
        // which is why a row's detail in the first test finds no customer on the phone.
        KMHelper.http(SyncHttp.class).pushChange(push);
    }

    @Test
    public void customersOnTheMapAndInAListAndAnotherCity() throws Exception {
        // The located city is Shanghai, and the map opens on the located city, so at first only
        // the two Shanghai customers are listed.
        System.setProperty("amap.location", "31.23,121.47,中国,上海市,上海市,黄浦区,南京东路");
        HomeActivity home = NoteJobsTest.home("13850000011");
        // on a 3G (HSDPA) connection
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(net).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
                TelephonyManager.NETWORK_TYPE_HSDPA, true, NetworkInfo.State.CONNECTED));
        customerIn(900001, "Li Lei", "上海市", 31.20, 121.44);
        customerIn(900002, "Han Meimei", "杭州市", 30.27, 120.15);
        customerIn(900003, "Zhang Wei", "上海市", 0, 0);
        // Pushing the same sid again with another place adds a second Hangzhou address, so that
        // city later shows two rows and two markers for one customer.
        customerIn(900002, "Han Meimei", "杭州市", 30.28, 120.16); // her second address there: a row of its own
        customerIn(900005, "Wu Gang", "苏州市", 31.30, 120.60);
        // With the Suzhou customer deleted, the city grid holds exactly two cities, Shanghai and
        // Hangzhou, which the wait for two grid children relies on.
        deletedElsewhere(900005); // not on the map, nor its city in the list
        // The home widget at index 3 starts the customer map, which next then takes from the
        // started activities.
        NoteJobsTest.widget(home, 3);
        ClientMapActivity map = next(ClientMapActivity.class);
        RecyclerView list = map.findViewById(R.id.recyclerClientMapList);
        // Two rows: the placed Shanghai customer and the one at latitude 0; the Hangzhou rows
        // appear only after that city is chosen.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Li Lei", ((TextView) list.getChildAt(0).findViewById(R.id.clientName)).getText().toString());
        AMap amap = ((MapView) map.findViewById(R.id.mapView)).getMap();
        // Only placed customers get markers, so the first marker is the one at 31.20 and the
        // latitude-0 customer has none.
        assertEquals(31.20, amap.getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
        // the customer without a place: under the placed ones, with "添加地址"
        TextView add = list.getChildAt(1).findViewById(R.id.toNavi);
        assertEquals("Zhang Wei", ((TextView) list.getChildAt(1).findViewById(R.id.clientName)).getText().toString());
        assertEquals(map.getString(R.string.to_add_address), add.getText().toString());

        // choose a city
        map.findViewById(R.id.city).performClick();
        // The request is peeked, not taken, before next consumes it, so the same intent can be
        // handed back with the city screen's result further down.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        ChoiceCityActivity cities = next(ChoiceCityActivity.class);
        RecyclerView grid = cities.findViewById(R.id.recyclerChoiceCity);
        waitFor(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).findViewById(R.id.layout).performClick(); // the cities come in name order: 上海市, 杭州市
        // Robolectric does not return an activity result by itself, so the map receives the city
        // screen's result intent here under the peeked request.
        shadowOf(map).receiveResult(request, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        // Both rows are now one customer's two addresses, so finding her name in the first row
        // shows the list has switched city.
        waitFor(() -> list.getChildCount() == 2 && "Han Meimei".equals(((TextView) list.getChildAt(0).findViewById(R.id.clientName)).getText().toString()));
        // One customer with two addresses gives a count of 2; the label keeps a trailing space
        // after 人.
        assertEquals("杭州市2人 ", ((TextView) map.findViewById(R.id.city)).getText().toString()); // the city's count: its rows
        assertEquals(2, amap.getMapScreenMarkers().size()); // the other city's markers are gone
        // The first marker is her first address, at 30.27, not the second at 30.28.
        assertEquals(30.27, amap.getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);

        // a row's detail: the customer is not on this phone (no sync ran), which the list says
        list.getChildAt(0).findViewById(R.id.toDetail).performClick();
        waitFor(() -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** runs the sync that the app started last, to its end */
    public static void sync() throws InterruptedException {
        // The user's version before the sync; a completed sync raises it, and the wait at the end
        // compares against this value.
        long version = KMHelper.impl(IUserDB.class).getUser().getVersion();
        Intent started;
        do {
            // Each call takes one intent off Robolectric's queue of started services, so earlier
            // starts of other services are skipped and consumed; a SyncService start has to be
            // queued for the loop to end.
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!SyncService.class.getName().equals(started.getComponent().getClassName()));
        // Robolectric does not run started services, so the service is built from the captured
        // intent and given one start command with flags 0 and start id 1.
        Robolectric.buildService(SyncService.class, started).create().startCommand(0, 1);
        // The end of the sync is judged by the stored version passing the one read before, not by
        // startCommand returning.
        waitFor(() -> KMHelper.impl(IUserDB.class).getUser().getVersion() > version);
    }

    @Test
    public void aPlaceAddedFromTheMapGivesAMarker() throws Exception {
        // Unlike the properties without an eighth field, this one names a place, so the picker's
        // list of nearby places is not empty.
        System.setProperty("amap.location", "31.23,121.47,中国,上海市,上海市,黄浦区,南京东路,第一百货");
        HomeActivity home = NoteJobsTest.home("13850000014");
        // Latitude 0 means no place, so the single row offers 添加地址.
        customerIn(900004, "Zhang Wei", "上海市", 0, 0);
        sync(); // the home's first: the customer comes to this phone
        NoteJobsTest.widget(home, 3);
        RecyclerView list = next(ClientMapActivity.class).findViewById(R.id.recyclerClientMapList);
        waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.toNavi).performClick(); // 添加地址
        waitFor(() -> true);
        AddAddressActivity place = next(AddAddressActivity.class);
        RecyclerView near = place.findViewById(R.id.recyclerAddAddress);
        waitFor(() -> near.getChildCount() > 0); // the places around the device, the first chosen
        // Confirming saves the chosen nearby place as the customer's address and closes the
        // picker, which the next wait checks.
        NoteJobsTest.menu(place, R.id.sureCard);
        waitFor(place::isFinishing);
        sync(); // the one that the saved address starts
        // The map is opened anew so its rows are read again after the second sync.
        NoteJobsTest.widget(home, 3);
        ClientMapActivity again = next(ClientMapActivity.class);
        RecyclerView placed = again.findViewById(R.id.recyclerClientMapList);
        // The row's button turns from add address to navigate once the customer has a place; the
        // address asserted next joins 上海市, 黄浦区 and 第一百货 from the location, leaving out the street
        // 南京东路.
        waitFor(() -> placed.getChildCount() == 1 && again.getString(R.string.to_navi).equals(((TextView) placed.getChildAt(0).findViewById(R.id.toNavi)).getText().toString()));
        // the row's address names the city that is its own province once, as an address does
        assertEquals("上海市黄浦区第一百货", ((TextView) placed.getChildAt(0).findViewById(R.id.clientAddress)).getText().toString());
        AMap amap = ((MapView) again.findViewById(R.id.mapView)).getMap();
        waitFor(() -> amap.getMapScreenMarkers().size() == 1);
        // The marker stands at the device's latitude, 31.23, because the saved place was the one
        // around the device.
        assertEquals(31.23, amap.getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
    }

    /** a customer of this device with an address in Shanghai (named by location, or null), where the map's places come from */
    public static long customerAt(String street, String location, double lat, double lng) {
        KMCustomer customer = new KMCustomer();
        customer.setFullName("Wang Fang");
        // addCustomerHand stores the customer on this phone and returns its local id, which links
        // the address below through setCid.
        long cid = KMHelper.impl(ICustomerActionDB.class).addCustomerHand(customer);
        KMCustomerAddress address = new KMCustomerAddress();
        address.setCid(cid);
        address.setState("上海市");
        address.setCity("上海市");
        address.setDistrict("徐汇区");
        address.setStreet(street);
        // The location is the place name; a null one gives an address with a street only, as the
        // last test uses.
        address.setLocation(location);
        address.setIsDefault(1);
        address.setLatitude(lat);
        address.setLongitude(lng);
        KMHelper.impl(ICustomerDB.class).addCustomerAddress(address);
        // The local id lets a caller open this customer's home screen.
        return cid;
    }

    @Test
    public void searchAnAddressForASchedule() throws Exception {
        System.setProperty("amap.location", "31.23,121.47,中国,上海市,上海市,黄浦区,南京东路,第一百货");
        HomeActivity home = NoteJobsTest.home("13850000013");
        // This stored address is the one the search for its street later finds; the schedule ends
        // up showing its street and place name joined.
        customerAt("漕溪北路88号", "圣爱大厦", 31.19, 121.43);
        // The plus button adds the home dialog, which is then found by its class name used as the
        // fragment tag.
        home.findViewById(R.id.rl_plus).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(HomeDialog.class.getName()) != null);
        home.getSupportFragmentManager().findFragmentByTag(HomeDialog.class.getName()).getView().findViewById(R.id.add_schedule_btn).performClick();
        waitFor(() -> true);
        NewScheduleActivityNew schedule = next(NewScheduleActivityNew.class);
        schedule.findViewById(R.id.more_set_layout).performClick();     // opens the address row
        ShadowLooper.idleMainLooper();
        schedule.findViewById(R.id.add_address_layout).performClick();
        AddAddressActivity place = next(AddAddressActivity.class);
        place.findViewById(R.id.search_layout).performClick();
        // Peeked before next consumes it, so the search's result can be handed back to the picker
        // below.
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        SearchAddressActivity search = next(SearchAddressActivity.class);
        EditText words = search.findViewById(R.id.input_search_client);
        // Searching with the field still empty is refused with the no_empty toast.
        words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> ShadowToast.showedToast(search.getString(R.string.no_empty)));
        RecyclerView found = search.findViewById(R.id.recyclerSearchAddress);
        for (String poi : new String[]{"南京东路", "漕溪北路88号"}) { // the words typed, then the places at them found, anew
            words.setText(poi);
            words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // Each search replaces the rows: the wait needs exactly two rows, the second one's
            // snippet equal to the words just typed.
            waitFor(() -> found.getChildCount() == 2 && poi.equals(((TextView) found.getChildAt(1).findViewById(R.id.poiSnippet)).getText().toString()));
        }
        // The second row is the one whose snippet is the customer's street.
        found.getChildAt(1).findViewById(R.id.layoutSearchAddress).performClick();
        // Hands the search's result back to the picker, which then lists the places around the
        // found one.
        shadowOf(place).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        RecyclerView near = place.findViewById(R.id.recyclerAddAddress);
        waitFor(() -> near.getChildCount() > 0);
        NoteJobsTest.menu(place, R.id.sureCard);
        waitFor(place::isFinishing);
        assertEquals("漕溪北路88号圣爱大厦", ((TextView) schedule.findViewById(R.id.add_address_address)).getText().toString()); // its street and name, once
    }

    @Test
    public void noPlaceNearTheDeviceToChoose() throws Exception {
        System.setProperty("amap.location", "31.23,121.47,中国,上海市,上海市,黄浦区,南京东路"); // a street, no place of a name
        HomeActivity home = NoteJobsTest.home("13850000015");
        home.findViewById(R.id.rl_plus).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(HomeDialog.class.getName()) != null);
        home.getSupportFragmentManager().findFragmentByTag(HomeDialog.class.getName()).getView().findViewById(R.id.add_schedule_btn).performClick();
        waitFor(() -> true);
        NewScheduleActivityNew schedule = next(NewScheduleActivityNew.class);
        schedule.findViewById(R.id.more_set_layout).performClick();
        ShadowLooper.idleMainLooper();
        schedule.findViewById(R.id.add_address_layout).performClick();
        AddAddressActivity place = next(AddAddressActivity.class);
        AMap amap = ((MapView) place.findViewById(R.id.mapView)).getMap();
        waitFor(() -> amap.getCameraPosition().target.latitude == 31.23); // located: the places around the device asked for
        NoteJobsTest.menu(place, R.id.sureCard); // none came: the screen says so and stays
        waitFor(() -> ShadowToast.showedToast(place.getString(R.string.noAddress)));
        assertTrue(!place.isFinishing());
    }

    /** deletes a customer on another device of the account */
    static void deletedElsewhere(long sid) {
        KMCustomer gone = new KMCustomer();
        gone.setSid(sid);
        // Only the sid and status 0 are sent: the customer is marked deleted, without name or
        // address.
        gone.setStatus(0);
        PushPostModel deleted = new PushPostModel();
        deleted.km_customer = List.of(gone);
        KMHelper.http(SyncHttp.class).pushChange(deleted);
    }

    @Test
    public void theMapSharedAsAPage() throws Exception {
        System.setProperty("amap.location", "31.23,121.47,中国,上海市,上海市,黄浦区,南京东路");
        HomeActivity home = NoteJobsTest.home("13850000061");
        // Suzhou's customer stays and Hangzhou's is deleted, so the grid holds one city; the
        // located city Shanghai has no customer here and is not listed.
        customerIn(900061, "Lin Tao", "苏州市", 31.30, 120.60);
        customerIn(900062, "Gu Yu", "杭州市", 30.27, 120.15);
        deletedElsewhere(900062);
        NoteJobsTest.widget(home, 3);
        next(ClientMapActivity.class).findViewById(R.id.city).performClick();
        ChoiceCityActivity cities = next(ChoiceCityActivity.class);
        waitFor(() -> ((RecyclerView) cities.findViewById(R.id.recyclerChoiceCity)).getChildCount() == 1);
        assertEquals("分享", cities.toolbar().getMenu().findItem(R.id.share).getTitle().toString()); // what it does: the map's page
        NoteJobsTest.menu(cities, R.id.share);
        WebView page = next(WebViewActivityNew.class).getWebView(); // the share's address with the app's &buttondisplay=0
        // The text of the page at the loaded address, as ECardJobsTest.page gives it.
        String shown = ECardJobsTest.page(shadowOf(page).getLastLoadedUrl());
        assertTrue(shown.contains("苏州市") && !shown.contains("杭州市")); // a deleted customer's city left out
    }

    @Test
    public void aCustomersAddressFoundOnTheMap() throws Exception {
        System.setProperty("amap.location", "31.23,121.47,中国,上海市,上海市,黄浦区,南京东路");
        NoteJobsTest.home("13850000012");
        // A null location gives a street-only address at 31.19; the intent helper starts the
        // customer's home screen for the local id that customerAt returns.
        CustomerHomeActivity.intent(customerAt("漕溪北路88号", null, 31.19, 121.43));
        CustomerHomeActivity home = next(CustomerHomeActivity.class);
        // The summary fragment is found by its type among the screen's fragments; its list holds
        // the address row.
        RecyclerView summary = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CustomerInfoSummaryFragment).findFirst().get().getView().findViewById(R.id.recyclerView);
        // The wait needs the first row laid out with its tv_guid button, not just any row.
        waitFor(() -> summary.getChildCount() > 0 && summary.getChildAt(0).findViewById(R.id.tv_guid) != null);
        summary.getChildAt(0).findViewById(R.id.tv_guid).performClick();
        GeoCodeSearchActivity found = next(GeoCodeSearchActivity.class);
        AMap amap = ((MapView) found.findViewById(R.id.mapView)).getMap();
        waitFor(() -> !amap.getMapScreenMarkers().isEmpty());
        // The marker is at the address's stored latitude, 31.19, not the device's 31.23.
        assertEquals(31.19, amap.getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
    }
}
