/*
 * RecyclerView adapter for a note list. It maps each NoteModel to one of four row types: note
 * card, loading footer, user-created entry or add-note header. It also supplies sticky date
 * headers through J2WStickyHeaders and serves as the MediaManager listener for voice playback.
 * Playback state is shared by all rows through onPlayPosition, handler and myRunnable:
 * AllHolder.onVoiceClick sets this state and starts the media, while completionListener and
 * errorListener reset it and rebind every row so that setAttachmentVoice stops the animation. Note
 * cards also open an edit or delete popup, and a delete removes the item from getItems and then
 * calls updateData.
 */
package com.elralix.kemai.view.note.adapter;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.AutoScaleTextView;
import com.elralix.kemai.common.customview.glide.CropCircleTransformation;
import com.elralix.kemai.common.customview.gridview.NoScrollGridView;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.kmhelper.manage.MediaManager;
import com.elralix.kemai.view.clientmap.GeoCodeSearchActivity;
import com.elralix.kemai.view.common.LookPicActivity;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;
import com.elralix.kemai.view.note.EditNoteActivity;
import com.elralix.kemai.view.note.IMoneyBiz;
import com.elralix.kemai.view.note.IMyNoteBiz;
import com.elralix.kemai.view.note.model.LoadingNext;
import com.elralix.kemai.view.note.model.NoteModel;
import com.elralix.kemai.view.note.model.NoteTopModel;
import com.elralix.kemai.view.note.model.UserCreateModel;
import com.elralix.kemai.view.session.voice.VoiceNotePlayView;
import com.michael.easydialog.EasyDialog;

import j2w.team.common.utils.J2WAppUtil;
import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;
import j2w.team.view.adapter.recycleview.stickyheader.J2WStickyHeaders;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMLocation;
import kmt.sqlite.kemai.KMNote;
import kmt.sqlite.kemai.KMNoteAttachment;
import kmt.sqlite.kemai.KMNoteCharge;
import kmt.sqlite.kemai.KMNoteContact;

public class MyNoteAdapterItem extends J2WRVAdapter<NoteModel, J2WHolder>implements J2WStickyHeaders, MediaManager.OnRecoderCompletionListener{
    /**
     * getItemViewType returns these constants and newViewHolder switches on them; the only
     * requirement is that they differ.
     */
    final private static int TYPE_NORMAL = 0;
    final private static int TYPE_FOOTER = 1;
    final private static int TYPE_USERCREATE = 2;
    final private static int TYPE_ADDNOTE_HEADER = 3;


    /**
     * When true, the first row gets header id -1, which separates it from the date groups below
     * it.
     */
    boolean isShowTitle;
    /**
     * bindData calls setCustomer only for exactly -1, so any other value skips it, zero and
     * negatives included.
     */
    private long customerId = -1;//是-1的时候不隐藏客户，大于0的时候隐藏
    /**
     * Both handler and myRunnable are passed unchanged to every VoiceNotePlayView.start call, and
     * they are reset to null whenever playback ends or moves to a different row.
     */
    private Handler handler;
    private VoiceNotePlayView.MyRunnable myRunnable;
    /**
     * -1 means nothing is playing; any other value is the adapter position whose voice view should
     * animate after a rebind.
     */
    private int onPlayPosition = -1;//上次点击的位置

    public MyNoteAdapterItem(J2WFragment j2WFragment) {
        super(j2WFragment);
        // Each grid cell is one third of the window width, for example 1080 px gives 360 px. The
        // value is computed once here, before any row is bound.
        mGridWidth = J2WAppUtil.getWindowsSize(j2WFragment.getActivity()).widthPixels / 3;
    }

