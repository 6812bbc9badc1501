/*
 * Shows scanned KMOcrCard records as rows in a RecyclerView list. newViewHolder inflates a row and
 * binds its views. bindData fills in the name, thumbnail and status for one card and stores that
 * card as the row's tag. A tap opens the card in NewCustomerActivity, looked up by its current
 * adapter position. A long press reads the card from the tag instead, and for failed or invalid
 * cards it offers deletion through IScanCardBiz.
 */
package com.elralix.kemai.view.scancard.adapter;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.view.addcustomer.NewCustomerActivity;
import com.elralix.kemai.view.client.model.ClientConstans;
import com.elralix.kemai.view.scancard.IScanCardBiz;

import j2w.team.J2WHelper;
import j2w.team.modules.log.L;
import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

import kmt.sqlite.kemai.KMOcrCard;

public class AdapterScanCardList extends J2WRVAdapterItem<KMOcrCard, AdapterScanCardList.ViewHolder> implements View.OnLongClickListener {

    /**
     * Both colors are resolved once when the adapter is built, so bindData does not look up
     * resources for every row.
     */
    private int redColor = J2WHelper.getInstance().getResources().getColor(R.color.color_f14c3b);
    private int grayColor = J2WHelper.getInstance().getResources().getColor(R.color.color_929292);

    public AdapterScanCardList(J2WActivity j2WActivity) {
        super(j2WActivity);
    }

