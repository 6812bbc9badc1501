/*
 * Drives a RecyclerView list of mixed items in which each item's class picks one of three view
 * types, and newViewHolder builds the matching holder. The top holder shows counts and opens list
 * screens. Client holders show a client's latest contact action and open, call or delete it
 * through IManagerClientBiz. The tip holder shows either an import prompt that opens contact
 * import or a plain empty message. Holders reset their listeners on every bind because their views
 * are reused.
 */
package com.elralix.kemai.view.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.PhoneBook.LinkmanListActivity;
import com.elralix.kemai.view.client.MultiSelectClientActivity;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;
import com.elralix.kemai.view.group.GroupingActivity;
import com.elralix.kemai.view.home.IManagerClientBiz;
import com.elralix.kemai.view.home.model.ManageClientImportModel;
import com.elralix.kemai.view.home.model.ManageClientModel;
import com.elralix.kemai.view.home.model.ManageClientTopModel;
import com.elralix.kemai.view.reminders.ReminderActivity;
import com.elralix.kemai.view.scancard.ScanCardActivity;
import com.elralix.kemai.view.scanlogin.ScanLoginActivity;

import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import org.joda.time.DateTime;

/**
 * 客户管理列表: 第一行是统计头 (ManageClientTopModel), 后面是最近一个月联系过的客户
 * (ManageClientModel), 没有联系记录时是导入提示 (ManageClientImportModel) 或空提示.
 */
public class AdapterManageClient extends J2WRVAdapter<Object, J2WHolder> {

    /**
     * View types returned by getItemViewType and switched on in newViewHolder.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_CLIENT = 1;
    private static final int TYPE_TIP = 2;

    /** 客户动态的 actionID（KMActionImplEndInterceptor 写入的） */
    private static final String[] CONTACT_TYPES = {"", "扫一扫", "添加客户", "淘名片", "编辑客户", "呼出", "呼入", "添加现场记录",
            "添加备注", "添加日程", "分享客户", "设置客户标签", "直接发名片", "分享名片", "删除备注", "删除日程", "接受名片", "恢复客户",
            "添加团队客户", "离职销毁客户", "好友雷达", "同员工正名注册"};

    public AdapterManageClient(J2WFragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemViewType(int position) {
        // Any item that is neither a top model nor a client model, ManageClientImportModel
        // included, becomes a tip row.
        Object item = getItem(position);
        if (item instanceof ManageClientTopModel) {
            return TYPE_TOP;
        }
        return item instanceof ManageClientModel ? TYPE_CLIENT : TYPE_TIP;
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_TOP:
                return new TopHolder(inflater.inflate(R.layout.item_manage_client_top, parent, false));
            case TYPE_CLIENT:
                return new ClientHolder(inflater.inflate(R.layout.item_manage_client, parent, false));
            // The default branch covers TYPE_TIP; the tip layout's root must be a TextView because
            // TipHolder casts itemView to one.
            default:
                return new TipHolder(inflater.inflate(R.layout.item_manage_client_tip, parent, false));
        }
    }

    class TopHolder extends J2WHolder<ManageClientTopModel> implements View.OnClickListener {

        TextView tvWebLogin, clientCount, groupCount, scardCount, reminderCount;

        TopHolder(View itemView) {
            super(itemView);
            tvWebLogin = ButterKnife.findById(itemView, R.id.tv_web_login);
            clientCount = ButterKnife.findById(itemView, R.id.clientCount);
            groupCount = ButterKnife.findById(itemView, R.id.groupCount);
            scardCount = ButterKnife.findById(itemView, R.id.scardCount);
            reminderCount = ButterKnife.findById(itemView, R.id.tv_reminder_count);
            // All five views share this holder's onClick, which tells them apart by id.
            for (View v : new View[]{tvWebLogin, clientCount, groupCount, scardCount, reminderCount}) {
                v.setOnClickListener(this);
            }
        }

