/*
 * Drives the RecyclerView list of a session settings screen. Each ModelSesstionSet's type picks
 * one of four holders: a member row (0), an add button (1), a delete-mode toggle (2) or a footer
 * of session-wide settings (3). Member rows take their name, badge and avatar from
 * NimUserInfoCache and fetch from the server when the cache misses. Taps and switch changes are
 * handed to ISessionSetBiz through biz(). The adapter-wide isDelete flag is flipped by the toggle
 * holder and read by member rows to decide whether team members show a remove icon.
 */
package com.elralix.kemai.view.session.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.Switch;
import com.elralix.kemai.common.customview.glide.RoundedCornersTransformation;
import com.elralix.kemai.common.threepart.yunxin.cache.NimUserInfoCache;
import com.elralix.kemai.common.threepart.yunxin.model.UserInfoExtension;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.cooperation.CooperationAddFriendActivity;
import com.elralix.kemai.view.cooperation.model.FriendBaseInfo;
import com.elralix.kemai.view.session.ISessionSetBiz;
import com.elralix.kemai.view.session.SetGroupConversionNameActivity;
import com.elralix.kemai.view.session.model.ModelSesstionSet;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

public class AdapterSessionSet extends J2WRVAdapter<ModelSesstionSet, J2WHolder> {
    /**
     * Delete mode for team member rows. It starts off, is flipped only by
     * ViewHolderDele.toDeleUser and is read in ViewHolderUser.bindData.
     */
    private boolean isDelete = false;
    /**
     * Avatar edge passed to Glide's override, one fifth of the screen width. A screenWidth of 1080
     * gives 216, so each avatar is requested at 216 by 216.
     */
    private int headSize = AppUtils.screenWidth() / 5;
    /**
     * Border colour for the rounded avatar transformation. It is parsed once per adapter, not on
     * every bind.
     */
    private int colorBorder = Color.parseColor("#e8e8e8");
    /**
     * Shared by all member holders to decode the user extension JSON.
     */
    Gson gson = new Gson();

    public AdapterSessionSet(J2WActivity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type;
    }

