package com.elralix.kemai.view.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.event.UserEvent;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.AvatarModel;
import com.elralix.kemai.view.cooperation.CooperationAddWorkActivity;
import com.elralix.kemai.view.cooperation.CooperationFirstStepActivity;
import com.elralix.kemai.view.cooperation.CooperationPurposeActivity;
import com.elralix.kemai.view.cooperation.SelectCityActivity;
import com.elralix.kemai.view.my.adapter.AdapterProfile;
import com.elralix.kemai.view.my.model.ProfileModel;
import com.elralix.kemai.view.my.model.UpdateUserInfoModel;
import com.elralix.kemai.view.selectphoto.KemaiMultiImageSelectorActivity;

import j2w.team.J2WHelper;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMUser;
import kmt.sqlite.kemai.KMUserPicture;
import kmt.sqlite.kemai.KMUserPurpose;
import kmt.sqlite.kemai.KMUserRegion;
import kmt.sqlite.kemai.KMUserService;
import kmt.sqlite.kemai.KMUserWorkExperience;

/**
 * The user's own profile: ProfileBiz's rows (AdapterProfile) and the handlers of their taps: avatar (picked,
 * cropped, uploaded), name, company, post, trade and business, services and purposes, gender, region, customer
 * target and card, work entries, photos and the QR code; each change is shown again in its row.
 */
public class ProfileActivity extends J2WActivity<IProfileBiz> implements IProfileActivity, View.OnClickListener {

