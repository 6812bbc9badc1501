package com.elralix.kemai.view.sms.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.view.sms.FestivalTemplateActivity;
import com.elralix.kemai.view.sms.model.FestivalModel;

import j2w.team.common.utils.J2WAppUtil;
import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

/**
 * 功能： 短信 节假日选择 适配器
 */

public class AdapterSelectFestival extends J2WRVAdapter<FestivalModel, AdapterSelectFestival.ItemViewHolder> {
    public AdapterSelectFestival(J2WActivity activity) {
        super(activity);
    }

    @Override
    public ItemViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the layout params from the item layout take effect.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sms_holiday,parent,false);
        return new ItemViewHolder(view);
    }

    /**
     * Row holder for one festival; its fields are filled by the matching ViewBinding before
     * bindData runs.
     */
    class ItemViewHolder extends J2WHolder<FestivalModel> {


        @BindView(R.id.holidayName)
        TextView holidayName;
        @BindView(R.id.isNew)
        TextView isNew;
        @BindView(R.id.line)
        ImageView line;

        public ItemViewHolder(View itemView) {
            super(itemView);

        }

        @Override
        public void bindData(FestivalModel data, int pos) {
            // data.name is passed to setText as it stands; a null name shows an empty label.
            holidayName.setText(data.name);

            //显示is New
            if (data.isNew == 1)
                isNew.setVisibility(View.VISIBLE);
            else
                isNew.setVisibility(View.GONE);

            //隐藏或显示 分割线 ， 隐藏最后一条的分割线
            if (pos == getItemCount() - 1) {
                // Only on the last row does the divider lose its left
                // inset; otherwise it is indented 15dp. The margin is set on the existing params
                // object, so the rows take turns flipping it as they are rebound.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)line.getLayoutParams();
                params.setMargins(0,0,0,0);
            } else {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)line.getLayoutParams();
                params.setMargins(J2WAppUtil.getDIP(line.getContext(),15),0,0,0);
            }

        }



        @OnClick(R.id.itemLayout)
        public void onItems() {
            FestivalModel model = getItem(getAdapterPosition());
            // Nothing is opened when no item is found at the clicked position.
            if (model == null)
                return;
            String name = "";
            if (model != null)
                name = model.name;
            // The id is read from the same model that was checked above.
            FestivalTemplateActivity.intent(model.id,name);
        }
    }
}
