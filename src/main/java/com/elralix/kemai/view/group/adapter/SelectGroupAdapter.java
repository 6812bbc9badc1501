/*
 * Adapts a list of SelectGroupItem rows for a group picker with three row kinds, chosen by each
 * item's type: 0 is a search header, 1 is a selectable group and 2 is a footer. getItemViewType
 * reads the type, newViewHolder inflates the matching layout and holder, and each holder's
 * bindData fills its views. Clicks go through the ISelectGroupBiz returned by biz(). The header
 * opens group search with the current gid, and a group row passes its gid to selectGroup.
 */
package com.elralix.kemai.view.group.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.view.group.ISelectGroupBiz;
import com.elralix.kemai.view.group.SearchGroupActivity;
import com.elralix.kemai.view.group.model.SelectGroupItem;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

public class SelectGroupAdapter extends J2WRVAdapter<SelectGroupItem, J2WHolder> {

    public SelectGroupAdapter(J2WActivity rootActivity) {
        super(rootActivity);
    }

    /**
     * The view type is the item's own type field, so the order of the list decides where the
     * header, the groups and the footer appear.
     */
    @Override
    public int getItemViewType(int position) {
        SelectGroupItem item = getItem(position);
        return item.type;
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        J2WHolder j2WHolder = null;
        View view;
        switch (viewType){
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_group_top,parent,false);
                j2WHolder = new GroupTopHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_group,parent,false);
                j2WHolder = new GroupHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_group_footer,parent,false);
                j2WHolder = new GroupFooterHolder(view);
                break;
        }
        return j2WHolder;
    }

    class GroupTopHolder extends J2WHolder<SelectGroupItem>{
        @BindView(R.id.search) View search;
        public GroupTopHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(SelectGroupItem groupItem, int position) {

        }

        @OnClick(R.id.search)
        public void onSreach(){
            // Searches with the gid that the biz reports now, not with an id stored in this row.
            SearchGroupActivity.intent(biz(ISelectGroupBiz.class).getGid());
        }
    }

    class GroupHolder extends J2WHolder<SelectGroupItem>{

        @BindView(R.id.tv_group_name)
        TextView tvGroupName;
        @BindView(R.id.tv_group_tip)
        TextView tvGroupTip;

        public GroupHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(SelectGroupItem groupItem, int position) {
            tvGroupName.setText(groupItem.name);
            // Both branches set the color and the tip visibility because a recycled holder still
            // shows the last row it displayed. For example, a holder bound with isHere true and
            // then rebound with false must get color_323232 back and hide its tip.
            if(groupItem.isHere){
                tvGroupName.setTextColor(tvGroupName.getResources().getColor(R.color.color_f74c31));
                tvGroupTip.setVisibility(View.VISIBLE);
            }else{
                tvGroupName.setTextColor(tvGroupName.getResources().getColor(R.color.color_323232));
                tvGroupTip.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.itemLayout)
        public void onSelectGroup(){
            // The item is read at click time from the holder's current adapter position, so it
            // follows rows that moved after binding.
            SelectGroupItem item = getItem(getAdapterPosition());
            biz(ISelectGroupBiz.class).selectGroup(item.gid);
        }

    }

    class GroupFooterHolder extends J2WHolder<SelectGroupItem>{

        @BindView(R.id.ll_group_loading)
        LinearLayout groupLoading;
        @BindView(R.id.ll_tip)
        LinearLayout tip;
        @BindView(R.id.tv_tip)
        TextView tvTip;

        public GroupFooterHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(SelectGroupItem groupItem, int position) {
            // While more items load, only the loading row shows; otherwise only the tip row shows.
            if(groupItem.isLoadingMore){
                groupLoading.setVisibility(View.VISIBLE);
                tip.setVisibility(View.GONE);
            }else{
                groupLoading.setVisibility(View.GONE);
                tip.setVisibility(View.VISIBLE);
                // The tip is empty when getItems() holds fewer than 20 entries. With 15 entries
                // the text is blank; with 20 or more it shows the fixed tip text.
                if(getItems().size()<20){
                    tvTip.setText("");
                }else{
                    tvTip.setText("到底了噢");
                }
            }
        }
    }
}
