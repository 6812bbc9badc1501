/*
 * Drives the member grid on the chat settings screen, where each list entry is either a friend or
 * one of two placeholder models (ChatPlusModel, ChatMinusModel) that render as add and remove
 * buttons. getItemViewType picks the cell kind from the entry's class, newViewHolder builds the
 * matching holder, and bindData fills it. The adapter-wide isDelete flag is the shared delete
 * mode: the minus cell toggles it and stamps it onto entries, the plus cell clears it before
 * opening friend selection, and a friend cell either posts a DeleteFriendEvent or opens the
 * friend's details, depending on its own flag.
 */
package com.elralix.kemai.view.im.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.config.AppConfig;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.view.im.ChooseFriendsListFragment;
import com.elralix.kemai.view.im.FragmentChatSetting;
import com.elralix.kemai.view.im.FriendsDetailFragment;
import com.elralix.kemai.view.im.event.DeleteFriendEvent;
import com.elralix.kemai.view.im.model.ChatMinusModel;
import com.elralix.kemai.view.im.model.ChatPlusModel;
import com.elralix.kemai.view.im.model.ModelFirend;

import j2w.team.J2WHelper;
import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * CRM-IM 设置聊天头像适配器.<br/>
 */
public class AdapterChatSetting extends J2WRVAdapterItem<ModelFirend.Firend, J2WViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in both newViewHolder and
     * bindData.
     */
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_PLUS = 2;
    public static final int TYPE_MINUS = 3;

    /**
     * Passed as the first argument to ChooseFriendsListFragment.getInstance when the plus cell is
     * tapped.
     */
    public static final String TYPE_SETTING = "AdapterChatSetting";

    public String userId;

    private FragmentChatSetting fragmentChatSetting;

    /**
     * The fragment must be a FragmentChatSetting or this cast throws; the plus cell later reads
     * its conversationId and conversationType.
     */
    public AdapterChatSetting(String user_id, J2WFragment j2WFragment) {
        super(j2WFragment);
        this.userId = user_id;
        this.fragmentChatSetting = (FragmentChatSetting) j2WFragment;
    }

    @Override
    public void bindData(J2WViewHolder j2WViewHolder, ModelFirend.Firend data, int position, int type) {
        // Switches on the entry's class through getItemViewType rather than on the type parameter,
        // so the cast below always matches the holder newViewHolder created for that class.
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                ItemHolder itemHolder = (ItemHolder) j2WViewHolder;
                String real_name = data.real_name;
                String remark = data.remark;
                // The remark wins when set; a null or empty remark falls back to real_name, e.g.
                // remark "" with real_name "Li" shows "Li".
                itemHolder.chat_name.setText(TextUtils.isEmpty(remark) ? real_name : remark);
                // The default head is used both while loading and on failure, and the picture is
                // cropped to a circle.
                J2WHelper.picassoHelper().load(ImageUtils.getImageUri(data.user_portrail, 1))
                        .placeholder(R.mipmap.head_default)
                        .error(R.mipmap.head_default)
                        .transform(new CircleTransform())
                        .into(itemHolder.chat_head);
                // Both branches are needed because holders are recycled; without the else, a
                // reused view would keep a stale delete badge.
                if (data.isDelete) {
                    itemHolder.delete.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.delete.setVisibility(View.GONE);
                }
                break;
            case TYPE_PLUS:
                PlusHolder plusHolder = (PlusHolder) j2WViewHolder;
                // Placeholder cells ignore the data and only hide the badge and name and swap in a
                // fixed icon.
                plusHolder.goneView();
                break;
            case TYPE_MINUS:
                MinusHolder minusHolder = (MinusHolder) j2WViewHolder;
                minusHolder.goneView();
                break;
        }
    }

    @Override
    public J2WViewHolder newViewHolder(ViewGroup parent, int viewType) {
        J2WViewHolder holer = null;
        View v = null;
        switch (viewType) {
            case TYPE_ITEM:
                // All three kinds inflate the same grid layout; they differ only in how they are
                // bound.
                holer = new ItemHolder(v = mLayoutInflater.inflate(R.layout.item_chat_setting_grid, parent, false));
                break;
            case TYPE_PLUS:
                holer = new PlusHolder(v = mLayoutInflater.inflate(R.layout.item_chat_setting_grid, parent, false));
                break;
            case TYPE_MINUS:
                holer = new MinusHolder(v = mLayoutInflater.inflate(R.layout.item_chat_setting_grid, parent, false));
                break;
        }
        return holer;
    }

    /**
     * Delete mode shared by every holder; it starts false, the minus cell toggles it and the plus
     * cell resets it.
     */
    boolean isDelete;

    @Override
    public int getItemViewType(int position) {
        // The minus class is tested first; any entry that is neither placeholder is drawn as a
        // friend.
        return getItem(position) instanceof ChatMinusModel ? TYPE_MINUS :
                getItem(position) instanceof ChatPlusModel ? TYPE_PLUS : TYPE_ITEM;
    }

    class PlusHolder extends J2WViewHolder {

        @BindView(R.id.chat_head)
        ImageView chat_head;

        @BindView(R.id.delete)
        ImageView delete;

        @BindView(R.id.chat_name)
        TextView chat_name;

        public PlusHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.chat_head)
        public void onPlus() {
            // Tapping plus while in delete mode first clears the flag on every entry, placeholders
            // included, and refreshes so the badges vanish; it then opens friend selection in
            // either mode.
            if (isDelete) {//如果正处于删除模式设置所有删除标志为false
                isDelete = !isDelete;
                for (int i = 0; i < getItemCount(); i++) {
                    getItem(i).isDelete = isDelete;
                }
                updateData();
            }
            //跳转选择好友界面
            display().commitHideAndBackStack(ChooseFriendsListFragment.getInstance(TYPE_SETTING, fragmentChatSetting.conversationId, fragmentChatSetting.conversationType));
        }

        public void goneView() {
            delete.setVisibility(View.GONE);
            chat_name.setVisibility(View.GONE);
            chat_head.setImageResource(R.mipmap.company_add_client_icon);
        }
    }

    class MinusHolder extends J2WViewHolder {

        @BindView(R.id.chat_head)
        ImageView chat_head;

        @BindView(R.id.delete)
        ImageView delete;

        @BindView(R.id.chat_name)
        TextView chat_name;

        public MinusHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void goneView() {
            delete.setVisibility(View.GONE);
            chat_name.setVisibility(View.GONE);
            chat_head.setImageResource(R.mipmap.customer_delete_client_icon);
        }

        @OnClick(R.id.chat_head)
        public void onMinus() {
            //所有数据删除标志取反
            isDelete = !isDelete;
            // The mode is flipped before the loop, so entering delete mode marks entries true; an
            // entry whose user_id string equals the logged-in userId is skipped and never gets a
            // badge.
            for (int i = 0; i < getItemCount(); i++) {
                if (!String.valueOf(getItem(i).user_id).equals(AppConfig.getInstance().userId))
                    getItem(i).isDelete = isDelete;
            }
            // Refresh so bindData shows or hides each badge from the updated flags.
            updateData();
        }
    }

    class ItemHolder extends J2WViewHolder {
        @BindView(R.id.chat_head)
        ImageView chat_head;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.chat_name)
        TextView chat_name;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.chat_head)
        public void onHead() {
            // getAdapterPosition is negative while the holder is detached or awaiting layout, so
            // such taps and null entries are ignored.
            if (getAdapterPosition()<0||getItem(getAdapterPosition()) ==null)return;
            if (getItem(getAdapterPosition()).isDelete) {
                // In delete mode the tap sends one event carrying single-element lists of the
                // tapped friend's id and model.
                List<String> deleteFriendIds = new ArrayList<>();
                deleteFriendIds.add(String.valueOf(getItem(getAdapterPosition()).user_id));
                List<ModelFirend.Firend> deleteFriends = new ArrayList<>();
                deleteFriends.add(getItem(getAdapterPosition()));

                DeleteFriendEvent deleteFriendEvent = new DeleteFriendEvent();
                deleteFriendEvent.friendIds = deleteFriendIds;
                deleteFriendEvent.friends = deleteFriends;
                //事件发送
                J2WHelper.eventPost(deleteFriendEvent);
            } else {
                //跳转好友详情界面
                ModelFirend.Firend bean = getItem(getAdapterPosition());
                // Outside delete mode, the tapped entry opens FriendsDetailFragment.
                display().commitHideAndBackStack(FriendsDetailFragment.getInstance(bean, true, 4));
            }
        }
    }
}
