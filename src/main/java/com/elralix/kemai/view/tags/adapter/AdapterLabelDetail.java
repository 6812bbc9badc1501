/*
 * Adapter for the client list on a label's detail screen; each row, inflated from
 * item_label_client, shows the client's avatar, name, company and category flag. A tap opens that
 * client's home screen. A long press opens a confirm dialog, and only the positive button asks the
 * label-detail business to remove that client from the label. Each holder registers itself as both
 * click listeners in its constructor, so recycled rows keep working without rebinding listeners.
 */
package com.elralix.kemai.view.tags.adapter;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.model.common.CommonContans;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;
import com.elralix.kemai.view.tags.ILabelDetailBiz;
import com.elralix.kemai.view.tags.model.ModelLabelClient;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

/**
 * 功能： 标签详情 客户列表 适配器(头像, 姓名, 公司, 分类旗帜); 点击打开客户, 长按从标签中移除
 */
public class AdapterLabelDetail extends J2WRVAdapter<ModelLabelClient, AdapterLabelDetail.ItemViewHolder> {

    public AdapterLabelDetail(J2WActivity activity) {
        super(activity);
    }

    @Override
    public ItemViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_label_client, parent, false);
        return new ItemViewHolder(view);
    }

    class ItemViewHolder extends J2WHolder<ModelLabelClient> implements View.OnClickListener, View.OnLongClickListener {

        TextView tvName;
        TextView tvCompany;
        ImageView ivHead;
        ImageView ivFlag;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ivHead = (ImageView) itemView.findViewById(R.id.iv_head);
            ivFlag = (ImageView) itemView.findViewById(R.id.iv_flag);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvCompany = (TextView) itemView.findViewById(R.id.tv_company);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void bindData(ModelLabelClient model, int position) {
            tvName.setText(model.clientName);
            tvCompany.setText(model.clientCompany);
            // model.flag is used directly as an index into CommonContans.flagRes, so it must lie
            // within that array's bounds or ArrayIndexOutOfBoundsException is thrown.
            ivFlag.setBackgroundResource(CommonContans.flagRes[model.flag]);
            ImageUtils.loadCustomerHead(model.avatar, ivHead);
        }

        @Override
        public void onClick(View v) {
            // The item is looked up by the holder's current adapter position at click time, not
            // taken from bindData, so the id is the row's present data.
            CustomerHomeActivity.intent(getItem(getAdapterPosition()).id);
        }

        @Override
        public boolean onLongClick(View v) {
            // The id is captured before the dialog opens, so the removal targets the row that was
            // pressed even if the list shifts while the dialog is showing.
            final long clientId = getItem(getAdapterPosition()).id;
            KMHelper.display(DialogIDisplay.class).dialogOKorCancel(R.string.del, R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the positive button removes the client; cancel or any other button
                    // leaves the label unchanged.
                    if (which == DialogInterface.BUTTON_POSITIVE)
                        biz(ILabelDetailBiz.class).deleClientFromLabel(clientId);
                }
            });
            // Returning true consumes the long press, so Android does not also fire the normal
            // click and open the client screen.
            return true;
        }
    }
}
