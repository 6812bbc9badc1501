/*
 * Renders the profile list from ProfileModel rows, picking a holder by each row's type and
 * building it from a matching layout. Fixed rows forward their taps to the listener the screen
 * passes in, while work entries open the work editor and photo tiles go to IProfileBiz. Holders
 * read straight from ProfileModel fields: kmUser for the info and more rows, kmExperiencesList for
 * work, kmUserPictureList for photos, and titleName for section headings.
 */
package com.elralix.kemai.view.my.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.view.cooperation.CooperationEditWorkActivity;
import com.elralix.kemai.view.my.IProfileBiz;
import com.elralix.kemai.view.my.model.ProfileModel;

import j2w.team.J2WHelper;
import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMUser;
import kmt.sqlite.kemai.KMUserPicture;
import kmt.sqlite.kemai.KMUserPurpose;
import kmt.sqlite.kemai.KMUserService;
import kmt.sqlite.kemai.KMUserWorkExperience;

/**
 * 个人资料的列表: ProfileBiz 的六种行 (ProfileModel.type) 1 基本信息, 2 "更多信息" 标题, 3 更多信息, 4 工作经历,
 * 5 个人照片, 6 底部 (二维码). 各行固定的点击交给界面 (onClick), 工作经历和照片的点击在这里.
 */
public class AdapterProfile extends J2WRVAdapter<ProfileModel, J2WHolder> {

    /**
     * One listener shared by every fixed row view, set through clicks().
     */
    private final View.OnClickListener onClick;

    public AdapterProfile(J2WActivity activity, View.OnClickListener onClick) {
        super(activity);
        this.onClick = onClick;
    }

