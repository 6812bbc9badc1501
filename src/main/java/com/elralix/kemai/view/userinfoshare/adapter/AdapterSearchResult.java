/*
 * Lists IMUser contacts in a RecyclerView as selectable rows and keeps the chosen user ids in
 * selectIds. Each row's holder draws the avatar, name, badges and tick from that set. A tap
 * toggles the row's id, redraws only that row and reports the id to the ISelectFriendListBiz
 * handler. setSelectIds replaces the whole set from outside and redraws every row. The separator
 * style of each row compares its nameSpell initial with the next row's.
 */
package com.elralix.kemai.view.userinfoshare.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.glide.RoundedCornersTransformation;
import com.elralix.kemai.common.utils.AppUtils;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.view.userinfoshare.ISelectFriendListBiz;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.IMUser;

public class AdapterSearchResult extends J2WRVAdapter<IMUser, J2WHolder> {

    /**
     * Ids of selected users: read by bindData and changed by clickItem and setSelectIds.
     */
    private List<Long> selectIds = new ArrayList<>();

    /**
     * Light gray border drawn around every avatar.
     */
    private int colorBorder = Color.parseColor("#e8e8e8");

    public AdapterSearchResult(J2WActivity activity) {
        super(activity);
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_friend, parent, false);
        return new SelectFriendHolder(view);
    }

    /**
     * Inner, non-static class, so it can read and change the adapter's selectIds and use
     * colorBorder.
     */
    class SelectFriendHolder extends J2WHolder<IMUser> {

        @BindView(R.id.lineFull)
        ImageView lineFull;
        @BindView(R.id.line)
        ImageView line;
        @BindView(R.id.fHead)
        ImageView fHead;
        @BindView(R.id.isChoiced)
        ImageView isChoiced;
        @BindView(R.id.iv_head_v)
        ImageView headV;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.fName)
        TextView fName;

        public SelectFriendHolder(View itemView) {
            super(itemView);
        }

        /**
         * The avatar loads as a square one fifth of the screen width, e.g. 216x216 px on a 1080 px
         * wide screen, with rounded corners and a 1 px border. The default rounded head shows
         * while loading and on error.
         */
        @Override
        public void bindData(IMUser model, int position) {
            //加载 头像
            Glide.with(fHead.getContext())
                    .load(ImageUtils.getImageUri(model.getUserPortrail(), 2, 1))
                    .bitmapTransform(new RoundedCornersTransformation(
                                    fHead.getContext(), 3)
                                    .setBorderColor(colorBorder)
                                    .setBorderWidth(1)
                    )
                    .placeholder(R.drawable.head_default_roundcorner)
                    .error(R.drawable.head_default_roundcorner)
                    .override(AppUtils.screenWidth() / 5, AppUtils.screenWidth() / 5)
                    .into(fHead);

            //判断有无备注
            if (StringUtils.isNotBlank(model.getRemark())) {
                // A non-blank remark takes precedence over the real name.
                fName.setText(model.getRemark());
            } else {
                fName.setText(model.getRealName());
            }

            //判断是否是加V用户
            if (model.getUserType() == 9) {
                headV.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the badge's space, while the VIP icon below uses GONE and
                // collapses.
                headV.setVisibility(View.INVISIBLE);
            }
            //判断是否选中
            if (selectIds.contains(model.getUserId())) {
                // Selection is shown by swapping the background, so each rebind must set one of
                // the two icons or a recycled row would keep the previous state.
                isChoiced.setBackgroundResource(R.mipmap.icon_selected);
            } else {
                isChoiced.setBackgroundResource(R.mipmap.icon_selected_no);
            }

            if (model.getVip() == 1) {
                ivVip.setVisibility(View.VISIBLE);
            }else {
                ivVip.setVisibility(View.GONE);
            }


            // getAdapterPosition is this row's own index, and the next row is one past it.
            int nextPosition = getAdapterPosition();
            //拿到下一个位置
            if (nextPosition < getItemCount() - 1) {
                // Example: 'zhang' followed by 'zhao' share 'z', so the short inset line shows.
                // 'zhao' followed by 'li' differ, so the full-width line marks the end of the
                // group.
                IMUser modeNext = getItem(nextPosition + 1);
                //首个字母相等
                if (model.getNameSpell().substring(0, 1).equals(modeNext.getNameSpell().substring(0, 1))) {
                    line.setVisibility(View.VISIBLE);
                    lineFull.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.GONE);
                    lineFull.setVisibility(View.VISIBLE);
                }
            } else {
                // The last row always gets the full-width line.
                line.setVisibility(View.GONE);
                lineFull.setVisibility(View.VISIBLE);
            }
        }

        @OnClick(R.id.itemLayout)
        public void clickItem() {
            // Position is read at click time, so it reflects any moves since the row was bound.
            IMUser mode = getItem(getAdapterPosition());
            if (selectIds.contains(mode.getUserId())) {
                // Clicking toggles: a selected id is removed and an unselected one is added.
                selectIds.remove(mode.getUserId());
            } else {
                selectIds.add(mode.getUserId());
            }
            //刷新
            notifyItemChanged(getAdapterPosition());
            //点击 监听
            biz(ISelectFriendListBiz.class).clickItem(mode.getUserId());
        }
    }

    /**
     * 设置选中 的id
     *
     * @param ids
     */
    public void setSelectIds(List<Long> ids) {
        if (selectIds == null) {
            selectIds = new ArrayList<>();
        }
        // clear then addAll copies ids into the existing list rather than keeping the caller's
        // list, so later changes to ids do not alter the selection. A null ids throws at addAll.
        selectIds.clear();
        selectIds.addAll(ids);
        notifyDataSetChanged();
    }
}
