/*
 * Shows cooperation companies in a RecyclerView list with an optional bottom row. getItemViewType
 * marks LoadMoreModel items as type 1 and everything else as type 0. newViewHolder inflates the
 * matching layout, and each holder's bindData fills it from the item at that position. Tapping a
 * company row opens its detail screen by company name.
 */
package com.elralix.kemai.view.cooperation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.view.client.CompanyDetailActivity;
import com.elralix.kemai.view.cooperation.CooperationIdenticalCompanyActivity;
import com.elralix.kemai.view.cooperation.model.CooperationCompany;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

public class CooperationCompanyListAdapter extends J2WRVAdapter<CooperationCompany, J2WHolder> {


    public CooperationCompanyListAdapter(J2WActivity activity) {
        super(activity);
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        J2WHolder holder = null;
        View view = null;
        // Only types 0 and 1 are handled; any other type returns a null holder.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cooperation_company_list, parent, false);
                holder = new ItemHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cooperation_bottom, parent, false);
                holder = new ItemBottomHoleder(view);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The instanceof test lets one list mix company rows with a trailing load-more marker.
        return getItem(position) instanceof CooperationIdenticalCompanyActivity.LoadMoreModel ? 1 : 0;
    }

    class ItemHolder extends J2WHolder<CooperationCompany> {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_reason)
        TextView tvReason;

        public ItemHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.item_layout)
        public void onItem() {
            // Skips clicks while the holder has no adapter position, which RecyclerView reports as
            // -1, for example during a removal animation.
            if (getAdapterPosition() >= 0) {
                CooperationCompany item = CooperationCompanyListAdapter.this.getItem(getAdapterPosition());
                CompanyDetailActivity.intent(item.companyName);
            }
        }

        @Override
        public void bindData(CooperationCompany item, int position) {
            tvName.setText(item.companyName);
            // count is numeric, so it is converted to text first; passing the int directly would
            // be read as a string resource id.
            tvReason.setText(String.valueOf(item.count));
        }
    }


    class ItemBottomHoleder extends J2WHolder<CooperationIdenticalCompanyActivity.LoadMoreModel> {


        @BindView(R.id.imageview_progress_spinner)
        ImageView imageviewProgressSpinner;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.ll_cooperation_loading)
        LinearLayout llCooperationLoading;
        @BindView(R.id.ll_helper)
        LinearLayout llHelper;

        public ItemBottomHoleder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(CooperationIdenticalCompanyActivity.LoadMoreModel item, int position) {
            // Only TYPE_NOT_MORE changes the views: it hides the helper block, shows the loading
            // block without its spinner and sets the end-of-list text. Any other type leaves the
            // views as they were.
            switch (item.type) {
                case CooperationIdenticalCompanyActivity.LoadMoreModel.TYPE_NOT_MORE:
                    llHelper.setVisibility(View.GONE);
                    llCooperationLoading.setVisibility(View.VISIBLE);
                    imageviewProgressSpinner.setVisibility(View.GONE);
                    tvTitle.setText("到底了噢");
                    break;
            }
        }
    }
}
