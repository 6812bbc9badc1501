/*
 * Shows the car model picker for one customer item, whose position arrives in the launch bundle
 * under "position". initData reads that position through the biz, shows a loading state and asks
 * the biz to build the car list. The biz calls back onPreaparedDataUI, which shows the content and
 * passes the bound list and side bar back to the biz to set up the adapter and letter navigation.
 */
package com.elralix.kemai.view.addcustomer;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.customview.listView.SideBar;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.addcustomer.model.AddCarsListBean;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.ArrayList;

public class AddCarsActivity extends J2WActivity<IAddCarsBiz> implements IAddCarsActivity{

    private int customerItemPosition;

    /**
     * Stores the position under "position", the same key getBundle reads.
     */
    public static void intent(int position){
        Bundle bundle = new Bundle();
        bundle.putInt("position",position);
        KMHelper.display(NoCheckIDisplay.class).intent(AddCarsActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.fragment_cars_list);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("车信息");
        // Kept so that onPreaparedDataUI can pass it on to the biz, which puts it in the event for
        // the chosen car.
        customerItemPosition = biz(IAddCarsBiz.class).getBundle(savedInstanceState);
        showLoading();
        biz(IAddCarsBiz.class).preparedCarInfos();
        mSideBarCarsList.setTextView(sideBarTextview);
    }


    /**
     * These views are filled by AddCarsActivity_ViewBinding and set back to null on unbind.
     */
    @BindView(R.id.listViewCarsList)
    PinnedSectionListView mListViewCarsList;
    @BindView(R.id.sideBarCarsList)
    SideBar mSideBarCarsList;
    @BindView(R.id.textview)
    TextView sideBarTextview;


    @Override
    public AddCarsActivity getAddCarsActivity() {
        return AddCarsActivity.this;
    }


    @Override
    public void onPreaparedDataUI(ArrayList<AddCarsListBean> carInfos) {
        showContent();
        biz(IAddCarsBiz.class).onPreaparedData(carInfos, mListViewCarsList, customerItemPosition, mSideBarCarsList);
    }

}
