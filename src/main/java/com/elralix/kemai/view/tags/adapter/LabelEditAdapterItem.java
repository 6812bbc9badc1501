/*
 * Binds a grid of clients belonging to a tag, in which each entry is a client tile, a plus tile or
 * a minus tile, chosen by the runtime class of the list entry. Tapping the minus tile toggles a
 * delete mode: the adapter-level isDelete flag flips and is copied onto every item. Client tiles
 * then show a delete badge, and tapping one removes it instead of opening its home screen. Tapping
 * the plus tile first leaves delete mode if it is on. It then opens multi-select in "edit_label"
 * mode with the ids of the clients now in the list. All three holders inflate the same layout and
 * differ only in what goneView hides and which icon it sets.
 */
package com.elralix.kemai.view.tags.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.model.view.MinusModel;
import com.elralix.kemai.model.view.PlusModel;
import com.elralix.kemai.view.client.MultiSelectClientFragment;
import com.elralix.kemai.view.customerhome.CustomerHomeFragment;

import j2w.team.J2WHelper;
import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

import java.util.ArrayList;

public class LabelEditAdapterItem extends J2WRVAdapterItem<ModelClientListBean, J2WViewHolder> {
    /**
     * Adapter-wide delete mode, flipped by the minus tile and cleared by the plus tile; each
     * item's own isDelete mirrors it so that bindData can show the badge per row.
     */
    boolean isDelete;//是否删除
    public LabelEditAdapterItem(J2WFragment j2WFragment) {
        super(j2WFragment);
    }

    public static final int TYPE_ITEM = 1;
    public static final int TYPE_PLUS = 2;
    public static final int TYPE_MINUS = 3;