    public static void intent() {
        KMHelper.display(AndroidIDisplay.class).intent(ProfileActivity.class);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_profile);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.recyclerviewId(R.id.recycler_profile);
        builder.recyclerviewAdapter(new AdapterProfile(this, this));
        // no item animator: a row that is shown again keeps its views
        builder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL, null, null);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.profile);
        biz().setEmptyData();
    }

    /**
     * The taps of the rows' fixed parts; the user is ProfileBiz's, read in the background once the screen opens.
     */
    @Override
    public void onClick(View v) {
        KMUser user = biz().getUser();
        if (user == null) return;
        switch (v.getId()) {
            case R.id.profile:
                biz().changeDescImg((ImageView) v.findViewById(R.id.photo));
                break;
            case R.id.nickname:
                NicknameActivity.intent(user.getRealName(), INickNameBiz.TYPE_NICKNAME);
                break;
            case R.id.company:
                NicknameActivity.intent(user.getUserCompany(), user.getUserPost(), INickNameBiz.TYPE_COMPANY);
                break;
            case R.id.job_title:
                NicknameActivity.intent(user.getUserPost(), INickNameBiz.TYPE_TITLE);
                break;
            case R.id.trade:
                biz().showTrade();
                break;
            case R.id.business:
                NicknameActivity.intent(user.getBusiness_desc(), INickNameBiz.TYPE_BUSINESS);
                break;
            case R.id.services:
                CooperationFirstStepActivity.intentFromProfile(REQUEST_SERVICE_CODE);
                break;
            case R.id.purposes:
                CooperationPurposeActivity.intent(biz().getPurposeIds());
                break;
            case R.id.gender:
                KMHelper.display(DialogIDisplay.class).dialogSingleChoiceForContact(getString(R.string.profile_gender), getResources().getStringArray(R.array.gender), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        UpdateUserInfoModel model = new UpdateUserInfoModel();
                        model.user_gender = String.valueOf(which + 1); // 1 男, 2 女
                        biz().updateUserInfo(model, TYPE_GENDER);
                    }
                });
                break;
            case R.id.region:
                // 1: SelectCityActivity's FROM_OTHER, the city comes back as the result
                SelectCityActivity.intent(((TextView) v.findViewById(R.id.region_value)).getText().toString(), 1);
                break;
            case R.id.vip_customer:
                NicknameActivity.intent(user.getVipCustomer(), INickNameBiz.TYPE_CUSTOMER);
                break;
            case R.id.card:
                biz().cardCertify((ImageView) v.findViewById(R.id.iv_card), user.getCardUrl());
                break;
            case R.id.add_work:
                CooperationAddWorkActivity.intent();
                break;
            case R.id.qrcode:
                biz().intentQrCodeActivity();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the services screen answers with result code 0 (CooperationFirstStepActivity.exitWithResult)
        if (requestCode == REQUEST_SERVICE_CODE && data != null) {
            biz().setServiceData(data.getStringExtra("product_and_service"));
            return;
        }
        if (resultCode != RESULT_OK || data == null) return;
        // the picker's result is a list under "select_result"; its first picture is taken
        ArrayList<String> paths = data.getStringArrayListExtra("select_result");
        switch (requestCode) {
            // 68: the avatar, cropped first; the crop is uploaded as the avatar
            case KemaiMultiImageSelectorActivity.REQUEST_IMAGE:
                CutHeadActivity.intent(paths.get(0), ICutHeadActivity.REQUEST_IMAGE);
                break;
            case ICutHeadActivity.REQUEST_IMAGE:
                biz().upLoadHeadImage(this, data.getStringExtra(ICutHeadActivity.EXTRA_RESULT));
                break;
            case CODE_CERTIFY:
                biz().upCradImage(this, paths.get(0));
                break;
            case IProfileBiz.requestCode_pic:
                biz().onChoicePicResult(paths.get(0));
                break;
            // SelectCityActivity's FORRESULT_CODE, the city under its CITY_NAME
            case SelectCityActivity.FORRESULT_CODE:
                biz().updateUserRegion(data.getStringExtra("city"));
                break;
        }
    }

    /** the row of ProfileBiz's type (1 to 6), null until ProfileBiz has built it */
    private ProfileModel row(int type) {
        List<ProfileModel> items = recyclerAdapter().getItems();
        for (ProfileModel model : items) if (model.type == type) return model;
        return null;
    }

    /** shows the row again */
    private void show(ProfileModel model) {
        recyclerAdapter().notifyItemChanged(recyclerAdapter().getItems().indexOf(model));
    }

    /** the user of the rows (ProfileBiz's own), shown again after change */
    private KMUser user() {
        return row(1).kmUser;
    }

    @Override
    public ProfileActivity getFragment() {
        return this;
    }

    @Override
    public void onCameraPrepared(Uri uri) {
    }

    @Override
    public void setNickName(String nickName) {
        user().setRealName(nickName);
        show(row(1));
    }

    @Override
    public void setItems(List<ProfileModel> items) {
        recyclerAdapter().setItems(items);
    }

    /**
     * ProfileBiz hands over rows 3 to 6 with its type (0) as the position: they follow the two rows that
     * setItems gave.
     */
    @Override
    public void addItems(List<ProfileModel> items, int position) {
        recyclerAdapter().addList(items);
    }

    @Override
    public void updateUserPost(String data) {
        user().setUserPost(data);
        show(row(1));
    }

    @Override
    public void updateGender(String data) {
        user().setUserGender(Integer.valueOf(data));
        show(row(3));
    }

    @Override
    public void updateUserCard(String data) {
        user().setCardUrl(data);
        show(row(3));
    }

    @Override
    public void updateUserVipCustomer(String data) {
        user().setVipCustomer(data);
        show(row(3));
    }

    /** also from ProfileBiz.getUserData, which may answer before the rows are built (they take its list) */
    @Override
    public void updateUserPicture(List<KMUserPicture> data) {
        ProfileModel pictures = row(5);
        if (pictures == null) return;
        pictures.kmUserPictureList = data;
        show(pictures);
    }

    @Override
    public void updateUserRegion(String data) {
        KMUserRegion region = new KMUserRegion();
        region.setName(data);
        row(3).kmUserRegion = region;
        show(row(3));
    }

    @Override
    public void updateUserPurpose(List<KMUserPurpose> data) {
        row(1).kmUserPurposeList = data;
        show(row(1));
    }

    @Override
    public void showTrade2(String[] data) {
        KMHelper.display(DialogIDisplay.class).dialogSingleChoice(R.string.stakes, data, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                biz().selectTrade(which);
            }
        });
    }

    @Override
    public void updateUserService(List<KMUserService> serviceList) {
        row(1).kmUserServiceList = serviceList;
        show(row(1));
    }

    @Override
    public void showTrade(String[] datas) {
        KMHelper.display(DialogIDisplay.class).dialogSingleChoice(R.string.stakes, datas, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                biz().showTrade2(which);
            }
        });
    }

    @Override
    public String[] getMainTradeArray() {
        return getResources().getStringArray(R.array.trade);
    }

    @Override
    public void setTrade(String main) {
        updateUserTrade(main);
    }

    @Override
    public void updateUserTrade(String main) {
        user().setUserTrade(main);
        show(row(1));
    }

    @Override
    public void updateUserCompany(String data) {
        user().setUserCompany(data);
        show(row(1));
    }

    @Override
    public void updateUserBusiness(String data) {
        user().setBusiness_desc(data);
        show(row(1));
    }

    /** also from ProfileBiz.getUserData, which may answer before the rows are built (they take its list) */
    @Override
    public void updateUserWork(List<KMUserWorkExperience> kmUserWorkExperienceList) {
        ProfileModel works = row(4);
        if (works == null) return;
        works.kmExperiencesList = kmUserWorkExperienceList;
        show(works);
    }

    /**
     * The uploaded crop is shown at once from the local file; the 客脉 tab (KemaiFragment, on UserEvent) reads the
     * new avatar again.
     */
    @Override
    public void uploadSuccess(AvatarModel model, File file) {
        user().setUserPortrail(file.getAbsolutePath());
        show(row(1));
        J2WHelper.eventPost(new UserEvent());
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setVIP(int vip) {
        ProfileModel info = row(1);
        if (info == null || info.kmUser == null) return;
        info.kmUser.setVip(vip);
        show(info);
    }

    /** 9: a certified (V) user */
    @Override
    public void setIsV(int isV) {
        ProfileModel info = row(1);
        if (info == null || info.kmUser == null) return;
        info.kmUser.setUserType(isV);
        show(info);
    }
}
