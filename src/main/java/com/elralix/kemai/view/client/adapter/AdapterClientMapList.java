/*
 * Fills a pinned-section list from one list of ClientMap beans that holds two kinds of rows,
 * chosen by each bean's type. Type 1 rows are section headers showing the section text on the
 * theme color when isAddress is set and on gray otherwise. Type 0 rows show one client's avatar,
 * name, address, priority mark and distance. The adapter is itself the click listener for the rows
 * it binds: a distance tap posts a SwitchClientMapPagerEvent, and a row tap asks the activity to
 * open that client's details. The activity's choiceCity is read at each bind, so address and
 * distance text follow the city chosen at that moment.
 */
package com.elralix.kemai.view.client.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.event.ClientMapEvent;
import com.elralix.kemai.view.client.ClientMapActivity;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.client.model.ModelClientMapBean;

import j2w.team.J2WHelper;

import java.util.ArrayList;

/**
 * 客户列表的Adapter
 */
public class AdapterClientMapList extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter, View.OnClickListener {
    private LayoutInflater inflater;
    /**
     * The empty list is replaced in the constructor by the caller's list reference, so later
     * changes to that list appear after a data-set notification.
     */
    private ArrayList<ModelClientMapBean.ClientMap> data = new ArrayList<>();
    private int themeColor;
    private int grayColor;
    /**
     * Supplies choiceCity for address and distance text, and intentClientDetail for row taps.
     */
    private ClientMapActivity activity;

    public AdapterClientMapList(ClientMapActivity activity,ArrayList<ModelClientMapBean.ClientMap> data) {
        this.data = data;
        this.activity =  activity;
        // Both colors are resolved once from the application context and are then only used as
        // section-header backgrounds.
        themeColor  = J2WHelper.getInstance().getApplicationContext().getResources().getColor(R.color.theme_color);
        grayColor   = J2WHelper.getInstance().getApplicationContext().getResources().getColor(R.color.color_c3c3c3);
        inflater = LayoutInflater.from(J2WHelper.getInstance().getApplicationContext());
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_client_map_list,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ModelClientMapBean.ClientMap clientMap = (ModelClientMapBean.ClientMap) data.get(position);

        // One layout serves both row types, and converted views are reused across types, so each
        // branch must set the visibility of itemLayout, number and line again rather than rely on
        // the recycled state.
        switch (clientMap.type) {
            case 0 : //正常的item布局
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.number.setVisibility(View.GONE);

                if(TextUtils.isEmpty(clientMap.Avatar)) {
                    holder.clientHead.setImageResource(R.mipmap.head_default);
                } else {
                    J2WHelper.picassoHelper()
                            .load(ImageUtils.getImageUri(clientMap.Avatar, 1))
                            .placeholder(R.mipmap.head_default)
                            .error(R.mipmap.head_default)
                            .transform(new CircleTransform())
                            .into(holder.clientHead);
                }

                holder.clientName.setText(clientMap.FullName);

                holder.line.setVisibility(View.VISIBLE);

                // The address falls back from Street to City, then to a phone-location label built
                // from the activity's choiceCity.
                if(TextUtils.isEmpty(clientMap.Street)) {
                    if(TextUtils.isEmpty(clientMap.City)) {
                        holder.clientAddress.setText("手机号码归属地：" + activity.choiceCity);
                    } else {
                        holder.clientAddress.setText(clientMap.City);
                    }
                } else {
                    holder.clientAddress.setText(clientMap.Street);
                }

                // Only a Priority of exactly 1 shows the mark; any other value hides it.
                if(clientMap.Priority == 1) {
                    holder.isPriority.setVisibility(View.VISIBLE);
                } else {
                    holder.isPriority.setVisibility(View.GONE);
                }

                /**
                 * 当地图接口没有值时，则不显示距离
                 *             获取到距离时，如果是定位到本地城市的，则显示距离，不是的话。则不显示
                 */
                //获取到距离、并且当前显示的城市和默认定位的城市相同
                if(activity.choiceCity.equals(ClientConstans.currentCity)
                        && !TextUtils.isEmpty(clientMap.Distance)) {
                    String distance;
                    // The distance is cut, not rounded, to at most two decimals: for "3.14159" the
                    // dot is at 1, so the end is min(4, 7) = 4, giving "3.14". For "3.1" the end
                    // is min(4, 3) = 3, which keeps "3.1". A value without a dot, such as "12", is
                    // used whole.
                    if(clientMap.Distance.contains(".")) {
                        int indexDian = clientMap.Distance.indexOf(".");
                        distance = clientMap.Distance.substring(0, Math.min(indexDian + 3, clientMap.Distance.length()));
                    } else {
                        distance = clientMap.Distance;
                    }
                    holder.distance.setText(" " + distance + "公里");
                    holder.distance.setVisibility(View.VISIBLE);
                    holder.distance.setOnClickListener(this);
                } else {
                    holder.distance.setVisibility(View.GONE);
                }

                // The position tag is set even when the label is hidden, because onClick reads it
                // back as an int.
                holder.distance.setTag(position);
                holder.itemLayout.setOnClickListener(this);
                // The bean stored here is what onClick uses to open the client's details.
                holder.itemLayout.setTag(clientMap);

                break;
            case 1 :
                holder.itemLayout.setVisibility(View.GONE);
                holder.number.setVisibility(View.VISIBLE);
                holder.number.setText(clientMap.section);// 设置分组
                if(clientMap.isAddress) {
                    holder.number.setBackgroundColor(themeColor);
                } else {
                    holder.number.setBackgroundColor(grayColor);
                }

                holder.line.setVisibility(View.GONE);

                break;
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // getItemViewType returns bean.type unchanged, so each bean's type must be 0 or 1 to fall
        // within these two view types.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        ModelClientMapBean.ClientMap bean = (ModelClientMapBean.ClientMap) getItem(position);
        return bean.type;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only section headers (type 1) are pinned.
        return viewType == 1;
    }

    @Override
    public void onClick(View v) {
        // A single listener serves both clickable views, so the view id picks the action.
        switch (v.getId()) {
            case R.id.distance :

                ClientMapEvent.SwitchClientMapPagerEvent event = new ClientMapEvent.SwitchClientMapPagerEvent();
                int position = (int) v.getTag();
                // The posted index is one less than the adapter position; for example, a distance
                // label on row 3 posts 2.
                event.position = position - 1;
                J2WHelper.eventPost(event);

                break;
            case R.id.itemLayout :

                ModelClientMapBean.ClientMap clientMap = (ModelClientMapBean.ClientMap) v.getTag();
                activity.intentClientDetail(clientMap.CustomerID,clientMap.FullName);

                break;
        }
    }

    /**
     * Holds the views bound by ButterKnife for one inflated row. Each holder is kept in its row's
     * tag, so a recycled row finds its holder without a new lookup.
     */
    class ViewHolder {
        @BindView(R.id.number) TextView number;

        @BindView(R.id.clientHead) ImageView clientHead;
        @BindView(R.id.isPriority) ImageView isPriority;
        @BindView(R.id.clientName) TextView clientName;
        @BindView(R.id.distance) TextView distance;
        @BindView(R.id.clientAddress) TextView clientAddress;

        @BindView(R.id.itemLayout) LinearLayout itemLayout;
        @BindView(R.id.line) ImageView line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
