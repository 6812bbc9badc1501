/*
 * Turns a list of BirthdayModel rows into a sectioned birthday list. heading() maps each row's
 * type to a section title, and bindData shows that title only on the first row of each run of
 * equal titles. Rows whose type has no title become paging rows that show a status text instead of
 * customer data. Clicks on customer rows open the birthday detail for the row's cid, and clicks on
 * paging rows do nothing.
 */
package com.elralix.kemai.view.birthday.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.model.common.CommonContans;
import com.elralix.kemai.view.birthday.model.BirthdayModel;
import com.elralix.kemai.view.calendar.ScheduleDetailBirthdayActivity;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

/**
 * 生日提醒列表: 每个客户一行(头像, 姓名, 生日, 还有几天、几岁, 分类旗帜), 按 type 分段(最近7天, 最近30天, 30天以后),
 * 每段第一行带标题; 点击打开该客户的生日; 末尾一行为"加载更多"或"没有更多了"。
 */
public class BirthdayReminderAdapter extends J2WRVAdapter<BirthdayModel, J2WHolder> {

    public BirthdayReminderAdapter(J2WActivity activity) {
        super(activity);
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_birthday_list, parent, false));
    }

    /** the heading of a bucket of days, or null for the paging rows */
    private static String heading(int type) {
        // TODAY and SEVEN fall through to one title, so today's birthdays join the 7-day section
        // instead of forming their own.
        switch (type) {
            case BirthdayModel.TODAY:
            case BirthdayModel.SEVEN:
                return "最近7天";
            case BirthdayModel.THIRTH:
                return "最近30天";
            case BirthdayModel.SUPER_THIRTH:
                return "30天以后";
        }
        return null;
    }

    class ViewHolder extends J2WHolder<BirthdayModel> {

        TextView header;
        ImageView avatar;
        TextView name;
        TextView content;
        ImageView flag;

        public ViewHolder(View itemView) {
            super(itemView);
            header = (TextView) itemView.findViewById(R.id.header);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            name = (TextView) itemView.findViewById(R.id.name);
            content = (TextView) itemView.findViewById(R.id.content);
            flag = (ImageView) itemView.findViewById(R.id.flag);
            itemView.findViewById(R.id.itemLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is looked up by the holder's adapter position at click time, not
                    // bind time, so the click follows the row after inserts or moves.
                    BirthdayModel model = getItem(getAdapterPosition());
                    if (heading(model.type) != null) {
                        ScheduleDetailBirthdayActivity.intent(model.cid);
                    }
                }
            });
        }

        @Override
        public void bindData(BirthdayModel model, int position) {
            String heading = heading(model.type);
            // 每段的第一行带标题
            boolean first = heading != null && (position == 0 || !heading.equals(heading(getItem(position - 1).type)));
            // Because TODAY and SEVEN share a title, rows TODAY, SEVEN and THIRTH at positions 0
            // to 2 get headers at 0 and 2 only. A paging row never gets one, because first needs a
            // non-null title.
            header.setVisibility(first ? View.VISIBLE : View.GONE);
            header.setText(heading);
            // Visibility is set on every bind in both branches because a holder can be recycled
            // between customer rows and paging rows.
            avatar.setVisibility(heading == null ? View.GONE : View.VISIBLE);
            flag.setVisibility(heading == null ? View.GONE : View.VISIBLE);
            if (heading == null) {
                name.setText(model.type == BirthdayModel.LOAD_NEXT ? "加载更多" : "没有更多了");
                // Cleared so a recycled holder does not keep a customer's line.
                content.setText("");
                return;
            }
            name.setText(model.name);
            // For example, laterDay 0 gives 今天生日 and laterDay 5 gives 5天后生日.
            String later = model.laterDay == 0 ? "今天生日" : model.laterDay + "天后生日";
            // 不知年份的生日 (日期里没有"年") 不知岁数, 不写岁数
            content.setText((model.isLunar == 1 ? "农历 " : "") + model.birthdayDate + "  " + later + (model.birthdayDate.contains("年") ? "  " + model.laterAge + "岁" : ""));
            // flag indexes flagRes directly, so it must lie within that array's bounds.
            flag.setBackgroundResource(CommonContans.flagRes[model.flag]);
            ImageUtils.loadCustomerHead(model.avatar, avatar);
        }
    }
}
