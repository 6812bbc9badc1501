/*
 * Lets the user pick a city, either from an alphabetic list or by typing a query, and returns it
 * to the caller. initData gives the launch Bundle to the biz and starts the city load. setItems
 * fills the main list and then starts a Gaode location lookup, whose result goes back to the biz
 * through onCallback or onError. Each edit of the search box goes to biz().searchCity, and
 * showReachResult switches between the full list and a separate search result list. Choosing a
 * city from either list ends in withResultFinish, which sets RESULT_OK with the name and closes
 * the screen.
 */
package com.elralix.kemai.view.cooperation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.SideBarWithText;
import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;
import com.elralix.kemai.common.threepart.gaode.IGaoDeCallBack;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.cooperation.adapter.ReachCityResultAdapter;
import com.elralix.kemai.view.cooperation.adapter.SelectCityAdapter;
import com.elralix.kemai.view.cooperation.model.City;
import com.elralix.kemai.view.home.ICooperationBiz;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends J2WActivity<ISelectCityBiz> implements ISelectCityActivity, IGaoDeCallBack,
        SideBarWithText.OnTouchingLetterChangedListener, TextWatcher, ReachCityResultAdapter.ReachCityResultAdapterListener {


    /**
     * Created in build, before the builder needs it as the main recycler view's adapter.
     */
    private SelectCityAdapter selectCityAdapter;

    /**
     * Search result adapter and its row list; both stay null until the first onResume creates
     * them.
     */
    private ReachCityResultAdapter reachCityResultAdapter;
    /**
     * Cleared and refilled by showReachResult, and read by position in onSelected.
     */
    private List<City> reachCities;

    @BindView(R.id.sideBar)
    SideBarWithText sideBar;
    /**
     * Handed to the side bar in setABC as its text view.
     */
    @BindView(R.id.layer)
    TextView layer;
    @BindView(R.id.et_search_city)
    EditText et_search_city;
    /**
     * The search result list and the full city list; showReachResult and onKeyBack keep only one
     * of them visible.
     */
    @BindView(R.id.rl_search_result)
    RecyclerView rl_search_result;
    @BindView(R.id.rl_city_list)
    RelativeLayout rl_city_list;

    /**
     * Starts the screen for a result with FORRESULT_CODE. The current city name goes in under
     * CITY_NAME and the caller's FROM_ code under FROM_KEY.
     */
    public static void intent(String cityName, int fromKey){
        Bundle bundle = new Bundle();
        bundle.putString(ISelectCityActivity.CITY_NAME,cityName);
        bundle.putInt(ISelectCityActivity.FROM_KEY,fromKey);
        KMHelper.display(NoCheckIDisplay.class).intentForResult(SelectCityActivity.class, bundle, ISelectCityActivity.FORRESULT_CODE);
    }
    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        // The adapter must exist before recyclerviewAdapter below registers it.
        selectCityAdapter = new SelectCityAdapter(this);
        j2WBuilder.layoutId(R.layout.activity_select_city);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.recyclerviewId(R.id.recyclerClient);
        j2WBuilder.recyclerviewAdapter(selectCityAdapter);
        j2WBuilder.recyclerviewLinearLayoutManager(1, null, null, false);
        return j2WBuilder;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("选择城市");
        biz().init(savedInstanceState);
        // getCityData is marked as an HTTP background call, so initData returns without waiting
        // for the cities.
        biz().getCityData();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // From onStart on, every edit of the search box reaches afterTextChanged.
        et_search_city.addTextChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Created on the first resume only, so search results shown earlier stay when the screen
        // returns.
        if (reachCityResultAdapter == null) {
            reachCities = new ArrayList<>();
            // The search list needs its own layout manager; the main list gets its own from the
            // builder in build.
            rl_search_result.setLayoutManager(new LinearLayoutManager(this));
            reachCityResultAdapter = new ReachCityResultAdapter(reachCities);
            reachCityResultAdapter.setOnReachCityResultAdapterListener(this);
            rl_search_result.setAdapter(reachCityResultAdapter);
        }
    }

    @Override
    public void location() {
        // This activity is passed as the IGaoDeCallBack, so the outcome arrives in onCallback or
        // onError.
        KMHelper.gaode().execut(this,this);
    }

    @Override
    public void setLocation() {
        // Only the first row of the main list is redrawn.
        recyclerAdapter().notifyItemChanged(0);
    }

    @Override
    public void setABC(String[] abc) {
        // The side bar gets its letters, the overlay text view, and this activity as the listener
        // that turns a touched letter into a scroll.
        sideBar.setABC(abc);
        sideBar.setTextView(layer);
        sideBar.setOnTouchingLetterChangedListener(this);
    }

    @Override
    public SelectCityActivity getInstance() {
        return this;
    }

    @Override
    public void onCallback(GaoDeEntity gaoDeEntity) {
        // Only the city field of the location result goes to the biz.
        biz().changeLocation(gaoDeEntity.city);
    }

    @Override
    public void onError() {
        biz().changeError();
    }

    @Override
    public void scrollToPosition(int index, int letterPositionByCity) {
        // Scrolls the main list, not the search results, to the given row.
        recyclerView().scrollToPosition(index);
    }

    @Override
    public void showReachResult(List<City> cities, String query) {
        // An empty query shows the full list again and leaves the earlier search rows in place.
        if(TextUtils.isEmpty(query)){
            rl_search_result.setVisibility(View.GONE);
            rl_city_list.setVisibility(View.VISIBLE);
        }else {
            // Matches replace the previous rows, so a query yielding two cities leaves exactly two
            // rows. The full list becomes INVISIBLE rather than GONE.
            if(cities != null && cities.size() > 0){
                reachCities.clear();
                reachCities.addAll(cities);
                rl_search_result.setVisibility(View.VISIBLE);
                rl_city_list.setVisibility(View.INVISIBLE);
                reachCityResultAdapter.notifyDataSetChanged();
            }else{
                rl_search_result.setVisibility(View.VISIBLE);
                rl_city_list.setVisibility(View.INVISIBLE);
                // The "no match" placeholder is added as a real row; onSelected ignores taps on it.
                City city  = new City();
                city.cityName = "没有匹配的结果";
                reachCities.clear();
                reachCities.add(city);
                reachCityResultAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void withResultFinish(String cityName) {
        // The cooperation tab opens this from the home screen, whose onActivityResult does not
        // look at FORRESULT_CODE: the tab's biz takes the city here.
        if (biz().getFromKey() == FROM_COOPERATION) biz(ICooperationBiz.class).selectCityReturn(cityName);
        // The result uses CITY_NAME, the same key under which intent() passes the incoming name.
        Intent intent = new Intent();
        intent.putExtra(CITY_NAME,cityName);
        setResult(RESULT_OK,intent);
        finish();

    }

    @Override
    public void setItems(List<City> cities) {
        // Fills the main list, then starts the same location lookup that location() starts.
        selectCityAdapter.setItems(cities);
        KMHelper.gaode().execut(this, this);
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // The touched letter and the main list's adapter go to scrollList, which is marked as a
        // WORK task.
        biz().scrollList(letter, recyclerAdapter());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit, including one that empties the box, sends the whole current text to the biz.
        biz().searchCity(s.toString());
    }

    @Override
    public void onSelected(int position) {
        // A tap on the placeholder row matches its text and returns without closing the screen.
        if ("没有匹配的结果".equals(reachCities.get(position).cityName)) return;
        withResultFinish(reachCities.get(position).cityName);
    }

    @Override
    public boolean onKeyBack() {
        // The first back press only closes an open search list. A later press, with the full list
        // showing, finishes without setResult, so the caller gets RESULT_CANCELED.
        if(rl_search_result.getVisibility() == View.VISIBLE){
            rl_search_result.setVisibility(View.GONE);
            rl_city_list.setVisibility(View.VISIBLE);
        }else {
            finish();
        }
        return true;
    }
}
