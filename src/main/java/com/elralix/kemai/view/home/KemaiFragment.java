/*
 * Profile tab screen: binds the header and menu rows, hands taps and lifecycle calls to KemaiBiz,
 * and applies what the biz pushes back through IKemaiFragment. User info reloads on first load,
 * each time the tab becomes visible, and on UserEvent or ChangeUserInfoEvent from the event bus.
 * The new-visitor count is requested only once, in initData. Row visibility follows the config
 * switches passed to setViewConfig, and logoutState resets everything to a guest layout.
 */
package com.elralix.kemai.view.home;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.ICommon;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.glide.RoundedCornersTransformation;
import com.elralix.kemai.common.threepart.zxing.activity.CaptureActivityZXing;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.event.ChangeUserInfoEvent;
import com.elralix.kemai.event.KemaiEvent;
import com.elralix.kemai.event.UserEvent;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.kmhelper.permission.IKMPermissionCallBack;
import com.elralix.kemai.view.my.ProfileActivity;
import com.elralix.kemai.view.my.SettingActivity;
import com.elralix.kemai.view.my.WebViewActivityNew;
import com.elralix.kemai.view.my.WhoLookMeActivity;
import com.elralix.kemai.view.my.event.UpdateTradeEvent;
import com.elralix.kemai.view.session.SessionActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import org.greenrobot.eventbus.Subscribe;

public class KemaiFragment extends J2WFragment<IKemaiBiz> implements IKemaiFragment {

