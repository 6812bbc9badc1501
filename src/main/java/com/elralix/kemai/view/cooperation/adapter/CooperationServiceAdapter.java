/*
 * Feeds one RecyclerView with four kinds of rows, chosen by each item's runtime class: industry
 * group headers, tag item rows, a top row with the current selection, and an HTTP error row. The
 * selection is shared state held by the CooperationServiceTopModel that position 0 must contain.
 * TopHoleder appends and deletes tags in it, while ItemHoleder reads its stringHashMap to mark
 * tags and toggles them; both call updateData after a change. Group taps and error retries go to
 * ICooperationSecondStepBiz when KMHelper.isExist reports it, and to ICooperationFirstSteBiz
 * otherwise.
 */
package com.elralix.kemai.view.cooperation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.cooperation.ICooperationFirstSteBiz;
import com.elralix.kemai.view.cooperation.ICooperationSecondStepBiz;
import com.elralix.kemai.view.cooperation.customview.CooperationInputServiceView;
import com.elralix.kemai.view.cooperation.customview.CooperationServiceView;
import com.elralix.kemai.view.cooperation.model.CooperationHttpErrorModel;
import com.elralix.kemai.view.cooperation.model.CooperationServiceTopModel;
import com.elralix.kemai.view.cooperation.model.CooperatoinItemServiceModel;

import j2w.team.J2WHelper;
import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.Map;

import kmt.sqlite.kemai.CooperationBigGroupIndustry;

/**
 * 描述：供需服务
 */
public class CooperationServiceAdapter extends J2WRVAdapter<CooperationBigGroupIndustry, J2WHolder> {

    public CooperationServiceAdapter(J2WActivity j2WActivity) {
        super(j2WActivity);
    }