    @Override
    public boolean isHeaderAndFooter(int position) {
        if (position == getItemCount() - 1) {
            return true;
        }
        return super.isHeaderAndFooter(position);
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        J2WHolder holder = null;
        View itemView = null;
        // Each layout is inflated with parent for its layout params but with attachToRoot false,
        // because RecyclerView attaches rows itself.
        switch (viewType) {
            //用户无操作
            case 0:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatting_set_user, parent, false);
                holder = new ViewHolderUser(itemView);
                break;
            //可添加的操作
            case 1:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatting_set_add, parent, false);
                holder = new ViewHolderAdd(itemView);
                break;
            //可删除的操作
            case 2:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatting_set_dele, parent, false);
                holder = new ViewHolderDele(itemView);
                break;
            //footerview
            case 3:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatting_set_footer, parent, false);
                holder = new ViewHolderFooter(itemView);
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * Row for one session member, identified by the model's sessionId. It shows the avatar, the
     * name, the ivHeadV badge and, in team delete mode, a remove icon.
     */
    class ViewHolderUser extends J2WHolder<ModelSesstionSet> {

        @BindView(R.id.userHead)
        ImageView userHead;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.iv_head_v)
        ImageView ivHeadV;
        @BindView(R.id.userName)
        TextView userName;

        public ViewHolderUser(View v) {
            super(v);
        }

        @Override
        public void bindData(ModelSesstionSet modelChattingSet, int position) {
            // Binds from the local cache when the user is there. Otherwise it fetches from the
            // server and binds in the callback. A failed fetch leaves the row with no name, no
            // badge and the default avatar.
            NimUserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(modelChattingSet.sessionId);
            // On a cache miss the row is reset first, so a recycled holder doesn't show the
            // previous member while the fetch runs. Glide.clear cancels any load still pending
            // into userHead so that it cannot overwrite the default image.
            if (userInfo == null) {
                final String sessionId = modelChattingSet.sessionId;
                ivHeadV.setVisibility(View.INVISIBLE);
                userName.setText("");
                Glide.clear(userHead);
                userHead.setImageResource(R.drawable.head_default_roundcorner);
                NimUserInfoCache.getInstance().getUserInfoFromRemote(modelChattingSet.sessionId, new RequestCallback<NimUserInfo>() {
                    @Override
                    public void onSuccess(NimUserInfo nimUserInfo) {
                        // The reply can arrive after the holder has been recycled. A negative
                        // position means the holder is no longer bound, and a different sessionId
                        // means it now shows another member. For example, a fetch for A that
                        // returns after the holder was rebound to B finds B at pos and returns
                        // without touching the views.
                        int pos = getAdapterPosition();
                        if (pos < 0 || !sessionId.equals(getItem(pos).sessionId)) {
                            return;
                        }
                        final String value = nimUserInfo.getExtension();
                        //设置小红花
                        if (StringUtils.isNotBlank(value)) {
                            UserInfoExtension userInfoExtension = gson.fromJson(value, UserInfoExtension.class);
                            // A user_type of 9 shows the badge; any other value hides it.
                            if (userInfoExtension.user_type == 9) {
                                ivHeadV.setVisibility(View.VISIBLE);
                            } else {
                                ivHeadV.setVisibility(View.INVISIBLE);
                            }
                        }
                        // A non-blank alias from the cache takes precedence over the account's own
                        // name.
                        if (StringUtils.isNotBlank(NimUserInfoCache.getInstance().getAlias(nimUserInfo.getAccount()))) {
                            userName.setText(NimUserInfoCache.getInstance().getAlias(nimUserInfo.getAccount()));
                        } else {
                            userName.setText(nimUserInfo.getName());
                        }
                        // Same load as the cached branch: the avatar is sized headSize square,
                        // rounded with a colorBorder border of width 1, and falls back to the
                        // default rounded head while loading or on error.
                        Glide.with(userHead.getContext())
                                .load(nimUserInfo.getAvatar())
                                .placeholder(R.drawable.head_default_roundcorner)  //设置占位图．
                                .error(R.drawable.head_default_roundcorner)
                                .override(headSize, headSize)
                                .bitmapTransform(new RoundedCornersTransformation(userHead.getContext(), 3).setBorderColor(colorBorder).setBorderWidth(1))   //bitmapTransform()方法是应用Transformation
                                .crossFade()
                                .into(userHead);
                    }

                    @Override
                    public void onFailed(int i) {

                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
            } else {
                final String value = userInfo.getExtension();
                //设置小红花
                if (StringUtils.isNotBlank(value)) {
                    UserInfoExtension userInfoExtension = gson.fromJson(value, UserInfoExtension.class);
                    if (userInfoExtension.user_type == 9) {
                        ivHeadV.setVisibility(View.VISIBLE);
                    } else {
                        ivHeadV.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ivHeadV.setVisibility(View.INVISIBLE);
                }
                if (StringUtils.isNotBlank(NimUserInfoCache.getInstance().getAlias(userInfo.getAccount()))) {
                    userName.setText(NimUserInfoCache.getInstance().getAlias(userInfo.getAccount()));
                } else {
                    userName.setText(userInfo.getName());
                }
                Glide.with(userHead.getContext())
                        .load(userInfo.getAvatar())
                        .placeholder(R.drawable.head_default_roundcorner)  //设置占位图．
                        .error(R.drawable.head_default_roundcorner)
                        .override(headSize, headSize)
                        .bitmapTransform(new RoundedCornersTransformation(userHead.getContext(), 3).setBorderColor(colorBorder).setBorderWidth(1))   //bitmapTransform()方法是应用Transformation
                        .crossFade()
                        .into(userHead);
            }
            // Remove icon: P2P rows never show it. On team rows it stays hidden for the member
            // matching KMHelper.config().userId and is otherwise shown only in delete mode. Other
            // session types leave whatever visibility the holder's previous bind set.
            switch (modelChattingSet.sessionTypeEnum) {
                case P2P:
                    delete.setVisibility(View.GONE);
                    break;
                case Team:
                    if (modelChattingSet.sessionId.equals(KMHelper.config().userId)) {
                        delete.setVisibility(View.GONE);
                    } else {
                        if (isDelete) {
                            delete.setVisibility(View.VISIBLE);
                        } else {
                            delete.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Finds the row's current model by adapter position and asks the biz layer to remove that
         * member. The adapter's list is not changed here.
         */
        @OnClick({R.id.delete})
        public void remove() {
            ModelSesstionSet modelSesstionSet = getItem(getAdapterPosition());
            biz(ISessionSetBiz.class).removeMember(modelSesstionSet.sessionId);
        }

        /**
         * Opens the friend screen with fromWhere 3 and with the id, name and avatar of the cached
         * user.
         */
        @OnClick({R.id.userHead})
        public void toUserDetail() {
            ModelSesstionSet modelSesstionSet = getItem(getAdapterPosition());
            NimUserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(modelSesstionSet.sessionId);
            if (userInfo == null) {
                return;
            }
            FriendBaseInfo baseInfo = new FriendBaseInfo();
            baseInfo.setFromWhere(3);
            // The session id must parse as a long, or Long.valueOf throws. This also reads from
            // the local cache only, so a tap on an uncached user does nothing.
            baseInfo.setUserId(Long.valueOf(modelSesstionSet.sessionId));
            baseInfo.setUserName(userInfo.getName());
            baseInfo.setUserPortrail(userInfo.getAvatar());
            CooperationAddFriendActivity.intent(baseInfo);
        }
    }

    /**
     * Fixed toggle row with nothing to bind. Its tap flips isDelete for the whole adapter.
     */
    class ViewHolderDele extends J2WHolder<ModelSesstionSet> {

        public ViewHolderDele(View v) {
            super(v);
        }

        @Override
        public void bindData(ModelSesstionSet modelChattingSet, int position) {

        }

        /**
         * Each tap flips delete mode, so successive taps go on, off, on. updateData follows, and
         * member rows read the new flag the next time their bindData runs.
         */
        @OnClick({R.id.dele})
        public void toDeleUser() {
            if (isDelete) {
                isDelete = false;
            } else {
                isDelete = true;
            }
            updateData();
        }
    }

    /**
     * Fixed add row. What a tap does depends on the session type of the model at its position.
     */
    class ViewHolderAdd extends J2WHolder<ModelSesstionSet> {

        public ViewHolderAdd(View v) {
            super(v);
        }

        @Override
        public void bindData(ModelSesstionSet modelChattingSet, int position) {

        }

        @OnClick({R.id.add})
        public void onAddUser() {
            // P2P calls crateTeamAddUser with no arguments. Team passes the whole item list to
            // teamAddUser, including non-member rows such as this one. Other types do nothing.
            ModelSesstionSet model = getItem(getAdapterPosition());
            switch (model.sessionTypeEnum) {
                case P2P:
                    biz(ISessionSetBiz.class).crateTeamAddUser();
                    break;
                case Team:
                    biz(ISessionSetBiz.class).teamAddUser(getItems());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Last row, holding session-wide controls: group name, pin-to-top switch, message-shield
     * switch and the delete-and-exit button.
     */
    class ViewHolderFooter extends J2WHolder<ModelSesstionSet> {

        @BindView(R.id.group_layout)
        LinearLayout groupLayout;
        @BindView(R.id.top_chat_toggle)
        Switch topChatToggle;
        @BindView(R.id.msg_shield_toggle)
        Switch msgShieldToggle;
        @BindView(R.id.group_delete)
        TextView delete;
        @BindView(R.id.tv_group_name)
        TextView tvGroupName;

        public ViewHolderFooter(View v) {
            super(v);
        }

        @Override
        public void bindData(ModelSesstionSet modelChattingSet, int position) {
            // P2P hides the group name and delete-and-exit controls and shows the shield switch as
            // the inverse of isMute. Team shows them, fills in conName and shows isMute as it is.
            // With isMute false, a P2P switch is checked and a Team switch is unchecked.
            switch (modelChattingSet.sessionTypeEnum) {
                case P2P://p2p
                    groupLayout.setVisibility(View.GONE);
                    delete.setVisibility(View.GONE);
                    msgShieldToggle.setChecked(!modelChattingSet.isMute);
                    break;
                case Team://team

                    groupLayout.setVisibility(View.VISIBLE);
                    delete.setVisibility(View.VISIBLE);
                    tvGroupName.setText(modelChattingSet.conName);
                    msgShieldToggle.setChecked(modelChattingSet.isMute);
                    break;
                default:
                    break;
            }

            // isTop 0 unchecks the pin switch and 1 checks it. Any other value leaves the switch
            // as it was, possibly from the holder's previous bind.
            switch (modelChattingSet.isTop) {
                case 0:
                    topChatToggle.setChecked(false);
                    break;
                case 1:
                    topChatToggle.setChecked(true);
                    break;
                default:
                    break;
            }

            // The listeners are replaced on every bind. The setChecked calls above run before
            // this, while any listener from the holder's previous bind is still attached.
            topChatToggle.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(Switch view, boolean isChecked) {
                    biz(ISessionSetBiz.class).setIsTop(isChecked);
                }
            });

            msgShieldToggle.setOnCheckedChangeListener(new Switch.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(Switch view, boolean isChecked) {
                    ModelSesstionSet model = getItems().get(getAdapterPosition());
                    // Undoes the P2P inversion from bindData: a checked P2P switch sends
                    // setIsMute(false), while a checked Team switch sends setIsMute(true).
                    switch (model.sessionTypeEnum) {
                        case P2P:
                            biz(ISessionSetBiz.class).setIsMute(!isChecked);
                            break;
                        case Team:
                            biz(ISessionSetBiz.class).setIsMute(isChecked);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        @OnClick({R.id.group_name_layout})
        public void changeConName() {
            ModelSesstionSet modelSesstionSet = getItem(getAdapterPosition());
            SetGroupConversionNameActivity.intent(modelSesstionSet.sessionId);
        }

        /**
         * Quitting is left entirely to the biz layer. This holder keeps no session state for it.
         */
        @OnClick({R.id.group_delete})
        public void deleConAndExit() {
            biz(ISessionSetBiz.class).userQuit();
        }

    }
}
