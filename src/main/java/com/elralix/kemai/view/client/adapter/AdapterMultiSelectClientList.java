/*
 * Feeds a pinned-section list of client entries with selection checkmarks, drawing every row in
 * one of two layouts chosen by the mode string given at construction. getView sends each call to
 * the cycle renderer when the mode equals a fixed key, and to the contact renderer otherwise; both
 * reuse recycled rows through a holder stored in the view's tag. Each entry's type field decides
 * whether it is drawn as a client row (0) or a section header (1), and the list pins type 1. The
 * adapter keeps the caller's list reference and reads it on every call.
 */
package com.elralix.kemai.view.client.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.customview.listView.PinnedSectionListView;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.model.db.ModelClientListBean;

import j2w.team.J2WHelper;

import java.util.List;

public class AdapterMultiSelectClientList extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {


    private List<ModelClientListBean> data;
    /**
     * Only the exact key checked in getView selects the cycle layout; any other value, null
     * included, gives the contact layout.
     */
    private String from;///设置周期进入

    public AdapterMultiSelectClientList(List<ModelClientListBean> data,String from) {
        this.data = data;
        this.from = from;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Calling equals on the literal means a null mode needs no separate check.
        if("to_multiselect_act_contact_plan".equals(from)){

            return getViewCycle(position, convertView, parent);
        }
        return getViewNormal(position, convertView, parent);
    }
    @Override
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns, since ListView requires types in the
        // range 0 to count minus one; here that is 0 for rows and 1 for headers.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's own type drives both view recycling and pinning, so a recycled view always
        // comes from an entry of the same kind.
        return data.get(position).type;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only section headers stay pinned at the top while scrolling.
        return viewType == 1;
    }

    ;

    /**
     * 从联系人进入 -- 处理逻辑
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    private View getViewNormal(int position, View convertView, ViewGroup parent){
        ViewHolder holder = null;
        if (convertView == null) {
            // The holder is stored in the tag so later reuse of this view skips the view lookups.
            convertView = LayoutInflater.from(J2WHelper.getInstance().getApplicationContext()).inflate(R.layout.item_new_contact_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // One inflated view serves both kinds: the row layout and the header text are switched
        // visible or gone per entry.
        switch (data.get(position).type) {
            case 0:
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.number.setVisibility(View.GONE);
                ModelClientListBean modelClientListBean = data.get(position);
                String clientNamenew = modelClientListBean.clientName;
                // Name falls back to company, then to phone number; for example, an empty name
                // with company "Acme" shows "Acme".
                if (TextUtils.isEmpty(clientNamenew)) {
                    clientNamenew = modelClientListBean.clientCompany;
                }
                if (TextUtils.isEmpty(clientNamenew)) {
                    clientNamenew = modelClientListBean.phoneNum;
                }
                holder.contactName.setText(clientNamenew);
                // The bounds check keeps position + 1 inside the list; the divider is hidden
                // before a header and always shown on the last entry.
                if (position < getCount() - 1) {
                    if (data.get(position + 1).type == 1) {
                        // INVISIBLE rather than GONE keeps the divider's space, so row height
                        // stays the same.
                        holder.line.setVisibility(View.INVISIBLE);
                    } else {
                        holder.line.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.line.setVisibility(View.VISIBLE);
                }
                if (data.get(position).isChecked) {
                    holder.checkContact.setBackgroundResource(R.mipmap.icon_selected);

                } else {
                    holder.checkContact.setBackgroundResource(R.mipmap.icon_unselected);
                }
                // A true isLook hides the icon but keeps its space in the row.
                if (data.get(position).isLook) {
                    holder.isLook.setVisibility(View.INVISIBLE);
                } else {
                    holder.isLook.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // Headers hide the whole client row and the divider and show only the section
                // text.
                holder.itemLayout.setVisibility(View.GONE);
                holder.number.setVisibility(View.VISIBLE);
                holder.number.setText(data.get(position).section);
                holder.line.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }


    /**
     * 周期进入 -- 处理逻辑
     * @param position
     * @param convertView
     * @param parent
     * @return
     */
    private View getViewCycle(int position, View convertView, ViewGroup parent){
        ViewHolderCycle holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(J2WHelper.getInstance().getApplicationContext()).inflate(R.layout.item_client_cycle_list, null);
            holder = new ViewHolderCycle(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolderCycle) convertView.getTag();
        }
        switch (data.get(position).type) {
            case 0:
                holder.itemLayout.setVisibility(View.VISIBLE);
                holder.number.setVisibility(View.GONE);
                ModelClientListBean modelClientListBean = data.get(position);
                String clientNamenew = modelClientListBean.clientName;
                if (TextUtils.isEmpty(clientNamenew)) {
                    clientNamenew = modelClientListBean.clientCompany;
                }
                if (TextUtils.isEmpty(clientNamenew)) {
                    clientNamenew = modelClientListBean.phoneNum;
                }
                holder.clientName.setText(clientNamenew);
                // Company is shown even when it was also used as the name fallback.
                holder.company.setText(modelClientListBean.clientCompany);
                if (TextUtils.isEmpty(modelClientListBean.avatar)) {
                    // Cancelling any pending load on this recycled image view stops an earlier
                    // entry's avatar from later replacing the default head.
                    J2WHelper.picassoHelper().cancelRequest(holder.clientHead);
                    holder.clientHead.setImageResource(R.mipmap.head_default);
                } else {
                    // The same default head serves as placeholder and error image, and the loaded
                    // avatar is passed through CircleTransform before display.
                    J2WHelper.picassoHelper()
                            .load(ImageUtils.getImageUri(modelClientListBean.avatar, 1))
                            .placeholder(R.mipmap.head_default)
                            .error(R.mipmap.head_default)
                            .transform(new CircleTransform())
                            .into(holder.clientHead);
                }
                if (position < getCount() - 1) {
                    if (data.get(position + 1).type == 1) {
                        holder.line.setVisibility(View.INVISIBLE);
                    } else {
                        holder.line.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.line.setVisibility(View.VISIBLE);
                }
                if (modelClientListBean.isChecked) {
                    holder.check.setBackgroundResource(R.mipmap.icon_selected);
                } else {
                    holder.check.setBackgroundResource(R.mipmap.icon_unselected);
                }
                // Zero or negative periods show the "not set" text, so setContactPeriodNum only
                // ever gets positive days.
                if (modelClientListBean.cycle_day > 0) {
                    holder.cycleDay.setText(setContactPeriodNum(modelClientListBean.cycle_day));
                } else {
                    holder.cycleDay.setText("未设置");
                }
                break;
            case 1:
                holder.itemLayout.setVisibility(View.GONE);
                holder.number.setVisibility(View.VISIBLE);
                holder.number.setText(data.get(position).section);
                holder.line.setVisibility(View.GONE);
                break;
        }
       return convertView;
    }
    /**
     * Weeks are tested before months, so a count divisible by both shows as weeks: 210 gives
     * "30周", 60 gives "2月", 7 gives "1周", and 45 gives "45天".
     */
    private String setContactPeriodNum(int num) {
        String showStr;
        if (num >= 7 && num % 7 == 0) {
            int weeks = num / 7;
            showStr = weeks + "周";
        } else if (num % 30 == 0 && num >= 30) {
            int weeks = num / 30;
            showStr = weeks + "月";
        } else {
            showStr = num + "天";
        }
        return showStr;
    }

    /**
     * Binds the cycle layout's views once per inflated row; being an inner class, each holder also
     * keeps a reference to the adapter.
     */
    class ViewHolderCycle {
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.check)
        ImageView check;
        @BindView(R.id.clientHead)
        ImageView clientHead;
        @BindView(R.id.flag)
        ImageView flag;
        @BindView(R.id.cycleDay)
        TextView cycleDay;
        @BindView(R.id.clientName)
        TextView clientName;
        @BindView(R.id.company)
        TextView company;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;
        @BindView(R.id.line)
        ImageView line;

        ViewHolderCycle(View view){
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Binds the contact layout's views; its itemLayout field is bound to the contact row container
     * id.
     */
    static class ViewHolder {
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.isLook)
        ImageView isLook;
        @BindView(R.id.checkContact)
        ImageView checkContact;
        @BindView(R.id.contact_name)
        TextView contactName;
        @BindView(R.id.itemLayoutContact)
        RelativeLayout itemLayout;
        @BindView(R.id.line)
        ImageView line;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
