/*
 * Shows the user's business cards in a list and, on a tap, offers to send the chosen card into the
 * open chat. newViewHolder inflates each row, and ItemViewHolder fills it from a card entry. The
 * holder's click handler reads the tapped entry and asks for confirmation, naming the current chat
 * partner. It then sends the card through the session logic and returns to the conversation. A tap
 * does nothing when no session logic exists.
 */
package com.elralix.kemai.view.session.adapter;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.http.returnModel.ECardListModel;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.session.IChattingInputBiz;
import com.elralix.kemai.view.session.IChattingSelectCardBiz;
import com.elralix.kemai.view.session.ISessionBiz;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

/**
 * Items are ECardListModel card entries, one per row.
 */
public class AdapterChattingSelectCard extends J2WRVAdapter<ECardListModel.ReinfoEntity.CardlistEntity,J2WHolder> {

    public AdapterChattingSelectCard(J2WActivity j2WActivity) {
        super(j2WActivity);
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView adds the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatting_card,parent,false);
        return new ItemViewHolder(itemView);
    }


    class ItemViewHolder extends J2WHolder<ECardListModel.ReinfoEntity.CardlistEntity>{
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
        @BindView(R.id.namecard_photo)
        ImageView namecard_photo;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @OnClick(R.id.namecard_info)
        public void onItemClick() {
            // getAdapterPosition gives the row's current index in the adapter, which is used to
            // fetch the tapped card.
            ECardListModel.ReinfoEntity.CardlistEntity cardEntity = getItem(getAdapterPosition());
            // Every field is copied into a final local before the dialog opens, so the listener
            // sends the values seen at tap time even if the list changes meanwhile.
            final String myName = cardEntity.getName();
            final String post = cardEntity.getDuty();
            final String company = cardEntity.getCompany();
            final String telephone = cardEntity.getTelephone();
            final String email = cardEntity.getEmail();
            final String address = cardEntity.getAddress();
            final int cardId = Integer.valueOf(cardEntity.getCard_id());
            final String url = cardEntity.getUrl();
            //进行判断发名片到哪个界面
            if (KMHelper.isExist(ISessionBiz.class)){
                final ISessionBiz iSessionBiz = biz(ISessionBiz.class);
                String currentName = iSessionBiz.getUserName();
                // The prompt text is the send_select_card string with the chat partner's name
                // filled in.
                String cName = name.getContext().getResources().getString(R.string.send_select_card,currentName);
                display(DialogIDisplay.class).dialogOKorCancel(cName, R.string.logout_ok, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case DialogInterface.BUTTON_POSITIVE:
                                // On confirm, the code sends the card, collapses the chat's bottom
                                // panel if the input logic exists, goes back through toLanding and
                                // closes this card picker, in that order.
                                dialog.cancel();
                                //发名片
                                iSessionBiz.sendMyCard(cardId, url, myName, post, company, telephone, email, address);
                                //关闭底部布局
                                IChattingInputBiz iChattingInputBiz = biz(IChattingInputBiz.class);
                                // The input logic may be absent, so the panel is only hidden when
                                // it is found.
                                if (iChattingInputBiz != null){
                                    iChattingInputBiz.hideBottomLayout();
                                }
                                //返回会话界面
                                KMHelper.screenHelper().toLanding();
                                //结束发名片界面
                                biz(IChattingSelectCardBiz.class).exit();
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                dialog.cancel();
                                break;
                        }
                    }
                });
            }
        }

        @Override
        public void bindData(ECardListModel.ReinfoEntity.CardlistEntity data, int position) {
            name.setText(data.getName());
            company.setText(data.getCompany());
            ctime.setText(data.getCreate_time());
            //浏览，收藏次数
            check_number.setText(check_number.getContext().getString(R.string.check,data.getClick()));
            collect_number.setText(collect_number.getContext().getString(R.string.collect,data.getFavorite()));
            //名片封面
            if (StringUtils.isNotBlank(data.getPhoto())){
                Glide.with(namecard_photo.getContext())
                        .load(ImageUtils.getImageUri(data.getPhoto(), 2, 4))
                        .placeholder(R.mipmap.namecard_default_photo)
                        .error(R.mipmap.namecard_default_photo)
                        .centerCrop()
                        .into(namecard_photo);
            }else{
                // Setting the default here also clears any cover left on a recycled row from an
                // earlier card.
                namecard_photo.setImageResource(R.mipmap.namecard_default_photo);
            }
        }
    }
}
