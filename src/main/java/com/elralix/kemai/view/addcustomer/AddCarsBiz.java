/*
 * Builds the car model list shown by AddCarsActivity from 21 letter string-array resources and
 * wires up its list and letter side bar. preparedCarInfos fills one ArrayList through addCarInfor,
 * adding a header row and then one row per entry for each letter. It hands the list back through
 * onPreaparedDataUI, and the activity then calls onPreaparedData with the bound views. Tapping a
 * car row sends a CarInfoEvent to whichever customer-form biz exists and closes the screen, and
 * getBundle supplies the customer item position carried in that event.
 */
package com.elralix.kemai.view.addcustomer;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.customview.listView.SideBar;
import com.elralix.kemai.event.CarInfoEvent;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.addcustomer.adapter.AddCarsListAdapter;
import com.elralix.kemai.view.addcustomer.model.AddCarsListBean;

import j2w.team.core.J2WBiz;

import java.util.ArrayList;

class AddCarsBiz extends J2WBiz<IAddCarsActivity> implements IAddCarsBiz  {

    @Override
    public void preparedCarInfos() {
        ArrayList<AddCarsListBean> carInfos = new ArrayList<>();
        // The letters are loaded in the same order as the side bar letters set in onPreaparedData
        // (no E, I, P, U or V), so the list and the index agree.
        String[] ACARS = KMHelper.getInstance().getResources().getStringArray(R.array.A);
        biz(IAddCarsBiz.class).addCarInfor(carInfos, ACARS);
        String[] BCARS = KMHelper.getInstance().getResources().getStringArray(R.array.B);
        biz(IAddCarsBiz.class).addCarInfor(carInfos, BCARS);
        String[] CCARS = KMHelper.getInstance().getResources().getStringArray(R.array.C);
        biz(IAddCarsBiz.class).addCarInfor(carInfos, CCARS);
        String[] DCARS = KMHelper.getInstance().getResources().getStringArray(R.array.D);
        biz(IAddCarsBiz.class).addCarInfor(carInfos,DCARS);
        String[] FCARS = KMHelper.getInstance().getResources().getStringArray(R.array.F);
        biz(IAddCarsBiz.class).addCarInfor(carInfos,FCARS);
        String[] GCARS = KMHelper.getInstance().getResources().getStringArray(R.array.G);
        biz(IAddCarsBiz.class).addCarInfor(carInfos,GCARS);
        String[] HCARS = KMHelper.getInstance().getResources().getStringArray(R.array.H);
        biz(IAddCarsBiz.class).addCarInfor(carInfos,HCARS);
        String[] JCARS = KMHelper.getInstance().getResources().getStringArray(R.array.J);
        biz(IAddCarsBiz.class).addCarInfor(carInfos,JCARS);
        String[] KCARS = KMHelper.getInstance().getResources().getStringArray(R.array.K);
        biz(IAddCarsBiz.class).addCarInfor(carInfos,KCARS);
        String[] LCARS = KMHelper.getInstance().getResources().getStringArray(R.array.L);
        biz(IAddCarsBiz.class).addCarInfor(carInfos,LCARS);
        String[] MCARS = KMHelper.getInstance().getResources().getStringArray(R.array.M);
        biz(IAddCarsBiz.class).addCarInfor(carInfos,MCARS);
        String[] NCARS = KMHelper.getInstance().getResources().getStringArray(R.array.N);
        biz(IAddCarsBiz.class).addCarInfor(carInfos,NCARS);
        String[] OCARS = KMHelper.getInstance().getResources().getStringArray(R.array.O);
        biz(IAddCarsBiz.class).addCarInfor(carInfos,OCARS);
        String[] QCARS = KMHelper.getInstance().getResources().getStringArray(R.array.Q);
        biz(IAddCarsBiz.class).addCarInfor(carInfos,QCARS);
        String[] RCARS = KMHelper.getInstance().getResources().getStringArray(R.array.R);
        biz(IAddCarsBiz.class).addCarInfor(carInfos,RCARS);
        String[] SCARS = KMHelper.getInstance().getResources().getStringArray(R.array.S);
        biz(IAddCarsBiz.class).addCarInfor(carInfos,SCARS);
        String[] TCARS = KMHelper.getInstance().getResources().getStringArray(R.array.T);
        biz(IAddCarsBiz.class).addCarInfor(carInfos,TCARS);
        String[] WCARS = KMHelper.getInstance().getResources().getStringArray(R.array.W);
        biz(IAddCarsBiz.class).addCarInfor(carInfos,WCARS);
        String[] XCARS = KMHelper.getInstance().getResources().getStringArray(R.array.X);
        biz(IAddCarsBiz.class).addCarInfor(carInfos,XCARS);
        String[] YCARS = KMHelper.getInstance().getResources().getStringArray(R.array.Y);
        biz(IAddCarsBiz.class).addCarInfor(carInfos,YCARS);
        String[] ZCARS = KMHelper.getInstance().getResources().getStringArray(R.array.Z);
        biz(IAddCarsBiz.class).addCarInfor(carInfos,ZCARS);
        // This call hands the finished list back to the activity, which in turn calls
        // onPreaparedData.
        ui().onPreaparedDataUI(carInfos);

    }

