/*
 * RecyclerView adapter for editing a group: each EditGroupModel's type picks the row layout, and
 * the holders send every action to IEditGroupBiz through biz(). The header row writes name edits
 * back into its model and shows the member count; member rows open or remove a customer using the
 * position read at tap time.
 */
package com.elralix.kemai.view.group.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.model.common.CommonContans;
import com.elralix.kemai.view.client.MultiSelectClientActivity;
import com.elralix.kemai.view.group.IEditGroupBiz;
import com.elralix.kemai.view.group.model.EditGroupModel;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

/**
 * 功能： 编辑小组 适配器; type 0 是组名和人数(可改名、添加成员), type 1 是成员(头像, 姓名, 公司, 分类旗帜; 点击看客户, 可移除)
 */
public class EditGroupAdapter extends J2WRVAdapter<EditGroupModel, J2WHolder> {

    public EditGroupAdapter(J2WActivity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).type;
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only 0 gets the header layout; any other type value gets the member layout.
        if (viewType == 0)
            return new TopHolder(inflater.inflate(R.layout.item_edit_group_top, parent, false));
        return new MemberHolder(inflater.inflate(R.layout.item_edit_group_member, parent, false));
    }

    class TopHolder extends J2WHolder<EditGroupModel> implements TextWatcher {
        EditText etGroupName;
        TextView tvMemberCount;
        /**
         * Set only after binding finishes, so it is null while bindData changes the text.
         */
        EditGroupModel model;

        public TopHolder(View itemView) {
            super(itemView);
            etGroupName = (EditText) itemView.findViewById(R.id.et_group_name);
            tvMemberCount = (TextView) itemView.findViewById(R.id.tv_member_count);
            itemView.findViewById(R.id.tv_add_member).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 选回的成员要能保存
                    biz(IEditGroupBiz.class).setMenuItemEnable();
                    // The picker receives the current member ids from the biz.
                    MultiSelectClientActivity.intentFromGroup(biz(IEditGroupBiz.class).getMemberIds());
                }
            });
            etGroupName.addTextChangedListener(this);
        }

        @Override
        public void bindData(EditGroupModel model, int position) {
            // setText triggers afterTextChanged; clearing model first makes that callback return
            // early, so binding neither calls setMenuItemEnable nor writes this row's name into
            // the model a recycled holder was last bound to.
            this.model = null;
            etGroupName.setText(model.groupName);
            // Counts every row except one header: six items show 5人.
            tvMemberCount.setText((getItemCount() - 1) + "人");
            this.model = model;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (model == null) return;
            // Each edit stores the trimmed name, so " A " is kept as "A", then calls
            // setMenuItemEnable.
            model.groupName = s.toString().trim();
            biz(IEditGroupBiz.class).setMenuItemEnable();
        }
    }

    class MemberHolder extends J2WHolder<EditGroupModel> {
        TextView tvName;
        TextView tvCompany;
        ImageView ivHead;
        ImageView ivFlag;

        public MemberHolder(View itemView) {
            super(itemView);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            ivFlag = (ImageView) itemView.findViewById(R.id.iv_flag);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvCompany = (TextView) itemView.findViewById(R.id.tv_company);
            // The row position is looked up when tapped, not when bound, so it stays correct after
            // rows above are removed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 先保存再打开客户
                    biz(IEditGroupBiz.class).saveGroup(false, getItem(getAdapterPosition()).clientId);
                }
            });
            itemView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // updateGroup gets both the member's clientId and its current position.
                    biz(IEditGroupBiz.class).updateGroup(getItem(getAdapterPosition()).clientId, getAdapterPosition());
                }
            });
        }

        @Override
        public void bindData(EditGroupModel model, int position) {
            tvName.setText(model.customName);
            tvCompany.setText(model.customCompany);
            // model.flag indexes CommonContans.flagRes directly and must be within that array.
            ivFlag.setBackgroundResource(CommonContans.flagRes[model.flag]);
            ImageUtils.loadCustomerHead(model.headUrl, ivHead);
        }
    }
}
