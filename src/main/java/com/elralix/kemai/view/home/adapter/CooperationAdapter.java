/*
 * Drives a recycler list of cooperation contacts on top of J2WRVAdapter. Each CoworkClientInfo
 * carries an itemType that selects either a contact row (ItemHolder) or a footer row
 * (ItemBottomHoleder). For a footer, the model's type field picks a loading, end-of-list,
 * network-error or helper state. Contact rows fill the avatar, badges, text and coloured purpose
 * tags from the model, and open the add-friend screen when tapped. The helper footer asks the
 * cooperation list biz to check settings. The divider logic in ItemHolder assumes exactly one
 * footer entry follows the last contact.
 */
package com.elralix.kemai.view.home.adapter;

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
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.cooperation.CooperationAddFriendActivity;
import com.elralix.kemai.view.cooperation.ICooperationListBiz;
import com.elralix.kemai.view.cooperation.customview.FlowLayoutSingleLine;
import com.elralix.kemai.view.cooperation.model.FriendBaseInfo;
import com.elralix.kemai.view.home.model.CoworkClientInfo;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.ArrayList;
import java.util.List;

public class CooperationAdapter extends J2WRVAdapter<CoworkClientInfo, J2WHolder> {

    public CooperationAdapter(J2WFragment fragment) {
        super(fragment);
    }

    public CooperationAdapter(J2WActivity activity) {
        super(activity);
    }

