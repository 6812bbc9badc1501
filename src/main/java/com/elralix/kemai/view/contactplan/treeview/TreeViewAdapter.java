/*
 * Backs a two-group expandable contact list. The constructor sorts reminder beans by type into a
 * today group (types 0 and 2) and a future group (type 1). Every group-indexed method reads group
 * 0 from the first list and any other index from the second. getChildView binds a recycled row
 * through a tag-cached holder and wires its click and long-click actions, while getGroupView and
 * updateHeader render group titles with child counts. Actions picked in the long-click dialog go
 * back to the owning fragment through the nested ITreeViewAdapter callbacks.
 */
package com.elralix.kemai.view.contactplan.treeview;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elralix.kemai.ICommon;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.glide.CropCircleTransformation;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.common.CommonContans;
import com.elralix.kemai.view.contactplan.StayInContactListFragment;
import com.elralix.kemai.view.contactplan.UpdateContactPeriodActivity;
import com.elralix.kemai.view.contactplan.model.ModelStayInContactBean;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;

import j2w.team.J2WHelper;

import java.util.ArrayList;
import java.util.List;

public class TreeViewAdapter extends BaseTreeViewAdapter {

    /**
     * Input list as passed in; it is read only in the constructor, so later changes to it never
     * reach the two group lists below.
     */
    private List<ModelStayInContactBean> contactBeanList = new ArrayList<ModelStayInContactBean>();
    private List<ModelStayInContactBean> firstBeanList = new ArrayList<ModelStayInContactBean>();    //今日待联络的数据
    private List<ModelStayInContactBean> secondBeanList = new ArrayList<ModelStayInContactBean>(); //未来待联络的数据
    /**
     * Group titles; their order makes group 0 the today group and group 1 the future group, and
     * their length is the group count.
     */
    private String[] mGroups = new String[]{"今日待联络", "未来待联络"};
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Receives the long-click menu actions; it is the same object as fragment, so the fragment
     * must implement ITreeViewAdapter.
     */
    ITreeViewAdapter iTreeViewAdapter;
    private StayInContactListFragment fragment;

