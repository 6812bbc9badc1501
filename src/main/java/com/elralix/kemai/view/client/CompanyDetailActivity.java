/*
 * Shows the customers of one company in a five-column grid. The list is reloaded from the biz when
 * the screen starts, when it gets a new intent, or when an add, flag update, delete or edit
 * ClientEvent arrives over the event bus. Every reload passes companyName back to the biz, which
 * answers through setItems.
 */
package com.elralix.kemai.view.client;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.elralix.kemai.R;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.client.adapter.AdapterCompanyClientGrid;
import com.elralix.kemai.view.client.model.ModelCompanyClient;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class CompanyDetailActivity extends J2WActivity<ICompanyDetailBiz> implements ICompanyDetailActivity {
    /**
     * Set once in initData from the launch bundle and reused by every reload and by
     * getCompanyName.
     */
    public String companyName;

    /**
     * Puts the name under key_company_name, the same key initData reads, and starts the activity
     * through the NoCheckIDisplay display.
     */
    public static void intent(String companyName) {
        Bundle bundle = new Bundle();
        bundle.putString(key_company_name, companyName);
        KMHelper.display(NoCheckIDisplay.class).intent(CompanyDetailActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        // Opens the event bus so the @Subscribe handlers below receive ClientEvent posts, and
        // turns on header and footer support for the grid.
        builder.layoutId(R.layout.activity_company_detail)
                .toolbarId(R.id.toolbarCompany)
                .toolbarIsBack(true)
                .isOpenEventBus(true)
                .recyclerviewId(R.id.recyclerCompanyClient)
                .recyclerviewGridOpenHeaderFooter(true)
                .recyclerviewAdapterItem(new AdapterCompanyClientGrid(this))
                .recyclerviewGridLayoutManager(GridLayoutManager.VERTICAL, 5, null, null, false);
        return builder;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads for the name already held in companyName; the new intent's extras are not read
        // here.
        biz().getCompanyClient(companyName);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("");
        companyName = savedInstanceState.getString(key_company_name);
        biz().getCompanyClient(companyName);
    }

    @Override
    public String getCompanyName() {
        return companyName;
    }

    @Override
    public void setItems(List<ModelCompanyClient> clients) {
        adapterRecycler().setItems(clients);
    }

    /**
     * Each of the four events triggers the same full reload for the current company.
     */
    @Subscribe
    public void onEvent(ClientEvent.AddClientToCompanyEvent event) {
        biz().getCompanyClient(companyName);
    }

    @Subscribe
    public void onEvent(ClientEvent.UpdateFlagEvent event) {
        biz().getCompanyClient(companyName);
    }

    @Subscribe
    public void onEvent(ClientEvent.DelClientEvent event) {
        biz().getCompanyClient(companyName);
    }

    @Subscribe
    public void onEvent(ClientEvent.EditCustomer event) {
        biz().getCompanyClient(companyName);
    }
}