    @Override
    public void bindData(AdapterScanCardList.ViewHolder viewHolder, KMOcrCard kmOcrCard, int i, int i1) {
        //客户名称
        if (TextUtils.isEmpty(kmOcrCard.getName())) {
            // TextUtils.isEmpty treats null and "" alike, so a card with no name still shows a
            // fixed label instead of blank text.
            viewHolder.clientName.setText("名片");
        } else {
            viewHolder.clientName.setText(kmOcrCard.getName());
        }

        //正面名片
        if (!TextUtils.isEmpty(kmOcrCard.getLogo())) {
            // Glide loads the logo with the activity as context and shows default_card both while
            // loading and when the load fails, cropped to fill the view.
            Glide.with(getUI().activity())
                    .load(kmOcrCard.getLogo())
                    .placeholder(R.mipmap.default_card)
                    .error(R.mipmap.default_card)
                    .centerCrop()
                    .crossFade()
                    .into(viewHolder.cardThumb);
        } else {
            // Setting the image explicitly matters because rows are recycled, and otherwise a card
            // without a logo could show the previous card's image.
            viewHolder.cardThumb.setImageResource(R.mipmap.default_card);
        }
        L.i("获取名片信息回来      " + kmOcrCard.getName() + "      " + kmOcrCard.getType() + "      " + kmOcrCard.getFields());
        // Every case sets both icons because the holder may still carry another card's state.
        // isFail shows only for types 2, 3 and 6, the same types onLongClick allows to be deleted.
        // A type outside 1 to 6 matches no case, so the text, color and icons stay as the row's
        // previous card left them.
        switch (kmOcrCard.getType()) {
            case 1://正在识别-灰色
                viewHolder.cardStatus.setText("正在识别");
                viewHolder.cardStatus.setTextColor(grayColor);
                viewHolder.isFail.setVisibility(View.GONE);
                viewHolder.notConfirm.setVisibility(View.GONE);
                break;
            case 2://上传失败
                viewHolder.cardStatus.setText("上传失败");
                viewHolder.cardStatus.setTextColor(grayColor);
                viewHolder.isFail.setVisibility(View.VISIBLE);
                viewHolder.notConfirm.setVisibility(View.GONE);
                break;
            case 3://识别失败
                viewHolder.cardStatus.setText("识别失败");
                viewHolder.cardStatus.setTextColor(grayColor);
                viewHolder.isFail.setVisibility(View.VISIBLE);
                viewHolder.notConfirm.setVisibility(View.GONE);
                break;
            case 4://识别完成,已确认
                viewHolder.cardStatus.setText("识别完成");
                viewHolder.cardStatus.setTextColor(grayColor);
                viewHolder.notConfirm.setVisibility(View.GONE);    //已确认不显示
                viewHolder.isFail.setVisibility(View.GONE);
                break;
            case 5://正在上传
                viewHolder.cardStatus.setText("正在上传");
                viewHolder.cardStatus.setTextColor(grayColor);
                viewHolder.isFail.setVisibility(View.GONE);
                viewHolder.notConfirm.setVisibility(View.GONE);
                break;
            case 6://无效名片
                viewHolder.cardStatus.setText("无效名片");
                viewHolder.cardStatus.setTextColor(grayColor);
                viewHolder.isFail.setVisibility(View.VISIBLE);
                viewHolder.notConfirm.setVisibility(View.GONE);
                break;
        }

        // The adapter itself is the long-click listener for every row. The tag is how onLongClick
        // learns which card was pressed, so it must be reset on every bind.
        viewHolder.itemLayout.setOnLongClickListener(this);
        viewHolder.itemLayout.setTag(kmOcrCard);
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the XML layout params apply, while
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_scan_card_list, viewGroup, false);
        return new ViewHolder(view);
    }

    // 长按删除
    @Override
    public boolean onLongClick(View v) {
        // The long-press is consumed when the delete dialog opens, so no tap follows it.
        switch (v.getId()) {
            case R.id.itemLayout:
                final KMOcrCard kmOcrCard = (KMOcrCard) v.getTag();
                // Example: a type 4 (confirmed) card, or a row with no tag, skips the dialog and
                // falls through to return false.
                if (kmOcrCard != null && (kmOcrCard.getType() == 2 || kmOcrCard.getType() == 3 || kmOcrCard.getType() == 6)) {
                    display(DialogIDisplay.class).dialogOKorCancel(R.string.delete, R.string.deleteContent,
                            R.string.logout_ok, R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Both buttons close the dialog, and only the positive one
                                    // deletes, by card id. If no IScanCardBiz is found, the dialog
                                    // closes and nothing is removed.
                                    switch (which) {
                                        case DialogInterface.BUTTON_NEGATIVE://取消按钮 关闭AlertDialog
                                            dialog.cancel();
                                            break;
                                        case DialogInterface.BUTTON_POSITIVE://确认按钮
                                            dialog.cancel();
                                            IScanCardBiz scanCardBiz = biz(IScanCardBiz.class);
                                            if (scanCardBiz != null) {
                                                scanCardBiz.deleteCard(kmOcrCard.getId());
                                            }
                                            break;
                                    }
                                }
                            });
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * The holder is a non-static inner class so that intentToEdit can call the adapter's getItem.
     * Its fields are filled by ButterKnife.bind in the constructor.
     */
    class ViewHolder extends J2WViewHolder {
        @BindView(R.id.clientHead)
        ImageView clientHead;
        @BindView(R.id.cardThumb)
        ImageView cardThumb;
        @BindView(R.id.clientName)
        TextView clientName;
        @BindView(R.id.isFail)
        ImageView isFail;
        @BindView(R.id.notConfirm)
        ImageView notConfirm;
        @BindView(R.id.cardStatus)
        TextView cardStatus;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.itemLayout)
        public void intentToEdit() {
            // This can be NO_POSITION (-1) while the item is being removed; such a click is
            // ignored.
            int position = getAdapterPosition();
            if (position < 0) {
                return;
            }
            // The position is read at click time, not bind time, so rows inserted or removed after
            // binding still map to the right card.
            KMOcrCard kmOcrCard = getItem(position);
            NewCustomerActivity.intent(kmOcrCard.getId(), kmOcrCard.getUUID(), ClientConstans.TYPE_INTENT_FROM_SCAN);
        }

    }

}
