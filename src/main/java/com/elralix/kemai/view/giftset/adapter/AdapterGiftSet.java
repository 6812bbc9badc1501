/*
 * Shows each gift in a list with its name, amount and expiry date, and picks the icon, header
 * background and expired stamp from the gift's type and expiry flag. bindData hands the model to
 * the holder through setDate, so the tap handler intentDetail acts on the row's current gift.
 * Tapping a gift that has not expired opens its url in a web page. On the first such tap the gift
 * is also marked read, its row is redrawn without the new badge, and the click is reported through
 * GiftIBiz. Taps on expired gifts do nothing.
 */
package com.elralix.kemai.view.giftset.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.GiftIBiz;
import com.elralix.kemai.view.giftset.model.ModelGiftSet;
import com.elralix.kemai.view.my.WebViewFragment;

import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

public class AdapterGiftSet extends J2WRVAdapterItem<ModelGiftSet.ModelGift, AdapterGiftSet.ViewHolder> {


    public AdapterGiftSet(J2WFragment fragment) {
        super(fragment);
    }

    @Override
    public void bindData(ViewHolder viewHolder, ModelGiftSet.ModelGift modelGiftSet, int position, int itemViewType) {
        // This must run on every bind, because holders are reused; otherwise a tap would act on
        // the gift the holder showed before.
        viewHolder.setDate(modelGiftSet);
        viewHolder.tvGitName.setText(modelGiftSet.gift_name);
        // A gift type other than these two leaves the icon, background and stamp unchanged, so
        // they keep whatever an earlier bind of this holder set.
        if ("didi".equals(modelGiftSet.gift_type)) {
            //未过期
            if (modelGiftSet.is_expired == 0) {
                viewHolder.ivGit.setImageResource(R.mipmap.icon_dd);
                viewHolder.linTop.setBackgroundResource(R.mipmap.dd_bg);
                viewHolder.ivChuo.setVisibility(View.GONE);
            } else {
                //已过期
                viewHolder.ivGit.setImageResource(R.mipmap.icon_dd_gray);
                viewHolder.linTop.setBackgroundResource(R.mipmap.gq_bg);
                viewHolder.ivChuo.setImageResource(R.mipmap.icon_valide_date);
                viewHolder.ivChuo.setVisibility(View.VISIBLE);
            }
        } else if ("wenxuan".equals(modelGiftSet.gift_type)) {
            //文选
            viewHolder.tvGitName.setText(R.string.wx_gift_set);
            if (modelGiftSet.is_expired == 0) {
                viewHolder.ivGit.setImageResource(R.mipmap.icon_wx);
                viewHolder.linTop.setBackgroundResource(R.mipmap.wx_bg);
                viewHolder.ivChuo.setVisibility(View.GONE);
            } else {
                viewHolder.ivGit.setImageResource(R.mipmap.icon_wx_gray);
                viewHolder.linTop.setBackgroundResource(R.mipmap.gq_bg);
                viewHolder.ivChuo.setVisibility(View.VISIBLE);
                viewHolder.ivChuo.setImageResource(R.mipmap.icon_valide_date);

            }
        }


        //是否点击过
        if (modelGiftSet.is_expired == 0) {//未过期
            // The badge shows only when is_read is 0; any other value hides it.
            viewHolder.ivGitNew.setVisibility(modelGiftSet.is_read != 0 ? View.GONE : View.VISIBLE);
        } else {
            viewHolder.ivGitNew.setVisibility(View.GONE);
        }
        viewHolder.time.setText(modelGiftSet.expire_date);
        viewHolder.tvMoney.setText(modelGiftSet.money);
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = mLayoutInflater.inflate(R.layout.item_gift_set, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view, viewType);
        return viewHolder;
    }

    public class ViewHolder extends J2WViewHolder {


        @BindView(R.id.iv_git)
        ImageView ivGit;
        @BindView(R.id.iv_chuo)
        ImageView ivChuo;
        @BindView(R.id.tv_git_name)
        TextView tvGitName;
        @BindView(R.id.lin_top)
        LinearLayout linTop;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.iv_git_new)
        ImageView ivGitNew;


        ModelGiftSet.ModelGift mModelGiftSet;
        int mPosition;
        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // mPosition holds the view type, not the adapter position.
            mPosition = viewType;
            // Binding wires the @BindView fields and the @OnClick handler to this row's views.
            ButterKnife.bind(this, itemView);
        }

        public void setDate(ModelGiftSet.ModelGift modelGiftSet) {
            mModelGiftSet = modelGiftSet;
        }

        @OnClick(R.id.rel_gift)
        public void intentDetail() {
            if (mModelGiftSet.is_expired == 0) {//没有过期才能查看详情
                String url = mModelGiftSet.url;
                if (mModelGiftSet.is_read == 0) {//标记以读
                    mModelGiftSet.is_read = 1;
                    // is_read is already 1 here, so the rebind hides the new badge.
                    adapter().notifyItemChanged(getAdapterPosition());
                    // The long gift_id is sent as a string, so 2 becomes "2".
                    biz(GiftIBiz.class).clickGift(String.valueOf(mModelGiftSet.gift_id));
                }
                // This runs on every tap of an unexpired gift, not only the first.
                display().commitHideAndBackStack(WebViewFragment.getInstance(url, "礼包详情"));
            }
        }
    }
}