        @Override
        public void bindData(ManageClientTopModel model, int position) {
            // The web login entry is shown only while KMHelper's config has isWebPage set.
            tvWebLogin.setVisibility(KMHelper.config().isWebPage ? View.VISIBLE : View.GONE);
            // Label and count sit on two lines; a clientCount of 12 gives the label, a line break,
            // then 12.
            clientCount.setText("客户\n" + model.clientCount);
            groupCount.setText("群组\n" + model.groupCount);
            scardCount.setText("名片\n" + model.cardCount);
            reminderCount.setText("提醒\n" + model.totalReminders);
        }

        @Override
        public void onClick(View v) {
            // Ids not listed here fall through and do nothing.
            switch (v.getId()) {
                case R.id.tv_web_login:
                    // 网页已登录: 扫码登录页的已登录一面, 可退出网页登录
                    ScanLoginActivity.intent(true, KMHelper.config().webLoginToken);
                    break;
                case R.id.clientCount:
                    LinkmanListActivity.intent();
                    break;
                case R.id.groupCount:
                    GroupingActivity.intent();
                    break;
                case R.id.scardCount:
                    ScanCardActivity.intent("toCardListFromAll");
                    break;
                case R.id.tv_reminder_count:
                    ReminderActivity.intent();
                    break;
            }
        }
    }

    class ClientHolder extends J2WHolder<ManageClientModel> {

        ImageView ivAvatar;

        TextView tvName, tvContent, tvTime;

        ClientHolder(View itemView) {
            super(itemView);
            ivAvatar = ButterKnife.findById(itemView, R.id.iv_avatar);
            tvName = ButterKnife.findById(itemView, R.id.tv_name);
            tvContent = ButterKnife.findById(itemView, R.id.tv_content);
            tvTime = ButterKnife.findById(itemView, R.id.tv_time);
        }

        @Override
        public void bindData(final ManageClientModel model, int position) {
            ImageUtils.loadCustomerHead(model.avatar, ivAvatar);
            tvName.setText(model.clientName);
            // contactType indexes CONTACT_TYPES. A value below 0 or past the last entry gives an
            // empty label, and so does 0, whose entry is empty.
            String type = model.contactType >= 0 && model.contactType < CONTACT_TYPES.length ? CONTACT_TYPES[model.contactType] : "";
            String content = model.contactContent == null ? "" : model.contactContent;
            // The colon appears only when both parts are present. Type 5 with content abc gives
            // its label, a colon and abc. With no content it shows just the label, and with an
            // out-of-range type just abc.
            tvContent.setText(type.length() > 0 && content.length() > 0 ? type + ": " + content : type + content);
            // Shown as zero-padded month-day and 24-hour hour:minute in the default time zone.
            tvTime.setText(new DateTime(model.contactTime).toString("MM-dd HH:mm"));
            // Listeners are set in bindData rather than the constructor, so a reused holder acts
            // on the model it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomerHomeActivity.intent(model.clientId);
                }
            });
            // 长按删除这条联系记录
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    biz(IManagerClientBiz.class).deleteNearest(model.id);
                    // Returning true consumes the long press, so the row's click does not also
                    // open the customer page.
                    return true;
                }
            });
            // The call button is looked up on each bind and its listener replaced, which ties it
            // to this row's client id and name.
            ButterKnife.findById(itemView, R.id.iv_call).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    biz(IManagerClientBiz.class).getClientPhoneNum(model.clientId, model.clientName);
                }
            });
        }
    }

    class TipHolder extends J2WHolder<Object> {

        TipHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object model, int position) {
            // Import rows invite contact import; any other tip row shows the no-contact-this-month
            // message.
            final boolean isImport = model instanceof ManageClientImportModel;
            ((TextView) itemView).setText(isImport ? "还没有客户，点击从通讯录导入" : "最近一个月还没有联系过客户");
            // Null is set for non-import rows so a recycled view does not keep the import click
            // from a row it showed earlier.
            itemView.setOnClickListener(isImport ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MultiSelectClientActivity.intentFromImportContact();
                }
            } : null);
        }
    }
}
