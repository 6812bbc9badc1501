/*
 * Shows the user's name cards in a list. newViewHolder inflates a row and binds its views, and
 * bindData fills in the name, company, creation time, three formatted counters and a photo that
 * Glide loads at the default photo's pixel size. A tap on a row's QR code, share or info view
 * looks up the card at the holder's current position. It then posts an event with the card's QR
 * code or share data, or opens the card in a web view activity when the network is up.
 */
package com.elralix.kemai.view.ecard.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.http.returnModel.ECardListModel;
import com.elralix.kemai.view.ecard.event.ECardEvent;
import com.elralix.kemai.view.ecard.event.ShareNameCardEvent;
import com.elralix.kemai.view.my.IWebViewBizNew;
import com.elralix.kemai.view.my.WebViewActivityNew;

import j2w.team.J2WHelper;
import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

public class NameCardListAdapter extends J2WRVAdapterItem<ECardListModel.ReinfoEntity.CardlistEntity, J2WViewHolder> {

    /**
     * Intrinsic size of the default card photo, measured once and used as Glide's target size for
     * every row.
     */
    public int mCardHeight,mCardWidth;

    public NameCardListAdapter(J2WActivity activity) {
        super(activity);
        // Runs in the constructor so the size is known before any row is bound.
        initCardWidthHeigh();
    }

    @Override
    public void bindData(J2WViewHolder holder, ECardListModel.ReinfoEntity.CardlistEntity nameCardModel, int position, int viewType) {
        // The cast holds because newViewHolder creates only this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        ECardListModel.ReinfoEntity.CardlistEntity model = nameCardModel;
        if (model != null) {
            Context mContext = J2WHelper.screenHelper().getCurrentActivity();
            viewHolder.name.setText(model.getName());
            viewHolder.company.setText(model.getCompany());
            viewHolder.ctime.setText(model.getCreate_time());
            // Each counter is formatted into a string resource; for example, a click count of 12
            // is substituted into the placeholder of R.string.check.
            viewHolder.check_number.setText(mContext.getString(R.string.check, model.getClick()));
            viewHolder.collect_number.setText(mContext.getString(R.string.collect, model.getFavorite()));
            viewHolder.share_number.setText(mContext.getString(R.string.share_namecard, model.getShare()));
            if (!TextUtils.isEmpty(model.getPhoto())) {
                // Loads the photo at the placeholder's size and center-crops it, so it fills the
                // same frame as the default image shown while loading or on error.
                Glide.with(activity())
                        .load(ImageUtils.getImageUri(model.getPhoto(), 1, -1))
                        .override(mCardWidth, mCardHeight)
                        .centerCrop()
                        .placeholder(R.mipmap.namecard_default_photo)
                        .error(R.mipmap.namecard_default_photo)
                        .into(viewHolder.namecard_photo);
            } else {
                // Needed because rows are reused: without it, a row for a card with no photo would
                // keep the previous card's image.
                viewHolder.namecard_photo.setImageResource(R.mipmap.namecard_default_photo);
            }
        }
    }
    private void initCardWidthHeigh() {
        // Measures against the screen helper's current activity, not the activity passed to the
        // constructor.
        Context mContext = J2WHelper.screenHelper().getCurrentActivity();
        Drawable bg_card = mContext.getResources().getDrawable(R.mipmap.namecard_default_photo);
        mCardHeight = bg_card.getIntrinsicHeight();
        mCardWidth = bg_card.getIntrinsicWidth();
    }


    @Override
    public J2WViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_name_card_list, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends J2WViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.company)
        TextView company;
        @BindView(R.id.ctime)
        TextView ctime;
        @BindView(R.id.check_number)
        TextView check_number;
        @BindView(R.id.collect_number)
        TextView collect_number;
        @BindView(R.id.share_number)
        TextView share_number;
        @BindView(R.id.namecard_photo)
        ImageView namecard_photo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.qrcode)
        public void qrcode() {
            int position = getAdapterPosition();
            // Skips the click when getAdapterPosition gives -1, so getItem is only called with a
            // real index.
            if (position>-1){
                ECardEvent event=new ECardEvent();
                // Only the card's QR code URL travels on the event.
                event.url = getItem(position).getQrcode();
                J2WHelper.eventPost(event);
            }
        }

        @OnClick(R.id.share)
        public void share() {
            int position = getAdapterPosition();
            if (position>-1){
                ECardListModel.ReinfoEntity.CardlistEntity data = getItem(position);
                // If the card has no share data, toshare is null here and the click is ignored.
                ECardListModel.ReinfoEntity.CardlistEntity.ToshareEntity toshare = data.getToshare();
                if (toshare == null){
                    return;
                }
                ShareNameCardEvent event = new ShareNameCardEvent();
                event.title=toshare.getTitle();
                event.shareUrl=toshare.getTargetUrl();
                event.summary=toshare.getSummary();
                event.imgUrl=toshare.getImgUrl();
                // The card id comes from the card itself; the other four fields come from its
                // share data.
                event.cardId=data.getCard_id();
                J2WHelper.eventPost(event);
            }
        }

        @OnClick(R.id.namecard_info)
        public void namecard() {
            // The network is checked before the position, so an offline tap shows the toast even
            // when the holder has no position.
            if (AppUtils.isNetConnect()){
                int position = getAdapterPosition();
                if (position>-1){
                    int typeId = IWebViewBizNew.INTENT_TYPE_SHOW_CARD;
                    String title =  J2WHelper.getInstance().getResources().getString(R.string.my_namecard);
                    // Passes the whole card model, along with the show-card type and the localized
                    // title.
                    WebViewActivityNew.intent(typeId,title,getItem(position));
                }
            }else{
                J2WHelper.toast().show("当前网络不佳,请检查网络设置");
            }
        }
    }
}
