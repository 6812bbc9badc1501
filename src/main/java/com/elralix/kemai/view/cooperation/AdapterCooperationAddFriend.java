/*
 * Feeds a list that shows a user's data as typed cards: pictures, source and verification, shared
 * information, work history and business scope. getItemViewType maps each item's class to a number
 * from 0 to 4, newViewHolder inflates the matching layout and holder for that number, and each
 * holder's bindData copies its model into the views. Pictures are shown through an inner grid
 * adapter. Taps on a picture, the shared-company row and the shared-friend row go to
 * ICooperationAddFriendBiz, obtained with biz. Holders are rebound to new items, so what one
 * bindData leaves visible or hidden carries over to the next item it shows.
 */
package com.elralix.kemai.view.cooperation;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.calendar.utils.MeasureUtil;
import com.elralix.kemai.common.customview.glide.RoundedCornersTransformation;
import com.elralix.kemai.common.customview.gridview.NoScrollGridView;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.common.utils.TagGroupShowServices;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.cooperation.customview.FlowLayout;
import com.elralix.kemai.view.cooperation.model.UserDataBaseInfo;
import com.elralix.kemai.view.cooperation.model.UserDataPicture;
import com.elralix.kemai.view.cooperation.model.UserDataScopeModel;
import com.elralix.kemai.view.cooperation.model.UserDataSourceModel;
import com.elralix.kemai.view.cooperation.model.UserDataWork;
import com.elralix.kemai.view.cooperation.model.UserDataWorkModel;
import com.elralix.kemai.view.selectphoto.utils.ScreenUtils;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdapterCooperationAddFriend extends J2WRVAdapter<Object, J2WHolder> {

    public AdapterCooperationAddFriend(J2WActivity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position) {
        // Type numbers must match the cases in newViewHolder: UserDataPicture is 0,
        // UserDataSourceModel 1, UserDataBaseInfo 2 and UserDataWork 3, and every other item falls
        // through to 4, the scope card.
        Object obj = getItem(position);
        if (obj instanceof UserDataPicture) {
            return 0;
        } else if (obj instanceof UserDataSourceModel) {
            return 1;
        } else if (obj instanceof UserDataBaseInfo) {
            return 2;
        } else if (obj instanceof UserDataWork) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * Returns null for any viewType outside 0 to 4. getItemViewType never produces one, so adding
     * a type means extending both methods together.
     */
    @Override public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        J2WHolder holder = null;
        View v = null;
        switch (viewType) {
            case 0://初加图片类型
                // Inflating with parent but attachToRoot false applies the parent's layout params
                // without adding the view, leaving attachment to the list.
                v = LayoutInflater.from((parent.getContext())).inflate(R.layout.item_userinfo_picture, parent, false);
                holder = new ViewHolderPicture(v);
                break;
            case 1://初加来源
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_source, parent, false);
                holder = new ViewHolderSource(v);
                break;
            case 2://共通信息
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userinfo_base, parent, false);
                holder = new ViewHolderBaseInfo(v);
                break;
            case 3://工作信息
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workinfo_container, parent, false);
                holder = new ViewHolderWorkInfo(v);
                break;
            case 4://业务范围
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userinfo_scope, parent, false);
                holder = new ViewHolderScope(v);
                break;

        }
        return holder;
    }

    /**
     * Holds the picture card; the grid gets a new PictureAdapter on every bind.
     */
    class ViewHolderPicture extends J2WHolder<UserDataPicture> {
        @BindView(R.id.cardview)
        CardView cardView;
        @BindView(R.id.gv_img) NoScrollGridView gridView;
        private List<String> urls;

        public ViewHolderPicture(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(UserDataPicture entity, int position) {
            // An empty or null list hides the whole card. Otherwise the card is shown explicitly,
            // since a reused holder may have hidden it.
            if (null != entity.pictureUrls && entity.pictureUrls.size() > 0) {
                urls = entity.pictureUrls;
                cardView.setVisibility(View.VISIBLE);
                gridView.setAdapter(new PictureAdapter(entity.pictureUrls));
            } else {
                cardView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Grid adapter over image URLs. The item id is the position, and each cell loads its image
     * with Glide and opens the picture viewer on tap.
     */
    class PictureAdapter extends BaseAdapter {
        List<String> imgUrls;

        public PictureAdapter(List<String> pictureUrls) {
            this.imgUrls = pictureUrls;
        }

        @Override
        public int getCount() {
            // imgUrls must not be null; ViewHolderPicture only builds this adapter with a
            // non-empty list.
            return imgUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return imgUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = View.inflate(parent.getContext(), R.layout.picture_userdate, null);
            final ImageView imageView = (ImageView) v.findViewById(R.id.iv_header);

            // The same default drawable serves as the placeholder while loading and as the image
            // if the load fails. centerCrop fills the cell before the bitmap transformation is
            // applied.
            Glide.with(parent.getContext())
                    .load(ImageUtils.getImageUri(imgUrls.get(position), 2, 2))
                    .centerCrop()
                    .placeholder(R.drawable.head_default_roundcorner)
                    .error(R.drawable.head_default_roundcorner)
                    .bitmapTransform(new RoundedCornersTransformation(parent.getContext(), 3).setBorderColor(Color.parseColor("#e8e8e8")).setBorderWidth(1))
                    .crossFade()
                    .into(imageView);

            // position and imageView are final so the listener can capture them. The whole URL
            // list and the tapped index go to intentToLookPictures.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    biz(ICooperationAddFriendBiz.class).intentToLookPictures(imageView,imgUrls,position);
                }
            });


            return v;
        }
    }

    /**
     * Shows the source text row and the verification message row, separated by a divider.
     */
    class ViewHolderSource extends J2WHolder<UserDataSourceModel> {
        @BindView(R.id.ll_resource_container) LinearLayout resourceContainer;
        @BindView(R.id.ll_verify_container)
        LinearLayout verifyContainer;
        @BindView(R.id.tv_resource_content)
        TextView resourceContent;
        @BindView(R.id.tv_verify_content)
        TextView verifyContent;
        @BindView(R.id.line_source)
        View lineSource;

        public ViewHolderSource(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(UserDataSourceModel entity, int position) {
            // Both rows are only ever turned visible, so their starting state comes from the
            // layout or from the holder's previous item.
            if (StringUtils.isNotBlank(entity.source)) {
                resourceContainer.setVisibility(View.VISIBLE);
                lineSource.setVisibility(View.VISIBLE);
                resourceContent.setText(entity.source);
            }
            // The divider depends on both fields. It is shown when source is set, then hidden
            // again with INVISIBLE, keeping its space, when verifyMsg is blank. Example: source
            // "Search" and verifyMsg "" leave the source row visible with no divider.
            if (StringUtils.isNotBlank(entity.verifyMsg)) {
                verifyContainer.setVisibility(View.VISIBLE);
                verifyContent.setText(entity.verifyMsg);
            } else {
                lineSource.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Holder for the shared-information card, whose sections are products, enterprises, friends,
     * area, key clients and purposes, each with its own container and divider.
     */
    class ViewHolderBaseInfo extends J2WHolder<UserDataBaseInfo> {
        @BindView(R.id.ll_product_container)
        LinearLayout productContainer;
        @BindView(R.id.tv_product_count)
        TextView productCount;
        @BindView(R.id.tag_group_services)
        TagGroupShowServices tagGroupShowServices;
        @BindView(R.id.rl_enterprise_container)
        RelativeLayout enterpriseContainer;
        @BindView(R.id.tv_enterprise_content)
        TextView enterpriseContent;
        @BindView(R.id.tv_number)
        TextView enterpriseCount;
        @BindView(R.id.rl_friends_container)
        RelativeLayout friendsContainer;
        @BindView(R.id.tv_friendCount)
        TextView friendCount;
        @BindView(R.id.friends_headers)
        LinearLayout friendHeaders;
        @BindView(R.id.rl_area_container)
        RelativeLayout areaContainer;
        @BindView(R.id.tv_area_city)
        TextView areaName;
        @BindView(R.id.rl_important_client_container)
        RelativeLayout importantClientContainer;
        @BindView(R.id.tv_client_name)
        TextView clientName;
        @BindView(R.id.line_procuct_service)
        View line1;
        @BindView(R.id.line_business)
        View line2;
        @BindView(R.id.line_friend)
        View line3;
        @BindView(R.id.line_service_area)
        View line4;
        @BindView(R.id.line_vip_customer)
        ImageView line5;
        @BindView(R.id.purpose_num)
        TextView purposeCount;
        @BindView(R.id.flowLayout)
        FlowLayout flowLayout;
        @BindView(R.id.rl_purpose)
        RelativeLayout rlPurpose;

        public ViewHolderBaseInfo(View itemView) {
            super(itemView);
        }

        /**
         * Visibility is mostly only turned on here, so rebinding a recycled holder keeps earlier
         * state. Friend headers are cleared before new ones are added.
         */
        @Override
        public void bindData(UserDataBaseInfo entity, int position) {
            if (StringUtils.isNotBlank(entity.productAndService)) {
                productContainer.setVisibility(View.VISIBLE);
                // lastPosition names the section that ends the card. The divider of sections 1 to
                // 5 is turned on only when the section's number differs, so with lastPosition 1,
                // line1 stays as it was.
                if (entity.lastPosition != 1)
                    line1.setVisibility(View.VISIBLE);
                // split drops trailing empty strings, so "a,b,c" gives three tags and the count
                // "3", while "a,b," gives two.
                String[] products = entity.productAndService.split(",");
                tagGroupShowServices.setTags(products);
                productCount.setText("" + products.length);
            }
            // Zero or negative totals skip the section entirely.
            if(entity.commonCompanyTotal > 0){
                enterpriseContainer.setVisibility(View.VISIBLE);
                if(entity.lastPosition != 2)
                    line2.setVisibility(View.VISIBLE);
                enterpriseContent.setText(entity.commonCompany);
                // With more than one company, the count text fills the template with the total;
                // for example, 3 replaces {count} with "3". With exactly one, the count is hidden
                // and the name may widen up to the screen width.
                if(entity.commonCompanyTotal > 1){
                    enterpriseCount.setVisibility(View.VISIBLE);
                    enterpriseCount.setText("等{count}个".replace("{count}",entity.commonCompanyTotal + ""));
                }else{
                    enterpriseContent.setMaxWidth( ScreenUtils.getScreenSize(enterpriseContent.getContext()).x);
                    enterpriseCount.setVisibility(View.GONE);
                }

            }
            // friendCount shows commonFriendTotal, which need not equal the number of names
            // supplied.
            if(entity.commonFriendTotal > 0){
                friendsContainer.setVisibility(View.VISIBLE);
                if(entity.lastPosition != 3)
                    line3.setVisibility(View.VISIBLE);
                friendCount.setText("" + entity.commonFriendTotal);
                // Old cells are removed first because this container is filled only by adding
                // views.
                friendHeaders.removeAllViews();
                // The loop walks every name, but only indices 0 to 3 produce a cell, so at most
                // four faces are shown. commonFriendImgUrl needs an entry for each of those
                // indices.
                for(int i =0;i<entity.commonFriendName.size();i++){
                    if(i<4){
                        LinearLayout tabFriend = (LinearLayout) View.inflate(friendHeaders.getContext(), R.layout.tab_common_friend, null);
                        ImageView head = (ImageView) tabFriend.findViewById(R.id.friend_head);
                        TextView name = (TextView) tabFriend.findViewById(R.id.friend_name);
                        name.setText(entity.commonFriendName.get(i));

                        // Images load with the application context, so Glide ties these requests
                        // to the application lifecycle rather than to the screen's.
                        Glide.with(KMHelper.getInstance().getApplicationContext())
                                .load(ImageUtils.getImageUri(entity.commonFriendImgUrl.get(i), 2, 1))
                                .placeholder(R.drawable.head_default_roundcorner)
                                .error(R.drawable.head_default_roundcorner)
                                .bitmapTransform(new RoundedCornersTransformation(KMHelper.getInstance().getApplicationContext(), 3).setBorderColor(Color.parseColor("#e8e8e8")).setBorderWidth(1))
                                .crossFade()
                                .into(head);
                        // Each cell is added at a fixed size of 52 by 60 dp, converted to pixels.
                        friendHeaders.addView(tabFriend,(int) MeasureUtil.dp2px(friendHeaders.getContext(),52),(int) MeasureUtil.dp2px(friendHeaders.getContext(),60));
                    }
                }


            }
            if (StringUtils.isNotBlank(entity.serviceRegion)) {
                areaContainer.setVisibility(View.VISIBLE);
                if (entity.lastPosition != 4)
                    line4.setVisibility(View.VISIBLE);
                areaName.setText(entity.serviceRegion);
            }
            if (StringUtils.isNotBlank(entity.vipCustomer)) {
                importantClientContainer.setVisibility(View.VISIBLE);
                if (entity.lastPosition != 5)
                    line5.setVisibility(View.VISIBLE);
                clientName.setText(entity.vipCustomer);
            }
            //业务诉求
            if (entity.purposeModellist != null && entity.purposeModellist.size() > 0) {
                // Shown only when the purpose list is non-empty; purposeCount is the list size.
                rlPurpose.setVisibility(View.VISIBLE);
                purposeCount.setText("" + entity.purposeModellist.size());

                int[] resIds = new int[]{
                        R.drawable.shape_corner_fac48c, R.drawable.shape_corner_90d4e7,
                        R.drawable.shape_corner_f0aeae, R.drawable.shape_corner_c2b6e8,
                        R.drawable.shape_corner_95c6f5, R.drawable.shape_corner_7ed6c1
                };
                List<View> tags = new ArrayList<View>();

                // The flow layout is emptied before the new tag views are built and handed over
                // with setTags.
                flowLayout.removeAllViews();

                // Spacing values are passed as raw numbers, unlike the sizes below, which are
                // converted from dp.
                flowLayout.setHorizontalSpacing(6);
                flowLayout.setVerticalSpacing(6);

                for (int i = 0; i < entity.purposeModellist.size(); i++) {
                    TextView textView = new TextView(flowLayout.getContext());
                    textView.setText(entity.purposeModellist.get(i).purposeName);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    // purposeColor must be a hex color without the leading #, such as "ff0000".
                    // Anything Color.parseColor cannot read throws IllegalArgumentException and
                    // aborts the bind.
                    gradientDrawable.setColor(Color.parseColor("#" + entity.purposeModellist.get(i).purposeColor));
                    gradientDrawable.setCornerRadius(MeasureUtil.dp2px(flowLayout.getContext(), 2));
                    // Each tag gets its own GradientDrawable, so colors are not shared between
                    // tags. Its size is fixed at 55 by 19 dp, with centered white text at 11sp.
                    textView.setBackgroundDrawable(gradientDrawable);
                    textView.setWidth((int) MeasureUtil.dp2px(flowLayout.getContext(), 55));
                    textView.setHeight( (int) MeasureUtil.dp2px(flowLayout.getContext(), 19));
                    tags.add(textView);
                }
                flowLayout.setTags(tags);
            }
        }
        /**
         * Opens CooperationIdenticalCompanyActivity with the user id from
         * ICooperationAddFriendBiz. The binding class calls this when rl_enterprise_container is
         * tapped.
         */
        @OnClick(R.id.rl_enterprise_container)
        public void intentIdenticalCompany(){
            CooperationIdenticalCompanyActivity.intent( biz(ICooperationAddFriendBiz.class).getUserSId());
        }
        /**
         * Same as above, for CooperationIdenticalFriendActivity and the friends container.
         */
        @OnClick(R.id.rl_friends_container)
        public void intentIdenticalFriend(){
            CooperationIdenticalFriendActivity.intent( biz(ICooperationAddFriendBiz.class).getUserSId());
        }
    }

    /**
     * Holder for the work card, which lists one inflated row per job.
     */
    class ViewHolderWorkInfo extends J2WHolder<UserDataWork> {
        @BindView(R.id.ll_container)
        LinearLayout llContainer;
        @BindView(R.id.cardviewWork)
        CardView cardViewWork;

        public ViewHolderWorkInfo(View itemView) {
            super(itemView);
        }

        /**
         * llContainer is cleared, then one child row is added for each job entry.
         */
        @Override
        public void bindData(UserDataWork entity, int position) {
            // A null or empty workModels list hides the card and leaves its existing rows
            // untouched.
            if (null != entity.workModels && entity.workModels.size() > 0) {
                cardViewWork.setVisibility(View.VISIBLE);
                llContainer.removeAllViews();
            for(int i=0;i<entity.workModels.size();i++){
                UserDataWorkModel workModel = entity.workModels.get(i);
                RelativeLayout workChildView = (RelativeLayout) View.inflate( cardViewWork.getContext(), R.layout.item_userinfo_workinfo, null);
                // Rows after the first hide left_content with INVISIBLE, which keeps its width, so
                // only the first row shows the left column.
                if(i > 0){
                    LinearLayout ll = (LinearLayout) workChildView.findViewById(R.id.left_content);
                    ll.setVisibility(View.INVISIBLE);
                }
                TextView workCount = (TextView) workChildView.findViewById(R.id.tv_work_count);
                TextView company = (TextView) workChildView.findViewById(R.id.company);
                TextView time = (TextView) workChildView.findViewById(R.id.time);
                TextView duty = (TextView) workChildView.findViewById(R.id.duty);
                TextView workContent = (TextView) workChildView.findViewById(R.id.tv_work_content);
                TextView tvWork = (TextView) workChildView.findViewById(R.id.tv_work);
                // Each row's count shows the total number of jobs, not the row's index.
                workCount.setText(""+entity.workModels.size());
                // The last row hides lineWork, so with three jobs, rows 0 and 1 keep their
                // separator and row 2 does not.
                if(i==entity.workModels.size()-1){
                    workChildView.findViewById(R.id.lineWork).setVisibility(View.GONE);
                }

                company.setText(workModel.company);
                time.setText(workModel.workTime);
                duty.setText(workModel.post);
                // A blank description hides both the label and the text with GONE, removing their
                // space.
                if (StringUtils.isNotBlank(workModel.workDesc)) {
                    tvWork.setVisibility(View.VISIBLE);
                    workContent.setVisibility(View.VISIBLE);
                    workContent.setText(workModel.workDesc);
                }else{
                    tvWork.setVisibility(View.GONE);
                    workContent.setVisibility(View.GONE);
                }
                llContainer.addView(workChildView);
            }
            }else{
                cardViewWork.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for the scope card: shown with the scope text when it is not blank, and hidden with
     * GONE otherwise.
     */
    class ViewHolderScope extends J2WHolder<UserDataScopeModel> {
        @BindView(R.id.word_scope)
        TextView workScope;
        @BindView(R.id.cardviewScope)
        CardView cardViewScope;

        public ViewHolderScope(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(UserDataScopeModel entity, int position) {
            if (StringUtils.isNotBlank(entity.scope)) {
                cardViewScope.setVisibility(View.VISIBLE);
                workScope.setText(entity.scope);
            } else {
                cardViewScope.setVisibility(View.GONE);
            }
        }
    }
}
