/*
 * Binds card background models to recycler items and turns a tap on an item into a selection
 * event. bindData loads each model's image through Picasso resized to 350 by 450 and
 * center-cropped, and shows the check icon when isChecked is not 0. A tap flips isChecked on that
 * model, refreshes the adapter, posts a MyEvent carrying the model and pops the back stack to
 * leave the screen.
 */
package com.elralix.kemai.view.my.adapter;

import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.view.my.event.MyEvent;
import com.elralix.kemai.view.my.model.CardBackgroundModel;

import j2w.team.J2WHelper;
import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

public class NameCardBgAdapter extends J2WRVAdapterItem<CardBackgroundModel,NameCardBgAdapter.ViewHolder>{
    public NameCardBgAdapter(J2WFragment fragment) {
        super(fragment);
    }

    @Override
    public void bindData(ViewHolder viewHolder, CardBackgroundModel cardBackgroundModel, int i, int i2) {
        J2WHelper.picassoHelper().load(ImageUtils.getImageUri(cardBackgroundModel.url,1)).resize(350,450).centerCrop().into(viewHolder.card_bg);
        // Any nonzero isChecked counts as selected; visibility is set in both branches because
        // holders are recycled and may still show the previous item's state.
        if(cardBackgroundModel.isChecked == 0) {
           viewHolder.icon_selected.setVisibility(View.GONE);
        }else{
            viewHolder.icon_selected.setVisibility(View.VISIBLE);
        }
        // Repositions the selection icon on 720x1280 screens
        if(getWindowScreen().equals("720*1280")){
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(300, 395, 0, 0);
            viewHolder.card_bg.setPadding(10,0,10,0);
            viewHolder.icon_selected.setLayoutParams(lp);
        }
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup viewGroup, int i) {
        View view = mLayoutInflater.inflate(R.layout.item_namecard_bg,viewGroup, false);
        return new ViewHolder(view);
    }
    /**
     * Inner, not static, so its click handler can reach the adapter's getItem, updateData and
     * display.
     */
    class ViewHolder extends J2WViewHolder{
        @BindView(R.id.namecard_bg)
        ImageView card_bg;
        @BindView(R.id.icon_selected)
        ImageView icon_selected;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
        @OnClick(R.id.namecard_bg)
        public void namecard_bg(){
            // Toggles the flag: 0 becomes 1 and any other value becomes 0, mirroring the
            // visibility test in bindData.
            if(getItem(getLayoutPosition()).isChecked ==0) {
                getItem(getLayoutPosition()).isChecked = 1;
            }else{
                getItem(getLayoutPosition()).isChecked = 0;
            }
            updateData();
            // The event carries the same model object after the flip, so whoever receives it sees
            // the new isChecked value; popBackStack then closes the screen right after the choice.
            MyEvent myEvent = new MyEvent();
            myEvent.model = getItem(getLayoutPosition());
            J2WHelper.eventPost(myEvent);
            display().popBackStack();
        }
    }
    /**
     * Reports the default display size in pixels as width*height; for example a width of 720 and a
     * height of 1280 give "720*1280", the form that bindData compares against.
     */
    private String getWindowScreen() {
        WindowManager manager = display().activity().getWindowManager();
        Display d = manager.getDefaultDisplay();
        int width = d.getWidth();
        int height = d.getHeight();
        return width + "*" + height;
    }
}
