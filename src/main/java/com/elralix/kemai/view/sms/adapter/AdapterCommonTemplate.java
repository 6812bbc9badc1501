/*
 * RecyclerView adapter for SMS template lists used with the custom, common and festival template
 * bizs. Each CommonBulkSMS item picks its row through getShowType: 0 gives a template row, 1 a
 * loading footer. A row's buttons pass the template id and content to the first template biz for
 * which KMHelper.isExist is true, checked custom, then common, then festival; the send button then
 * opens the SMS editor with that content after the send-permission request. A long press offers
 * edit and delete when a custom biz exists, only delete otherwise, and nothing when a festival biz
 * exists.
 */
package com.elralix.kemai.view.sms.adapter;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.kmhelper.permission.IKMPermissionCallBack;
import com.elralix.kemai.view.sms.AddCustomTemplateActivity;
import com.elralix.kemai.view.sms.EditSmsTemplateActivity;
import com.elralix.kemai.view.sms.ICommonTemplateBiz;
import com.elralix.kemai.view.sms.ICustomTemplateBiz;
import com.elralix.kemai.view.sms.IFestivalTemplateBiz;

import j2w.team.modules.log.L;
import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import kmt.sqlite.kemai.CommonBulkSMS;

public class AdapterCommonTemplate extends J2WRVAdapter<CommonBulkSMS, J2WHolder> {

    public AdapterCommonTemplate(J2WActivity activity) {
        super(activity);
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than 0 or 1 leaves holder null, so getShowType must return only those
        // two values.
        J2WHolder holder = null;
        View view = null;

        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_sms, parent, false);
                holder = new ItemViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_common_sms_loading, parent, false);
                holder = new FooterHolder(view);
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item, not the position, so the footer is an item in the
        // same list marked with show type 1.
        CommonBulkSMS commonBulkSMS = (CommonBulkSMS) getItem(position);
        return commonBulkSMS.getShowType();
    }

    class ItemViewHolder extends J2WHolder<CommonBulkSMS> {
        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.isNew)
        TextView isNew;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(CommonBulkSMS commonBulkSMS, int position) {
            tvContent.setText(commonBulkSMS.getContent());

            // Only an isNew of exactly 1 shows the marker; any other value hides it, which also
            // resets recycled rows.
            if (commonBulkSMS.getIsNew()==1) {
                isNew.setVisibility(View.VISIBLE);
            } else {
                isNew.setVisibility(View.GONE);
            }

        }
        @OnClick({R.id.ll_sms_open_wx,R.id.ll_sms_send})
        public void onOpen(View view){
            // Read at click time with getAdapterPosition so the item matches the row's current
            // position rather than the one it was bound at.
            final CommonBulkSMS commonBulkSMS = getItem(getAdapterPosition());
            switch (view.getId()){
                case R.id.ll_sms_open_wx:
                    // The first biz present wins, so when several exist at once custom beats
                    // common and common beats festival; with none, nothing is shared.
                    if (KMHelper.isExist(ICustomTemplateBiz.class)){
                        biz(ICustomTemplateBiz.class).shareWX(commonBulkSMS.getId(),commonBulkSMS.getContent());
                    }else if (KMHelper.isExist(ICommonTemplateBiz.class)){
                        biz(ICommonTemplateBiz.class).shareWX(commonBulkSMS.getId(),commonBulkSMS.getContent());
                    }else if (KMHelper.isExist(IFestivalTemplateBiz.class)){
                        biz(IFestivalTemplateBiz.class).shareWX(commonBulkSMS.getId(),commonBulkSMS.getContent());
                    }
                    break;
                case R.id.ll_sms_send:
                    if (KMHelper.isExist(ICustomTemplateBiz.class)){
                        // Same priority order as for sharing, here calling shareMsg.
                        biz(ICustomTemplateBiz.class).shareMsg(commonBulkSMS.getId(),commonBulkSMS.getContent());
                    }else if (KMHelper.isExist(ICommonTemplateBiz.class)){
                        biz(ICommonTemplateBiz.class).shareMsg(commonBulkSMS.getId(),commonBulkSMS.getContent());
                    }else if (KMHelper.isExist(IFestivalTemplateBiz.class)){
                        biz(IFestivalTemplateBiz.class).shareMsg(commonBulkSMS.getId(),commonBulkSMS.getContent());
                    }
                    // After the biz is told, the editor opens prefilled with the template text,
                    // but only from the permission callback.
                    KMHelper.kmPermission().requestSendMsgPermission(activity(), new IKMPermissionCallBack() {
                        @Override
                        public void callback() {
                            EditSmsTemplateActivity.intentFromCommonTemplate(commonBulkSMS.getContent());
                        }
                    });
                    break;
            }
        }

        @OnLongClick(R.id.rl_content)
        public boolean onDelete(){
            // The festival check comes first: when a festival biz exists the press is consumed
            // with no dialog, even if a custom or common biz also exists.
            if (!KMHelper.isExist(IFestivalTemplateBiz.class)){
                if (KMHelper.isExist(ICustomTemplateBiz.class)){
                    // Option order sets the which index used below: 0 edit, 1 delete.
                    String[] str = new String[]{KMHelper.getInstance().getResources().getString(R.string.edit),KMHelper.getInstance().getResources().getString(R.string.del)};
                    display(DialogIDisplay.class).dialogSingleChoice(str, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The item is looked up when a choice is made, not when the dialog
                            // opened.
                            CommonBulkSMS commonBulkSMS = getItem(getAdapterPosition());
                            switch(which){
                                // BUTTON_NEGATIVE is only logged; this branch does not call
                                // dismiss.
                                case DialogInterface.BUTTON_NEGATIVE://取消弹窗
                                    L.i("取消弹窗");
                                    break;
                                case 0:
                                    AddCustomTemplateActivity.intentFromCustomTemplate(commonBulkSMS.getId());
                                    dialog.dismiss();
                                    break;
                                case 1:
                                    biz(ICustomTemplateBiz.class).deleteTemplate(commonBulkSMS.getId());
                                    dialog.dismiss();
                                    break;
                            }

                        }
                    });

                }else {
                    // With no custom biz, the only option is delete, sent to ICommonTemplateBiz,
                    // so index 0 means delete.
                    String[] str = new String[]{KMHelper.getInstance().getResources().getString(R.string.del)};
                    display(DialogIDisplay.class).dialogSingleChoice(str, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch(which){
                                case DialogInterface.BUTTON_NEGATIVE://取消弹窗
                                    L.i("取消弹窗");
                                    break;
                                case 0:
                                    CommonBulkSMS commonBulkSMS = getItem(getAdapterPosition());
                                    biz(ICommonTemplateBiz.class).deleteTemplate(commonBulkSMS.getId());
                                    dialog.dismiss();
                                    break;
                            }

                        }
                    });
                }
            }
            // Returning true consumes the long press in every branch, so no click follows it.
            return true;
        }

    }

    /**
     * Footer holder for show type 1; it takes no data from the item and only shows the spinner.
     */
    final class FooterHolder extends J2WHolder {

        @BindView(R.id.imageview_progress_spinner)
        ImageView ivProgressSpinner;

        public FooterHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object data, int poistion) {
            // The drawable is set again on each bind; data and position are not read.
            ivProgressSpinner.setImageResource(R.drawable.round_spinner_fade);
        }
    }

}
