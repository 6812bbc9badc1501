/*
 * Shows one list built from City objects, and each item's subclass picks its row. HotCityModel
 * rows become a FlowLayout of tappable city tags. Location, empty and plain city rows share one
 * text-row holder, which changes its text and click handling by type. Each selection goes through
 * select to ISelectCityBiz.selectedAndToFinish.
 */
package com.elralix.kemai.view.cooperation.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elralix.kemai.view.cooperation.ISelectCityBiz;
import com.elralix.kemai.view.cooperation.customview.FlowLayout;
import com.elralix.kemai.view.cooperation.model.City;
import com.elralix.kemai.view.cooperation.model.HotCityModel;
import com.elralix.kemai.view.cooperation.model.LocationCityMode;
import com.elralix.kemai.view.cooperation.model.SelectCityEmptyModel;

import java.util.ArrayList;
import java.util.List;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

/**
 * 选择城市列表: 定位城市, 热门城市, 分隔行, 再按拼音排的各城市; 点城市即选中返回.
 */
public class SelectCityAdapter extends J2WRVAdapter<City, J2WHolder> {

    /**
     * TYPE_LOCATION, TYPE_EMPTY and TYPE_CITY all get a CityHolder; only TYPE_HOT builds a
     * different view.
     */
    private static final int TYPE_CITY = 0, TYPE_LOCATION = 1, TYPE_HOT = 2, TYPE_EMPTY = 3;

    public SelectCityAdapter(J2WActivity activity) {
        super(activity);
    }

    /**
     * Example: 12dp padding on a screen with density 2.0 gives 24 px on each side. Text size is
     * set in sp, so it follows the user's font scale.
     */
    static TextView cityText(ViewGroup parent) {
        TextView textView = new TextView(parent.getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return textView;
    }

    @Override
    public int getItemViewType(int position) {
        // Checks go from most to least specific, and any City that is not one of the three
        // subclasses falls through to TYPE_CITY.
        City city = getItem(position);
        if (city instanceof LocationCityMode) return TYPE_LOCATION;
        if (city instanceof HotCityModel) return TYPE_HOT;
        if (city instanceof SelectCityEmptyModel) return TYPE_EMPTY;
        return TYPE_CITY;
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HOT) {
            FlowLayout flowLayout = new FlowLayout(parent.getContext());
            flowLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HotHolder(flowLayout);
        }
        return new CityHolder(cityText(parent));
    }

    /**
     * Every tap that selects a city, from a text row or from a hot tag, funnels through this one
     * method.
     */
    void select(String cityName) {
        biz(ISelectCityBiz.class).selectedAndToFinish(cityName);
    }

    class CityHolder extends J2WHolder<City> implements View.OnClickListener {

        /**
         * Remembered from bindData, so onClick acts on the item now shown in this reused holder.
         */
        City city;

        CityHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void bindData(City city, int position) {
            this.city = city;
            TextView textView = (TextView) itemView;
            if (city instanceof LocationCityMode) {
                textView.setText("定位城市: " + ((LocationCityMode) city).location);
            } else if (city instanceof SelectCityEmptyModel) {
                textView.setText("全部城市");
            } else {
                textView.setText(city.cityName);
            }
        }

        @Override
        public void onClick(View v) {
            // The location row has three states. 定位失败 asks biz() to locate again, 定位中... ignores
            // the tap, and any other text is taken as a city name and selected.
            if (city instanceof LocationCityMode) {
                String location = ((LocationCityMode) city).location;
                if ("定位失败".equals(location)) {
                    biz(ISelectCityBiz.class).getLocation();
                } else if (!"定位中...".equals(location)) {
                    select(location);
                }
            } else if (!(city instanceof SelectCityEmptyModel)) {
                select(city.cityName);
            }
        }
    }

    class HotHolder extends J2WHolder<City> {

        HotHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(City city, int position) {
            FlowLayout flowLayout = (FlowLayout) itemView;
            // The tags are rebuilt on each bind, because the holder may be reused for different
            // hot-city data.
            List<View> tags = new ArrayList<>();
            for (final String name : ((HotCityModel) city).hotcities) {
                TextView textView = cityText(flowLayout);
                textView.setText(name);
                // Replaces cityText's MATCH_PARENT width, so each tag wraps its name and the
                // FlowLayout can fit several per line.
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // name is captured per tag, so each tag selects its own city.
                        select(name);
                    }
                });
                tags.add(textView);
            }
            flowLayout.setTags(tags);
        }
    }
}
