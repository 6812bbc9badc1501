package com.elralix.kemai.view.birthday.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elralix.kemai.R;
import com.elralix.kemai.view.birthday.model.BirthdayModel;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

/**
 * 生日提醒列表: 每个客户一行(姓名, 生日, 还有几天、几岁), 末尾一行为"加载更多"或"没有更多了"。
 */
public class BirthdayReminderAdapter extends J2WRVAdapter<BirthdayModel, J2WHolder> {

    public BirthdayReminderAdapter(J2WActivity activity) {
        super(activity);
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_birthday_list, parent, false));
    }

    class ViewHolder extends J2WHolder<BirthdayModel> {

        TextView name;
        TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            content = (TextView) itemView.findViewById(R.id.content);
        }

        @Override
        public void bindData(BirthdayModel model, int position) {
            if (model.type == BirthdayModel.LOAD_NEXT || model.type == BirthdayModel.END) {
                name.setText(model.type == BirthdayModel.LOAD_NEXT ? "加载更多" : "没有更多了");
                content.setText("");
                return;
            }
            name.setText(model.name);
            String later = model.laterDay == 0 ? "今天生日" : model.laterDay + "天后生日";
            content.setText((model.isLunar == 1 ? "农历 " : "") + model.birthdayDate + "  " + later + "  " + model.laterAge + "岁");
        }
    }
}
