/*
 * Shows a client list for a flag-or-tag selection screen in one of two row styles, picked by the
 * biz's from value: codes 100 to 102 give plain rows whose click acts on that client, and other
 * codes, apart from 1, 2 and 5, give rows with a selection icon. Selected ids live in choiceIds,
 * which choice rows read when binding and toggle on click through onItemClick and addClientId.
 * Each toggle also sets the menu text of the host activity, which therefore must be a
 * FlagOrTagSelectActivity. The from value is read again from the biz on every bind and click.
 */
package com.elralix.kemai.view.common.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.glide.CropCircleTransformation;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.model.common.CommonContans;
import com.elralix.kemai.view.birthday.BirthdaySettingActivity;
import com.elralix.kemai.view.client.model.ModelMultiSelectClient;
import com.elralix.kemai.view.common.FlagOrTagSelectActivity;
import com.elralix.kemai.view.common.IFlagOrTagSelectBiz;
import com.elralix.kemai.view.common.ISearchBiz;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdapterFlagOrTagClientList extends J2WRVAdapter<ModelMultiSelectClient,J2WHolder>{
    /**
     * Shared selection state: setChoiceIds replaces the list object itself and getChoiceIds
     * returns that same object, so a caller holding it sees every toggle made by clicks.
     */
    private List<Long>choiceIds = new ArrayList<>();

    public List<Long> getChoiceIds() {
        return choiceIds;
    }

    public void setChoiceIds(List<Long> choiceIds) {
        this.choiceIds = choiceIds;
    }

    public AdapterFlagOrTagClientList(J2WActivity activity) {
        super(activity);
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        // The from code picks the row layout when a holder is created; holders read it again when
        // binding or handling a click.
        IFlagOrTagSelectBiz iMultiSelectClientBiz = biz(IFlagOrTagSelectBiz.class);
        int from = iMultiSelectClientBiz.getFrom();
        J2WHolder holder = null;
        switch (from){
            case 1:
            case 2:
            case 5:
                break;
            // plain list without check boxes, a click opens the matching target
            case 100:
            case 101:
            case 102:
                View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_client_nocheck, parent, false);
                holder = new ViewHolderClient(item);
                break;
            default:
                View choiceItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multiselect_client, parent, false);
                holder = new ViewHolderClientChoice(choiceItem);
                break;
        }
        return holder;
    }

    /**
     * Turns a day count into a whole-week, whole-month or plain-day label, trying weeks first: 14
     * gives "2周", 60 is not a multiple of 7 but is of 30 so gives "2月", 10 gives "10天", and 0
     * falls to days because the other branches need at least 7 or 30. A count divisible by both,
     * such as 210, comes out in weeks.
     */
    private String setContactPeriodNum(int num){
        String numStr = "";
        if(num >= 7 && num % 7 == 0){
            numStr = (num/7) + "周";
        } else if(num%30 == 0 && num >= 30){
            numStr = (num/30) + "月";
        } else {
            numStr = num + "天";
        }
        return numStr;
    }

    class ViewHolderClientChoice extends J2WHolder<ModelMultiSelectClient>{
        @BindView(R.id.isChoiced)
        ImageView isChoiced;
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

        public ViewHolderClientChoice(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ModelMultiSelectClient data, int pos) {
            // Rows are recycled, so the icon is set on both branches from choiceIds rather than
            // left over from a previous client.
            if(choiceIds.contains(data.id)){
                isChoiced.setBackgroundResource(R.mipmap.icon_selected);
            } else{
                isChoiced.setBackgroundResource(R.mipmap.icon_selected_no);
            }

            if (TextUtils.isEmpty(data.avatar)) {
                // Clearing first cancels any load still running for the view's previous client, so
                // its image cannot land after the default head is set.
                Glide.clear(clientHead);
                clientHead.setImageResource(R.mipmap.head_default_circle);
            } else {
                Glide.with(clientHead.getContext()).load(ImageUtils.getImageUri(data.avatar,2, 0)).placeholder(R.mipmap.head_default_circle).error(R.mipmap.head_default_circle).bitmapTransform(new CropCircleTransformation(clientHead.getContext()).setBorderColor(Color.WHITE).setBorderWidth(1f)).crossFade().into(clientHead);
            }
            clientName.setText(data.name);
            company.setText(data.company);
            // The flag value indexes flagRes directly; a value outside the array's bounds throws
            // here.
            flag.setBackgroundResource(CommonContans.flagRes[data.flag]);

            // Code 9 shows the cycle text, falling back to "未设置" when cycleDate is zero or less;
            // code 14 shows groupName only if it is not blank; every other code hides the view.
            // Each branch sets visibility because the view may come from a row that showed it.
            int from = biz(IFlagOrTagSelectBiz.class).getFrom();
            switch (from) {
                case 9:
                    cycleDay.setVisibility(View.VISIBLE);
                    if(data.cycleDate > 0){
                        cycleDay.setText(data.cycleDateStr);
                    } else {
                        cycleDay.setText("未设置");
                    }
                  break;
                case 14:
                    if(StringUtils.isNotBlank(data.groupName)){
                        cycleDay.setVisibility(View.VISIBLE);
                        cycleDay.setText(data.groupName);
                    }else {
                        cycleDay.setVisibility(View.GONE);
                    }
                    break;
                default:
                    cycleDay.setVisibility(View.GONE);
                break;
            }
        }

        @OnClick(R.id.itemLayout)
        public void onClick() {
            int position = getAdapterPosition();
            ModelMultiSelectClient data = getItem(position);
            onItemClick(data, isChoiced);
        }
    }


    /**
     * The icon is flipped from the state before the toggle: an id already chosen shows as
     * unselected, then addClientId removes it, keeping icon and list in step.
     */
    private void onItemClick(ModelMultiSelectClient data, ImageView isChoice) {
        if(choiceIds.contains(data.id)) {
            isChoice.setBackgroundResource(R.mipmap.icon_selected_no);
        } else {
            isChoice.setBackgroundResource(R.mipmap.icon_selected);
        }
        addClientId(data.id);
    }

    public void addClientId(long id){
        if(choiceIds.contains(id)){
            // Removes by value; both contains and remove compare with Long.equals, so the numeric
            // id decides the match.
            choiceIds.remove(Long.valueOf(id));
        } else {
            choiceIds.add(id);
        }
        // With isChoiceIn true the menu always reads "完成"; otherwise it reads "取消" once the list
        // is empty and "完成" while it holds any id. The cast throws ClassCastException if another
        // activity hosts this adapter.
        boolean isChoiceIn  = biz(IFlagOrTagSelectBiz.class).getIsChoiceIn();
        FlagOrTagSelectActivity ui = (FlagOrTagSelectActivity)getUI().activity();
        if(isChoiceIn){
            ui.setMenuText("完成");
        } else {
            if(choiceIds.size() == 0){
                ui.setMenuText("取消");
            } else {
                ui.setMenuText("完成");
            }
        }
    }

    class ViewHolderClient extends J2WHolder<ModelMultiSelectClient>{
        @BindView(R.id.clientHead)
        ImageView clientHead;
        @BindView(R.id.flag)
        ImageView flag;
        @BindView(R.id.clientName)
        TextView clientName;
        @BindView(R.id.company)
        TextView company;

        public ViewHolderClient(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ModelMultiSelectClient data, int pos) {
            if (TextUtils.isEmpty(data.avatar)) {
                Glide.clear(clientHead);
                clientHead.setImageResource(R.mipmap.head_default_circle);
            } else {
                Glide.with(clientHead.getContext()).load(ImageUtils.getImageUri(data.avatar,2, 0)).placeholder(R.mipmap.head_default_circle).error(R.mipmap.head_default_circle).bitmapTransform(new CropCircleTransformation(clientHead.getContext()).setBorderColor(Color.WHITE).setBorderWidth(1f)).crossFade().into(clientHead);
            }
            clientName.setText(data.name);
            company.setText(data.company);
            flag.setBackgroundResource(CommonContans.flagRes[data.flag]);
        }

        @OnClick(R.id.itemLayout)
        public void onClick() {
            int position = getAdapterPosition();
            ModelMultiSelectClient data = getItem(position);
            // Code 100 opens the customer home for this client, 101 opens birthday settings with
            // the id, name and mode 2, and 102 hands the id to the search biz when one is present
            // and then always finishes the activity; any other code ignores the click.
            int from = biz(IFlagOrTagSelectBiz.class).getFrom();
            switch (from){
                case 100:
                    CustomerHomeActivity.intent(data.id);
                    break;
                case 101:
                    BirthdaySettingActivity.intent(data.id,data.name, 2);
                    break;
                case 102:
                    ISearchBiz biz = biz(ISearchBiz.class);
                    if(biz != null){
                        biz.setResultBack(data.id);
                    }
                    getUI().activity().finish();
                    break;
            }
        }
    }

}
