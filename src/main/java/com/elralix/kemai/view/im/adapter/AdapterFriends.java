/*
 * Shows the friends list as one flat sequence in which section headers and friends are both
 * entries, and the headers are pinned while scrolling. Entries are appended in display order, so
 * the caller must add each header just before the friends that belong under it. When a header is
 * added, its index goes into a sorted set and into two maps, one from its label to its index and
 * one from its index to its label. getItemViewType checks that set to pick the row kind. getView
 * fills one shared layout for both kinds and switches the visibility of its parts to match.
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

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.view.im.model.ModelFirend;

import j2w.team.J2WHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

public class AdapterFriends extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    /**
     * Equals 2, which is returned by getViewTypeCount; the list requires every value from
     * getItemViewType to fall between 0 and this count minus one.
     */
    private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;
    private List<ModelFirend.Firend> mData = new ArrayList<>();
    /**
     * Holds indexes into mData, not labels, so it stays valid only while entries are appended and
     * never inserted or removed in the middle.
     */
    private TreeSet<Integer> mSeparatorsSet = new TreeSet<>();
    /**
     * Keyed by section label; adding the same label twice keeps only the later index.
     */
    private HashMap<String, Integer> alphaIndexer = new HashMap<>();
    /**
     * Keys are the index written as a decimal string, so index 5 is stored under "5" and read back
     * the same way by getGroupName.
     */
    private HashMap<String, String> position2Str = new HashMap<>();

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == TYPE_SEPARATOR;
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
        // Ids are plain positions, so an id belongs to a slot rather than to a friend.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_MAX_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    /**
     * The header entry is stored in mData just like a friend, and its index is the new size minus
     * one. With 3 entries already present, it lands at index 3, and 3 goes into the set, the label
     * maps to 3, and "3" maps back to the label.
     */
    public void addSeparatorItem(String str, ModelFirend.Firend item) {
        mData.add(item);
        mSeparatorsSet.add(mData.size() - 1);
        alphaIndexer.put(str, mData.size() - 1);
        position2Str.put((mData.size() - 1) + "", str);
        notifyDataSetChanged();
    }

    public void addItem(ModelFirend.Firend item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    /**
     * Resets all four structures together so that no stored header index points past the cleared
     * data; unlike the add methods, it does not call notifyDataSetChanged.
     */
    public void clearData() {
        mData.clear();
        position2Str.clear();
        mSeparatorsSet.clear();
        alphaIndexer.clear();
    }

    class ViewHolder {

        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;
        @BindView(R.id.clientName)
        TextView clientName;
        @BindView(R.id.clientHead)
        ImageView clientHead;
        @BindView(R.id.line)
        ImageView line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Both kinds use the same layout, so a recycled view of either kind can be reused. For
        // that reason, every bind below sets the visibility of all three parts again.
        int type = getItemViewType(position);
        ViewHolder holder;
        if (convertView == null) {
            // Inflated with the application context and no parent view.
            convertView = LayoutInflater.from(J2WHelper.getInstance().getApplicationContext())
                    .inflate(R.layout.item_friends_list, null);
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
                // In an item position, an entry flagged isSep gets its visibilities set but no
                // image or name bound.
                if (data != null && !data.isSep) {
                    if (TextUtils.isEmpty(data.user_portrail)) {
                        holder.clientHead.setImageResource(R.mipmap.head_default);
                    } else {
                        J2WHelper.picassoHelper()
                                .load(ImageUtils.getImageUri(data.user_portrail, 1))
                                .placeholder(R.mipmap.head_default)
                                .error(R.mipmap.head_default)
                                .transform(new CircleTransform())
                                .into(holder.clientHead);
                    }
                    // A remark takes precedence over the real name. If both are empty, the name
                    // view is cleared.
                    String name;
                    if (TextUtils.isEmpty(data.remark)) {
                        name = data.real_name;
                    } else {
                        name = data.remark;
                    }
                    holder.clientName.setText(TextUtils.isEmpty(name) ? "" : name);
                }
                break;
            case TYPE_SEPARATOR:
                holder.number.setVisibility(View.VISIBLE);
                holder.itemLayout.setVisibility(View.GONE);
                holder.line.setVisibility(View.GONE);
                if (data != null) {
                    // The label comes from position2Str, because the header entry itself does not
                    // carry it.
                    holder.number.setText(getGroupName(position));
                }
                break;

        }

        return convertView;
    }

    public String getGroupName(int position) {
        // Returns null for any position that was not added through addSeparatorItem.
        return position2Str.get("" + position);
    }
}
