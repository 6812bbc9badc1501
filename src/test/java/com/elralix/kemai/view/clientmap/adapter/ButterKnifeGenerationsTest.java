/*
 * Binds two adapters' row holders for real and checks both the view fields and the click handlers.
 * The client map list is shown in a bare Activity with a LinearLayoutManager, while the city grid
 * lives in a fully set up ChoiceCityActivity. Both lists are laid out by laidOut before holders
 * are fetched by position. A click on a map row moves the adapter's static open position and the
 * items' isOpen flags; a click on a city finishes the choice screen with that city as its result.
 * The @After method puts the shared static state back.
 */
package com.elralix.kemai.view.clientmap.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elralix.kemai.JobTestBase;
import com.elralix.kemai.R;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.client.model.ModelClientCityListBean;
import com.elralix.kemai.view.client.model.ModelClientMapBean;
import com.elralix.kemai.view.clientmap.ChoiceCityActivity;
import com.elralix.kemai.view.clientmap.ClientMapListFragment;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * One ButterKnife 8.4.0 runtime for both generations of binders: the client map list's row (its
 * binder came as the 7.x AdapterClientMapList2$ViewHolder$$ViewBinder) and the city grid's row of
 * the map's city choice (an 8.4 binder from the start) get their views and clicks bound.
 */
public class ButterKnifeGenerationsTest extends JobTestBase {

    static RecyclerView laidOut(RecyclerView list) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // list is first laid out through JobTestBase.layOut with the size 1600.
        layOut(list, 1600);
        return list;
    }

    /** the row opened and the city picked are the app's process-wide state, which the map screen's own close would reset */
    @After
    public void noChoice() {
        AdapterClientMapList.position = 0;
        ClientConstans.choiceCity = ClientConstans.currentCity;
    }

    @Test
    public void sevenXOriginRowBindsViewsAndOpensOnClick() {
        // The fragment is created but never attached to a screen.
        AdapterClientMapList adapter = new AdapterClientMapList(new ClientMapListFragment());
        ModelClientMapBean.ClientMap first = new ModelClientMapBean.ClientMap(), second = new ModelClientMapBean.ClientMap();
        first.FullName = "张三";
        // The first item starts open, so the click on the second must both open it and close the
        // first.
        first.isOpen = true;
        second.FullName = "李四";
        // With only a city set, the row's address text is that city.
        second.City = "上海";
        adapter.setItems(Arrays.asList(first, second));
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        screen.setContentView(list);
        list.setAdapter(adapter.getAdapter());
        AdapterClientMapList.ViewHolder row = (AdapterClientMapList.ViewHolder) laidOut(list).findViewHolderForAdapterPosition(1);
        // assertSame proves the field is the very view inside this row, not an equal one from
        // another inflation.
        assertSame(row.itemView.findViewById(R.id.clientName), row.clientName);
        assertEquals("李四", row.clientName.getText().toString());
        assertEquals("上海", row.clientAddress.getText().toString());

        row.itemLayout.performClick();
        // Lets the work that the click posted to the main looper run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter's static position now names the clicked row, index 1.
        assertEquals(1, AdapterClientMapList.position);
        assertTrue(second.isOpen);
        assertFalse(first.isOpen);
    }

    @Test
    public void eightFourOriginRowBindsViewsAndReturnsTheCityOnClick() {
        ChoiceCityActivity choice = Robolectric.buildActivity(ChoiceCityActivity.class).setup().get();
        ModelClientCityListBean.Reinfo.City city = new ModelClientCityListBean.Reinfo.City();
        city.city = "杭州";
        // num 3 is shown as 3 followed by 人, as the assertion below reads.
        city.num = 3;
        AdapterChoiceCityGrid grid = choice.adapterRecycler();
        grid.setItems(Arrays.asList(city));
        AdapterChoiceCityGrid.ViewHolder row = (AdapterChoiceCityGrid.ViewHolder) laidOut(choice.recyclerView()).findViewHolderForAdapterPosition(0);
        assertSame(row.itemView.findViewById(R.id.number), row.number);
        assertEquals("3人", row.number.getText().toString());

        row.layout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(choice.isFinishing());
        // The chosen city goes back under the key_city extra of the result intent.
        assertEquals("杭州", shadowOf(choice).getResultIntent().getStringExtra("key_city"));
    }
}
