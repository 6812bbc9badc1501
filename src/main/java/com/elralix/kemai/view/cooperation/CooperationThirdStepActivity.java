/*
 * Lets the user edit the profile used for cooperation: avatar, card, name, gender, company, post
 * and region. Each row opens an editor, a picker or a dialog. Results come back through
 * onActivityResult or biz() and land in the set methods below. The toolbar menu submits only when
 * name, company and region are non-empty. The same screen serves the step flow and the settings
 * entry. setSetting and setNotSetting choose the title.
 */
package com.elralix.kemai.view.cooperation;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.AvatarModel;
import com.elralix.kemai.view.my.NicknameActivity;

import java.io.File;

import j2w.team.J2WHelper;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;
import kmt.sqlite.kemai.KMUser;

/**
 * 合作资料第三步: 头像, 名片, 姓名, 性别, 公司, 职位, 所在地区; 完成时提交.
 */
public class CooperationThirdStepActivity extends J2WActivity<ICooperationThirdStepBiz>
        implements ICooperationThirdStepActivity, Toolbar.OnMenuItemClickListener, View.OnClickListener {

    /**
     * Written by the set methods and read back when submitting or opening editors, so they mirror
     * what biz() last pushed.
     */
    ImageView ivHeader, ivCard;

    TextView tvTrueName, tvGender, tvCompany, tvPost, tvRegion;

    public static void intent() {
        KMHelper.display(AndroidIDisplay.class).intent(CooperationThirdStepActivity.class);
    }

    /** 从合作设置进入: 提交后只关闭 */
    public static void intentSetting() {
        // The settings entry adds TYPE_KEY to the bundle. The plain intent() sends no bundle.
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, 3);
        KMHelper.display(AndroidIDisplay.class).intent(CooperationThirdStepActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_cooperation_third_step);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarMenuId(R.menu.menu_confirm);
        builder.toolbarMenuListener(this);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The views are assigned before biz() is called, because biz().init() can reach setData
        // and the set methods, which write to these fields.
        ivHeader = (ImageView) findViewById(R.id.iv_header);
        ivCard = (ImageView) findViewById(R.id.iv_card);
        tvTrueName = (TextView) findViewById(R.id.tv_true_name);
        tvGender = (TextView) findViewById(R.id.tv_gender);
        tvCompany = (TextView) findViewById(R.id.tv_company);
        tvPost = (TextView) findViewById(R.id.tv_post);
        tvRegion = (TextView) findViewById(R.id.tv_region);
        for (int id : new int[]{R.id.iv_header, R.id.iv_card, R.id.tv_true_name, R.id.tv_gender, R.id.tv_company, R.id.tv_post, R.id.tv_region}) {
            findViewById(id).setOnClickListener(this);
        }
        // setToolbar runs before init, so the title and menu text are chosen before the data is
        // filled in.
        biz().setToolbar(savedInstanceState);
        biz().init();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header:
                // The image views are handed to biz(), which opens the large-picture view from
                // them.
                biz().lookHeaderBigPic(ivHeader);
                break;
            case R.id.iv_card:
                biz().lookCardBigPic(ivCard);
                break;
            case R.id.tv_true_name:
                // Name, post and company all open NicknameActivity with the currently shown text.
                // They are told apart only by the integer passed with it.
                NicknameActivity.intent(tvTrueName.getText().toString(), 4);
                break;
            case R.id.tv_post:
                NicknameActivity.intent(tvPost.getText().toString(), 5);
                break;
            case R.id.tv_company:
                NicknameActivity.intent(tvCompany.getText().toString(), 6);
                break;
            case R.id.tv_gender:
                // which is the chosen index, 0 for 男 and 1 for 女, and it is passed to
                // saveUserGender unchanged.
                KMHelper.display(DialogIDisplay.class).dialogSingleChoiceForContact("性别", new String[]{"男", "女"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        biz().saveUserGender(which);
                    }
                });
                break;
            case R.id.tv_region:
                // The region picker answers through onActivityResult with
                // ISelectCityActivity.FORRESULT_CODE.
                SelectCityActivity.intent(tvRegion.getText().toString(), ISelectCityActivity.FROM_OTHER);
                break;
        }
    }

    /**
     * Example: name filled, company empty → only the toast shows and commit is not called. Both
     * branches return true, so the click counts as handled.
     */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // 姓名, 公司, 所在地区 是合作推荐的必要资料
        if (StringUtils.isEmpty(tvTrueName.getText().toString()) || StringUtils.isEmpty(tvCompany.getText().toString())
                || StringUtils.isEmpty(tvRegion.getText().toString())) {
            KMHelper.toast().show("请完善姓名, 公司和所在地区");
        } else {
            biz().commit(tvRegion.getText().toString());
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data stop here, so every case below can read
        // extras from data.
        if (resultCode != RESULT_OK || data == null) return;
        switch (requestCode) {
            // Both picture requests return a path list under select_result, and only its first
            // entry is uploaded.
            case 68:
                biz().upLoadHeadImage(this, data.getStringArrayListExtra("select_result").get(0));
                break;
            case CODE_CERTIFY:
                biz().upCradImage(this, data.getStringArrayListExtra("select_result").get(0));
                break;
            case ISelectCityActivity.FORRESULT_CODE:
                // The chosen city name is saved through biz() and not written to tvRegion here.
                biz().saveRegion(data.getStringExtra(ISelectCityActivity.CITY_NAME));
                break;
        }
    }

    @Override
    public void setData(KMUser me, String region) {
        // Name, company and post are written even when null or empty, so the views show whatever
        // the user record holds.
        setTrueName(me.getRealName());
        setCompany(me.getUserCompany());
        setPost(me.getUserPost());
        // Gender 0 leaves the label untouched; 1 shows 男 and any other positive value shows 女.
        if (me.getUserGender() > 0) setGender(me.getUserGender() == 1 ? "男" : "女");
        setCardUrl(me.getCardUrl());
        // With a blank portrait no load starts, and ivHeader keeps its current image.
        if (StringUtils.isNotBlank(me.getUserPortrail())) J2WHelper.picassoHelper().load(ImageUtils.getImageUri(me.getUserPortrail(), 2, ImageUtils.USER_AVATAR)).into(ivHeader);
        setRegion(region);
    }

    @Override
    public void setTrueName(String trueName) {
        tvTrueName.setText(trueName);
    }

    @Override
    public void setCardUrl(String cardUrl) {
        // A blank card URL leaves ivCard as it was, so clearing the URL does not clear the
        // picture.
        if (StringUtils.isNotBlank(cardUrl)) J2WHelper.picassoHelper().load(ImageUtils.getImageUri(cardUrl, 2, ImageUtils.THUMB_CUSTOMER_CARD)).into(ivCard);
    }

    @Override
    public void setGender(String gender) {
        tvGender.setText(gender);
    }

    @Override
    public void setPost(String post) {
        tvPost.setText(post);
    }

    @Override
    public void setRegion(String region) {
        tvRegion.setText(region);
    }

    @Override
    public void setCompany(String company) {
        tvCompany.setText(company);
    }

    @Override
    public void setMenuText(String text) {
        // menu_finish comes from menu_confirm, which build() sets as the toolbar menu.
        toolbar().getMenu().findItem(R.id.menu_finish).setTitle(text);
    }

    @Override
    public void setSetting() {
        // Settings mode and step mode differ only in the title; both label the menu 完成.
        toolbar().setTitle("个人资料");
        setMenuText("完成");
    }

    @Override
    public void setNotSetting() {
        toolbar().setTitle("3/3");
        setMenuText("完成");
    }

    @Override
    public void uploadSuccess(AvatarModel model, File file) {
        // Shows the uploaded local file directly, so the header does not wait on a fresh download.
        J2WHelper.picassoHelper().load(file).into(ivHeader);
    }

    @Override
    public void close() {
        finish();
    }
}
