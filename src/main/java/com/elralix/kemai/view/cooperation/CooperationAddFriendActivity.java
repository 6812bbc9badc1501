/*
 * Shows a user's profile screen with an add-friend action. Callers start it through either static
 * intent overload, and both pack the same eight bundle keys. initData keeps only key_from and
 * hands the whole bundle to the ICooperationAddFriendBiz through initBind. From then on the biz
 * drives the screen through the ICooperationAddFriendActivity methods here (header image, badges,
 * remark, button text, list items, error or content layout), while clicks on the header, button,
 * more icon and reload link are routed back into the biz. The collapsing app bar is watched
 * between onResume and onPause, swapping the expanded profile block for a toolbar title as it
 * scrolls.
 */
package com.elralix.kemai.view.cooperation;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.ICommon;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.KemaiDialog;
import com.elralix.kemai.common.customview.calendar.utils.MeasureUtil;
import com.elralix.kemai.common.customview.glide.RoundedCornersTransformation;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.http.returnModel.UserDataModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.cooperation.model.FriendBaseInfo;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

public class CooperationAddFriendActivity extends J2WActivity<ICooperationAddFriendBiz> implements
        ICooperationAddFriendActivity, AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.iv_v)
    ImageView iconV;
    @BindView(R.id.iv_vip)
    ImageView vip;
    @BindView(R.id.iv_gender)
    ImageView gender;
    @BindView(R.id.btn_add_friend)
    Button btn_add_friend;

    @BindView(R.id.fl_button)
    RelativeLayout fl_button;
    @BindView(R.id.tv_remark)
    TextView remark;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_post)
    TextView tvPost;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_network_error)
    LinearLayout llNetworkError;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_screen)
    ImageView ivScreen;

    /**
     * Created in build and registered there as the list adapter; list contents arrive later
     * through setItems.
     */
    private AdapterCooperationAddFriend adapterAddFriend;
    /**
     * True while the expanded profile block rlContent is shown and tvTitle is hidden;
     * onOffsetChanged flips it only when the offset crosses the threshold, so it records which
     * side was last seen.
     */
    private boolean isShowContent = true; //展开
    /**
     * Entry source taken from the key_from extra; stays -1 until initData runs, and
     * setScreenContent compares it with FROM_SEARCH.
     */
    private int fromkey = - 1;

    /**
     * Builds the extras from loose values and opens this screen. Both overloads write the same
     * eight keys, so a key renamed here must also be renamed in the other overload, and in
     * initData for key_from.
     */
    public static void intent(
            int from,
            long userId,
            String userName,
            String remark,
            String portrail,
            int source,
            int status,
            int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_from", from);
        bundle.putLong("key_sid", userId);
        bundle.putString("key_name", userName);
        bundle.putString("key_remark", remark);
        bundle.putString("key_portrail", portrail);
        bundle.putInt("key_source", source);
        bundle.putInt("key_status", status);
        bundle.putInt("userPosition", position);
        KMHelper.display(AndroidIDisplay.class).intent(
                CooperationAddFriendActivity.class,
                bundle
        );
    }

    /**
     * Same bundle as the other overload, filled from a FriendBaseInfo's getters; getFromWhere
     * becomes key_from.
     */
    public static void intent(FriendBaseInfo friendBaseInfo) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_from", friendBaseInfo.getFromWhere());
        bundle.putLong("key_sid", friendBaseInfo.getUserId());
        bundle.putString("key_name", friendBaseInfo.getUserName());
        bundle.putString("key_remark", friendBaseInfo.getRemark());
        bundle.putString("key_portrail", friendBaseInfo.getUserPortrail());
        bundle.putInt("key_source", friendBaseInfo.getKeySource());
        bundle.putInt("key_status", friendBaseInfo.getKeyStatus());
        bundle.putInt("userPosition", friendBaseInfo.getPosition());
        KMHelper.display(AndroidIDisplay.class).intent(
                CooperationAddFriendActivity.class,
                bundle
        );
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.activity_cooperation_add_friend);
        adapterAddFriend = new AdapterCooperationAddFriend( this );
        j2WBuilder.recyclerviewId(R.id.recyclerView);
        j2WBuilder.recyclerviewAdapter(adapterAddFriend);
        j2WBuilder.toolbarId( R.id.toolbar );
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.recyclerviewLinearLayoutManager(
                RecyclerView.VERTICAL,
                null, null
        );
        j2WBuilder.recyclerviewAnimator(null);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Bundle.getInt returns 0 when key_from is absent, so in that case fromkey becomes 0
        // rather than staying -1.
        fromkey = bundle.getInt("key_from");
        // The whole bundle is passed on, so the remaining extras reach the biz only through this
        // call.
        biz(ICooperationAddFriendBiz.class).initBind(bundle);
    }

    @OnClick(R.id.iv_v)
    public void showVTip() {
        KemaiDialog dialogTipFullWindow = new KemaiDialog(this);
        dialogTipFullWindow.setTriangColor(getResources().getColor(R.color.white));
        dialogTipFullWindow.setTriangleYPlus(5);
        dialogTipFullWindow.setLayoutResourceId(R.layout.dialog_v_tip);
        dialogTipFullWindow.setBackgroundColor(getResources().getColor(R.color.white));
        dialogTipFullWindow.setGravity(1).setLocationByAttachedView(iconV)
                .setAnimationAlphaShow(400, 0.0f, 1.0f).setAnimationAlphaDismiss(200, 1.0f, 0.0f)
                .setTouchOutsideDismiss(true).setMatchParent(false)
                .setMarginTopAndBottom(getResources().getDimensionPixelOffset(R.dimen.dialog_tip_top), 0)
                .setMarginLeftAndRight(getResources().getDimensionPixelOffset(R.dimen.dialog_tip_left), 0)
                .show();
    }

    @OnClick(R.id.iv_vip)
    public void showVipTip() {
        // Unlike showVTip, the layout is inflated first so the tv_vip link can get its listener
        // before the dialog takes the view.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_vip_tip, null);
        TextView textView = ButterKnife.findById(view, R.id.tv_vip);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KMHelper.common(ICommon.class).getInviteH5Url();
            }
        });
        KemaiDialog dialogTipFullWindow = new KemaiDialog(this);
        dialogTipFullWindow.setTriangColor(getResources().getColor(R.color.white));
        dialogTipFullWindow.setTriangleYPlus(5);
        dialogTipFullWindow.setLayout(view);
        dialogTipFullWindow.setBackgroundColor(getResources().getColor(R.color.white));
        // Same tooltip settings as showVTip, except that the left margin comes from
        // dialog_tip_left_vip.
        dialogTipFullWindow.setGravity(1).setLocationByAttachedView(vip)
                .setAnimationAlphaShow(400, 0.0f, 1.0f).setAnimationAlphaDismiss(200, 1.0f, 0.0f)
                .setTouchOutsideDismiss(true).setMatchParent(false)
                .setMarginTopAndBottom(getResources().getDimensionPixelOffset(R.dimen.dialog_tip_top), 0)
                .setMarginLeftAndRight(getResources().getDimensionPixelOffset(R.dimen.dialog_tip_left_vip), 0)
                .show();
    }

    @OnClick({R.id.iv_header, R.id.btn_add_friend, R.id.iv_more, R.id.tv_reLoad})
    public void addFriend(View view) {
        switch (view.getId()) {
            case R.id.iv_header:
                biz().intentToLookPicture(ivHeader);
                break;
            case R.id.iv_more:
                biz().showMoreDialog();
                break;
            case R.id.btn_add_friend:
                biz().clickButton();
                break;
            case R.id.tv_reLoad:
                biz().getDataFromHttp();
                break;
        }
    }

    @Override
    public void exit() {
        this.finish();
    }

    @Override
    public void setUserImage(String user_portrail) {
        Glide.with(KMHelper.getInstance().getApplicationContext())
            .load(ImageUtils.getImageUri(user_portrail, 2, 1))
            .placeholder(R.drawable.head_default_roundcorner)
            .error(R.drawable.head_default_roundcorner)
            .bitmapTransform(new RoundedCornersTransformation(KMHelper.getInstance().getApplicationContext(), 3)
                .setBorderColor(Color.parseColor("#e8e8e8"))
                .setBorderWidth(1)
            )
            .crossFade()
            .into(ivHeader);
    }

    @Override
    public void setButtomBtn(String content) {
        if (TextUtils.isEmpty(content)) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            recyclerView.requestLayout();

            fl_button.setVisibility(View.GONE);
            ivMore.setVisibility(View.GONE);
        } else {
            btn_add_friend.setText(content);
        }
    }

    @Override
    public void changeToErrorNetworkLayout() {
        llNetworkError.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void setUserBaseInfo(UserDataModel.UserInfo data) {
        Glide.with(KMHelper.getInstance().getApplicationContext())
            .load(ImageUtils.getImageUri(data.userPortrail, 2, 1))
            .placeholder(R.drawable.head_default_roundcorner)
            .error(R.drawable.head_default_roundcorner)
            .bitmapTransform(new RoundedCornersTransformation(KMHelper.getInstance().getApplicationContext(), 3)
                .setBorderColor(Color.parseColor("#e8e8e8"))
                .setBorderWidth(1)
            )
            .crossFade()
            .into(ivHeader);
        // Only an identify value of 9 shows the badge; INVISIBLE rather than GONE keeps its space
        // in the row.
        if (data.identify == 9) {
            iconV.setVisibility(View.VISIBLE);
        } else {
            iconV.setVisibility(View.INVISIBLE);
        }
        biz().getRemark();
        if (data.vip == 1) {
            vip.setVisibility(View.VISIBLE);
        } else {
            vip.setVisibility(View.GONE);
        }
        // A gender of 0 hides the icon, 1 shows the male icon and any other value shows the female
        // icon.
        if (data.userGender == 0) {
            gender.setVisibility(View.GONE);
        } else {
            gender.setVisibility(View.VISIBLE);
            gender.setImageResource(
                    data.userGender == 1 ? R.mipmap.gender_man : R.mipmap.gender_women);
        }
        // An empty company or post leaves the current text in place instead of clearing it.
        if (!TextUtils.isEmpty(data.userCompany)) {
            tvCompany.setText(data.userCompany);
        }
        if (!TextUtils.isEmpty(data.userPost)) {
            tvPost.setText(data.userPost);
        }
    }

    @Override
    public void setItems(List<Object> itemDatas) {
        // Items go through the base class's recyclerAdapter() rather than the adapterAddFriend
        // field.
        recyclerAdapter().setItems(itemDatas);
    }

    @Override
    public void setScreenContent(int friend, boolean block) {
        // Only a screen opened from search, with a friend value of 0, relabels the button as add
        // friend; in every other case the button text is left unchanged.
        if(fromkey == ICooperationAddFriendBiz.FROM_SEARCH && friend == 0){
            btn_add_friend.setText( getString( R.string.add_friend ) );
        }
    }

    @Override
    public void setOrUpdateRemark(String remarkText) {
        // A blank remark falls back to the biz's real name, used for both the profile label and
        // the toolbar title.
        if (StringUtils.isNotBlank(remarkText)) {
            remark.setText(remarkText);
            tvTitle.setText(remarkText);
        } else {
            remark.setText(biz().getRealName());
            tvTitle.setText(biz().getRealName());
        }
    }

    @Override
    public void showContentLayout() {
        llNetworkError.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean getContentLayoutVisible() {
        return recyclerView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setScreenIconVisible(boolean  isBlock) {
        if(isBlock){
            ivScreen.setVisibility(View.VISIBLE);
        }else{
            ivScreen.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here and removing in onPause keeps exactly one registration across resume
        // cycles and stops header switching while paused.
        appBar.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        appBar.removeOnOffsetChangedListener(this);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (isShowContent) {
            if (verticalOffset < -MeasureUtil.dp2px(this, 100)) {
                tvTitle.setVisibility(View.VISIBLE);
                rlContent.setVisibility(View.INVISIBLE);
                isShowContent = false;
            }
        } else {
            if (verticalOffset > -MeasureUtil.dp2px(this, 100)) {
                tvTitle.setVisibility(View.INVISIBLE);
                rlContent.setVisibility(View.VISIBLE);
                isShowContent = true;
            }
        }
    }
}