    @Override
    public int getItemViewType(int position) {
        // Types 1 to 5 each get their own holder in newViewHolder; 6 and any other value fall to
        // the footer case.
        return getItem(position).type;
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                return new InfoHolder(inflater.inflate(R.layout.item_profile_info, parent, false));
            case 2:
                return new TitleHolder(inflater.inflate(R.layout.item_profile_title, parent, false));
            case 3:
                return new MoreHolder(inflater.inflate(R.layout.item_profile_more, parent, false));
            case 4:
                return new WorkHolder(inflater.inflate(R.layout.item_profile_work, parent, false));
            case 5:
                return new PictureHolder(inflater.inflate(R.layout.item_profile_picture, parent, false));
            default:
                // The footer reuses TitleHolder with R.id.qrcode as its only click target, so an
                // unknown type also renders as the footer.
                return new TitleHolder(inflater.inflate(R.layout.item_profile_footer, parent, false), R.id.qrcode);
        }
    }

    /** 行里的点击交给界面 */
    private void clicks(View itemView, int... ids) {
        // Each id must be in the row's layout; a null from findViewById would make
        // setOnClickListener throw.
        for (int id : ids) itemView.findViewById(id).setOnClickListener(onClick);
    }

    /** 名字用逗号连起来, 如 "银行贷款,投资理财" */
    private static String join(List<String> names) {
        StringBuilder sb = new StringBuilder();
        // A comma goes before every name but the first: a and b give "a,b", one name gives itself,
        // and an empty list gives an empty string.
        for (String name : names) sb.append(sb.length() > 0 ? "," : "").append(name);
        return sb.toString();
    }

    class InfoHolder extends J2WHolder<ProfileModel> {

        ImageView photo;
        TextView nickname, vip, v, company, post, trade, business, services, purposes;

        InfoHolder(View itemView) {
            super(itemView);
            photo = ButterKnife.findById(itemView, R.id.photo);
            nickname = ButterKnife.findById(itemView, R.id.nickname_value);
            vip = ButterKnife.findById(itemView, R.id.tv_vip);
            v = ButterKnife.findById(itemView, R.id.tv_v);
            company = ButterKnife.findById(itemView, R.id.company);
            post = ButterKnife.findById(itemView, R.id.job_title);
            trade = ButterKnife.findById(itemView, R.id.trade);
            business = ButterKnife.findById(itemView, R.id.business);
            services = ButterKnife.findById(itemView, R.id.services_value);
            purposes = ButterKnife.findById(itemView, R.id.purposes_value);
            // Taps on these views go to the screen; R.id.company and R.id.job_title are both value
            // views and click targets.
            clicks(itemView, R.id.profile, R.id.nickname, R.id.company, R.id.job_title, R.id.trade, R.id.business, R.id.services, R.id.purposes);
        }

        /**
         * setEmptyData 先给出没有用户的一行, 读出用户后再填
         */
        @Override
        public void bindData(ProfileModel model, int position) {
            KMUser user = model.kmUser;
            // Without a user nothing is set, so the row keeps the texts from its layout or from an
            // earlier bind.
            if (user == null) return;
            nickname.setText(user.getRealName());
            company.setText(user.getUserCompany());
            post.setText(user.getUserPost());
            trade.setText(user.getUserTrade());
            business.setText(user.getBusiness_desc());
            // The VIP badge shows only when getVip() is 1 and the other badge only when the user
            // type is 9; otherwise both are hidden.
            vip.setVisibility(user.getVip() == 1 ? View.VISIBLE : View.GONE);
            v.setVisibility(user.getUserType() == 9 ? View.VISIBLE : View.GONE);
            List<String> names = new ArrayList<>();
            // A null service or purpose list gives empty text; the same names list is cleared and
            // reused for the purposes.
            if (model.kmUserServiceList != null) for (KMUserService service : model.kmUserServiceList) names.add(service.getServiceName());
            services.setText(join(names));
            names.clear();
            if (model.kmUserPurposeList != null) for (KMUserPurpose purpose : model.kmUserPurposeList) names.add(purpose.getPurposeName());
            purposes.setText(join(names));
            // A blank portrait skips loading, so the photo keeps what it had; while loading,
            // head_default is shown.
            if (StringUtils.isNotBlank(user.getUserPortrail()))
                J2WHelper.picassoHelper().load(ImageUtils.getImageUri(user.getUserPortrail(), 2, 1)).placeholder(R.mipmap.head_default).into(photo);
        }
    }

    /** "更多信息" 标题和底部的二维码: 没有数据 */
    class TitleHolder extends J2WHolder<ProfileModel> {

        TitleHolder(View itemView, int... ids) {
            super(itemView);
            // The title row passes no ids, so nothing in it is clickable; the footer passes only
            // the QR code id.
            clicks(itemView, ids);
        }

        @Override
        public void bindData(ProfileModel model, int position) {
        }
    }

    class MoreHolder extends J2WHolder<ProfileModel> {

        TextView gender, region, vipCustomer;
        ImageView card;

        MoreHolder(View itemView) {
            super(itemView);
            gender = ButterKnife.findById(itemView, R.id.gender_value);
            region = ButterKnife.findById(itemView, R.id.region_value);
            vipCustomer = ButterKnife.findById(itemView, R.id.vip_customer_value);
            card = ButterKnife.findById(itemView, R.id.iv_card);
            clicks(itemView, R.id.gender, R.id.region, R.id.vip_customer, R.id.card);
        }

        /**
         * 性别 1 男, 2 女, 0 未填
         */
        @Override
        public void bindData(ProfileModel model, int position) {
            KMUser user = model.kmUser;
            int sex = user.getUserGender();
            // A positive gender picks from R.array.gender: 1 takes index 0 and any other positive
            // value index 1, e.g. 2 gives index 1; 0 or below gives empty text.
            gender.setText(sex > 0 ? itemView.getResources().getStringArray(R.array.gender)[sex == 1 ? 0 : 1] : "");
            region.setText(model.kmUserRegion == null ? "" : model.kmUserRegion.getName());
            vipCustomer.setText(user.getVipCustomer());
            // The card image loads only when its URL is not blank.
            if (StringUtils.isNotBlank(user.getCardUrl()))
                J2WHelper.picassoHelper().load(ImageUtils.getImageUri(user.getCardUrl(), 2, 4)).into(card);
        }
    }

    class WorkHolder extends J2WHolder<ProfileModel> implements View.OnClickListener {

        TextView title;
        LinearLayout works;

        WorkHolder(View itemView) {
            super(itemView);
            title = ButterKnife.findById(itemView, R.id.tv_work_title);
            works = ButterKnife.findById(itemView, R.id.ll_work);
            clicks(itemView, R.id.add_work);
        }

        /**
         * 每条: 公司 职位, 时间如 "2015.3-2018.6" (结束年 9 是至今)
         */
        @Override
        public void bindData(ProfileModel model, int position) {
            title.setText(model.titleName);
            // Clearing first keeps a rebound holder from stacking entries on top of those from the
            // previous bind.
            works.removeAllViews();
            for (KMUserWorkExperience work : model.kmExperiencesList) {
                TextView entry = (TextView) LayoutInflater.from(works.getContext()).inflate(R.layout.item_profile_work_entry, works, false);
                String end = work.getEndYear() == 9 ? entry.getContext().getString(R.string.profile_until_now) : work.getEndYear() + "." + work.getEndMonth();
                // Company and duty are separated by two spaces, with the period on a second line.
                entry.setText(work.getWorkCompany() + "  " + work.getWordDuty() + "\n" + work.getStartYear() + "." + work.getStartMonth() + "-" + end);
                // The tag holds the work id that onClick casts back to Long to open the editor for
                // that entry.
                entry.setTag(work.getWorkSId());
                entry.setOnClickListener(this);
                works.addView(entry);
            }
        }

        @Override
        public void onClick(View v) {
            CooperationEditWorkActivity.intent((Long) v.getTag());
        }
    }

    /**
     * 照片后面是添加的一格 (id -1), ProfileBiz.onPicClick 按 id 打开选图或 查看/修改/删除
     */
    class PictureHolder extends J2WHolder<ProfileModel> {

        TextView title;
        GridView grid;

        PictureHolder(View itemView) {
            super(itemView);
            title = ButterKnife.findById(itemView, R.id.tv_picture_title);
            grid = ButterKnife.findById(itemView, R.id.gv_photo);
        }

        @Override
        public void bindData(ProfileModel model, int position) {
            title.setText(model.titleName);
            // Copying keeps the extra add tile out of model.kmUserPictureList, so a second bind
            // does not add another one.
            List<KMUserPicture> pictures = new ArrayList<>(model.kmUserPictureList);
            KMUserPicture add = new KMUserPicture();
            add.setId(-1L);
            pictures.add(add);
            // A new grid adapter is built on every bind from the copied list.
            grid.setAdapter(new PhotoAdapter(pictures));
        }
    }

    class PhotoAdapter extends BaseAdapter {

        /**
         * Includes the trailing add tile, so getCount is the photo count plus one.
         */
        final List<KMUserPicture> pictures;

        PhotoAdapter(List<KMUserPicture> pictures) {
            this.pictures = pictures;
        }

        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public Object getItem(int position) {
            return pictures.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh view; convertView is not reused.
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_photo, parent, false);
            final KMUserPicture picture = pictures.get(position);
            // Only an id equal to -1 marks the add tile; a null id counts as a photo, and the add
            // tile gets no image load.
            boolean add = picture.getId() != null && picture.getId() == -1;
            ButterKnife.findById(v, R.id.tv_add_photo).setVisibility(add ? View.VISIBLE : View.GONE);
            if (!add)
                J2WHelper.picassoHelper().load(ImageUtils.getImageUri(picture.getPicUrl(), 2, 2)).into((ImageView) ButterKnife.findById(v, R.id.iv_photo));
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picture, its grid position and the tile view go to the profile biz,
                    // looked up by interface from the adapter.
                    biz(IProfileBiz.class).onPicClick(picture, position, v);
                }
            });
            return v;
        }
    }
}
