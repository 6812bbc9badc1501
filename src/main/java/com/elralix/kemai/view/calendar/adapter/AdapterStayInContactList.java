/*
 * Fills the rows of the stay-in-contact client list. newViewHolder inflates
 * item_client_list_no_group, and ButterKnife wires its views into the holder. bindData then sets
 * the name, company, avatar, divider and flag icon for each position.
 */
package com.elralix.kemai.view.calendar.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.model.common.CommonContans;
import com.elralix.kemai.model.db.ModelClientListBean;

import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

public class AdapterStayInContactList extends J2WRVAdapterItem<ModelClientListBean,AdapterStayInContactList.ViewHolderStayInContact>{

    public AdapterStayInContactList(J2WFragment j2WFragment) {
        super(j2WFragment);
    }

    @Override
    public void bindData(ViewHolderStayInContact viewHolderStayInContact, ModelClientListBean modelClientListBean, int position, int viewType) {
        viewHolderStayInContact.clientName.setText(modelClientListBean.clientName);
        viewHolderStayInContact.clientCompany.setText(modelClientListBean.clientCompany);
        // A null or empty avatar falls back to the bundled default head. Otherwise ImageUtils
        // builds a URI from the avatar with argument 1, and the drawee loads it.
        if(TextUtils.isEmpty(modelClientListBean.avatar)){
            viewHolderStayInContact.clientHead.setImageResource(R.mipmap.head_default);
        }else {
            viewHolderStayInContact.clientHead.setImageURI(ImageUtils.getImageUri(modelClientListBean.avatar,1));
        }
        // Only the final row hides its divider. With 5 items, position 4 is GONE and positions 0
        // to 3 are VISIBLE. Both branches are needed because recycled holders keep their previous
        // visibility.
        if(position == getItemCount()-1){
            viewHolderStayInContact.line.setVisibility(View.GONE);
        }else {
            viewHolderStayInContact.line.setVisibility(View.VISIBLE);
        }
        // flag indexes flagRes without a check, so it must lie between 0 and the array length
        // minus one, or this throws ArrayIndexOutOfBoundsException.
        viewHolderStayInContact.flag.setBackgroundResource(CommonContans.flagRes[modelClientListBean.flag]);
    }

    @Override
    public ViewHolderStayInContact newViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while the parent still
        // supplies its layout params.
        View view = mLayoutInflater.inflate(R.layout.item_client_list_no_group,viewGroup,false);
        ViewHolderStayInContact holderStayInContact = new ViewHolderStayInContact(view);
        return holderStayInContact;

    }

    class ViewHolderStayInContact extends J2WViewHolder{
        @BindView(R.id.clientHead)
        SimpleDraweeView clientHead;
        @BindView(R.id.flag)
        ImageView flag;
        @BindView(R.id.clientName)
        TextView clientName;
        @BindView(R.id.clientCompany)
        TextView clientCompany;
        @BindView(R.id.line)
        ImageView line;

        public ViewHolderStayInContact(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView and hooks toClientDetail to clicks on the
            // item layout.
            ButterKnife.bind(this,itemView);
        }

        @OnClick(R.id.itemLayout)
        public void toClientDetail(){
        }
    }
}