    public TreeViewAdapter(StayInContactListFragment fragment, Context mContext, TreeView treeView, List<ModelStayInContactBean> contactBeanList) {
        super(treeView);
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.contactBeanList = contactBeanList;
        this.fragment = fragment;
        iTreeViewAdapter = fragment;
        // A bean of type 0 or 2 goes to the today list and a bean of type 1 to the future list;
        // any other type appears in neither group. Each list keeps the input order.
        for (ModelStayInContactBean modelContactBean : contactBeanList) {
            if (modelContactBean.type == 0 || modelContactBean.type == 2) {
                firstBeanList.add(modelContactBean);
            } else if (modelContactBean.type == 1) {
                secondBeanList.add(modelContactBean);
            }
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Any group index other than 0 reads the future list; a child index past that list's size
        // throws IndexOutOfBoundsException.
        return groupPosition == 0 ? firstBeanList.get(childPosition) : secondBeanList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so a child id is unique only within its group, even though
        // hasStableIds reports true.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupPosition == 0 ? firstBeanList.size() : secondBeanList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroups[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return mGroups.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled row is reused when given; its holder is cached in the view's tag, so view
        // lookups run once per inflated row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_stay_in_conact_list, null);
        }
        ChildHolder holder = getChildHolder(convertView);

        final ModelStayInContactBean modelContactBean;
        // Colour and marker visibility are set on both branches because a recycled row may last
        // have shown a bean from the other group.
        if (groupPosition == 0) {
            modelContactBean = firstBeanList.get(childPosition);
            // In the today group, type 2 gets the theme colour and type 0 gets color_f74c31; type
            // 1 beans never reach this branch.
            if (modelContactBean.type == 2) {
                holder.tvContactStr.setTextColor(fragment.getResources().getColor(R.color.theme_color));
            } else {
                holder.tvContactStr.setTextColor(fragment.getResources().getColor(R.color.color_f74c31));
            }

            // The marker shows only when isTodayLook is 0; future rows always hide it below.
            if (modelContactBean.isTodayLook == 0) {
                holder.red.setVisibility(View.VISIBLE);
            } else {
                holder.red.setVisibility(View.GONE);
            }
        } else {
            modelContactBean = secondBeanList.get(childPosition);
            holder.tvContactStr.setTextColor(fragment.getResources().getColor(R.color.theme_color));
            holder.red.setVisibility(View.GONE);
        }

        // Loads the avatar cropped to a circle with a border of width 1 in color_dfdfdf; the
        // default round head shows while loading and when loading fails.
        Glide.with(holder.headImg.getContext())     //配置上下文
                .load(ImageUtils.getImageUri(modelContactBean.avatar, 2, 0))   //设置图片路径
                .bitmapTransform(new CropCircleTransformation(holder.headImg.getContext()).setBorderColor(mContext.getResources().getColor(R.color.color_dfdfdf)).setBorderWidth(1))
                .placeholder(R.mipmap.head_default_circle)
                .error(R.mipmap.head_default_circle)
                .into(holder.headImg);
        holder.contactName.setText(modelContactBean.name);
        holder.tvContactStr.setText(modelContactBean.contactStr);
        holder.tvContactPeriod.setText(modelContactBean.contactPeriod);
        // flag indexes CommonContans.flagRes directly, so it must lie within that array's bounds
        // or this throws ArrayIndexOutOfBoundsException.
        holder.flag.setBackgroundResource(CommonContans.flagRes[modelContactBean.flag]);
        // Final copy captured by the listeners below; they are reattached on every bind so a
        // recycled row acts on the bean it now shows.
        final ModelStayInContactBean bean = modelContactBean;

        holder.itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The menu is chosen by the bean's type rather than its group; since the
                // constructor puts only types 0 and 2 in group 0, this matches the group the row
                // sits in. Items 0, 1, 3 and 4 behave the same in both menus.
                if (bean.type == 0 || bean.type == 2) {
                    String[] items = {"打电话", "已联络", "本次不提醒", "不再提醒", "变更周期"};
                    String title = bean.name;
                    KMHelper.display(DialogIDisplay.class).dialogSingleChoiceForContact(title, items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    String phoneNum = bean.phoneNum;
                                    // Dialing needs both a phone number and a customer id; with a
                                    // number but a blank id nothing happens, and the id must parse
                                    // as a long or parseLong throws NumberFormatException.
                                    if (TextUtils.isEmpty(phoneNum)) J2WHelper.toast().show("没有电话号码");
                                    else {
                                        if (!StringUtils.isBlank(bean.customerId)) {
                                            KMHelper.common(ICommon.class).intentContactAndAddNoteByTeyp(phoneNum, 1, Long.parseLong(bean.customerId), bean.name);
                                        }
                                    }
                                    break;
                                case 1:
                                    if (!StringUtils.isBlank(bean.customerId))
                                        iTreeViewAdapter.setAlReadyContact(bean.customerId);
                                    break;
                                case 2:
                                    if (!StringUtils.isBlank(bean.customerId))
                                        iTreeViewAdapter.setAlReadyContact(bean.customerId);
                                    break;
                                case 3:
                                    if (!StringUtils.isBlank(bean.customerId))
                                        iTreeViewAdapter.setNoRemindAll(bean.customerId);
                                    break;
                                case 4:
                                    // Changing the period needs both the customer id and the cycle
                                    // id; either one blank makes this item do nothing.
                                    if (!StringUtils.isBlank(bean.customerId) && !StringUtils.isBlank(bean.cycleId)) {
                                        UpdateContactPeriodActivity.intent(bean.customerId, bean.cycleId);
                                    }
                                    break;
                            }
                        }
                    });
                } else {
                    // Menu for future rows: here item 2 postpones the reminder through
                    // setExtendedRemind.
                    String[] items = {"打电话", "已联络", "延期提醒", "不再提醒", "变更周期"};
                    String title = bean.name;
                    KMHelper.display(DialogIDisplay.class).dialogSingleChoiceForContact(title, items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case 0:
                                    String phoneNum = bean.phoneNum;
                                    if (TextUtils.isEmpty(phoneNum)) J2WHelper.toast().show("没有电话号码");
                                    else {
                                        if (!StringUtils.isBlank(bean.customerId)) {
                                            KMHelper.common(ICommon.class).intentContactAndAddNoteByTeyp(phoneNum, 1, Long.parseLong(bean.customerId), bean.name);
                                        }
                                    }
                                    break;
                                case 1:
                                    if (!StringUtils.isBlank(bean.customerId))
                                        iTreeViewAdapter.setAlReadyContact(bean.customerId);
                                    break;
                                case 2:
                                    if (!StringUtils.isBlank(bean.customerId))
                                        iTreeViewAdapter.setExtendedRemind(bean.customerId);
                                    break;
                                case 3:
                                    if (!StringUtils.isBlank(bean.customerId))
                                        iTreeViewAdapter.setNoRemindAll(bean.customerId);
                                    break;
                                case 4:
                                    if (!StringUtils.isBlank(bean.customerId) && !StringUtils.isBlank(bean.cycleId)) {
                                        UpdateContactPeriodActivity.intent(bean.customerId, bean.cycleId);
                                    }
                                    break;
                            }
                        }
                    });
                }
                // Returning true consumes the long press, so the row's click listener does not
                // also fire for it.
                return true;
            }
        });

        // The white background is set only on Lollipop and later; older versions keep the layout's
        // own background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.itemLayout.setBackgroundColor(0xffffffff);
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank id ignores the tap; otherwise the id must parse as a long, since
                // Long.valueOf throws NumberFormatException.
                if (!StringUtils.isBlank(bean.customerId)) {
                    CustomerHomeActivity.intent(Long.valueOf(bean.customerId));
                }
            }
        });
        return convertView;
    }

    private ChildHolder getChildHolder(View convertView) {
        // Returns the holder stored in the view's tag, creating and storing one the first time a
        // view is seen.
        ChildHolder holder = (ChildHolder) convertView.getTag();
        if (holder == null) {
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        }
        return holder;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = mInflater.inflate(R.layout.item_stay_in_contact_list_title, null);
        GroupHolder holder = getGroupHolder(convertView);
        // Titles always carry the child count, e.g. three today beans give mGroups[0] followed by
        // "(3)", and an empty group shows "(0)".
        if (groupPosition == 0) {  //今日待联络
            holder.name.setText(mGroups[groupPosition] + "(" + firstBeanList.size() + ")");
        } else if (groupPosition == 1) {  //未来待联络
            holder.name.setText(mGroups[groupPosition] + "(" + secondBeanList.size() + ")");
        }
        // The arrow points down when the group is expanded and right when it is collapsed.
        if (isExpanded)
            holder.name.setCompoundDrawables(getDrawable(R.mipmap.icon_contact_down), null, null, null);
        else
            holder.name.setCompoundDrawables(getDrawable(R.mipmap.icon_contact_right), null, null, null);
        return convertView;
    }

    private GroupHolder getGroupHolder(View convertView) {
        GroupHolder holder = (GroupHolder) convertView.getTag();
        if (holder == null) {
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        }
        return holder;
    }

    private class ChildHolder {
        LinearLayout itemLayout;
        ImageView headImg;
        ImageView flag;
        TextView contactName;
        TextView tvContactStr;
        TextView tvContactPeriod;
        ImageView red;

        public ChildHolder(View convertView) {
            itemLayout = (LinearLayout) convertView.findViewById(R.id.itemLayout);
            headImg = (ImageView) convertView.findViewById(R.id.clientHead);
            flag = (ImageView) convertView.findViewById(R.id.flag);
            contactName = (TextView) convertView.findViewById(R.id.contact_name);
            tvContactStr = (TextView) convertView.findViewById(R.id.contact_type);
            tvContactPeriod = (TextView) convertView.findViewById(R.id.contact_period);
            red = (ImageView) convertView.findViewById(R.id.red);
        }
    }

    private class GroupHolder {
        TextView name;

        public GroupHolder(View convertView) {
            name = (TextView) convertView.findViewById(R.id.contact_title);
        }
    }

    /**
     * Renders the floating header for the given group; an empty group shows the bare title instead
     * of the "(0)" that getGroupView adds, e.g. an empty future group shows just mGroups[1]. Any
     * group index other than 0 is treated as the future group, and childPosition is not used.
     */
    @Override
    public void updateHeader(View headerView, int groupPosition,
                             int childPosition, int alpha) {
        if (groupPosition == 0) { //今日待联络
            int count = firstBeanList.size();
            if (count < 1) {
                ((TextView) headerView.findViewById(R.id.contact_title)).setText(mGroups[groupPosition]);
            } else {
                ((TextView) headerView.findViewById(R.id.contact_title)).setText(mGroups[groupPosition] + "(" + firstBeanList.size() + ")");
            }
        } else {  //未来待联络
            int count = secondBeanList.size();
            if (count < 1) {
                ((TextView) headerView.findViewById(R.id.contact_title)).setText(mGroups[groupPosition]);
            } else {
                ((TextView) headerView.findViewById(R.id.contact_title)).setText(mGroups[groupPosition] + "(" + secondBeanList.size() + ")");
            }
        }
        headerView.setAlpha(alpha);
    }

    /**
     * setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
     * minimum size here; with empty bounds the arrow would not appear.
     */
    private Drawable getDrawable(int resId) {
        Drawable drawable = mContext.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * Callbacks for the long-click menu, implemented by the fragment passed to the constructor;
     * each receives the bean's customerId, which the adapter checks is not blank before calling.
     */
    public interface ITreeViewAdapter {
        void setAlReadyContact(String customId);

        void setExtendedRemind(String customId);

        void setNoRemindAll(String customId);
    }
}
