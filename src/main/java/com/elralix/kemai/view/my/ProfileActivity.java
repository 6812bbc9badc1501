package com.elralix.kemai.view.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.AvatarModel;
import com.elralix.kemai.view.my.model.ProfileModel;

import j2w.team.J2WHelper;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMUser;
import kmt.sqlite.kemai.KMUserPicture;
import kmt.sqlite.kemai.KMUserPurpose;
import kmt.sqlite.kemai.KMUserService;
import kmt.sqlite.kemai.KMUserWorkExperience;

/**
 * The user's own profile: avatar (picked, cropped, uploaded), name, company, post, trade and
 * business, each edited in NicknameActivity or a choice dialog and saved through ProfileBiz.
 */
public class ProfileActivity extends J2WActivity<IProfileBiz> implements IProfileActivity {

    ImageView mPhoto;
    TextView mNickName;
    TextView mCompany;
    TextView mPost;
    TextView mTrade;
    TextView mBusiness;

    public static void intent() {
        KMHelper.display(AndroidIDisplay.class).intent(ProfileActivity.class);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_profile);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.profile);
        biz().setEmptyData();
    }

    public void updatePhoto() {
        biz().changeDescImg(mPhoto);
    }

    public void nickname() {
        NicknameActivity.intent(mNickName.getText().toString(), 3);
    }

    public void company() {
        NicknameActivity.intent(mCompany.getText().toString(), mPost.getText().toString(), 1);
    }

    public void job_title() {
        NicknameActivity.intent(mPost.getText().toString(), 2);
    }

    public void business() {
        NicknameActivity.intent(mBusiness.getText().toString(), 7);
    }

    public void trade() {
        biz().showTrade();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) return;
        switch (requestCode) {
            // 68 is the picker's result (a list under "select_result"): the first picture goes to
            // cropping, and the crop is uploaded as the avatar.
            case 68:
                ArrayList<String> paths = data.getStringArrayListExtra("select_result");
                CutHeadActivity.intent(paths.get(0), ICutHeadActivity.REQUEST_IMAGE);
                break;
            case ICutHeadActivity.REQUEST_IMAGE:
                biz().upLoadHeadImage(this, data.getStringExtra(ICutHeadActivity.EXTRA_RESULT));
                break;
        }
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
        mNickName.setText(nickName);
    }

    @Override
    public void setItems(List<ProfileModel> items) {
        for (ProfileModel model : items) {
            KMUser user = model.kmUser;
            if (model.type == 1 && user != null) {
                mNickName.setText(user.getRealName());
                mCompany.setText(user.getUserCompany());
                mPost.setText(user.getUserPost());
                mTrade.setText(user.getUserTrade());
                if (user.getUserPortrail() != null && !user.getUserPortrail().isEmpty())
                    J2WHelper.picassoHelper().load(ImageUtils.getImageUri(user.getUserPortrail(), 2, 1)).placeholder(R.mipmap.head_default).into(mPhoto);
            }
        }
    }

    @Override
    public void addItems(List<ProfileModel> items, int position) {
        setItems(items);
    }

    @Override
    public void updateUserPost(String data) {
        mPost.setText(data);
    }

    @Override
    public void updateGender(String data) {
    }

    @Override
    public void updateUserCard(String data) {
    }

    @Override
    public void updateUserVipCustomer(String data) {
    }

    @Override
    public void updateUserPicture(List<KMUserPicture> data) {
    }

    @Override
    public void updateUserRegion(String data) {
    }

    @Override
    public void updateUserPurpose(List<KMUserPurpose> data) {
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
        mTrade.setText(main);
    }

    @Override
    public void updateUserTrade(String main) {
        mTrade.setText(main);
    }

    @Override
    public void updateUserCompany(String data) {
        mCompany.setText(data);
    }

    @Override
    public void updateUserBusiness(String data) {
        mBusiness.setText(data);
    }

    @Override
    public void updateUserWork(List<KMUserWorkExperience> kmUserWorkExperienceList) {
    }

    /**
     * The uploaded crop is shown at once from the local file.
     */
    @Override
    public void uploadSuccess(AvatarModel model, File file) {
        J2WHelper.picassoHelper().load(file).into(mPhoto);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void setVIP(int vip) {
    }

    @Override
    public void setIsV(int isV) {
    }
}