    public void setIsShowTitle(boolean isShowTitle) {
        this.isShowTitle = isShowTitle;
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        J2WHolder viewholder = null;
        View view = null;
        switch (viewType) {
            case TYPE_NORMAL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mynote, parent, false);
                viewholder = new AllHolder(view);
                break;
            case TYPE_FOOTER:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_footer_loading, parent, false);
                viewholder = new FooterHolder(view);
                break;
            case TYPE_USERCREATE:
                //第一条点击添加
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_usercreate, parent, false);
                viewholder = new UserCreateHolder(view);
                break;
            case TYPE_ADDNOTE_HEADER:
                //第一条有顶部的添加按钮的
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_header_addnote, parent, false);
                viewholder = new AddHeaderViewHolder(view);
                break;
        }
        return viewholder;
    }

    @Override
    public long getHeaderId(int position) {
        return isShowTitle && (position==0) ? -1 : getItems().get(position).title;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_header_mynote, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        HeaderViewHolder holder =   ((HeaderViewHolder) viewholder);
        holder.title.setText(getItems().get(position).titleName);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof LoadingNext ? TYPE_FOOTER :
                getItem(position) instanceof UserCreateModel ? TYPE_USERCREATE :
                        getItem(position) instanceof NoteTopModel ? TYPE_ADDNOTE_HEADER : TYPE_NORMAL;
    }

    /**
     * Must be called before rows are bound, because AllHolder.bindData reads it to decide whether
     * the customer block is filled.
     */
    public void setCustomerId(long customerId) {
        this.customerId = customerId;
    }

    /**
     * 停止播放
     *
     */
    @Override
    public void completionListener() {
        KMHelper.media().stop();
        onPlayPosition = -1;
        this.notifyDataSetChanged();
        handler = null;
        myRunnable = null;
    }

    @Override
    public void errorListener() {
        KMHelper.media().stop();
        onPlayPosition = -1;
        MyNoteAdapterItem.this.notifyDataSetChanged();
        handler = null;
        myRunnable = null;
        KMHelper.toast().show("播放失败");
    }

    //列表内容
    final class AllHolder extends J2WHolder<NoteModel> {
        /**
         * Views of one note card. AllHolder_ViewBinding fills these fields and connects the click
         * handlers below.
         */
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_type)
        ImageView ivType;
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.iv_header)
        ImageView ivHeader;
        @BindView(R.id.tv_customer)
        TextView tvCustomer;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.voiceNotePlayView)
        VoiceNotePlayView voiceNotePlayView;
        @BindView(R.id.customer_layout)
        RelativeLayout customerLayout;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_content)
        TextView tvContent;

        @BindView(R.id.gv_image)
        NoScrollGridView gvImage;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.fl_image)
        FrameLayout flImage;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.iv_more)
        ImageView ivMore;


        /**
         * Holds the popup last shown by onMore; the menu listeners read this field to dismiss that
         * popup.
         */
        EasyDialog easyDialog;

        public AllHolder(View itemView) {
            super(itemView);
        }

        /**
         * Each setter sets visibility on both of its branches, so a recycled row is fully redrawn.
         * The exception is setCustomer, which is skipped when customerId is not -1.
         */
        @Override
        public void bindData(final NoteModel noteModel, int position) {
            tvTime.setText(noteModel.leftTime);
            if (customerId == -1) {//-1的时候不隐藏客户
                setCustomer(noteModel.kmCustomer);
            }
            setNoteType(noteModel.kmNote, noteModel.kmNoteCharge, noteModel.kmNoteContact);
            setLocation(noteModel.kmLocation);
            setAttachment(noteModel.kmNoteAttachments);
            setAttachmentVoice(noteModel.kmNoteAttachmentVoice);

        }

        @OnClick(R.id.customer_layout)
        public void onCustomer() {
            // The position is read at click time, so rows inserted or removed since binding do not
            // lead to the wrong customer.
            NoteModel noteModel = getItem(getAdapterPosition());
            if (noteModel.kmCustomer != null){
                CustomerHomeActivity.intent(noteModel.kmCustomer.getId());
            }
        }

        /*位置*/
        private void setLocation(KMLocation kmLocation) {
            // A null location and a blank detail are handled the same way: the location line is
            // hidden.
            if (kmLocation != null && !StringUtils.isBlank(kmLocation.getDetail())) {
                tvLocation.setVisibility(View.VISIBLE);
                tvLocation.setText(kmLocation.getDetail());
            } else
                tvLocation.setVisibility(View.GONE);
        }

        @OnClick(R.id.tv_location)
        public void onLocationClick() {
            // Acts only when the note biz exists and reports a customer ID above zero; it then
            // opens the location search with the stored detail text.
            IMyNoteBiz biz = KMHelper.biz(IMyNoteBiz.class);
            if (biz != null && biz.getCustomerID() > 0) {
                int adapterPosition = getAdapterPosition();
                NoteModel item = getItem(adapterPosition);
                if (item != null&&item.kmLocation!=null) {
                    GeoCodeSearchActivity.intent(item.kmLocation.getDetail(), "",false);
                }
            }
        }

        /**
         * 设置文本框内容
         * @param kmNote 日记
         * @param kmNoteCharge  支出
         * @param kmNoteContact 联系
         */
        private void setNoteType(KMNote kmNote, KMNoteCharge kmNoteCharge, KMNoteContact kmNoteContact) {
            // Content visibility is set before the switch, so every note type shows or hides its
            // text the same way.
            if(StringUtils.isBlank(kmNote.getNoteContent())){
                tvContent.setVisibility(View.GONE);
            }else {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(kmNote.getNoteContent());
            }
            // Type 1 is drawn as a diary entry, types 5 and 7 as money entries and type 3 as a
            // contact entry. Any other type changes neither the icon, the label nor the money
            // field.
            switch (kmNote.getNoteType()) {
                case 1://日记
                    ivType.setImageResource(R.mipmap.icon_diary);
                    tvType.setText(R.string.note);
                    tvMoney.setVisibility(View.GONE);
                    break;
                // The icon and label come from the charge type. For money, "128.50" becomes "￥
                // 128.50", and a blank cost gives empty text so that the previous row's amount
                // does not remain.
                case 5:
                    tvMoney.setVisibility(View.VISIBLE);
                    if(kmNoteCharge != null){
                        int ChargeType = kmNoteCharge.getChargeType();
                        switch (ChargeType) {
                            case IMoneyBiz.MONEY_TYPE_FEE://支出
                                ivType.setImageResource(R.mipmap.fee_59);
                                tvType.setText(R.string.fee);
                                break;
                            case IMoneyBiz.MONEY_TYPE_OFFER:  //报价
                                ivType.setImageResource(R.mipmap.offer_59);
                                tvType.setText(R.string.offer);
                                break;
                            case IMoneyBiz.MONEY_TYPE_DEAL:    //交易
                                ivType.setImageResource(R.mipmap.deal_59);
                                tvType.setText(R.string.deal);
                                break;
                        }
                        String money =  kmNoteCharge.getChargeCost();
                        if(StringUtils.isNotBlank(money)) {
                            tvMoney.setText("￥ " + money);
                        }else {
                            tvMoney.setText("");
                        }
                    }
                    break;
                // Handled exactly like type 5: the money line is shown and its icon and label come
                // from the charge type.
                case 7:
                    tvMoney.setVisibility(View.VISIBLE);
                    if(kmNoteCharge != null){
                        int ChargeType = kmNoteCharge.getChargeType();
                        switch (ChargeType) {
                            case IMoneyBiz.MONEY_TYPE_FEE://支出
                                ivType.setImageResource(R.mipmap.fee_59);
                                tvType.setText(R.string.fee);
                                break;
                            case IMoneyBiz.MONEY_TYPE_OFFER:  //报价
                                ivType.setImageResource(R.mipmap.offer_59);
                                tvType.setText(R.string.offer);
                                break;
                            case IMoneyBiz.MONEY_TYPE_DEAL:    //交易
                                ivType.setImageResource(R.mipmap.deal_59);
                                tvType.setText(R.string.deal);
                                break;
                        }
                        String money =  kmNoteCharge.getChargeCost();
                        if(StringUtils.isNotBlank(money)) {
                            tvMoney.setText("￥ " + money);
                        }else {
                            tvMoney.setText("");
                        }
                    }
                    break;
                case 3://通信
                    tvMoney.setVisibility(View.GONE);
                    if(kmNoteContact != null){
                        int ContactType = kmNoteContact.getContactType();
                        // Contact type 1 is drawn as a call. Types 2 and 4 share the message icon
                        // but use different labels, and any other contact type leaves the icon and
                        // label as they were.
                        switch (ContactType) {
                            case 1:
                                ivType.setImageResource(R.mipmap.tel_59);
                                tvType.setText(R.string.add_customer_phone_child_hint);
                                break;
                            case 2:
                                ivType.setImageResource(R.mipmap.msg_59);
                                tvType.setText(R.string.add_customer_msg_child_hint);
                                break;
                            case 4:
                                ivType.setImageResource(R.mipmap.msg_59);
                                tvType.setText(R.string.note_email);
                                break;
                        }
                    }
                    break;

            }
        }

        //设置客户信息
        public void setCustomer(KMCustomer customer) {
            // The avatar is loaded by Glide with a circular crop and a 1 px white border. The
            // default header image serves as both the placeholder and the error image.
            if (customer == null) {
                customerLayout.setVisibility(View.GONE);
            }else{
                customerLayout.setVisibility(View.VISIBLE);
                Glide.with(ivHeader.getContext()).load(ImageUtils.getImageUri(customer.getAvatar(), 2, 0)).bitmapTransform
                        (new CropCircleTransformation(ivHeader.getContext()).setBorderColor(Color.WHITE).setBorderWidth(1.0f)).placeholder(R.mipmap.icon_default_header).error(R.mipmap.icon_default_header).into(ivHeader);
                tvCustomer.setText(customer.getFullName());
                tvCompany.setText(customer.getCompany());
            }
        }


        /*
        照片
        */
        private void setAttachment(final List<KMNoteAttachment> attachments) {
            // Everything starts hidden. Only a non-empty list shows the frame, and in that case
            // the grid replaces the single image view.
            flImage.setVisibility(View.GONE);
            if (attachments != null) {
                if (attachments.size() == 0) {//如果数组长度为0，隐藏图片标签
                    flImage.setVisibility(View.GONE);
                } else {
                    ivImage.setVisibility(View.GONE);
                    gvImage.setVisibility(View.VISIBLE);
                    flImage.setVisibility(View.VISIBLE);
                    setManyImage(attachments);
                }
            } else {
                flImage.setVisibility(View.GONE);
            }
        }

        /**
         * 多图
         *
         */
        private void setManyImage(final List<KMNoteAttachment> attachments) {
            // A new grid adapter is built on every bind, so a recycled row never shows the
            // attachments of an earlier note.
            KemaiGvPicAdaper  mEaluationGvPicAdaper = new KemaiGvPicAdaper(attachments);
             gvImage.setAdapter(mEaluationGvPicAdaper);
        }

        /**
         * 单图
         *
         */
        private void setSingleImage(final KMNoteAttachment attachments) {
            Glide.with(ivImage.getContext()).load(ImageUtils.getImageUri(attachments.getAttachURL(), 1, -1)).centerCrop().crossFade().override(mGridWidth, mGridWidth).placeholder(R.mipmap.bg_photo).error(R.mipmap.bg_photo_failed).into(ivImage);
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LookPicActivity.intent(ivImage, getAdapterPosition(), attachments);
                }
            });
        }

        @OnClick(R.id.iv_image)
        public void gotoLookImg() {

        }


        @OnClick(R.id.iv_more)
        public void onMore(View view) {
            // The menu is inflated without a parent because EasyDialog places it. Both menu
            // actions read the adapter position when they are tapped, not when the popup opens.
            View contentView = LayoutInflater.from(view.getContext()).inflate(R.layout.popwindow_layout, null);
            contentView.findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    easyDialog.dismiss();
                    NoteModel item = getItem(getAdapterPosition());
                    // The editor receives both the model and its list position.
                    EditNoteActivity.intent(item,getAdapterPosition());
                }
            });
            contentView.findViewById(R.id.tv_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = getAdapterPosition();
                    final NoteModel noteModel = getItem(position);
                    delete(noteModel,position);
                    easyDialog.dismiss();
                }
            });
            // The popup is anchored to the tapped more icon, fades in and out over 400 ms and
            // closes on an outside touch.
            easyDialog = new EasyDialog(fragment().getActivity())
                    .setLayout(contentView)
                    .setGravity(1)
                    .setLocationByAttachedView(view)
                    .setBackgroundColor(Color.parseColor("#fa48535b"))
                    .setAnimationAlphaShow(400, 0.0f, 1.0f)
                    .setAnimationAlphaDismiss(400, 1.0f, 0.0f)
                    .setTouchOutsideDismiss(true)
                    .setMatchParent(false)
                    .setMarginLeftAndRight(24, 24)
                    .show();
        }

        /**
         * When the note has a saved schedule, a single-choice list is shown: choice 0 deletes the
         * note and the schedule, 1 deletes only the note and 2 just closes. Otherwise an OK/cancel
         * dialog is shown, where -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE.
         */
        private void delete(final NoteModel noteModel, final int position) {
            //有日记，还有日程
            if (noteModel.kmSchedule != null && noteModel.kmSchedule.getId() != null){
                String[] items = KMHelper.getInstance().getResources().getStringArray(R.array.note_del);
                display(DialogIDisplay.class).dialogSingleChoice(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case 0:
                                KMHelper.biz(IMyNoteBiz.class).deleteNoteAndSchedule(noteModel);
                                // The row is removed by the position captured when the menu was
                                // tapped, and updateData then refreshes the list.
                                getItems().remove(position);
                                MyNoteAdapterItem.this.updateData();
                                dialog.dismiss();
                                break;
                            case 1:
                                KMHelper.biz(IMyNoteBiz.class).deleteNote(noteModel);
                                getItems().remove(position);
                                MyNoteAdapterItem.this.updateData();
                                dialog.dismiss();
                                break;
                            case 2:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
            }else{
                //只有日记
                display(DialogIDisplay.class).dialogOKorCancel(R.string.delete_note_new, R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case -1:
                                if(noteModel != null){
                                    KMHelper.biz(IMyNoteBiz.class).deleteNote(noteModel);
                                    getItems().remove(position);
                                    MyNoteAdapterItem.this.updateData();
                                }
                                break;
                            case -2:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
            }
        }

        /*
        播放录音
         */

        public void setAttachmentVoice(KMNoteAttachment attachmentVoice) {
            // The voice view is only visible when the note has a voice attachment. This is why
            // onVoiceClick can read kmNoteAttachmentVoice without a null check.
            if (attachmentVoice == null) {
                voiceNotePlayView.setVisibility(View.GONE);
            } else {
                voiceNotePlayView.setAudioLength(attachmentVoice.getVoiceSecond());//时间
                voiceNotePlayView.setVisibility(View.VISIBLE);
            }
            //当是点击的那个的时候且这个是播放的状态时，加上动画,播放的效果，只有一条
            if (onPlayPosition == getAdapterPosition()) {
                // The isPlay check stops a rebind of the row that is already playing from
                // restarting its animation.
                if (!voiceNotePlayView.isPlay()) {
                    voiceNotePlayView.start(handler, myRunnable);
                }
            }else {
                voiceNotePlayView.stop();
            }
        }


        @OnClick(R.id.voiceNotePlayView)
        public void onVoiceClick() {
            // Handles three cases. Tapping the playing row toggles it: it stops, or, if its
            // animation had stopped, it restarts. Tapping while nothing plays starts this row.
            // Tapping row 5 while row 2 plays clears handler and myRunnable, sets onPlayPosition
            // to 5 and rebinds all rows, so row 2 stops and row 5 starts; the old audio is then
            // stopped and the new one played.
            int currentPosition = getAdapterPosition();
            NoteModel item = getItem(currentPosition);
            if (currentPosition == onPlayPosition) {
                if (voiceNotePlayView.isPlay()) {
                    onPlayPosition = -1;
                    voiceNotePlayView.stop();
                    KMHelper.media().stop();
                }else {
                    voiceNotePlayView.start(handler, myRunnable);
                    KMHelper.media().play(item.kmNoteAttachmentVoice.getAttachURL(), MyNoteAdapterItem.this, true);
                }
            } else if (onPlayPosition == -1) {
                onPlayPosition = currentPosition;
                voiceNotePlayView.start(handler, myRunnable);
                // Stopping first ensures that any other playback has ended before this attachment
                // starts. Passing the adapter as the listener routes the end of playback to
                // completionListener.
                KMHelper.media().stop();
                KMHelper.media().play(item.kmNoteAttachmentVoice.getAttachURL(), MyNoteAdapterItem.this, true);
            } else {
                handler = null;
                myRunnable = null;
                onPlayPosition = currentPosition;
                notifyDataSetChanged();
                KMHelper.media().stop();
                KMHelper.media().play(item.kmNoteAttachmentVoice.getAttachURL(), MyNoteAdapterItem.this, true);
            }
        }
    }


    /**
     * Sticky header holder created by onCreateHeaderViewHolder. It binds its own views in the
     * constructor.
     */
    final class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date)
        TextView title;
        @BindView(R.id.view_section)
        View viewSection;
        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Static add-note card whose bindData has nothing to fill. A tap opens the note editor for the
     * customer ID reported by the note biz.
     */
    final class AddHeaderViewHolder extends J2WHolder {
        public AddHeaderViewHolder(View itemView) {
            super(itemView);
        }
        @Override
        public void bindData(Object item, int position) {

        }

        @OnClick(R.id.cv_note_header)
        public void onAddNote() {
            EditNoteActivity.intent(MyNoteAdapterItem.this.biz(IMyNoteBiz.class).getCustomerID());
        }
    }

    /**
     * Loading footer that resets the spinner drawable each time it is bound.
     */
    final class FooterHolder extends J2WHolder {
        @BindView(R.id.imageview_progress_spinner)
        ImageView ivProgressSpinner;

        public FooterHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(Object item, int position) {
            ivProgressSpinner.setImageResource(R.drawable.round_spinner_fade);
        }
    }

    /**
     * Plain entry row that shows the model's content as its label and leftTime as its time.
     */
    final class UserCreateHolder extends J2WHolder<NoteModel> {
        @BindView(R.id.tv_type)
        TextView tvType;
        @BindView(R.id.tv_time)
        AutoScaleTextView tvTime;

        public UserCreateHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(NoteModel item, int position) {
            tvType.setText(item.content);
            tvTime.setText(item.leftTime);
        }
    }
    /**
     * Square size in pixels for single image loads, set once in the constructor.
     */
    int mGridWidth;
}
