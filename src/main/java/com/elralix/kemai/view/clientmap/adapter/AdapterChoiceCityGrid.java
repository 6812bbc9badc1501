/*
 * Shows cities in a grid, each cell with its name and count. It highlights the city stored in the
 * shared ClientConstans.choiceCity. bindData compares each city with that static value to pick the
 * selected or unselected colors. A tap writes the tapped city into ClientConstans.choiceCity and
 * passes the city and its count to ChoiceCityActivity.setResultBack. The same static value is the
 * city that SearchAddressBiz searches in.
 */
package com.elralix.kemai.view.clientmap.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.client.model.ModelClientCityListBean;
import com.elralix.kemai.view.clientmap.ChoiceCityActivity;

import j2w.team.J2WHelper;
import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

public class AdapterChoiceCityGrid extends J2WRVAdapterItem<ModelClientCityListBean.Reinfo.City, AdapterChoiceCityGrid.ViewHolder> {
    /**
     * The colors are resolved once in the constructor, so bindData only applies ints.
     */
    private int color92, color32, colordf, colorTheme, colorWhite , colorAee;
    public AdapterChoiceCityGrid(J2WActivity activity) {
        super(activity);
        Resources resources = J2WHelper.getInstance().getApplicationContext().getResources();
        colorTheme = resources.getColor(R.color.theme_color);
        colorWhite = resources.getColor(R.color.white);
        color92 = resources.getColor(R.color.color_929292);
        color32 = resources.getColor(R.color.color_323232);
        colordf = resources.getColor(R.color.color_dfdfdf);
        colorAee = resources.getColor(R.color.color_aee5d2);
    }

    @Override
    public void bindData(ViewHolder holder, ModelClientCityListBean.Reinfo.City city, int position, int itemViewType) {
        holder.city.setText(city.city);
        // The count is followed by the suffix "人".
        holder.number.setText(city.num + "人");
        // A null choiceCity matches no city, so every cell is drawn unselected.
        if (ClientConstans.choiceCity != null && ClientConstans.choiceCity.equals(city.city)) {
            holder.layout.setSelected(true);
            holder.city.setTextColor(colorWhite);
            holder.number.setTextColor(colorWhite);
            holder.line.setBackgroundColor(colorAee);
        } else {
            holder.layout.setSelected(false);
            holder.city.setTextColor(color92);
            holder.number.setTextColor(color32);
            holder.line.setBackgroundColor(colordf);
        }
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_map_city_grid, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends J2WViewHolder {
        @BindView(R.id.city)
        TextView city;
        @BindView(R.id.line)
        ImageView line;
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.layout)
        LinearLayout layout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the @BindView fields and the @OnClick handler below to this item view.
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.layout)
        public void choiceCity() {
            int position = getAdapterPosition();
            // getAdapterPosition is negative (NO_POSITION) while the holder is not tied to a row,
            // for example during a removal. Such a click is ignored.
            if (position < 0) {
                return;
            }
            ModelClientCityListBean.Reinfo.City city = getItem(position);
            // The static value is updated before the activity is told, so any later bind draws
            // this city as selected.
            ClientConstans.choiceCity =  city.city;
            ((ChoiceCityActivity) getUI().activity()).setResultBack(city.city, city.num);
        }
    }
}
