/*
 * Shows relation rows in a RecyclerView. Ordinary RelationListModel items use a two-sided discover
 * layout, and a LoadMoreModel item uses a bottom status layout. getItemViewType returns type 1 for
 * LoadMoreModel and 0 for anything else, newViewHolder turns that type into the matching holder,
 * and the base adapter hands each item to that holder's bindData. Clicking an ordinary row opens
 * the details screen for the row's sid.
 */
package com.elralix.kemai.view.relation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.glide.CropCircleTransformation;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.view.relation.RelationDetailsActivity;
import com.elralix.kemai.view.relation.model.LoadMoreModel;
import com.elralix.kemai.view.relation.model.RelationListModel;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

public class RelationListAdapter extends J2WRVAdapter<RelationListModel, j2w.team.view.adapter.recycleview.J2WHolder> {

    public RelationListAdapter(J2WActivity activity) {
        super(activity);
    }

    /**
     * Types must agree with getItemViewType: 0 inflates item_relation_discover for ItemHolder and
     * 1 inflates item_relation_bottom for ItemBottomHoleder. Both inflate with attachToRoot false
     * so that the RecyclerView adds the view itself.
     */
    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relation_discover, parent, false);
                return new ItemHolder(itemView);
            case 1:
                return new ItemBottomHoleder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_relation_bottom, parent, false));
            default:
                return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof LoadMoreModel ? 1 : 0;
    }

    class ItemHolder extends J2WHolder<RelationListModel> {

        @BindView(R.id.tv_is_read)
        TextView tvIsRead;
        @BindView(R.id.tv_is_save)
        TextView tvIsSave;
        @BindView(R.id.iv_headleft)
        ImageView ivHeadleft;
        @BindView(R.id.tv_left_name)
        TextView tvLeftName;
        @BindView(R.id.tv_left_company)
        TextView tvLeftCompany;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.iv_headright)
        ImageView ivHeadright;
        @BindView(R.id.tv_right_name)
        TextView tvRightName;
        @BindView(R.id.tv_right_company)
        TextView tvRightCompany;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(RelationListModel relationListModel, int position) {

            // The read and saved tags are shown or removed outright. GONE takes no layout space,
            // unlike INVISIBLE.
            tvIsRead.setVisibility(relationListModel.isRead ? View.VISIBLE : View.GONE);
            tvIsSave.setVisibility(relationListModel.isSave ? View.VISIBLE : View.GONE);

            tvDesc.setText(relationListModel.desc);

            // Both avatars load the same way: the default header as placeholder and on error,
            // cropped to a circle with a border width of 1, and cross-faded in.
            Glide.with(ivHeadleft.getContext())
                    .load(ImageUtils.getImageUri(relationListModel.leftAvatar, 2, 0))
                    .placeholder(R.mipmap.icon_default_header).error(R.mipmap.icon_default_header)
                    .bitmapTransform(new CropCircleTransformation(ivHeadleft.getContext()).setBorderWidth(1))
                    .crossFade()
                    .into(ivHeadleft);

            tvLeftName.setText(relationListModel.leftName);
            tvLeftCompany.setText(relationListModel.leftCompany);

            Glide.with(ivHeadright.getContext())
                    .load(ImageUtils.getImageUri(relationListModel.rightAvatar, 2, 0))
                    .placeholder(R.mipmap.icon_default_header).error(R.mipmap.icon_default_header)
                    .bitmapTransform(new CropCircleTransformation(ivHeadright.getContext()).setBorderWidth(1))
                    .crossFade()
                    .into(ivHeadright);

            tvRightName.setText(relationListModel.rightName);
            tvRightCompany.setText(relationListModel.rightCompany);
        }

        @OnClick(R.id.ll_item)
        public void onItem() {
            // getAdapterPosition is negative (NO_POSITION) when the holder is no longer tied to an
            // adapter slot, for example during removal, and getItem would then have no valid
            // index.
            if (getAdapterPosition() < 0) return;
            RelationDetailsActivity.intent(RelationListAdapter.this.getItem(getAdapterPosition()).sid);
        }
    }

    class ItemBottomHoleder extends J2WHolder<LoadMoreModel> {

        @BindView(R.id.imageview_progress_spinner)
        ImageView imageviewProgressSpinner;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ItemBottomHoleder(View itemView) {
            super(itemView);
        }

        /**
         * Only the loading state shows the spinner. The other two states hide it and show either a
         * network message or an end-of-list message. A type outside the three constants changes
         * nothing, so the views keep whatever a previous bind set.
         */
        @Override
        public void bindData(LoadMoreModel loadMoreModel, int position) {
            switch (loadMoreModel.type) {
                case LoadMoreModel.TYPE_LOADING:
                    imageviewProgressSpinner.setVisibility(View.VISIBLE);
                    tvTitle.setText("加载中");
                    break;
                case LoadMoreModel.TYPE_NOT_HTTP:
                    imageviewProgressSpinner.setVisibility(View.GONE);
                    tvTitle.setText("当前网络不佳, 请检查网络");
                    break;
                case LoadMoreModel.TYPE_NOT_MORE:
                    imageviewProgressSpinner.setVisibility(View.GONE);
                    tvTitle.setText("到底了噢");
                    break;
            }
        }
    }
}