    /**
     * Maps the view type to a holder and its row layout, inflated with attachToRoot false so the
     * RecyclerView attaches it. holder stays null only for a type outside 0 to 3, which
     * getItemViewType never returns.
     */
    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        J2WHolder holder = null;
        switch (viewType) {
            case 0:
                holder = new GroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cooperation_group, parent, false));
                break;
            case 1:
                holder = new ItemHoleder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cooperation_group_item, parent, false));
                break;
            case 2:
                holder = new TopHoleder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cooperation_group_top, parent, false));
                break;
            case 3:
                holder = new HttpErrorHoleder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cooperation_group_http_error, parent, false));
                break;
        }

        return holder;
    }

    /**
     * Item models give 1, the top model gives 2 and the HTTP error model gives 3. Anything else,
     * such as a plain CooperationBigGroupIndustry, falls through to 0, the group row.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (getItem(position) instanceof CooperatoinItemServiceModel) {
            type = 1;
        } else if (getItem(position) instanceof CooperationServiceTopModel) {
            type = 2;
        } else if (getItem(position) instanceof CooperationHttpErrorModel) {
            type = 3;
        }
        return type;
    }

    class HttpErrorHoleder extends J2WHolder<CooperationHttpErrorModel> {
        @BindView(R.id.rl_http_error)
        RelativeLayout tvResetHttp;

        public HttpErrorHoleder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(CooperationHttpErrorModel cooperationHttpErrorModel, int position) {

        }

        /**
         * Shows a retry toast, then reloads through the second-step biz when KMHelper.isExist
         * reports it, and otherwise through the first-step biz's loadingData.
         */
        @OnClick(R.id.rl_http_error)
        public void onResetHttp(){
            KMHelper.toast().show("重试");
            if (KMHelper.isExist(ICooperationSecondStepBiz.class)){
                biz(ICooperationSecondStepBiz.class).loadingSecondData();
            }else{
                biz(ICooperationFirstSteBiz.class).loadingData();
            }
        }
    }

    /**
     * Top row showing the selected tags. It keeps the bound model so that the onAppend and
     * onDelete callbacks can change it.
     */
    class TopHoleder extends J2WHolder<CooperationServiceTopModel> implements CooperationInputServiceView.OnTagChangeListener {
        @BindView(R.id.tv_tip)
        TextView tvTip;

        @BindView(R.id.tv_hint)
        TextView tvHint;

        @BindView(R.id.tag_group)
        CooperationInputServiceView tagGroup;

        CooperationServiceTopModel cooperationServiceTopModel;

        public TopHoleder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(CooperationServiceTopModel model, int position) {
            this.cooperationServiceTopModel = model;
            tvTip.setText(model.tip);
            // In append mode, the tag view's isAppendMode is cleared once five or more tags are
            // selected, the same limit onAppend enforces. For example, 4 selected leaves it true
            // and 5 sets it false.
            if (model.isAppendMode) {
                if (model.selected.size()>4){
                    tagGroup.isAppendMode=false;
                }else{
                    tagGroup.isAppendMode=true;
                }
            } else {
                tagGroup.isAppendMode=false;
                // Outside append mode, an empty selection shows the hint and hides the tag view
                // with INVISIBLE, which keeps its space in the layout.
                if (model.selected.size() > 0) {
                    tvHint.setVisibility(View.GONE);
                    tagGroup.setVisibility(View.VISIBLE);
                } else {
                    tvHint.setVisibility(View.VISIBLE);
                    tagGroup.setVisibility(View.INVISIBLE);
                }
            }
            // Rebuilds stringHashMap from selected, mapping each value to itself; ItemHoleder uses
            // it as a lookup of selected tags. Duplicates in selected collapse to one key.
            model.stringHashMap.clear();
            for (String value : model.selected) {
                model.stringHashMap.put(value,value);
            }
            tagGroup.setTags(model.selected);
            tagGroup.setOnTagChangeListener(this);
        }

        /**
         * Refuses the tag with a toast when five are already selected (size greater than 4), and
         * otherwise adds it and calls updateData. With 4 selected, an append makes 5 and the next
         * append is refused.
         */
        @Override
        public void onAppend(CooperationInputServiceView tagGroup, String appendValue) {
            if (cooperationServiceTopModel.selected.size() > 4) {
                KMHelper.toast().show("不能超过5个");
            } else {
                cooperationServiceTopModel.addValue(appendValue);
                updateData();
            }

        }

        @Override
        public void onDelete(CooperationInputServiceView tagGroup, String textValue) {
            cooperationServiceTopModel.deleteValue(textValue);
            updateData();
        }
    }

    /**
     * Row holding one group of tags that the user toggles. Its selection state lives in the top
     * model at position 0, shared with TopHoleder.
     */
    class ItemHoleder extends J2WHolder<CooperatoinItemServiceModel> implements CooperationServiceView.OnTagClickListener {
        @BindView(R.id.tv_group)
        TextView tvGroup;

        @BindView(R.id.group_cooperation_service)
        CooperationServiceView groupCooperationService;

        CooperationServiceTopModel cooperationServiceTopModel;
        LinearLayout.LayoutParams myLayoutParams;
        int marginsBottom;

        /**
         * Saves the tag group's original layout params once, so groupCooperationService must
         * already be bound when super returns and its parent must be a LinearLayout.
         */
        public ItemHoleder(View itemView) {
            super(itemView);
            marginsBottom = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.relation_dimen_left);
            myLayoutParams = (LinearLayout.LayoutParams) groupCooperationService.getLayoutParams();
        }

        @Override
        public void bindData(CooperatoinItemServiceModel serviceModel, int position) {
            if (StringUtils.isBlank(serviceModel.name)) {
                tvGroup.setVisibility(View.GONE);
            } else {
                tvGroup.setVisibility(View.VISIBLE);
                StringBuilder build = new StringBuilder();
                build.append(serviceModel.name);
                build.append(":");
                tvGroup.setText(serviceModel.name);
            }
            // The last item gets fresh params that copy the saved left, top and right margins but
            // use marginsBottom at the bottom. The else branch restores the saved params; without
            // it, a recycled holder that last showed the final item would keep the extra bottom
            // margin.
            if (serviceModel.isLastItem) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                );

                lp.setMargins(myLayoutParams.leftMargin, myLayoutParams.topMargin, myLayoutParams.rightMargin, marginsBottom);
                groupCooperationService.setLayoutParams(lp);
            } else {
                groupCooperationService.setLayoutParams(myLayoutParams);
            }
            groupCooperationService.setTags(serviceModel.industryList);
            groupCooperationService.setOnTagClickListener(this);
            // Item rows read the shared selection from position 0. The cast throws
            // ClassCastException unless that item is a CooperationServiceTopModel.
            cooperationServiceTopModel = (CooperationServiceTopModel) getAdapter().getItem(0);
            setSelectedTags(cooperationServiceTopModel.stringHashMap);
        }

        /**
         * Marks each tag as selected when its text maps to a non-blank value in selectedTags, and
         * as unselected otherwise. The group's textColor and borderColor are set before each tag's
         * openSelect or closeSelect and invalidatePaint, so both branches set both colors.
         */
        private void setSelectedTags(Map<String,String> selectedTags) {
            String[] strings_show = groupCooperationService.getTags();
            int selectCount = strings_show.length;
            for (int m = 0; m < selectCount; m++) {
                CooperationServiceView.TagView tagView = groupCooperationService.getTagAt(m);
                String selectedValue = selectedTags.get(strings_show[m]);
                if (StringUtils.isNotBlank(selectedValue)) {
                    groupCooperationService.textColor = J2WHelper.getInstance().getResources().getColor(R.color.theme_color);
                    groupCooperationService.borderColor = J2WHelper.getInstance().getResources().getColor(R.color.theme_color);
                    tagView.openSelect();
                } else {
                    groupCooperationService.textColor = J2WHelper.getInstance().getResources().getColor(R.color.half_black);
                    groupCooperationService.borderColor = J2WHelper.getInstance().getResources().getColor(R.color.dash_border_color);
                    tagView.closeSelect();
                }
                tagView.invalidatePaint();
            }
        }

        /**
         * Toggles the tapped tag by its trimmed text. A tag already in stringHashMap is removed. A
         * new tag is added unless five are already selected; in that case a toast appears and the
         * tag is repainted in unselected colors. For example, with A to E selected, tapping F is
         * refused but tapping C removes it.
         */
        @Override
        public void onTagClick(CooperationServiceView.TagView tagView) {
            String value = tagView.getText().toString().trim();
            if (StringUtils.isNotBlank(cooperationServiceTopModel.stringHashMap.get(value))) {
                cooperationServiceTopModel.deleteValue(value);
                updateData();
            } else {
                if (cooperationServiceTopModel.selected.size() > 4) {
                    KMHelper.toast().show("选择不能超过5个噢~");
                    groupCooperationService.textColor = J2WHelper.getInstance().getResources().getColor(R.color.half_black);
                    groupCooperationService.borderColor = J2WHelper.getInstance().getResources().getColor(R.color.dash_border_color);
                    tagView.invalidatePaint();
                } else {
                    cooperationServiceTopModel.addValue(tagView.getText().toString().trim());
                    updateData();
                }
            }
        }
    }

    class GroupHolder extends J2WHolder<CooperationBigGroupIndustry> {
        @BindView(R.id.iv_icon)
        ImageView ivIcon;

        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.iv_instructions)
        ImageView ivInstructions;

        public GroupHolder(View itemView) {
            super(itemView);
        }

        /**
         * getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder has no bound
         * position, so the guard drops such taps. The group's sid and position go to the
         * second-step biz when KMHelper.isExist reports it, and to the first-step biz otherwise.
         */
        @OnClick(R.id.rl_group)
        public void onItem() {
            if (getAdapterPosition()>=0){
                CooperationBigGroupIndustry discoverInd = getItem(getAdapterPosition());
                if (KMHelper.isExist(ICooperationSecondStepBiz.class)){
                    biz(ICooperationSecondStepBiz.class).loadingChildData(discoverInd.getSid(),getAdapterPosition());
                }else{
                    biz(ICooperationFirstSteBiz.class).loadingChildData(discoverInd.getSid(),getAdapterPosition());
                }

            }
        }

        @Override
        public void bindData(CooperationBigGroupIndustry discoverInd, int position) {
            // The group named exactly "推荐" gets a fixed icon and a hidden instructions image.
            // getName must not be null here, because equals is called on it.
            if (discoverInd.getName().equals("推荐")){
                tvName.setText(discoverInd.getName());
                ivInstructions.setVisibility(View.GONE);
                Glide.with(KMHelper.getInstance()).load(R.mipmap.icon_tj).dontAnimate().into(ivIcon);
            }else{
                tvName.setText(discoverInd.getName());
                ivInstructions.setVisibility(View.VISIBLE);
                // Other groups load their icon URL through Glide, falling back to icon_industry
                // when it is empty. isOpen equal to 1 shows icon_list_close, and any other value
                // shows icon_list_open.
                if (StringUtils.isEmpty(discoverInd.getIcon())) {
                    Glide.with(KMHelper.getInstance()).load(R.mipmap.icon_industry).dontAnimate().into(ivIcon);
                } else {
                    Glide.with(KMHelper.getInstance()).load(discoverInd.getIcon()).dontAnimate().into(ivIcon);
                }
                if (discoverInd.getIsOpen() == 1) {//开启
                    ivInstructions.setImageResource(R.mipmap.icon_list_close);
                } else {
                    ivInstructions.setImageResource(R.mipmap.icon_list_open);
                }
            }
        }
    }
}
