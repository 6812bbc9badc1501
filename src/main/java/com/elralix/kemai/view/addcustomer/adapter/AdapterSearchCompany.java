/*
 * Recycler adapter that shows one company name per row and returns the tapped name to the customer
 * screen. Its constructor takes the hosting SearchCompanyActivity both as the activity to close
 * and as the IAdapterSearchCompany receiver. Each row holder uses them on click, pairing the row's
 * name with the screen's static mPosition.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.view.addcustomer.SearchCompanyActivity;
import com.elralix.kemai.view.addcustomer.model.ModelCompanyBean;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

public class AdapterSearchCompany extends J2WRVAdapterItem<ModelCompanyBean, J2WViewHolder> {
    private SearchCompanyActivity fragment;
    IAdapterSearchCompany iAdapterSearchCompany;



    public AdapterSearchCompany(J2WActivity context) {
        super(context);
        // Both casts throw ClassCastException unless the context is a SearchCompanyActivity, which
        // implements IAdapterSearchCompany.
        fragment = (SearchCompanyActivity)context;
        //由当前页实现接口
        iAdapterSearchCompany = (IAdapterSearchCompany)fragment;
    }



    @Override
    public void bindData(J2WViewHolder holder, ModelCompanyBean data, int position, int type) {
        // The cast holds because newViewHolder only creates ViewHolderCompany.
        ViewHolderCompany holderCompany = (ViewHolderCompany)holder;
        holderCompany.tvCompany.setText(data.companyName);
    }

    @Override
    public J2WViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company, parent, false);
        return new ViewHolderCompany(view);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Non-static so it can reach getItem, fragment and iAdapterSearchCompany of the enclosing
     * adapter.
     */
    class ViewHolderCompany extends J2WViewHolder{

        @BindView(R.id.tv_company) TextView tvCompany;
        @BindView(R.id.item_layout) LinearLayout itemLayout;

        public ViewHolderCompany(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.item_layout)
        public void intentAddCustomer(){
            // The row index only picks the name; POSITION carries SearchCompanyActivity.mPosition
            // instead, so tapping row 3 on a screen opened with position 1 sends that row's name
            // with position 1.
            int position = getAdapterPosition();
            //把选择的公司名通知上一个页面
            Bundle bundle = new Bundle();
            bundle.putString(SearchCompanyActivity.COMPANY, getItem(position).companyName);
            bundle.putInt(SearchCompanyActivity.POSITION, SearchCompanyActivity.mPosition);
            iAdapterSearchCompany.doGetCompanyEvent(bundle);

            //关闭当前页

            fragment.finish();
        }

    }

    //定义内部接口
    public interface IAdapterSearchCompany{
        /**
         * Implemented by SearchCompanyActivity, which forwards the bundle to the new- or
         * edit-customer biz.
         */
        void doGetCompanyEvent(Bundle bundle);
    }
}
