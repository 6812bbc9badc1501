/*
 * Lists labels with their member counts and opens a label's detail screen on tap. bindData writes
 * the name and the count in parentheses, so a count of 5 shows as "(5)". The row holder's click
 * handler looks the label up by adapter position and passes its id and name on.
 */
package com.elralix.kemai.view.client.adapter;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.view.tags.LabelDetailActivity;
import com.elralix.kemai.view.tags.model.ModelLabel;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

/**
 * 人脉-标签列表
 */
public class AdapterLabel extends J2WRVAdapterItem<ModelLabel,AdapterLabel.ViewHolder> {


    public AdapterLabel(J2WActivity activity) {
        super(activity);
    }

    @Override
    public void bindData(ViewHolder viewHolder, ModelLabel modelLabel, int position, int viewType) {
        long count = modelLabel.count ;
        viewHolder.labelName.setText(modelLabel.name);
        viewHolder.labelCount.setText("("+count+")");

    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate( R.layout.item_label, parent, false);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends J2WViewHolder{

        @BindView(R.id.item_label_layout)
        RelativeLayout labelLayout;
        @BindView(R.id.label_name)
        TextView labelName;
        @BindView(R.id.label_count)
        TextView labelCount;

        public ViewHolder(final View itemView) {
            super(itemView);
            // Binds the annotated fields here, so labelLayout is set before the background line
            // below uses it.
            ButterKnife.bind(this,itemView);
            // Only on API 21 and later is the row background set to opaque white. Earlier versions
            // keep whatever background the layout defines.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                labelLayout.setBackgroundColor(0xffffffff);
            }
        }

        @OnClick(R.id.item_label_layout)
        public void onItemClick(){
            int position = getAdapterPosition();
            // getItem is resolved through the enclosing adapter, which this inner holder can
            // reach.
            ModelLabel model = getItem(position);
            LabelDetailActivity.intent(model.id,model.name);
        }

    }
}
