/*
 * Recycler adapter for the contact-period group list. Each ModelContactPeriodBean row shows a
 * group's short period label, name and customer count, and the ModelCreateContact row shows a
 * fixed create entry. getItemViewType picks the type from the item's class, and newViewHolder
 * inflates the matching layout and holder for it. Clicking a group opens its single-group list; a
 * long press offers delete, confirmed in a second dialog, which passes the id to the owning
 * fragment through IAdapterContactPeriodList; clicking the footer shows ShowContactDialog.
 */
package com.elralix.kemai.view.contactplan.adapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.contactplan.SingleContactPeridListActivity;
import com.elralix.kemai.view.contactplan.dialog.ShowContactDialog;
import com.elralix.kemai.view.contactplan.model.ModelContactPeriodBean;
import com.elralix.kemai.view.contactplan.model.ModelCreateContact;

import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

public class AdapterContactPeriodList extends J2WRVAdapter<ModelContactPeriodBean, J2WHolder> {
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_BOTTOM = 2;
    /**
     * Set from the fragment in the constructor and cleared in clearCache; used only to report
     * confirmed deletes.
     */
    IAdapterContactPeriodList iAdapterContactPeriodList;

    public AdapterContactPeriodList(J2WFragment j2WFragment) {
        super(j2WFragment);
        // The fragment must implement IAdapterContactPeriodList, otherwise this cast throws
        // ClassCastException.
        iAdapterContactPeriodList = (IAdapterContactPeriodList) j2WFragment;
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup viewGroup, int type) {
        J2WHolder holder = null;
        // Any type other than the two constants returns a null holder.
        switch (type) {
            case TYPE_ITEM:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_conact_period_list, viewGroup, false);
                holder = new ViewHolderContact(view);
                break;
            case TYPE_BOTTOM:
                View view1 =  LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_conact_period_list_bottom, viewGroup, false);
                holder = new ViewHolderBottom(view1);
            default:
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the item's class decides the type, so the footer that checkData appends renders as
        // the bottom row wherever it sits in the list.
        if (getItem(position) instanceof ModelCreateContact) {
            return TYPE_BOTTOM;
        }
        return TYPE_ITEM;
    }

    @Override
    public void clearCache() {
        super.clearCache();
        iAdapterContactPeriodList = null;
    }

    class ViewHolderContact extends J2WHolder<ModelContactPeriodBean> {
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;
        @BindView(R.id.clientHead)
        TextView headImg;
        @BindView(R.id.contact_name)
        TextView contactName;
        @BindView(R.id.contact_type)
        TextView contact;

        public ViewHolderContact(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The white background is set only on API 21 and later; older versions keep the
            // layout's own background.
            if (Build.VERSION.SDK_INT >= 21) {
                itemLayout.setBackgroundColor(Color.WHITE);
            }

            //长按的联络组信息弹窗
            itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The bean is read once when the long press happens and then captured, so the
                    // confirmed delete uses that row's id even if the list changes while the
                    // dialogs are open.
                    final ModelContactPeriodBean bean = getItem(getAdapterPosition());
                    final String[] items = {"删除"};
                    String title = bean.name;
                    KMHelper.display(DialogIDisplay.class).dialogSingleChoiceForContact(title, items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // which is the index into items, and 0 is its only entry.
                            switch (which) {
                                //删除
                                case 0:
                                    KMHelper.display(DialogIDisplay.class).dialogOKorCancel(KMHelper.getInstance().getResources().getString(R.string.delete_note), R.string.confirm, R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case Dialog.BUTTON_NEGATIVE://取消
                                                    dialog.cancel();
                                                    break;
                                                // Only the positive button deletes, and the deletion
                                                // itself is left to the fragment.
                                                case Dialog.BUTTON_POSITIVE://确定

                                                    iAdapterContactPeriodList.deleteContact(bean.id);
                                                    break;
                                            }
                                        }
                                    });
                                    break;
                            }
                        }
                    });
                    return true;
                }
            });

        }

        @Override
        public void bindData(ModelContactPeriodBean modelContactPeriodBean, int i) {
            contactName.setText(modelContactPeriodBean.name);
            contact.setText(modelContactPeriodBean.content);

            String avatar = modelContactPeriodBean.avatar;

            // The avatar text is the short label built by setContactPeriodNum, e.g. "2周", drawn
            // over the blue group background.
            headImg.setText(avatar);

            headImg.setBackgroundDrawable(KMHelper.getInstance().getResources().getDrawable(R.mipmap.icon_group_bg_blue));

            headImg.setPadding(0, 0, 0, 0);


        }

        @OnClick(R.id.itemLayout)
        public void onItemClick() {
            // Opens the single-group list with the id and name of the item at the holder's current
            // adapter position.
            SingleContactPeridListActivity.getInstance(getItem(getAdapterPosition()).id, getItem(getAdapterPosition()).name);
        }
    }

    class ViewHolderBottom extends J2WHolder {

        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;
        @BindView(R.id.clientHead)
        ImageView headImg;
        @BindView(R.id.contact_name)
        TextView contactName;
        @BindView(R.id.contact_type)
        TextView contact;

        public ViewHolderBottom(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void bindData(Object o, int i) {
            contactName.setText(KMHelper.getInstance().getResources().getString(R.string.create_contact));
            contact.setText(KMHelper.getInstance().getResources().getString(R.string.contact_info));
            headImg.setImageResource(R.mipmap.icon_add_contact);
        }

        @OnClick(R.id.itemLayout)
        public void onItemClick() {
            ShowContactDialog dialog = new ShowContactDialog();
            // The dialog is shown through the fragment manager of the adapter's fragment.
            dialog.show(fragment().getFragmentManager());
        }
    }

    /**
     * Implemented by the fragment that owns the adapter; receives the id of a group once its
     * delete has been confirmed.
     */
    public interface IAdapterContactPeriodList {
        void deleteContact(long id);
    }

}
