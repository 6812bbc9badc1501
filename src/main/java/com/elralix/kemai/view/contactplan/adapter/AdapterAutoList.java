/*
 * Binds customer contact rows for AutoScheduleListFragment, each showing name, contact text, a
 * flag icon and a round avatar. Tapping a row opens that customer's home page and reports an
 * analytics event, while the change label only shows a toast.
 */
package com.elralix.kemai.view.contactplan.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.model.common.CommonContans;
import com.elralix.kemai.view.contactplan.AutoScheduleListFragment;
import com.elralix.kemai.view.contactplan.model.ModelStayInContactBean;
import com.elralix.kemai.view.customerhome.CustomerHomeFragment;

import j2w.team.J2WHelper;
import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

public class AdapterAutoList extends J2WRVAdapterItem<ModelStayInContactBean, J2WViewHolder> {

    private AutoScheduleListFragment fragment;

    /**
     * The cast means only an AutoScheduleListFragment may host this adapter; any other fragment
     * throws ClassCastException.
     */
    public AdapterAutoList(J2WFragment j2WFragment) {
        super(j2WFragment);
        this.fragment = (AutoScheduleListFragment) j2WFragment;
    }

    @Override
    public void bindData(J2WViewHolder holder, ModelStayInContactBean model, int position, int viewType) {
        ViewHolderContact viewHolder = (ViewHolderContact) holder;
        viewHolder.contactName.setText(model.name);
        viewHolder.contactType.setText(model.contactStr);
        // model.flag is used as an index into CommonContans.flagRes and must lie between 0 and
        // flagRes.length - 1.
        viewHolder.flag.setBackgroundResource(CommonContans.flagRes[model.flag]);

        String url = model.avatar;
        // A null or empty avatar shows the default head. Otherwise Picasso loads the converted
        // URI, shows the default while loading or on error, and crops the image to a circle.
        // Setting the image in both branches keeps a recycled holder from showing an earlier
        // avatar.
        if (TextUtils.isEmpty(url)) {
            viewHolder.headImg.setImageResource(R.mipmap.head_default);
        } else {
            J2WHelper.picassoHelper().load(ImageUtils.getImageUri(url,1))
                    .placeholder(R.mipmap.head_default)
                    .error(R.mipmap.head_default)
                    .transform(new CircleTransform())
                    .into(viewHolder.headImg);
        }

    }

    @Override
    public J2WViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView adds the view itself.
        View itemView = mLayoutInflater.inflate(R.layout.item_auto_conact_list, parent, false);
        J2WViewHolder holder = new ViewHolderContact(itemView);
        return holder;
    }

    class ViewHolderContact extends J2WViewHolder {
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;
        @BindView(R.id.clientHead)
        ImageView headImg;
        @BindView(R.id.contact_name)
        TextView contactName;
        @BindView(R.id.contact_type)
        TextView contactType;
        @BindView(R.id.flag)
        ImageView flag;
        @BindView(R.id.tv_update_contact)
        TextView updateContact;

        public ViewHolderContact(View itemView) {
            super(itemView);
            // Binds the annotated views and the @OnClick handler below to this item view.
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.itemLayout, R.id.tv_update_contact})
        public void onItemClick(View view) {
            switch (view.getId()) {
                case R.id.itemLayout:
                    int position = getAdapterPosition();
                    // getAdapterPosition is negative when the holder has no current adapter
                    // position, such as during layout updates, so the tap is ignored instead of
                    // reading a wrong item.
                    if (position < 0) {
                        break;
                    }
                    //跳转至客户详细
                    display().commitHideAndBackStack(CustomerHomeFragment.getInstance(getItem(position).customerId));
                    KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_CONTACT_LIST_TO_DETAIL);
                    break;
                case R.id.tv_update_contact:
                    J2WHelper.toast().show("变更");
                    break;
            }
        }
    }

}
