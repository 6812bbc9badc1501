package com.elralix.kemai.view.clientmap;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.http.SyncHttp;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.service.model.PushPostModel;
import com.elralix.kemai.view.HomeActivity;
import com.elralix.kemai.view.note.NoteJobsTest;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMCustomerAddress;
import kmt.sqlite.kemai.KMLocation;

/** The customer map: customers placed by their addresses, a city chosen, addresses searched and added. */
public class ClientMapJobsTest extends JobTestBase {

    /** a customer with an address and its place, as another device of the account has synced them */
    static void customerIn(long sid, String name, String city, double lat, double lng) {
        KMCustomer c = new KMCustomer();
        c.setSid(sid);
        c.setFullName(name);
        c.setStatus(1);
        KMCustomerAddress a = new KMCustomerAddress();
        a.setCSid(sid);
        a.setCity(city);
        a.setStreet("人民路" + sid + "号");
        KMLocation l = new KMLocation();
        l.setRelateSid(sid);
        l.setLatitude(lat);
        l.setLongitude(lng);
        PushPostModel push = new PushPostModel();
        push.km_customer = List.of(c);
        push.km_customer_ex_addr = List.of(a);
        push.km_location = List.of(l);
        KMHelper.http(SyncHttp.class).pushChange(push);
    }

    @Test
    public void customersOnTheMapAndInAListAndAnotherCity() throws Exception {
        System.setProperty("amap.location", "31.23,121.47,中国,上海市,上海市,黄浦区,南京东路");
        HomeActivity home = NoteJobsTest.home("13850000011");
        customerIn(900001, "Li Lei", "上海市", 31.20, 121.44);
        customerIn(900002, "Han Meimei", "杭州市", 30.27, 120.15);
        NoteJobsTest.widget(home, 3);
        ClientMapActivity map = next(ClientMapActivity.class);
        RecyclerView list = map.findViewById(R.id.recyclerClientMapList);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Li Lei", ((TextView) list.getChildAt(0).findViewById(R.id.clientName)).getText().toString());
        AMap amap = ((MapView) map.findViewById(R.id.mapView)).getMap();
        assertEquals(31.20, amap.getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);

        // choose a city
        map.findViewById(R.id.city).performClick();
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        ChoiceCityActivity cities = next(ChoiceCityActivity.class);
        RecyclerView grid = cities.findViewById(R.id.recyclerChoiceCity);
        waitFor(() -> grid.getChildCount() == 2);
        grid.getChildAt(1).findViewById(R.id.layout).performClick(); // the cities come in name order: 上海市, 杭州市
        shadowOf(map).receiveResult(request, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        waitFor(() -> list.getChildCount() == 1 && "Han Meimei".equals(((TextView) list.getChildAt(0).findViewById(R.id.clientName)).getText().toString()));
        assertEquals("杭州市1人 ", ((TextView) map.findViewById(R.id.city)).getText().toString());
    }
}