    @Override
    public void bindData(J2WViewHolder j2WViewHolder, final ModelClientListBean model, int position, int viewType) {
        // Uses the type from position rather than the viewType argument; both come from the same
        // class test, so the holder cast matches the holder built in newViewHolder.
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                ItemHolder itemHolder = (ItemHolder) j2WViewHolder;
                // Only the flag is hidden here, because a client tile keeps its name and its
                // delete badge, whose visibility is set below.
                itemHolder.goneView();
                J2WHelper.picassoHelper().load(ImageUtils.getImageUri(model.avatar, 1))
                        .transform(new CircleTransform())
                        .placeholder(R.mipmap.head_default)
                        .error(R.mipmap.head_default)
                        .into(itemHolder.customer_head);
                itemHolder.customer_name.setText(model.clientName);
                // The per-item flag is set only by the loops in onMinus and onPlus, so all client
                // tiles show or hide the badge together.
                if (model.isDelete)
                    itemHolder.delete.setVisibility(View.VISIBLE);
                else
                    itemHolder.delete.setVisibility(View.GONE);
                break;

            case TYPE_PLUS:
                PlusHolder holder = (PlusHolder) j2WViewHolder;
                holder.goneView();
                break;
            case TYPE_MINUS:
                MinusHolder m = (MinusHolder) j2WViewHolder;
                m.goneView();
                break;
        }
    }

    @Override
    public J2WViewHolder newViewHolder(ViewGroup viewGroup, int viewtype) {
        View v = null;
        J2WViewHolder holer = null;
        switch (viewtype) {
            case TYPE_ITEM:
                v = mLayoutInflater.inflate(R.layout.item_customer_reference_grid, viewGroup, false);
                holer = new ItemHolder(v);
                break;

            case TYPE_PLUS:
                v = mLayoutInflater.inflate(R.layout.item_customer_reference_grid, viewGroup, false);
                holer = new PlusHolder(v);
                break;
            case TYPE_MINUS:
                v = mLayoutInflater.inflate(R.layout.item_customer_reference_grid, viewGroup, false);
                holer = new MinusHolder(v);
                break;
            default:
                break;
        }
        // An unknown viewtype leaves holer null, but getItemViewType only ever returns 1, 2 or 3.
        return holer;
    }

    @Override
    public int getItemViewType(int position) {
        int postionType = TYPE_ITEM;
        // MinusModel is tested before PlusModel, and everything else counts as a client tile; the
        // initial TYPE_ITEM is always overwritten.
        postionType = getItem(position) instanceof MinusModel ? TYPE_MINUS : getItem(position) instanceof PlusModel ? TYPE_PLUS : TYPE_ITEM;
        return postionType;
    }


    class ItemHolder extends J2WViewHolder {
        @BindView(R.id.customer_head)
        ImageView customer_head;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.flag)
        ImageView flag;
        @BindView(R.id.customer_name)
        TextView customer_name;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void goneView() {
            flag.setVisibility(View.GONE);
        }

        @OnClick(R.id.customer_head)
        public void onHead() {
            // A negative adapter position, as with a holder no longer bound, or a null item makes
            // the tap do nothing.
            if (getAdapterPosition() < 0 || null == getItem(getAdapterPosition()))
                return;

            if (getItem(getAdapterPosition()).isDelete) {
                // In delete mode the tap removes the client at that position, and the layout
                // request makes the grid re-measure after the removal.
                delete(getAdapterPosition());
                display().fragment().recyclerView().getLayoutManager().requestLayout();
            } else {
                ModelClientListBean bean = getItem(getAdapterPosition());
                // Outside delete mode the tap opens the client's home screen by clientId.
                display().commitHideAndBackStack(CustomerHomeFragment.getInstance(bean.clientId));
            }
        }
    }

    class PlusHolder extends J2WViewHolder {
        @BindView(R.id.customer_head)
        ImageView customer_head;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.flag)
        ImageView flag;
        @BindView(R.id.customer_name)
        TextView customer_name;

        public PlusHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void goneView() {
            delete.setVisibility(View.GONE);
            flag.setVisibility(View.GONE);
            customer_name.setVisibility(View.GONE);
            customer_head.setImageResource(R.mipmap.company_add_client_icon);
        }

        @OnClick(R.id.customer_head)
        public void onPlus() {
            // Delete mode is switched off and cleared on every entry, tiles included, before
            // navigating, so the grid is not left showing delete badges.
            if (isDelete) {
                isDelete = !isDelete;
                for (int i = 0; i < getItemCount(); i++) {

                    getItem(i).isDelete = isDelete;

                }
                updateData();
            }
            // Collects only client ids and skips the tiles; for example, entries [client A, client
            // B, plus, minus] give [A's id, B's id].
            ArrayList<String> clients = new ArrayList<>();
            for (Object item : getItems()) {
                if (!(item instanceof MinusModel) && !(item instanceof PlusModel)) {
                    ModelClientListBean modelClientListBean = (ModelClientListBean) item;
                    clients.add(modelClientListBean.clientId);
                }
            }
            display().commitHideAndBackStack(MultiSelectClientFragment.getInstance("to_multiselect_act_label", "edit_label", clients));
        }
    }

    class MinusHolder extends J2WViewHolder {
        @BindView(R.id.customer_head)
        ImageView customer_head;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.flag)
        ImageView flag;
        @BindView(R.id.customer_name)
        TextView customer_name;

        public MinusHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void goneView() {
            delete.setVisibility(View.GONE);
            flag.setVisibility(View.GONE);
            customer_name.setVisibility(View.GONE);
            customer_head.setImageResource(R.mipmap.customer_delete_client_icon);
        }

        @OnClick(R.id.customer_head)
        public void onMinus() {//是否进入删除模式
            // Each tap flips the mode: the first turns it on and the second turns it off. The loop
            // writes the new value into every entry, and updateData rebinds the tiles so the
            // badges appear or vanish.
            isDelete = !isDelete;
            for (int i = 0; i < getItemCount(); i++) {
                getItem(i).isDelete = isDelete;
            }
            updateData();
        }
    }
}
