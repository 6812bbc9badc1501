/*
 * Adapts a list of stay-in-contact entries into rows that show a contact's name, contact text,
 * flag and circular avatar. A tap opens the customer's home screen. A long press shows a
 * five-option dialog whose third option depends on the entry's type, and each choice is forwarded
 * to the hosting activity through IAdapterSingleContactPeriodList or opens the period-change
 * screen. The host activity must implement that interface, because the constructor casts it to it.
 * clearCache drops that reference.
 */
package com.elralix.kemai.view.contactplan.adapter;

import android.content.DialogInterface;
import android.os.Build;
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
import com.elralix.kemai.common.customview.glide.CropCircleTransformation;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.display.DialogIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.model.common.CommonContans;
import com.elralix.kemai.view.contactplan.UpdateContactPeriodActivity;
import com.elralix.kemai.view.contactplan.model.ModelStayInContactBean;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;

import j2w.team.J2WHelper;
import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

public class AdapterSingleContactPeriodList extends J2WRVAdapter<ModelStayInContactBean,J2WHolder> {

    /**
     * Callbacks into the host activity. Set from the constructor's cast and set to null by
     * clearCache.
     */
    IAdapterSingleContactPeriodList iAdapterSingleContactPeriodList;
    public AdapterSingleContactPeriodList(J2WActivity fragment){
        super(fragment);
        // Throws ClassCastException if the activity does not implement
        // IAdapterSingleContactPeriodList, so the contract is checked when the adapter is built
        // rather than at the first tap.
        iAdapterSingleContactPeriodList = (IAdapterSingleContactPeriodList)fragment;
    }
    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: the RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conact_single_period_list,parent,false);
        J2WHolder holder = null;
        // viewType is not used, so every row gets the same holder and layout.
        holder = new ViewHolderContact(view);
        return holder;
    }

    /**
     * Holds one row's views, injected by ButterKnife.bind in the constructor. Listeners read the
     * current item through getAdapterPosition when the event fires, because the holder is reused
     * for other rows.
     */
    class ViewHolderContact extends J2WHolder<ModelStayInContactBean>{
        @BindView(R.id.clientHead)
        ImageView headImg;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;
        @BindView(R.id.contact_name)
        TextView contactName;
        @BindView(R.id.contact_type)
        TextView contactType;
        @BindView(R.id.flag)
        ImageView flag;

        public ViewHolderContact(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

            // The white background is set only on API 21 and later; older versions keep the
            // layout's own background.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                itemLayout.setBackgroundColor(0xFFFFFFFF);
            }

            itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The item is looked up when the long press happens rather than captured at
                    // construction, since the holder shows a different entry after each rebind.
                    final ModelStayInContactBean modelContactBean = getItem(getAdapterPosition());

                    // An entry of type 0 gets a dialog whose third option calls setAlReadyContact;
                    // any other type calls setExtendedRemind there. Options 0, 1, 3 and 4 behave
                    // the same in both branches.
                    if (modelContactBean.type == 0) {
                        String[] items = {"打电话", "已联络", "本次不提醒", "不再提醒","变更周期"};
                        // which is the index of the tapped option in items, so the case numbers
                        // must follow the array order.
                        KMHelper.display(DialogIDisplay.class).dialogSingleChoiceForContact(modelContactBean.name, items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        String phoneNum = modelContactBean.phoneNum;
                                        // An empty or null number only shows a toast. Otherwise
                                        // the host is asked to start contact with type 1 and the
                                        // entry's customer id and name.
                                        if(TextUtils.isEmpty(phoneNum)){
                                            J2WHelper.toast().show("没有电话号码");
                                        }else {
                                            iAdapterSingleContactPeriodList.intentContactAndAddNoteByTeyp(phoneNum,
                                                    1, modelContactBean.customerId, modelContactBean.name);
                                        }
                                        break;
                                    case 1:
                                        iAdapterSingleContactPeriodList.setAlReadyContact(modelContactBean.customerId);
                                        break;
                                    case 2:
                                        iAdapterSingleContactPeriodList.setAlReadyContact(modelContactBean.customerId);
                                        break;
                                    case 3:
                                        iAdapterSingleContactPeriodList.setNoRemindAll(modelContactBean.customerId);
                                        break;
                                    case 4:
                                        // Opens the period-change screen with the entry's customer
                                        // and current cycle. Falling through into default has no
                                        // further effect.
                                        UpdateContactPeriodActivity.intent(modelContactBean.customerId,modelContactBean.cycleId);
                                    default:
                                        break;
                                }
                            }
                        });
                    } else {
                        String items[] = {"打电话", "已联络", "延期提醒", "不再提醒","变更周期"};
                        KMHelper.display(DialogIDisplay.class).dialogSingleChoiceForContact(modelContactBean.name, items, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        String phoneNum = modelContactBean.phoneNum;
                                        if(TextUtils.isEmpty(phoneNum)){
                                            J2WHelper.toast().show("没有电话号码");
                                        }else {
                                            iAdapterSingleContactPeriodList.intentContactAndAddNoteByTeyp(phoneNum,
                                                    1, modelContactBean.customerId, modelContactBean.name);
                                        }
                                        break;
                                    case 1:
                                        iAdapterSingleContactPeriodList.setAlReadyContact(modelContactBean.customerId);
                                        break;
                                    case 2:
                                        // Only this branch asks the host to extend the reminder.
                                        iAdapterSingleContactPeriodList.setExtendedRemind(modelContactBean.customerId);
                                        break;
                                    case 3:
                                        iAdapterSingleContactPeriodList.setNoRemindAll(modelContactBean.customerId);
                                        break;
                                    case 4:
                                        UpdateContactPeriodActivity.intent(modelContactBean.customerId,modelContactBean.cycleId);
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                    // Returning true consumes the long press, so the ordinary click handler does
                    // not also fire and open the customer screen.
                    return true;
                }
            });
        }

        /**
         * Bound to itemLayout through the binding with a debounced listener. customerId is a
         * String parsed with Long.valueOf, which throws NumberFormatException if it is not a
         * decimal number; for example "1024" becomes 1024.
         */
        @OnClick(R.id.itemLayout)
        public void onItemClick(){
            long contactId = Long.valueOf(getItem(getAdapterPosition()).customerId);
            CustomerHomeActivity.intent(contactId);
        }
        @Override
        public void bindData(ModelStayInContactBean modelStayInContactBean, int position) {
            contactName.setText(modelStayInContactBean.name);
            contactType.setText(modelStayInContactBean.contactStr);
            // Type 0 uses color_f14c3b and every other type uses the theme color. Both are
            // resolved from the application-wide resources returned by KMHelper.getInstance().
            if (modelStayInContactBean.type == 0) {
                contactType.setTextColor(KMHelper.getInstance().getResources().getColor(R.color.color_f14c3b));
            }else{
                contactType.setTextColor(KMHelper.getInstance().getResources().getColor(R.color.theme_color));
            }
            // flag indexes CommonContans.flagRes directly, so it must lie between 0 and length -
            // 1, or an ArrayIndexOutOfBoundsException is thrown.
            flag.setBackgroundResource(CommonContans.flagRes[modelStayInContactBean.flag]);

            String avatar = modelStayInContactBean.avatar;
            // With no avatar any earlier request for this view is cleared and the default circle
            // image is shown, so no request is left pending for this row.
            if(TextUtils.isEmpty(avatar)) {
                Glide.clear(headImg);
                headImg.setImageResource(R.mipmap.head_default_circle);
            }else {
                // The image URI is built from the avatar with fixed arguments and cropped to a
                // circle with a color_dfdfdf border of width 1f. The add-photo icon shows while
                // the image loads and when loading fails.
                Glide.with(headImg.getContext()).load(ImageUtils.getImageUri(avatar, 2, 0))
                        .bitmapTransform(new CropCircleTransformation(headImg.getContext())
                                .setBorderColor(headImg.getContext().getResources().getColor(R.color.color_dfdfdf))
                                .setBorderWidth(1f)
                        )
                        .placeholder(R.mipmap.icon_add_photo)
                        .error(R.mipmap.icon_add_photo)
                        .into(headImg);
            }
        }
    }

    /**
     * Runs the base cleanup first, then drops the host reference so the adapter no longer holds
     * the activity.
     */
    @Override
    public void clearCache() {
        super.clearCache();
        iAdapterSingleContactPeriodList = null;
    }

    /**
     * Implemented by the host activity. Each callback receives the entry's customerId as a String.
     */
    public interface IAdapterSingleContactPeriodList{
        void setAlReadyContact(String customerId);
        void setExtendedRemind(String customerId);
        void setNoRemindAll(String customerId);
        /**
         * contactData carries the phone number, and every call from this adapter passes type 1.
         */
        void intentContactAndAddNoteByTeyp(String contactData , int type ,String customerId ,String name);
    }
}
