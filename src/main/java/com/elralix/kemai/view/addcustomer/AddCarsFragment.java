/*
 * Shows a car list with pinned sections and an alphabet side bar, and returns the car the user
 * picks to the screen below it. initData shows a loading state and asks CustomerIBiz to prepare
 * the data. The list arrives in onPreaparedData, which installs the adapter, the click handler and
 * the side-bar handler together, because both handlers read that same list. A pick posts a
 * CarInfoEvent carrying the chosen bean and customerItemPosition, then pops the back stack.
 */
package com.elralix.kemai.view.addcustomer;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.CustomerIBiz;
import com.elralix.kemai.biz.callback.CustomerUI;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.customview.listView.SideBar;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.event.CarInfoEvent;
import com.elralix.kemai.view.addcustomer.adapter.AddCarsListAdapter;
import com.elralix.kemai.view.addcustomer.model.AddCarsListBean;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;

public class AddCarsFragment extends J2WFragment<AndroidIDisplay> implements CustomerUI.OnCarInfoListener {


    @BindView(R.id.listViewCarsList)
    PinnedSectionListView mListViewCarsList;

    @BindView(R.id.sideBarCarsList)
    SideBar mSideBarCarsList;

    @BindView(R.id.textview)
    TextView sideBarTextview;

    /**
     * Index of the customer row this pick belongs to, sent back in CarInfoEvent. It is set only
     * from a restored saved state under "position"; without one it keeps its default of 0.
     */
    private int customerItemPosition;

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        return builder.layoutId(R.layout.fragment_cars_list)
                .tintColor(R.color.status_bar_color)
                .toolbarIsOpen(true)
                .toolbarIsBack(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("客户资料");
        if (savedInstanceState != null) {
            customerItemPosition = savedInstanceState.getInt("position");
        }
        // The loading view stays until onPreaparedData calls showContent.
        showLoading();
        biz(CustomerIBiz.class).preparedCarInfos();
        mSideBarCarsList.setTextView(sideBarTextview);
    }


    @Override
    public void onPreaparedData(final ArrayList<AddCarsListBean> carInfos) {
        showContent();
        AddCarsListAdapter addCarsListAdapter = new AddCarsListAdapter(carInfos);
        mListViewCarsList.setAdapter(addCarsListAdapter);
        mListViewCarsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AddCarsListBean addCarsListBean = null;
                // Only rows whose type is 0 respond, and a click on any other row does nothing.
                // For a type 0 row at position 4, the event carries carInfos.get(4) and the
                // fragment closes.
                if (carInfos.get(position).type == 0) {
                    addCarsListBean = carInfos.get(position);
                    CarInfoEvent carInfoEvent = new CarInfoEvent();
                    carInfoEvent.carsListBean = addCarsListBean;
                    carInfoEvent.position = customerItemPosition;
                    J2WHelper.eventPost(carInfoEvent);
                    getFragmentManager().popBackStack();
                }
            }
        });

        mSideBarCarsList.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Linear scan for the first row whose letter equals the touched one, so the list
                // jumps to the start of that letter's group. If no row matches, the selection is
                // left as it was.
                for (int position = 0; position < carInfos.size(); position++) {
                    if (s.equals(carInfos.get(position).letter)) {
                        mListViewCarsList.setSelection(position);// 选择到首字母出现的位置
                        break;
                    }
                }
            }
        });

        // Exactly these 21 letters are handed to the side bar; E, I, P, U and V are not in the
        // array.
        String[] letters = new String[]{"A", "B", "C", "D", "F", "G", "H", "J", "K", "L", "M", "N", "O", "Q", "R", "S", "T", "W", "X", "Y", "Z"};
        mSideBarCarsList.setABC(letters);
    }

    /**
     * Stores the row index in the arguments under "position", the same key initData reads from
     * saved state.
     */
    public static AddCarsFragment getInstance(int position) {
        AddCarsFragment carsFragment = new AddCarsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        carsFragment.setArguments(bundle);
        return carsFragment;
    }
}