    @Override
    public void addCarInfor(ArrayList<AddCarsListBean> carInfos, String[] INFOSCARS) {
        // 先加入首字母分组标题，再逐条加入车型
        AddCarsListBean carInfo;
        carInfo = new AddCarsListBean();
        carInfo.type = 1;
        // The header row takes its title from the first field of the array's first entry, so an
        // empty array would throw here. It gets no letter, so the side bar lookup skips it.
        carInfo.title = INFOSCARS[0].split(",")[0];
        carInfos.add(carInfo);
        for (int i = 0;i < INFOSCARS.length;i++){
        // Each entry must hold at least four comma-separated fields: letter, spelling, car name
        // and logo. For example "A,s,n,l" gives a car row with letter "A".
        String[] infor = INFOSCARS[i].split(",");
            carInfo = new AddCarsListBean();
            carInfo.letter = infor[0];
            carInfo.Spell = infor[1];
            carInfo.carsName = infor[2];
            carInfo.logo = infor[3];
            carInfo.type = 0;
            carInfos.add(carInfo);
        }


    }

    @Override
    public void onPreaparedData(final ArrayList<AddCarsListBean> carInfos, final PinnedSectionListView mListViewCarsList, final int customerItemPosition, final SideBar mSideBarCarsList) {
        AddCarsListAdapter addCarsListAdapter = new AddCarsListAdapter(carInfos);
        mListViewCarsList.setAdapter(addCarsListAdapter);
        mListViewCarsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Header rows (type 1) ignore taps, and the position indexes carInfos directly.
                if (carInfos.get(position).type == 0){
                    AddCarsListBean addCarsListBean = carInfos.get(position);
                    CarInfoEvent event = new CarInfoEvent();
                    event.carsListBean = addCarsListBean;
                    event.position = customerItemPosition;
                    // If an INewCustomerBiz exists, the event goes to it; otherwise it goes to the
                    // edit-customer biz.
                    boolean bool = KMHelper.isExist(INewCustomerBiz.class);
                    if (bool){
                        biz(INewCustomerBiz.class).doCarEvent(event);
                    }else{
                        biz(IEditCustomerBiz.class).doCarEvent(event);
                    }
                    // The activity is finished only if the UI is still attached.
                    if (isUI()){
                        ui().getAddCarsActivity().finish();
                    }

                }
            }
        });
        mSideBarCarsList.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                for (int i = 0; i < carInfos.size(); i++) {
                    // Only car rows have a letter, so a touched letter selects the first car under
                    // it, not its header row.
                    if (s.equals(carInfos.get(i).letter)) {
                        mListViewCarsList.setSelection(i);
                        break;
                    }
                }
            }
        });
        String[] letters = {"A", "B", "C", "D", "F", "G", "H", "J", "K", "L", "M", "N", "O", "Q", "R", "S", "T", "W", "X", "Y", "Z"};
        mSideBarCarsList.setABC(letters);
    }

    @Override
    public int getBundle(Bundle savedInstanceState) {
        // Falls back to 0 when there is no saved bundle; Bundle.getInt also returns 0 when the key
        // is absent.
        int positon = 0;
        if (savedInstanceState!= null) {
             positon = savedInstanceState.getInt("position");
        }
        return positon;
    }
}
