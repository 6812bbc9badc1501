/*
 * Backs a friend picker for PinnedSectionListView, where separator rows carrying a group key are
 * mixed with friend rows. Callers fill it in order through addSeparatorItem and addItem. Each
 * separator's index goes into mSeparatorsSet, which getItemViewType reads, and into two key/index
 * maps, which getGroupName reads to label the header. Both row types share one layout that getView
 * toggles by type, and isItemViewTypePinned marks separators as the rows to pin. clearData empties
 * the list and all three indexes together, because positions recorded before a clear would point
 * at the wrong rows afterwards.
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

public class AdapterChooseFriends extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter{

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    /**
     * There are two view types, 0 and 1, so getViewTypeCount returns 2 and ListView keeps a
     * separate recycle pool for each.
     */
    private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;
    private List<ModelFirend.Firend> mData =new ArrayList<ModelFirend.Firend>();
    /**
     * Holds the indexes in mData of separator rows. The stored positions are never shifted, so
     * they stay correct only while rows are appended.
     */
    private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();
    /**
     * Maps a group key to the index of its separator row; if a key is added twice, the later index
     * replaces the earlier one.
     */
    private HashMap<String,Integer> alphaIndexer=new HashMap<>();
    /**
     * Reverse of alphaIndexer, keyed by the index as a decimal string; for example, position 3 is
     * stored under "3".
     */
    private HashMap<String,String> position2Str =new HashMap<>();

    //悬停条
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
     * Appends a header row whose index is size - 1; for example, the third item added gets index
     * 2. That index is recorded in the separator set and in both maps before the list is redrawn.
     */
    public void addSeparatorItem(String key,ModelFirend.Firend item) {
        mData.add(item);
        mSeparatorsSet.add(mData.size() - 1);
        alphaIndexer.put(key,mData.size() - 1);
        position2Str.put((mData.size() - 1)+"",key);
        notifyDataSetChanged();
    }

    public void addItem(ModelFirend.Firend item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    /**
     * Unlike the add methods, this does not call notifyDataSetChanged, so the list keeps showing
     * the old rows until the next add notifies it.
     */
    public void clearData(){
        mData.clear();
        position2Str.clear();
        mSeparatorsSet.clear();
        alphaIndexer.clear();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int rowType = getItemViewType(position);
        ViewHolder v;

        if (convertView == null) {
            convertView = LayoutInflater.from(J2WHelper.getInstance().getApplicationContext()).inflate(R.layout.item_choose_friends_list, null);
            v = new ViewHolder(convertView);
            convertView.setTag(v);
        }else{
            v = (ViewHolder) convertView.getTag();
        }
        // Both types share one layout and holder, so every bind resets the visibility of number,
        // itemLayout and line.
        ModelFirend.Firend data = mData.get(position);
        switch (rowType){
            case TYPE_ITEM:
                v.number.setVisibility(View.GONE);
                v.itemLayout.setVisibility(View.VISIBLE);
                v.line.setVisibility(View.VISIBLE);
                // Name and head image update only for non-separator data, and an empty name clears
                // the text left by a recycled row.
                if (data != null && !data.isSep){
                    if (TextUtils.isEmpty(data.user_portrail)){
                        v.clientHead.setImageResource(R.mipmap.head_default);
                    }else {
                        J2WHelper.picassoHelper().load(ImageUtils.getImageUri(data.user_portrail, 1))
                                .placeholder(R.mipmap.head_default).error(R.mipmap.head_default)
                                .transform(new CircleTransform())
                                .into(v.clientHead);
                    }

                    String name;
                    if (TextUtils.isEmpty(data.remark)){
                        name = data.real_name;
                    }else{
                        name = data.remark;
                    }

                    if (!TextUtils.isEmpty(name)){
                        v.clientName.setText(name);
                    }else{
                        v.clientName.setText("");
                    }
                }
                // Checked wins and shows the selected icon; otherwise isReadyChecked shows the
                // grey tick, and if neither is set the icon is unselected.
                if (data.isChecked){
                    v.checkBtn.setBackgroundResource(R.mipmap.icon_selected);
                }else{
                    if (data.isReadyChecked){
                        v.checkBtn.setBackgroundResource(R.mipmap.icon_gray_selected);
                    }else{
                        v.checkBtn.setBackgroundResource(R.mipmap.icon_unselected);
                    }
                }

                break;
            case TYPE_SEPARATOR:
                v.number.setVisibility(View.VISIBLE);
                v.itemLayout.setVisibility(View.GONE);
                v.line.setVisibility(View.GONE);
                if (data != null){
                    // The header text comes from position2Str, so only a row added through
                    // addSeparatorItem gets its key here.
                    String key = getGroupName(position);
                    v.number.setText(key);
                }

                break;
        }

        return convertView;
    }

    class ViewHolder{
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
        @BindView(R.id.checkBtn)
        ImageView checkBtn;

        ViewHolder(View v){
            ButterKnife.bind(this,v);
        }
    }

    /**
     * Looks the position up in the same string form addSeparatorItem stored it under, and returns
     * null for a position that is not a separator.
     */
    public String getGroupName(int position) {
        return position2Str.get(position+"");
    }
}