    /**
     * Any viewType other than ITEM or BUTTOM reaches default and returns a null holder, so every
     * model must carry one of those two itemType values.
     */
    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        J2WHolder holder = null;
        View view = null;
        switch (viewType) {
            //Item
            case CoworkClientInfo.ITEM:
                // Inflated with the parent but not attached, so the layout's own layout_* params
                // apply and the recycler does the attaching.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find_cooperation, parent, false);
                holder = new ItemHolder(view);
                break;
            //Item底部加载更多
            case CoworkClientInfo.BUTTOM:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cooperation_bottom, parent, false);
                holder = new ItemBottomHoleder(view);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is read straight from the model, so the data list alone decides where
        // footer entries appear.
        final CoworkClientInfo treeNode = getItem(position);
        return treeNode.itemType;
    }


    /**
     * Its fields are filled by the ItemHolder view binding. bindData resets every view each time
     * because holders are recycled.
     */
    class ItemHolder extends J2WHolder<CoworkClientInfo> {

        @BindView(R.id.user_avatar)
        ImageView ivAvatar;
        @BindView(R.id.user_v)
        ImageView userV;
        @BindView(R.id.user_name)
        TextView userName;
        @BindView(R.id.tv_line)
        TextView line;
        @BindView(R.id.tv_line_full)
        TextView lineFull;
        @BindView(R.id.is_vip)
        ImageView vip;
        @BindView(R.id.tv_post)
        TextView tvPost;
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
        public void bindData(CoworkClientInfo coworkInfo, int position) {

            // Count minus 2 is the last contact when one footer follows it. Example: with 5
            // entries (4 contacts plus a footer), position 3 gets the full-width divider and hides
            // the short one. Both branches set both lines so a recycled holder does not keep the
            // other state.
            if (getAdapterPosition() == CooperationAdapter.this.getItemCount() - 2) {
                //如果是最后一个Item,隐藏部分分割线
                line.setVisibility(View.INVISIBLE);
                lineFull.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.VISIBLE);
                lineFull.setVisibility(View.INVISIBLE);
            }

            // user_type 9 shows the userV badge; any other value hides it with GONE, which frees
            // its space.
            userV.setVisibility(coworkInfo.user_type == 9 ? View.VISIBLE : View.GONE);

            if (coworkInfo.vip == 1) {
                vip.setVisibility(View.VISIBLE);
            } else {
                vip.setVisibility(View.GONE);
            }

            // Loaded with the application context, so the request is not tied to the screen's
            // lifecycle. The same rounded default image is used as the placeholder and on error.
            // The avatar gets a rounded-corner transform with a light grey border.
            Glide.with(KMHelper.getInstance().getApplicationContext())
                    .load(ImageUtils.getImageUri(coworkInfo.portrail, 2, 1))
                    .placeholder(R.drawable.head_default_roundcorner)
                    .error(R.drawable.head_default_roundcorner)
                    .bitmapTransform(new RoundedCornersTransformation(KMHelper.getInstance().getApplicationContext(), 3).setBorderColor(Color.parseColor("#e8e8e8")).setBorderWidth(1))
                    .crossFade()
                    .into(ivAvatar);
            userName.setText(coworkInfo.name);

            tvPost.setText(coworkInfo.post);
            // Two leading spaces separate the company from the post only when a post is shown.
            // Example: post "Sales" gives "  " + company, while a blank post shows the company
            // alone.
            if (StringUtils.isNotBlank(coworkInfo.post)) {
                tvCompany.setText("  " + coworkInfo.company);
            } else {
                tvCompany.setText(coworkInfo.company);
            }
            project.setText(coworkInfo.services);
            // Tags are rebuilt from scratch on every bind. The old children are removed first, so
            // a recycled row never shows the previous contact's tags.
            List<View> tags = new ArrayList<>();
            purposes.removeAllViews();
            // Each tag gets 2dp of padding on every side; tags sit 5dp apart horizontally, with no
            // vertical spacing.
            int padding = (int) MeasureUtil.dp2px(project.getContext(), 2);
            purposes.setHorizontalSpacing((int) MeasureUtil.dp2px(project.getContext(), 5));
            purposes.setVerticalSpacing(0);
            // With a null or empty list, the layout stays empty after removeAllViews and setTags
            // is not called.
            if (coworkInfo.purposeModellist != null && coworkInfo.purposeModellist.size() > 0) {
                for (int p = 0; p < coworkInfo.purposeModellist.size(); p++) {
                    TextView textView = new TextView(purposes.getContext());
                    textView.setText(coworkInfo.purposeModellist.get(p).purposeName);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
                    textView.setPadding(padding, padding, padding, padding);
                    GradientDrawable gd = new GradientDrawable();
                    if (StringUtils.isNotBlank(coworkInfo.purposeModellist.get(p).purposeColor)) {
                        // The stored colour has no '#', so it is prefixed here; for example
                        // "ff8800" becomes "#ff8800". A malformed value makes parseColor throw
                        // IllegalArgumentException. A blank colour leaves the background unfilled,
                        // so only the white text is drawn.
                        gd.setColor(Color.parseColor("#" + coworkInfo.purposeModellist.get(p).purposeColor));
                    }
                    gd.setCornerRadius(MeasureUtil.dp2px(purposes.getContext(), 2));
                    textView.setBackgroundDrawable(gd);
                    tags.add(textView);
                }
                purposes.setTags(tags);
            }
        }

        @OnClick(R.id.item_layout)
        public void onItem() {
            // getAdapterPosition returns -1 (NO_POSITION) while the holder is detached or its data
            // is changing. In that case the click is dropped rather than reading an invalid item.
            if (getAdapterPosition() >= 0) {
                toFriendDetail();
            }
        }

        /**
         * Reads the item at the current adapter position rather than the one last bound, and
         * passes fromWhere 4. It has no position guard of its own, so callers must ensure the
         * position is valid.
         */
        public void toFriendDetail() {

            FriendBaseInfo info = new FriendBaseInfo();
            CoworkClientInfo data = CooperationAdapter.this.getItem(getAdapterPosition());
            info.setUserPortrail(data.portrail);
            info.setUserName(data.name);
            info.setUserId(data.userId);
            info.setFromWhere(4);
            CooperationAddFriendActivity.intent(info);
        }
    }

    /**
     * The footer row; its look depends only on the model's type, not on its position.
     */
    class ItemBottomHoleder extends J2WHolder<CoworkClientInfo> {

        @BindView(R.id.imageview_progress_spinner)
        ImageView imageviewProgressSpinner;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_cooperation_loading)
        LinearLayout llCooperationLoading;
        @BindView(R.id.tv_helper)
        TextView tvHelper;
        @BindView(R.id.ll_helper)
        LinearLayout llHelper;

        public ItemBottomHoleder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(CoworkClientInfo loadMoreModel, int position) {
            // The end, network-error and loading states show the loading strip with a title and
            // hide the helper. They differ only in spinner visibility and text. The helper state
            // hides the strip and shows ll_helper. An unknown type changes nothing, so a recycled
            // footer keeps its earlier state.
            switch (loadMoreModel.type) {
                case CoworkClientInfo.TYPE_NOT_MORE:
                    llHelper.setVisibility(View.GONE);
                    llCooperationLoading.setVisibility(View.VISIBLE);
                    imageviewProgressSpinner.setVisibility(View.GONE);
                    tvTitle.setText("到底了噢");
                    break;
                case CoworkClientInfo.TYPE_NOT_HTTP:
                    llHelper.setVisibility(View.GONE);
                    llCooperationLoading.setVisibility(View.VISIBLE);
                    imageviewProgressSpinner.setVisibility(View.GONE);
                    tvTitle.setText("当前网络不佳, 请检查网络");
                    break;
                case CoworkClientInfo.TYPE_LOADING:
                    llHelper.setVisibility(View.GONE);
                    llCooperationLoading.setVisibility(View.VISIBLE);
                    imageviewProgressSpinner.setVisibility(View.VISIBLE);
                    tvTitle.setText("加载中");
                    break;
                case CoworkClientInfo.TYPE_HELPER:
                    llHelper.setVisibility(View.VISIBLE);
                    llCooperationLoading.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

        @OnClick(R.id.ll_helper)
        public void onClickHelper() {
            // Delegates to the ICooperationListBiz resolved through the adapter's biz lookup.
            CooperationAdapter.this.biz(ICooperationListBiz.class).checkSetting();
        }
    }
}
