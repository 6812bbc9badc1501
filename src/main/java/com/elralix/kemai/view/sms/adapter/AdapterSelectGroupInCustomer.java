/*
 * Lists the send scopes for a group SMS, each showing its name and a head count. Tapping a row
 * reads its type and opens the client multi-select screen for all customers, one group or one tag,
 * passing along the client ids already chosen in the template editor. Rows of any other type do
 * nothing on tap.
 */
package com.elralix.kemai.view.sms.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elralix.kemai.R;
import com.elralix.kemai.view.client.MultiSelectClientActivity;
import com.elralix.kemai.view.sms.IEditSmsTemplateBiz;
import com.elralix.kemai.view.sms.model.SelectGroupInCustomerModel;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.List;

/**
 * 功能： 群发短信 选择全部客户、分组或标签 适配器; 点击一行打开该范围的客户多选, 带上已选的客户
 */
public class AdapterSelectGroupInCustomer extends J2WRVAdapter<SelectGroupInCustomerModel, AdapterSelectGroupInCustomer.ItemViewHolder> {

    public AdapterSelectGroupInCustomer(J2WActivity activity) {
        super(activity);
    }

    @Override
    public ItemViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_group, parent, false);
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends J2WHolder<SelectGroupInCustomerModel> implements View.OnClickListener {

        TextView tvName;
        TextView tvCount;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_group_name);
            tvCount = (TextView) itemView.findViewById(R.id.tv_group_tip);
            // Only the itemLayout child takes clicks; taps outside it on the row are not handled.
            itemView.findViewById(R.id.itemLayout).setOnClickListener(this);
        }

        @Override
        public void bindData(SelectGroupInCustomerModel model, int position) {
            tvName.setText(model.name);
            // The count is followed by the suffix "人", e.g. 12 becomes "12人".
            tvCount.setText(model.count + "人");
        }

        // type: 1 全部客户, 2 分组, 3 标签
        @Override
        public void onClick(View v) {
            // The position is read at click time, so the item picked is the one shown in the row
            // now, even after earlier rows moved.
            SelectGroupInCustomerModel model = getItem(getAdapterPosition());
            // Previously chosen ids go with every scope, so the next screen can start with them
            // already selected.
            List<Long> choiceIds = biz(IEditSmsTemplateBiz.class).getChoiceIds();
            switch (model.type) {
                case 1:
                    MultiSelectClientActivity.intentFromAllCustomer(choiceIds);
                    break;
                case 2:
                    // Group and tag scopes pass their id and name; the all-customer scope needs
                    // neither.
                    MultiSelectClientActivity.intentFromGroup(model.id, model.name, choiceIds);
                    break;
                case 3:
                    MultiSelectClientActivity.intentFromTag(model.id, model.name, choiceIds);
                    break;
            }
        }
    }
}
