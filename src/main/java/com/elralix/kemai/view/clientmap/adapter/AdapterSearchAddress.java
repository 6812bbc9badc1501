/*
 * Shows address search results (GaoDeEntity items) in a RecyclerView and reports the tapped one.
 * bindData and onAddressClick both read ISearchAddressBiz.getFrom(). In the new-schedule mode, row
 * 0 stands for the typed keyword instead of its entity. Tapping row 0 builds an entity from the
 * keyword, passes it to the schedule biz and moves to NewScheduleActivityNew. Every other row, and
 * every row in other modes, passes its latitude, longitude and poi id to setResultBack.
 */
package com.elralix.kemai.view.clientmap.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.calendar.INewScheduleBizNew;
import com.elralix.kemai.view.calendar.NewScheduleActivityNew;
import com.elralix.kemai.view.clientmap.ISearchAddressBiz;
import com.elralix.kemai.view.clientmap.model.ClientMapConstans;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

public class AdapterSearchAddress extends J2WRVAdapterItem<GaoDeEntity,AdapterSearchAddress.ViewHolderSearchAddress> {

    public AdapterSearchAddress(J2WActivity activity) {
        super(activity);
    }

    @Override
    public void bindData(ViewHolderSearchAddress viewHolder, GaoDeEntity data, int position, int viewType) {
        // Row 0 in new-schedule mode ignores data: with keyword "Park" it shows 使用位置:Park and an
        // empty snippet, so the snippet left by a recycled row is cleared.
        if(ClientMapConstans.FROM_NEW_SCHEDULE.equals(biz(ISearchAddressBiz.class).getFrom())){
            //新建或编辑日程页面
            if(position == 0){
                viewHolder.poiName.setText("使用位置:"+KMHelper.biz(ISearchAddressBiz.class).getKeyWord());
                viewHolder.poiSnippet.setText("");
            }else {
                viewHolder.poiName.setText(data.poiName);
                viewHolder.poiSnippet.setText(data.poiSnippet);
            }
        }else {
            viewHolder.poiName.setText(data.poiName);
            viewHolder.poiSnippet.setText(data.poiSnippet);
        }
    }

    @Override
    public ViewHolderSearchAddress newViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout params of item_search_address apply.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_address,viewGroup,false);
        return new ViewHolderSearchAddress(view);
    }

    /**
     * Non-static inner class, so each holder is tied to the adapter instance that created it.
     */
    class ViewHolderSearchAddress extends J2WViewHolder {
        @BindView(R.id.layoutSearchAddress)
        LinearLayout layoutPoi;
        @BindView(R.id.poiName)
        TextView poiName;
        @BindView(R.id.poiSnippet)
        TextView poiSnippet;
        public ViewHolderSearchAddress(View itemView) {
            super(itemView);
            // Binding in the constructor fills layoutPoi, poiName and poiSnippet before any
            // bindData call writes to them.
            ButterKnife.bind(this,itemView);
        }

        @OnClick(R.id.layoutSearchAddress)
        public void onAddressClick(){
            // getAdapterPosition() can be NO_POSITION (-1) while the list changes; such a tap is
            // ignored before any item is fetched.
            int position = getAdapterPosition();
            if(position < 0){
                return;
            }
            // The item is fetched for every non-negative position, including row 0 in new-schedule
            // mode, where it is not read.
            GaoDeEntity entity = getItem(position);
            if(ClientMapConstans.FROM_NEW_SCHEDULE.equals(KMHelper.biz(ISearchAddressBiz.class).getFrom())){
                //新建或编辑日程页面
                if(position == 0){
                    // The new entity carries only the keyword as its name and an empty snippet; no
                    // coordinates or poi id are set on it.
                    GaoDeEntity gaoDeEntity = new GaoDeEntity();
                    gaoDeEntity.poiSnippet = "";
                    gaoDeEntity.poiName = KMHelper.biz(ISearchAddressBiz.class).getKeyWord();
                    INewScheduleBizNew iNewScheduleBizNew = KMHelper.biz(INewScheduleBizNew.class);
                    // The schedule biz may be missing. In that case the entity is dropped, but the
                    // navigation below still runs.
                    if(iNewScheduleBizNew != null){
                        iNewScheduleBizNew.onChoiceAddressBack(gaoDeEntity);
                    }
                    KMHelper.screenHelper().toInstanceOf(NewScheduleActivityNew.class);
                }else if(position > 0){
                    // Rows after 0 report their own entity's coordinates and poi id, as in the
                    // other modes.
                    ISearchAddressBiz iSearchAddressBiz = biz(ISearchAddressBiz.class);
                    if(iSearchAddressBiz != null){
                        iSearchAddressBiz.setResultBack(entity.lat,entity.lon,entity.poiId);
                    }
                }
            }else {
                ISearchAddressBiz iSearchAddressBiz = biz(ISearchAddressBiz.class);
                if(iSearchAddressBiz != null){
                    iSearchAddressBiz.setResultBack(entity.lat,entity.lon,entity.poiId);
                }
            }
        }
    }

}