    /**
     * Head badge: shown only when userType is 9 (see setViewConfig), and hidden when logged out.
     */
    @BindView(R.id.iv_head_v)
    ImageView ivHead;
    @BindView(R.id.user_name)
    TextView tvUserName;
    @BindView(R.id.user_position)
    TextView tvUserPost;
    @BindView(R.id.user_company)
    TextView tvUserCompany;
    @BindView(R.id.user_image)
    ImageView ivAvatar;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.gift_set)
    RelativeLayout giftLayout;
    @BindView(R.id.line_gift)
    ImageView lineGift;
    @BindView(R.id.web_login_layout)
    RelativeLayout webLoginLayout;
    @BindView(R.id.greeting_card)
    RelativeLayout greetingLayout;
    /**
     * Name-card fire badge; hidden once showNCardFire is 1.
     */
    @BindView(R.id.fire)
    ImageView fire;

    @BindView(R.id.tv_show)
    TextView tvShowVIP;
    @BindView(R.id.tv_new_visitor)
    TextView newVisitor;
    @BindView(R.id.tv_login)
    TextView tvLogin;

    @BindView(R.id.my_namecard)
    RelativeLayout cardLayout;

    /**
     * "New" marker on the coupon row. It is shown only while config.isKnowGiftSet is false.
     */
    @BindView(R.id.gift_set_new)
    View giftSetNew;
    @BindView(R.id.greeting_card_new)
    TextView greetingCardNew;

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_my);
        builder.toolbarId(R.id.tb_kemai);
        builder.isNoCloseEventBus(true);
        builder.isOpenEventBus(true);
        return builder;
    }

    @Override
    public void setTvMName(String realName) {
    }

    @Override
    public void setTvmTradeInfo(String userTrade) {

    }

    @Override
    public void setViewConfig(int vip, int feed_list, int show_web_menu, int card, int nCardFire, boolean showVip,int userType) {
        // Only vip 1 shows the VIP icon; any other value hides it.
        if (vip == 1) {
            ivVip.setVisibility(View.VISIBLE);
        } else {
            ivVip.setVisibility(View.GONE);

        }
        //是否显示优惠券
        if (feed_list == 0) {
            // With the coupon row hidden, config's setKnowGift is called as well, the same call
            // giftSet makes after opening the page.
            giftLayout.setVisibility(View.GONE);
            lineGift.setVisibility(View.GONE);
            KMHelper.config().setKnowGift();
        } else {
            gitSetNew(KMHelper.config().isKnowGiftSet ? View.GONE : View.VISIBLE);
            giftLayout.setVisibility(View.VISIBLE);
            lineGift.setVisibility(View.VISIBLE);
        }

        //是否显示网页登录
        if (show_web_menu == 0) {
            webLoginLayout.setVisibility(View.GONE);
        } else {
            webLoginLayout.setVisibility(View.VISIBLE);
        }

        //是否显示贺卡
        if (card == 0) {
            greetingLayout.setVisibility(View.GONE);
        } else {
            greetingLayout.setVisibility(View.VISIBLE);
        }

        //是否显示智能名片顶部小火
        if (nCardFire == 1) {
            fire.setVisibility(View.GONE);
        } else {
            fire.setVisibility(View.VISIBLE);
        }

        //是否显示 VIP
        if (showVip) {
            tvShowVIP.setVisibility(View.GONE);
        } else {
            tvShowVIP.setVisibility(View.VISIBLE);
        }
        if (userType == 9) {
            ivHead.setVisibility(View.VISIBLE);
        } else {
            ivHead.setVisibility(View.GONE);
        }

    }

    @Override
    public void setFireVisible(int visible) {
        fire.setVisibility(visible);
    }

    @Override
    public void setUserData(String user_name, String user_post, String user_company) {
        String name = user_name;
        // Names of 20 or more characters are cut to their first 12 plus "...", so 25 characters
        // become 15. Names of 13 to 19 characters pass whole.
        if (StringUtils.isNotBlank(name) && name.length() >= 20) {
            name = name.substring(0, 12) + "...";
        }
        tvUserName.setText(name);
        tvUserPost.setText(user_post);
        tvUserCompany.setText(user_company);
        // Receiving user data means a user is logged in, so the login prompt is hidden here;
        // logoutState shows it again.
        tvLogin.setVisibility(View.GONE);
    }

    @Override
    public void loadHeader(Uri user_avatar_url) {
        // Draws the avatar with rounded corners and a light grey border of width 1. The default
        // head image shows while loading and when the load fails.
        Glide.with(this).load(user_avatar_url)
                .bitmapTransform(new RoundedCornersTransformation(getContext(), 5).setBorderWidth(1).setBorderColor(Color.parseColor("#e8e8e8")))
                .placeholder(R.mipmap.head_default_my)
                .error(R.mipmap.head_default_my)
                .into(ivAvatar);
    }

    @Override
    public void gitSetNew(int visible) {
        giftSetNew.setVisibility(visible);
    }

    @Override
    public void greetingCardNew(int count) {
    }

    @Override
    public void logoutState() {
        // Guest layout: fields are cleared and personal rows hidden, but the web-login row stays
        // visible. The newVisitor text is emptied without changing its visibility.
        tvLogin.setVisibility(View.VISIBLE);
        ivAvatar.setImageResource(R.mipmap.head_default_my);
        tvUserName.setText("");
        tvUserPost.setText("");
        tvUserCompany.setText("");
        ivVip.setVisibility(View.GONE);
        giftLayout.setVisibility(View.GONE);
        lineGift.setVisibility(View.GONE);
        webLoginLayout.setVisibility(View.VISIBLE);
        greetingLayout.setVisibility(View.GONE);
        fire.setVisibility(View.GONE);
        tvShowVIP.setVisibility(View.GONE);
        ivHead.setVisibility(View.GONE);
        newVisitor.setText("");


    }

    @Override
    public void setNewVisitor(int newVisitorCount) {
        // {count} is replaced by the number, so 3 gives "3位新访客". Setting VISIBLE also undoes an
        // earlier setNewVisitorInvisible.
        String visitors = "{count}位新访客";
        newVisitor.setVisibility(View.VISIBLE);
        newVisitor.setText(visitors.replace("{count}", "" + newVisitorCount));
    }

    @Override
    public KemaiFragment getKemaiFragment() {
        return this;
    }

    @Override
    public void onVisible() {
        // Runs on every return to this tab, so header data changed elsewhere shows up even without
        // an event.
        super.onVisible();
        biz().getUserInfo();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The first load also asks for the new-visitor count; onVisible does not repeat that
        // request.
        biz().getUserInfo();
        biz().getNewWhoLookMe();
    }

    public void onEvent(KemaiEvent.GiftSetShareEvent event) {
        biz().doEvent(event);
    }

    @OnClick(R.id.web_login_layout)
    public void intentToWebLogin() {
        // The scanner opens only from the camera-permission callback, not directly from the tap.
        KMHelper.kmPermission().requestCameraPermission(this, new IKMPermissionCallBack() {
            @Override
            public void callback() {
                CaptureActivityZXing.intent(0);
            }
        });
    }

    @OnClick(R.id.user_image)
    public void checkImage() {
        biz().lookHeader();
    }

    @OnClick(R.id.layout_my)
    public void onLayoutClick() {
        ProfileActivity.intent();
    }

    @OnClick(R.id.user_layout)
    public void onWhoClick() {
        WhoLookMeActivity.intent();
    }

    @OnClick(R.id.setting)
    public void setting() {
        SettingActivity.intent();
    }

    @OnClick(R.id.gift_set)
    public void giftSet() {
        // The coupon page URL is giftUrl with the stored cookie string appended as its query.
        WebViewActivityNew.intent(KMHelper.config().giftUrl + "?" +
                KMHelper.config().cookie, "我的优惠券", 32);
        // Opened once, the row is new no more.
        KMHelper.config().setKnowGift();
        gitSetNew(View.GONE);
    }

    @OnClick(R.id.my_namecard)
    public void namecard() {
        biz().cardHandler();
    }

    @OnClick(R.id.greeting_card)
    public void greeting() {
        String url = "http://card.mugeda.com/custom/list.html#kemai";
        WebViewActivityNew.intent(url, getString(R.string.make_greeting), 25);
        // Posts a RedPointRefreshEvent on the bus as the greeting-card page opens.
        J2WHelper.eventPost(new KemaiEvent.RedPointRefreshEvent());
    }

    @OnClick(R.id.invite_friend)
    public void inviteFriend() {
        KMHelper.common(ICommon.class).getInviteH5Url();
    }

    @OnClick(R.id.feedback)
    public void feedback() {
        // Opens a one-to-one (P2P) chat with the customer-service account id kept in config.
        SessionActivity.intent(KMHelper.config().CUSTOMER_ID_KXM, SessionTypeEnum.P2P);
    }

    @Override
    public void setNewVisitorInvisible() {
        // INVISIBLE, not GONE, so the label keeps its space in the layout.
        newVisitor.setVisibility(View.INVISIBLE);
    }

    /**
     * Bus handlers: user and profile changes reload the header, and trade updates go through
     * tradeEvent.
     */
    @Subscribe
    public void onEvent(UserEvent userEvent){
        biz().getUserInfo();
    }

    @Subscribe
    public void onEvent(ChangeUserInfoEvent changeUserInfoEvent) {
        biz().getUserInfo();
    }

    @Subscribe
    public void onEvent(UpdateTradeEvent updateTradeEvent) {
        biz().tradeEvent(updateTradeEvent);
    }
}
