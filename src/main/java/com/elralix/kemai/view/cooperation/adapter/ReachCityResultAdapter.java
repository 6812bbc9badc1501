/*
 * Lists the City entries it is given, showing each one's cityName in a padded text row from
 * SelectCityAdapter.cityText. A tap reports the row's adapter position to the listener, and the
 * listener looks up the city itself.
 */
package com.elralix.kemai.view.cooperation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elralix.kemai.view.cooperation.model.City;

import java.util.List;

/**
 * 搜索城市的结果列表; 点一行回调其位置.
 */
public class ReachCityResultAdapter extends RecyclerView.Adapter<ReachCityResultAdapter.ItemHolder> {

    public interface ReachCityResultAdapterListener {
        void onSelected(int position);
    }

    /**
     * The list is kept by reference, so any change to it must be followed by a notify call before
     * the RecyclerView sees it.
     */
    private final List<City> cities;

    private ReachCityResultAdapterListener listener;

    public ReachCityResultAdapter(List<City> cities) {
        this.cities = cities;
    }

    public void setOnReachCityResultAdapterListener(ReachCityResultAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row style as the full city list, so search results look the same as the
        // full list.
        return new ItemHolder(SelectCityAdapter.cityText(parent));
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, int position) {
        ((TextView) holder.itemView).setText(cities.get(position).cityName);
        // The listener is reattached on every bind. It reads getAdapterPosition when tapped, not
        // the bound position, so moved rows report where they are now. A row pending removal
        // reports NO_POSITION.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, taps are ignored.
                if (listener != null) {
                    listener.onSelected(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        ItemHolder(View itemView) {
            super(itemView);
        }
    }
}
