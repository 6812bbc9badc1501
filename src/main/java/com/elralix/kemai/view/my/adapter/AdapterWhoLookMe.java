/*
 * Feeds a RecyclerView with visitor entries of two kinds: regular rows showing avatar, name, post,
 * company, services, purpose tags and view time, and a footer row showing a loading or status
 * message. getItemViewType reads each model's type, newViewHolder inflates the matching layout,
 * and each holder's bindData fills its views from the model at that position. The @BindView fields
 * are filled by the generated binding classes for each holder. Tapping a regular row builds a
 * FriendBaseInfo from the model and opens CooperationAddFriendActivity with it.
 */
package com.elralix.kemai.view.my.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.calendar.utils.MeasureUtil;
import com.elralix.kemai.common.customview.glide.RoundedCornersTransformation;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.cooperation.CooperationAddFriendActivity;
import com.elralix.kemai.view.cooperation.customview.FlowLayoutSingleLine;
import com.elralix.kemai.view.cooperation.model.FriendBaseInfo;
import com.elralix.kemai.view.my.model.WhoLookMeViewModel;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdapterWhoLookMe extends J2WRVAdapter<WhoLookMeViewModel,J2WHolder>{

    public AdapterWhoLookMe(J2WActivity j2WActivity) {
        super(j2WActivity);
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        // Only view types 0 and 1 are handled; any other value falls through and null is returned.
        J2WHolder viewHolder = null;
        switch (viewType){
            case 0:
                viewHolder = new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_cooperation,parent,false));
                break;
            case 1:
                viewHolder = new ItemBottomHoleder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_who_look_me_bottom,parent,false));
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type field doubles as the view type: 0 selects a regular row and 1 the
        // footer row.
        return getItem(position).type;
    }

    class ItemBottomHoleder extends J2WHolder<WhoLookMeViewModel> {

        @BindView(R.id.ll_cooperation_loading)
        LinearLayout llCooperationLoading;
        @BindView(R.id.imageview_progress_spinner)
        ImageView imageviewProgressSpinner;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ItemBottomHoleder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(final WhoLookMeViewModel lookMeViewModel, int position) {
            // typeBottom 1 and 2 hide the spinner and show a fixed message, while 3 shows the
            // spinner with its own text. Any other value changes nothing, so a recycled footer
            // keeps whatever the previous bind set.
            switch (lookMeViewModel.typeBottom){
                case  1: //到底了
                    llCooperationLoading.setVisibility(View.VISIBLE);
                    imageviewProgressSpinner.setVisibility(View.GONE);
                    tvTitle.setText("\u5230\u5e95\u4e86\u5662");
                    break;
                case 2: //网络不佳
                    llCooperationLoading.setVisibility(View.VISIBLE);
                    imageviewProgressSpinner.setVisibility(View.GONE);
                    tvTitle.setText("\u5f53\u524d\u7f51\u7edc\u4e0d\u4f73, \u8bf7\u68c0\u67e5\u7f51\u7edc");
                    break;
                case 3: // 加载中
                    llCooperationLoading.setVisibility(View.VISIBLE);
                    imageviewProgressSpinner.setVisibility(View.VISIBLE);
                    tvTitle.setText("\u52a0\u8f7d\u4e2d");
                    break;
            }
        }
    }

    class ItemHolder extends J2WHolder<WhoLookMeViewModel> {

        @BindView(R.id.user_avatar)
        ImageView ivAvatar;
        @BindView(R.id.user_v)
        ImageView userV;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.tv_line)
        TextView line;
        @BindView(R.id.user_name_lookme)
        TextView userNameLookMe;
        @BindView(R.id.is_vip)
        ImageView vip;
        @BindView(R.id.tv_post)
        TextView tvPost;
        @BindView(R.id.tv_line_full)
        TextView lineFull;
        @BindView(R.id.tv_lookTime)
        TextView tvLookTime;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.project)
        TextView project;
        @BindView(R.id.flowLayout)
        FlowLayoutSingleLine purposes;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(WhoLookMeViewModel viewModel, int position) {
            // Position itemCount-2 is the last regular row when one footer row follows it. For
            // example, with 11 items, position 9 shows the full-width divider and every other row
            // the short one. Both branches set both views because holders are recycled.
            if(getAdapterPosition() == getItemCount()-2){
                line.setVisibility(View.INVISIBLE);
                lineFull.setVisibility(View.VISIBLE);
            }else{
                line.setVisibility(View.VISIBLE);
                lineFull.setVisibility(View.INVISIBLE);
            }
            userV.setVisibility(viewModel.type == 9 ? View.VISIBLE : View.GONE);
            if (viewModel.vip ==1){
                vip.setVisibility(View.VISIBLE);
            }else {
                vip.setVisibility(View.GONE);
            }
            tvLookTime.setVisibility(View.VISIBLE);
            // lookTime is scaled by 1000 in long arithmetic because of the long literal, so 90
            // becomes 90000 and large values cannot overflow int.
            tvLookTime.setText(TimeUtils.convertTime(viewModel.lookTime * 1000l));
            // The avatar loads through Glide with the application context and shows the default
            // rounded head while loading and on failure. It is drawn with rounded corners and a
            // light grey border of width 1.
            Glide.with(KMHelper.getInstance().getApplicationContext())
                    .load(ImageUtils.getImageUri(viewModel.portrail, 2, 1))
                    .placeholder(R.drawable.head_default_roundcorner)
                    .error(R.drawable.head_default_roundcorner)
                    .bitmapTransform(new RoundedCornersTransformation(KMHelper.getInstance().getApplicationContext(), 3)
                            .setBorderColor(Color.parseColor("#e8e8e8")).setBorderWidth(1))
                    .crossFade().into(ivAvatar);
            // The regular name view is hidden and the look-me name view is used instead.
            userName.setVisibility(View.GONE);
            userNameLookMe.setVisibility(View.VISIBLE);
            userNameLookMe.setText(viewModel.name);
            tvPost.setText(viewModel.post);
            tvCompany.setText(viewModel.company);
            project.setText(viewModel.services);
            List<View> tags = new ArrayList<View>();
            // Old tag views are removed on every bind, since a recycled holder would otherwise
            // keep the previous person's tags.
            purposes.removeAllViews();
            // Tag padding and corner radius are 2dp and horizontal spacing is 5dp, converted to
            // pixels for the current density.
            int tdp = (int) MeasureUtil.dp2px(project.getContext(), 2);
            purposes.setHorizontalSpacing((int) MeasureUtil.dp2px(project.getContext(),5));
            purposes.setVerticalSpacing(0);
            // With a null or empty purpose list no tags are set, and the container stays empty
            // from the removal above.
            if (viewModel.purposeModellist != null && viewModel.purposeModellist.size() > 0){

                for (int i = 0;i<viewModel.purposeModellist.size();i++){
                    TextView textView = new TextView(purposes.getContext());
                    textView.setText(viewModel.purposeModellist.get(i).purposeName);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,9);
                    textView.setPadding(tdp,tdp,tdp,tdp);
                    GradientDrawable gd = new GradientDrawable();
                    // purposeColor must be a hex colour without the leading hash. For example,
                    // ff6600 becomes #ff6600, and an invalid value makes parseColor throw
                    // IllegalArgumentException.
                    gd.setColor(Color.parseColor("#" + viewModel.purposeModellist.get(i).purposeColor));
                    gd.setCornerRadius(MeasureUtil.dp2px(purposes.getContext(), 2));
                    textView.setBackgroundDrawable(gd);
                    tags.add(textView);


                }
                // The whole list is handed over in one call after every tag view is built.
                purposes.setTags(tags);
            }
        }

        @OnClick(R.id.item_layout)
        public void onItem() {
            // getAdapterPosition is -1 (NO_POSITION) when the holder is no longer bound or its
            // position is pending, so the check keeps getItem from receiving -1.
            if (getAdapterPosition() >= 0) toFriendDetail();
        }

        /**
         * Copies the tapped model's portrait, name and uid into a new FriendBaseInfo, marks its
         * origin with the code 4, and opens CooperationAddFriendActivity through its static intent
         * method.
         */
        public void toFriendDetail() {
            FriendBaseInfo friendBaseInfo = new FriendBaseInfo();
            WhoLookMeViewModel viewModel = getItem(getAdapterPosition());
            friendBaseInfo.setUserPortrail(viewModel.portrail);
            friendBaseInfo.setUserName(viewModel.name);
            friendBaseInfo.setUserId(viewModel.uid);
            friendBaseInfo.setFromWhere(4);
            CooperationAddFriendActivity.intent(friendBaseInfo);
        }
    }

}
