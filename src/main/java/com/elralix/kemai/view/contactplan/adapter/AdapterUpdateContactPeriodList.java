/*
 * Lists contact periods for the update-period screen, with one checked row and a trailing
 * create-new row. Items that are ModelCreateContact become the bottom row type; the rest are
 * period rows. Tapping a period row moves the check mark, then either hands the choice back
 * through doChooseCycleEvent and closes the screen, or asks the host to update the customer's
 * cycle, depending on the activity's typeFrom. The host must be an UpdateContactPeriodActivity
 * that implements IAdapterUpdateContactPeriodList.
 */
package com.elralix.kemai.view.contactplan.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.view.addcustomer.event.ChooseContactPeriodEvent;
import com.elralix.kemai.view.contactplan.UpdateContactPeriodActivity;
import com.elralix.kemai.view.contactplan.dialog.ShowContactDialog;
import com.elralix.kemai.view.contactplan.model.ModelContactPeriodBean;
import com.elralix.kemai.view.contactplan.model.ModelCreateContact;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

public class AdapterUpdateContactPeriodList extends J2WRVAdapter<ModelContactPeriodBean,J2WHolder> {

    /**
     * View type codes returned by getItemViewType and matched in newViewHolder. Any other code
     * leaves newViewHolder returning null.
     */
    public static final int TYPE_ITEM=1;
    public static final int TYPE_BOTTOM=2;
    /**
     * The host activity. Its typeFrom, clientId, customerId and mPosition fields are read, and it
     * supplies resources and the fragment manager. Set to null by clearCache.
     */
    private UpdateContactPeriodActivity fragment;
    /**
     * Index of the row currently marked checked; it is updated when a checked row is bound or a
     * row is clicked.
     */
    private int choicePosition;
    IAdapterUpdateContactPeriodList iAdapterUpdateContactPeriodList;

