/*
 * Feeds group items to a RecyclerView as three row kinds chosen by each item's type: a top row
 * that opens group creation, group rows that open editing or, on long press, ask IGroupingBiz for
 * a delete dialog, and a footer with tag and company counts plus a loading or end tip. A long
 * press stores the row's position and gid on the adapter, and the adapter's dialog callback later
 * reads them to run the delete, so the long press must come first.
 */
package com.elralix.kemai.view.group.adapter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.elralix.kemai.R;
import com.elralix.kemai.view.client.CompanyListActivity;
import com.elralix.kemai.view.group.EditGroupActivity;
import com.elralix.kemai.view.group.IGroupingBiz;
import com.elralix.kemai.view.group.model.GroupItem;
import com.elralix.kemai.view.tags.LabelActivity;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

public class GroupingAdapter extends J2WRVAdapter<GroupItem, J2WHolder> implements DialogInterface.OnClickListener {

    /**
     * Position and gid of the last long-pressed group row, written in onLongClick and read when
     * the dialog's negative button is pressed; they keep those values until another long press
     * overwrites them.
     */
    private int delPosition;
    private long gid;

    public GroupingAdapter(J2WActivity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own type field, so the list contents decide row kinds;
        // newViewHolder handles 0, 1 and 2.
        GroupItem item = getItem(position);
        return item.type;
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        J2WHolder holder = null;
        View view;
        // 0: top, 1: group, 2: footer
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_top, parent, false);
                holder = new GroupTopHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group, parent, false);
                holder = new GroupHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_group_footer, parent, false);
                holder = new GroupFooterHolder(view);
                break;
        }
        return holder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            // Only the negative button deletes; any other button leaves the group untouched. The
            // delete uses gid and delPosition from the most recent long press.
            case DialogInterface.BUTTON_NEGATIVE:
                biz(IGroupingBiz.class).delAndUpdateGroup(gid,delPosition);
                break;
        }
    }

    class GroupHolder extends J2WHolder<GroupItem> {
        @BindView(R.id.tv_group_name)
        TextView groupName;
        @BindView(R.id.tv_group_members)
        TextView groupMembers;
        @BindView(R.id.tv_tag_icon)
        TextView tvTagIcon;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;

        public GroupHolder(View view) {
            super(view);
        }

        @OnClick(R.id.itemLayout)
        public void enterEditGroup() {
            // The position is read at tap time rather than captured in bindData, so it reflects
            // the row's place in the list when tapped.
            int position = getAdapterPosition();
            GroupItem item = getItem(position);
            EditGroupActivity.intent(item.gid);
        }

        @OnLongClick(R.id.itemLayout)
        public boolean onLongClick() {
            int position = getAdapterPosition();
            GroupItem item = getItem(position);
            // Stored on the adapter rather than the holder because the dialog callback in onClick
            // runs outside this holder and needs both values.
            delPosition = position;
            gid = item.gid;

            biz(IGroupingBiz.class).showDeleteDialog(gid,delPosition);
            // Returning true marks the long press as handled.
            return true;
        }

        @Override
        public void bindData(GroupItem groupItem, int position) {
            // Title joins name and count, e.g. name "Team" with count 5 gives "Team (5)".
            String groupTitle = groupItem.groupName + " (" + groupItem.count + ")";
            groupName.setText(groupTitle);
            groupMembers.setText(groupItem.memberNames);
            tvTagIcon.setText(groupItem.groupName);
            // The white background is set only on API 21 and later; older versions keep the
            // layout's own background.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                itemLayout.setBackgroundColor(Color.WHITE);
            }
        }
    }

    class GroupFooterHolder extends J2WHolder<GroupItem> {
        @BindView(R.id.ll_group_loading)
        LinearLayout groupLoading;
        @BindView(R.id.ll_tip)
        LinearLayout tip;
        @BindView(R.id.tv_tip)
        TextView tvTip;
        @BindView(R.id.tv_tag_count)
        TextView tvTagCount;
        @BindView(R.id.tv_company_count)
        TextView tvCompanyCount;
        @BindView(R.id.number)
        TextView systemGroup;
        @BindView(R.id.rl_company)
        RelativeLayout rl_company;
        @BindView(R.id.rl_tag)
        RelativeLayout rl_tag;

        public GroupFooterHolder(View view) {
            super(view);
        }

        @Override
        public void bindData(GroupItem groupItem, int position) {
            systemGroup.setText("系统分组");
            // Counts are joined to fixed text suffixes, e.g. tagCount 3 renders as 3 followed by
            // the tag suffix.
            tvTagCount.setText(groupItem.tagCount + "个标签");
            tvCompanyCount.setText(groupItem.companyCount + "家公司");
            // While more items load, only the loading indicator shows; otherwise the tip row takes
            // its place.
            if (groupItem.isLoadingMore) {
                groupLoading.setVisibility(View.VISIBLE);
                tip.setVisibility(View.GONE);
            } else {
                groupLoading.setVisibility(View.GONE);
                tip.setVisibility(View.VISIBLE);
                // The tip depends on the whole item list size: e.g. 12 entries clear it, while 20
                // or more show the end-of-list text.
                if (getItems().size() < 20) {
                    tvTip.setText("");
                } else {
                    tvTip.setText("到底了噢");
                }
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                rl_company.setBackgroundColor(Color.WHITE);
                rl_tag.setBackgroundColor(Color.WHITE);
            }
        }

        @OnClick(R.id.rl_tag)
        public void onTag() {
            LabelActivity.intent();
        }

        @OnClick(R.id.rl_company)
        public void onCompany() {
            CompanyListActivity.intent();
        }


    }

    class GroupTopHolder extends J2WHolder<GroupItem> {
        @BindView(R.id.topLayout)
        RelativeLayout topLayout;

        @OnClick(R.id.topLayout)
        public void addGroup() {
            // Passes 0 as the group id, whereas enterEditGroup passes the tapped row's gid.
            EditGroupActivity.intent(0L);
        }

        public GroupTopHolder(View view) {
            super(view);
        }

        @Override
        public void bindData(GroupItem groupItem, int position) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                topLayout.setBackgroundColor(Color.WHITE);
            }
        }
    }
}
