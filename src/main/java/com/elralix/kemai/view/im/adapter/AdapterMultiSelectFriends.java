/*
 * Feeds a PinnedSectionListView from one flat list in which each letter's separator row comes
 * before its friends. addSeparatorItem records the separator's index in mSeparatorsSet, which
 * decides the row type, and maps that index to its letter in position2Str for the header text;
 * addItem only appends. Separator rows are the pinned type. Both row types inflate the same layout
 * and differ only in which views are visible. clearData must run before a rebuild, because the
 * indexes come from the current size of mData.
 */
package com.elralix.kemai.view.im.adapter;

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

import com.facebook.drawee.view.SimpleDraweeView;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.view.im.model.ModelFirend;

import j2w.team.J2WHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

/**
 * 多选邀请好友列表适配器
 */
public class AdapterMultiSelectFriends extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;

    private List<ModelFirend.Firend> mData = new ArrayList<ModelFirend.Firend>();
    /**
     * Indexes into mData that hold separators; consulted on every row-type query.
     */
    private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();
    private HashMap<String, Integer> alphaIndexer = new HashMap<String, Integer>();
    /**
     * Separator index, written as a decimal string, mapped to its letter; read by getGroupName.
     */
    private HashMap<String, String> position2Str = new HashMap<String, String>();
    /**
     * Preselected friend ids, held by reference from setSelectedList; may be null.
     */
    private List<String> selectedFriendsList;

    /**
     * Pins view type 1, which is TYPE_SEPARATOR, so letter headers stay at the top while
     * scrolling.
     */
    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ModelFirend.Firend getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, so a row's id changes when rows are inserted before it.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // A position is a separator only if addSeparatorItem recorded it; every other position is
        // a friend row.
        return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    /**
     * Records the index just appended. Example: after an A separator and 3 friends, the B
     * separator lands at index 4, so mSeparatorsSet becomes {0, 4} and position2Str maps "4" to
     * "B".
     */
    public void addSeparatorItem(String key, final ModelFirend.Firend firend) {
        mData.add(firend);
        // save separator position
        mSeparatorsSet.add(mData.size() - 1);

        alphaIndexer.put(key, mData.size() - 1);
        position2Str.put("" + (mData.size() - 1), key);
        notifyDataSetChanged();
    }

    public void addItem(final ModelFirend.Firend firend) {
        mData.add(firend);
        notifyDataSetChanged();
    }

    /**
     * Empties all four structures without calling notifyDataSetChanged.
     */
    public void clearData() {
        mData.clear();
        position2Str.clear();
        mSeparatorsSet.clear();
        alphaIndexer.clear();
    }

    /**
     * A recycled view may have served either row type, so each branch sets the visibility of
     * number, itemLayout and line every time.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = this.getItemViewType(position);
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflates with the application context from J2WHelper and no parent.
            convertView = LayoutInflater.from(J2WHelper.getInstance().getApplicationContext()).inflate(R.layout.item_multi_select_friends_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ModelFirend.Firend data = mData.get(position);

        switch (type) {
            case TYPE_ITEM:
                holder.number.setVisibility(View.GONE);
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.line.setVisibility(View.VISIBLE);
                if (data != null && !data.isSep) {

                    if(TextUtils.isEmpty(data.user_portrail)){
                        holder.clientHead.setImageResource(R.mipmap.head_default);
                    }else{
                        holder.clientHead.setImageURI(ImageUtils.getImageUri(data.user_portrail, 1));
                    }

                    if (null != selectedFriendsList && selectedFriendsList.size() > 0) {

                        for (String id : selectedFriendsList) {

                            if (String.valueOf(data.user_id).equals(id)) {

                                //TODO 改变选中的图片
                                holder.checkFriend.setBackgroundResource(R.mipmap.icon_arrow_right);
                            }
                        }
                    }

                    // The icon follows the isChecked flag that the fragment's row-click listener
                    // toggles.
                    if (data.isChecked) {
                        holder.checkFriend.setBackgroundResource(R.mipmap.icon_selected);
                    } else {
                        holder.checkFriend.setBackgroundResource(R.mipmap.icon_unselected);
                    }

                    // Uses the remark first and real_name second, the same rule the fragment uses
                    // for grouping.
                    String before_name = TextUtils.isEmpty(data.remark) ? data.real_name : data.remark;
                    // An empty name clears the recycled view's previous text.
                    if (!TextUtils.isEmpty(before_name)) {
                        holder.clientName.setText(before_name);
                    } else {
                        holder.clientName.setText("");
                    }
                }

                break;
            case TYPE_SEPARATOR:
                holder.number.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                if (data != null) {
                    // The header text comes from position2Str for this separator index.
                    holder.number.setText(this.getGroupName(position));
                }
                break;
        }
        return convertView;
    }

    /**
     * Returns null for positions that are not separators.
     */
    public String getGroupName(int position) {
        return position2Str.get("" + position);
    }

    public void setSelectedList(List<String> ids) {
        this.selectedFriendsList = ids;
    }

    /**
     * Holds one inflated row's views, bound once by ButterKnife and kept in the view's tag for
     * reuse.
     */
    class ViewHolder {
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;
        @BindView(R.id.clientName)
        TextView clientName;
        @BindView(R.id.clientHead)
        SimpleDraweeView clientHead;
        @BindView(R.id.line)
        ImageView line;
        @BindView(R.id.checkFriend)
        ImageView checkFriend;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