    public AdapterUpdateContactPeriodList(J2WActivity fragment) {
        super(fragment);
        this.fragment = (UpdateContactPeriodActivity) fragment;
        // Both casts throw ClassCastException at construction if the activity is not an
        // UpdateContactPeriodActivity that implements the interface.
        iAdapterUpdateContactPeriodList = (IAdapterUpdateContactPeriodList) fragment;
    }
    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        J2WHolder holder = null;
        switch (viewType){
            case TYPE_ITEM:
                View contact_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_update_conact_period_list,parent,false);
                holder = new ViewHolderContact(contact_view);
                break;
            case TYPE_BOTTOM:
                View add_contact_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_update_conact_period_list_bottom,parent,false);
                holder = new ViewHolderBottom(add_contact_view);
                break;
            default: break;

        }
        return holder;
    }


    /**
     * The type is chosen by the item's runtime class. For example, three periods followed by one
     * ModelCreateContact give types 1, 1, 1, 2.
     */
    @Override
    public int getItemViewType(int position) {
        ModelContactPeriodBean bean = getItem(position);
        if(bean instanceof ModelCreateContact){
            return TYPE_BOTTOM;
        }
        return TYPE_ITEM;
    }

    /**
     * Shows one period with a text badge, a name and a check mark. Its click reads and writes the
     * adapter's choicePosition.
     */
    class ViewHolderContact extends J2WHolder<ModelContactPeriodBean>{

        @BindView(R.id.clientHead)
        TextView headImg;
        @BindView(R.id.ivIsCheck)
        ImageView ivIsCheck;
        @BindView(R.id.contact_name)
        TextView contactName;

        public ViewHolderContact(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @OnClick(R.id.itemLayout)
        public void onItemClick(){
            // Scans all items and keeps the last index whose isChecked is 1, so choicePosition
            // follows the data even if the checked row was never bound. If no item is checked, it
            // keeps its previous value, initially 0.
            int clickPosition = getAdapterPosition();
            for (int i = 0; i < getItemCount(); i++) {
                if (getItem(i).isChecked == 1) {
                    choicePosition = i;
                }
            }
            // The beans are updated before both rows are notified. Clicking the already-checked
            // row makes lastBean and clickBean the same object: it is set to 0 and then 1, so it
            // stays checked.
            ModelContactPeriodBean lastBean = getItem(choicePosition);
            ModelContactPeriodBean clickBean = getItem(clickPosition);
            lastBean.isChecked = 0;
            clickBean.isChecked = 1;
            // Rebinding both rows moves the check icon, and bindData then records the clicked row
            // as choicePosition.
            notifyItemChanged(choicePosition);
            notifyItemChanged(clickPosition);

            // For these two caller names, the choice is returned as an event and the screen
            // closes. For any other typeFrom, including null, the cycle is saved for the current
            // client.
            if(fragment.typeFrom != null && (fragment.typeFrom.equals("CustomerInfoSummaryFragment") || fragment.typeFrom.equals("AddCustomerAdapter"))){
                ChooseContactPeriodEvent event = new ChooseContactPeriodEvent();
                // getLayoutPosition is the position as last laid out. It matches clickPosition
                // unless adapter updates are still pending.
                ModelContactPeriodBean bean = getItem(getLayoutPosition());
                event.groupId = bean.id;
                // groupName receives the period's days field, and position is copied from the
                // bean.
                event.groupName = bean.days;
                event.position = bean.position;
                iAdapterUpdateContactPeriodList.doChooseCycleEvent(event);
                fragment.finish();
            }else {
                // A null clientId becomes 0. Both ids go through Long.valueOf, which throws
                // NumberFormatException for non-numeric strings; for example "35" becomes 35.
                long clientId = fragment.clientId == null ? 0 : Long.valueOf(fragment.clientId);
                iAdapterUpdateContactPeriodList.updateCycle(clientId,Long.valueOf(clickBean.id));
            }
        }

        @Override
        public void bindData(ModelContactPeriodBean modelContactBean, int position) {
            contactName.setText(modelContactBean.name);
            String avatar = modelContactBean.avatar;
            // headImg is a TextView used as a badge. With no avatar it shows a fixed placeholder
            // text; otherwise it shows the avatar text itself.
            if(TextUtils.isEmpty(avatar)){
                headImg.setText("无");
                headImg.setBackgroundDrawable(fragment.getResources().getDrawable(R.mipmap.icon_group_bg_blue));
                headImg.setPadding(0,5,0,0);
            }else {
                headImg.setText(avatar);
                // Text of two characters gets a top padding of 5 pixels, like the placeholder; any
                // other length gets none. The background drawable is the same in all three cases.
                if (avatar.length() == 2){
                    headImg.setBackgroundDrawable(fragment.getResources().getDrawable(R.mipmap.icon_group_bg_blue));
                    headImg.setPadding(0,5,0,0);
                } else{
                    headImg.setBackgroundDrawable(fragment.getResources().getDrawable(R.mipmap.icon_group_bg_blue));
                    headImg.setPadding(0,0,0,0);
                }
            }
            // Binding a checked row records its position, which keeps choicePosition in step after
            // notifyItemChanged.
            if(modelContactBean.isChecked == 1){
                ivIsCheck.setVisibility(View.VISIBLE);
                choicePosition = getAdapterPosition();
            }else{
                ivIsCheck.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A fixed create-new row. Its item is ignored, and it always shows the create_contact string
     * and the add icon.
     */
    class ViewHolderBottom extends J2WHolder{

        @BindView(R.id.clientHead)
        ImageView headImg;
        @BindView(R.id.contact_name)
        TextView contactName;
        public ViewHolderBottom(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @OnClick(R.id.itemLayout)
        public void onItemClick(){
            // The two caller names get a dialog built from the activity's customerId, typeFrom and
            // mPosition. Other callers get a dialog created with no arguments.
            if(fragment.typeFrom != null && (fragment.typeFrom.equals("CustomerInfoSummaryFragment") || fragment.typeFrom.equals("AddCustomerAdapter"))){
                ShowContactDialog showContactDialog = ShowContactDialog.getInstance(fragment.customerId,fragment.typeFrom,fragment.mPosition);
                showContactDialog.show(fragment.getSupportFragmentManager());
            }else {
                ShowContactDialog showContactDialog = new ShowContactDialog();
                showContactDialog.show(fragment.getSupportFragmentManager());
            }
        }

        @Override
        public void bindData(Object o, int position) {
            contactName.setText(contactName.getResources().getString(R.string.create_contact));
            headImg.setImageResource(R.mipmap.icon_add_contact);
        }
    }

    /**
     * Runs the base cleanup, then drops the activity reference.
     */
    @Override
    public void clearCache() {
        super.clearCache();
        fragment = null;
    }

    /**
     * updateCycle receives the client id (0 when there is none) and the clicked period's id.
     * doChooseCycleEvent receives the chosen period for the calling screen.
     */
    public interface IAdapterUpdateContactPeriodList{
        void updateCycle(long customerId,long cycleId);
        void doChooseCycleEvent(ChooseContactPeriodEvent event);
    }
}
