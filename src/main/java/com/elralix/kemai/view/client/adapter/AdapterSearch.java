/*
 * Shows search results as a list of ModelMultiSelectClient rows whose layout and click behaviour
 * depend on the source returned by ISearchBiz.getFrom(). Contact and client-choice rows toggle the
 * item's id in choiceIds, redraw the check icon in place and report the new count through
 * updateCancelText; plain client rows instead open a screen or return the id. choiceIds is the
 * shared selection state: setClientIds seeds it, bindData reads it, and getChoiceIds hands out the
 * live list.
 */
package com.elralix.kemai.view.client.adapter;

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
import com.elralix.kemai.view.common.ISearchBiz;
import com.elralix.kemai.view.common.SearchActivity;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdapterSearch extends J2WRVAdapter<ModelMultiSelectClient, J2WHolder> {

    //已经选择的客户ids
    private List<Long> choiceIds = new ArrayList<>();

    public AdapterSearch(J2WActivity j2WActivity) {
        super(j2WActivity);
    }

    /**
     * Returns the list itself, not a copy, so changes the caller makes also change which rows show
     * as selected.
     */
    public List<Long> getChoiceIds() {
        return choiceIds;
    }

    /**
     * Replaces the selection with the given ids; null leaves the current selection unchanged,
     * while an empty list clears it. The ids are copied, so later changes to clientIds have no
     * effect here.
     */
    public void setClientIds(List<Long> clientIds) {
        if (clientIds != null) {
            choiceIds.clear();
            choiceIds.addAll(clientIds);
        }
    }

    /**
     * The layout comes from getFrom() and viewType is ignored, so every row of one list uses the
     * same holder class: sources 1, 2 and 5 get contact rows, 100 to 102 get client rows without a
     * check icon, and any other value gets selectable client rows.
     */
    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        int findType = biz(ISearchBiz.class).getFrom();
        J2WHolder holder;
        switch (findType) {
            case 1:
            case 2:
            case 5:
                View contactView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multiselect_contact, parent, false);
                holder = new ViewHolderContact(contactView);
                break;
            case 100:
            case 101:
            case 102:
                View clientView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_client_nocheck, parent, false);
                holder = new ViewHolderClient(clientView);
                break;
            default:
                View choiceView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multiselect_client, parent, false);
                holder = new ViewHolderClientChoice(choiceView);
                break;
        }
        return holder;
    }

    /**
     * Tests weeks before months: 14 gives "2周", 60 gives "2月" because 60 is not a multiple of 7,
     * 210 gives "30周" since it divides by 7 first, and 0 or 10 fall through to days.
     */
    private String setContactPeriodNum(int beScheduleDay) {
        String contactStr;
        if (beScheduleDay >= 7 && beScheduleDay % 7 == 0) {
            contactStr = beScheduleDay / 7 + "周";
        } else if (beScheduleDay % 30 == 0 && beScheduleDay >= 30) {
            contactStr = beScheduleDay / 30 + "月";
        } else {
            contactStr = beScheduleDay + "天";
        }
        return contactStr;
    }

    class ViewHolderContact extends J2WHolder<ModelMultiSelectClient> {
        @BindView(R.id.checkContact)
        ImageView checkContact;
        @BindView(R.id.contact_name)
        TextView contactName;

        public ViewHolderContact(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ModelMultiSelectClient modelMultiSelectClient, int position) {
            if (choiceIds.contains(modelMultiSelectClient.id)) {//选择的客户（加对号）
                checkContact.setBackgroundResource(R.mipmap.icon_selected);
            } else {
                checkContact.setBackgroundResource(R.mipmap.icon_selected_no);
            }

            contactName.setText(modelMultiSelectClient.name);
        }

        /**
         * The position is read at click time, so the item is the one now at this row; the toggle
         * redraws checkContact directly without rebinding.
         */
        @OnClick(R.id.itemLayout)
        public void onClick() {
            int position = getAdapterPosition();
            ModelMultiSelectClient modelMultiSelectClient = getItem(position);
            onItemClick(modelMultiSelectClient, checkContact);
        }
    }

    /**
     * Row for every source except 1, 2, 5 and 100 to 102: check icon, round avatar, flag, name,
     * company and an extra cycleDay line whose content depends on the source.
     */
    class ViewHolderClientChoice extends J2WHolder<ModelMultiSelectClient> {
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
        public void bindData(ModelMultiSelectClient modelMultiSelectClient, int position) {
            if (choiceIds.contains(modelMultiSelectClient.id)) {//选择的客户（加对号）
                isChoiced.setBackgroundResource(R.mipmap.icon_selected);
            } else {
                isChoiced.setBackgroundResource(R.mipmap.icon_selected_no);
            }
            // With no avatar, clear cancels any Glide load still pending for this recycled view so
            // it cannot later overwrite the default head.
            if (TextUtils.isEmpty(modelMultiSelectClient.avatar)) {
                Glide.clear(clientHead);
                clientHead.setImageResource(R.mipmap.head_default_circle);
            } else {
                // The avatar is cropped to a circle with a white border of width 1, showing the
                // default head while loading or when the load fails.
                Glide.with(clientHead.getContext()).load(ImageUtils.getImageUri(modelMultiSelectClient.avatar, 2, 0)).placeholder(R.mipmap.head_default_circle).error(R.mipmap.head_default_circle).bitmapTransform(new CropCircleTransformation(clientHead.getContext())
                        .setBorderColor(Color.WHITE).setBorderWidth(1)).crossFade().into(clientHead);
            }
            clientName.setText(modelMultiSelectClient.name);
            company.setText(modelMultiSelectClient.company);
            // flag is used as an index into CommonContans.flagRes, so it must lie within that
            // array or this line throws.
            flag.setBackgroundResource(CommonContans.flagRes[modelMultiSelectClient.flag]);
            int findType = biz(ISearchBiz.class).getFrom();
            // Every branch sets cycleDay's visibility itself so a recycled row never keeps an
            // earlier state: source 9 always shows it, with cycleDateStr when cycleDate is above 0
            // and the not-set text otherwise; source 14 shows groupName only when it is not blank.
            switch (findType) {
                case 9:
                    cycleDay.setVisibility(View.VISIBLE);
                    if (modelMultiSelectClient.cycleDate > 0) {
                        cycleDay.setText(modelMultiSelectClient.cycleDateStr);
                    } else {
                        cycleDay.setText("未设置");
                    }
                    break;
                case 14:
                    if (StringUtils.isNotBlank(modelMultiSelectClient.groupName)) {
                        cycleDay.setVisibility(View.VISIBLE);
                        cycleDay.setText(modelMultiSelectClient.groupName);
                    } else {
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
            ModelMultiSelectClient modelMultiSelectClient = getItem(position);
            onItemClick(modelMultiSelectClient, isChoiced);
        }
    }

    /**
     * Row for sources 100 to 102: avatar, flag, name and company, with no selection icon; it never
     * touches choiceIds.
     */
    class ViewHolderClient extends J2WHolder<ModelMultiSelectClient> {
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
        public void bindData(ModelMultiSelectClient modelMultiSelectClient, int position) {
            if (TextUtils.isEmpty(modelMultiSelectClient.avatar)) {
                Glide.clear(clientHead);
                clientHead.setImageResource(R.mipmap.head_default_circle);
            } else {
                Glide.with(clientHead.getContext()).load(ImageUtils.getImageUri(modelMultiSelectClient.avatar, 2, 0)).placeholder(R.mipmap.head_default_circle).error(R.mipmap.head_default_circle).bitmapTransform(new CropCircleTransformation(clientHead.getContext())
                        .setBorderColor(Color.WHITE).setBorderWidth(1)).crossFade().into(clientHead);
            }
            clientName.setText(modelMultiSelectClient.name);
            company.setText(modelMultiSelectClient.company);
            flag.setBackgroundResource(CommonContans.flagRes[modelMultiSelectClient.flag]);
        }

        /**
         * 100 opens the customer home for the id, 101 opens birthday settings with id, name and 1,
         * and 102 hands the id back through the host activity, which must then be a SearchActivity
         * or the cast fails; other sources do nothing.
         */
        @OnClick(R.id.itemLayout)
        public void onClick() {
            int position = getAdapterPosition();
            ModelMultiSelectClient modelMultiSelectClient = getItem(position);
            int findType = biz(ISearchBiz.class).getFrom();
            switch (findType) {
                case 100:
                    CustomerHomeActivity.intent(modelMultiSelectClient.id);
                    break;
                case 101:
                    BirthdaySettingActivity.intent(modelMultiSelectClient.id, modelMultiSelectClient.name, 1);
                    break;
                case 102:
                    SearchActivity activity = (SearchActivity) getUI().activity();
                    activity.setResultBack(modelMultiSelectClient.id);
                    break;
            }

        }
    }

    /**
     * Toggles the id and redraws only the given icon, without notifying the adapter. For example,
     * with choiceIds [3, 7], clicking id 7 leaves [3], shows the unselected icon, and
     * updateCancelText receives 1.
     */
    private void onItemClick(ModelMultiSelectClient modelMultiSelectClient, ImageView isChoice) {
        if (choiceIds.contains(modelMultiSelectClient.id)) {//将已经选择的客户置为没有选择
            choiceIds.remove(modelMultiSelectClient.id);
            isChoice.setBackgroundResource(R.mipmap.icon_selected_no);
        } else {//选择客户
            choiceIds.add(modelMultiSelectClient.id);
            isChoice.setBackgroundResource(R.mipmap.icon_selected);
        }
        biz(ISearchBiz.class).updateCancelText(choiceIds.size());
    }

}
