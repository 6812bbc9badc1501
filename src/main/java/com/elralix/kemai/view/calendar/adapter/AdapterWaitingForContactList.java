/*
 * Binds each person waiting for contact to a list row and opens an action menu on a long press.
 * Rows show the name, contact text, period and a flag icon; a type of 0 picks a different
 * contact-text colour and a different menu. Menu choices call ContactCycleIBiz or NoteIBiz through
 * the owning ScheduleWaitingForContactFragment, or open UpdateContactPeriodFragment. Each choice
 * also logs an analytics event through KemaiApplication. The fragment reference set in the
 * constructor is shared by binding and by every row's listener.
 */
package com.elralix.kemai.view.calendar.adapter;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elralix.kemai.KemaiApplication;
import com.elralix.kemai.R;
import com.elralix.kemai.biz.ContactCycleIBiz;
import com.elralix.kemai.biz.NoteIBiz;
import com.elralix.kemai.common.utils.UmengEventConstants;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.model.common.CommonContans;
import com.elralix.kemai.view.calendar.ScheduleWaitingForContactFragment;
import com.elralix.kemai.view.contactplan.UpdateContactPeriodFragment;
import com.elralix.kemai.view.contactplan.model.ModelStayInContactBean;

import j2w.team.J2WHelper;
import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

/**
 * 待办列表中的待联络列表适配器
 */
public class AdapterWaitingForContactList extends J2WRVAdapterItem<ModelStayInContactBean, J2WViewHolder> {
    /**
     * Typed reference to the owning fragment, used for resources, display dialogs and biz calls.
     */
    private ScheduleWaitingForContactFragment fragment;

    public AdapterWaitingForContactList(J2WFragment j2WFragment) {
        super(j2WFragment);
        // The cast throws ClassCastException if the adapter is built for any other fragment type.
        fragment = (ScheduleWaitingForContactFragment) j2WFragment;
    }

    @Override
    public void bindData(J2WViewHolder j2WViewHolder, ModelStayInContactBean modelContactBean, int i, int i1) {
        ViewHolder viewHolder = (ViewHolder) j2WViewHolder;
        // Holders are recycled, so the head image is reset to the default on each bind.
        viewHolder.headImg.setImageResource(R.mipmap.head_default);
        viewHolder.contactName.setText(modelContactBean.name);
        viewHolder.tvContactStr.setText(modelContactBean.contactStr);
        viewHolder.tvContactPeriod.setText(modelContactBean.contactPeriod);
        // flag is an index into CommonContans.flagRes and must lie within that array, or binding
        // throws ArrayIndexOutOfBoundsException.
        viewHolder.flag.setBackgroundResource(CommonContans.flagRes[modelContactBean.flag]);
        // Type 0 rows use the color_f74c31 resource for the contact text and all other types use
        // theme_color; the same type test picks the long-press menu.
        if(modelContactBean.type == 0){
            viewHolder.tvContactStr.setTextColor(fragment.getResources().getColor(R.color.color_f74c31));
        }else{
            viewHolder.tvContactStr.setTextColor(fragment.getResources().getColor(R.color.theme_color));
        }
    }

    @Override
    public J2WViewHolder newViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only for layout params.
        View rootView = mLayoutInflater.inflate(R.layout.item_stay_in_conact_list, viewGroup, false);
        J2WViewHolder j2WViewHolder = new ViewHolder(rootView);
        return j2WViewHolder;
    }

    class ViewHolder extends J2WViewHolder {
        @BindView(R.id.clientHead)
        ImageView headImg;
        @BindView(R.id.contact_name)
        TextView contactName;
        @BindView(R.id.contact_type)
        TextView tvContactStr;
        @BindView(R.id.contact_period)
        TextView tvContactPeriod;
        @BindView(R.id.flag)
        ImageView flag;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        /**
         * ButterKnife binds the views in the constructor, so the listener must be set after bind,
         * once itemLayout is no longer null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The position is read at press time, so the item matches the row even after
                    // the list was reloaded; it is made final for the dialog callback.
                    final ModelStayInContactBean modelContactBean = getItem(getAdapterPosition());
                    if (modelContactBean.type == 0) {
                        // The menu order fixes the which values below: 0 call, 1 contacted, 2 skip
                        // this reminder, 3 never remind, 4 change period.
                        String[] oneweek_extend_contact_str = {"打电话", "已联络", "本次不提醒", "不再提醒", "变更周期"};
                        String title = modelContactBean.name;
                        fragment.display().dialogSingleChoiceForContact(title, oneweek_extend_contact_str, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case 0:
                                        String phoneNum = modelContactBean.phoneNum;
                                        // TextUtils.isEmpty covers both a null and an empty
                                        // number; either way the analytics event below is still
                                        // sent.
                                        if(TextUtils.isEmpty(phoneNum)) {
                                            J2WHelper.toast().show("没有电话号码");
                                        }else {
                                            fragment.biz(NoteIBiz.class).intentContactAndAddNoteByTeyp(phoneNum,1,modelContactBean.customerId,modelContactBean.name);
                                        }
                                        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_SYAY_CONTACT_LONG_CLICK_PHONE);
                                        break;
                                    case 1:
                                        // The fragment implements OnSetAlreadyContactListener; its
                                        // onAlreadyContact shows the outcome and, on success,
                                        // reloads the list.
                                        fragment.biz(ContactCycleIBiz.class).alReadyContact(modelContactBean.customerId);
                                        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_SYAY_CONTACT_LONG_CLICK_SET_ALREADY);
                                        break;
                                    case 2:
                                        fragment.biz(ContactCycleIBiz.class).alReadyContact(modelContactBean.customerId);
                                        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_SYAY_CONTACT_LONG_CLICK_SET_NO_REMIND_ONE_TIME);
                                        break;
                                    case 3:
                                        // noRemindAll pairs with the fragment's
                                        // OnSetNoRemindListener, whose onNoRemind goes through the
                                        // same setCycle path.
                                        fragment.biz(ContactCycleIBiz.class).noRemindAll(modelContactBean.customerId);
                                        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_SYAY_CONTACT_LONG_CLICK_SET_NO_REMIND_ALL_);
                                        break;
                                    case 4:
                                        // Opens the period editor for this customer and cycle
                                        // through the display's commitHideAndBackStack.
                                        fragment.display().commitHideAndBackStack(UpdateContactPeriodFragment.getInstance(modelContactBean.customerId,modelContactBean.cycleId));
                                        KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_SYAY_CONTACT_LONG_CLICK_UPDATE_PERIOD);
                                        break;
                                    // Values of which outside 0 to 4 do nothing.
                                    default:
                                        break;
                                }
                            }
                        });
                    } else {
                        // Non-zero types get the same menu except at index 2, which extends the
                        // reminder instead.
                        String[] oneweek_notextend_contact_str = {"打电话", "已联络", "延期提醒", "不再提醒", "变更周期"};
                        String title = modelContactBean.name;
                        fragment.display().dialogSingleChoiceForContact(title, oneweek_notextend_contact_str, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case 0:
                                            String phoneNum = modelContactBean.phoneNum;
                                            if(TextUtils.isEmpty(phoneNum)) {
                                                J2WHelper.toast().show("没有电话号码");
                                            }else {
                                                fragment.biz(NoteIBiz.class).intentContactAndAddNoteByTeyp(phoneNum,1,modelContactBean.customerId,modelContactBean.name);
                                            }
                                            // Logged under the future-contact event names, so
                                            // analytics can tell this menu apart from the type 0
                                            // one.
                                            KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_FUTURE_CONTACT_LONG_CLICK_SET_PHONE);
                                            break;
                                        case 1:
                                            fragment.biz(ContactCycleIBiz.class).alReadyContact(modelContactBean.customerId);
                                            KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_FUTURE_CONTACT_LONG_CLICK_SET_ALREADY);
                                            break;
                                        case 2:
                                            // extendedRemind pairs with the fragment's
                                            // OnSetExpendRemindListener; onExpendRemind also ends
                                            // in setCycle.
                                            fragment.biz(ContactCycleIBiz.class).extendedRemind(modelContactBean.customerId);
                                            KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_FUTURE_CONTACT_LONG_CLICK_SET_REMIND_LATER);
                                            break;
                                        case 3:
                                            fragment.biz(ContactCycleIBiz.class).noRemindAll(modelContactBean.customerId);
                                            KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_FUTURE_CONTACT_LONG_CLICK_SET_NO_REMIND_ALL);
                                            break;
                                        case 4:
                                            // Same editor as in the type 0 menu, opened with the
                                            // row's customerId and cycleId.
                                            fragment.display().commitHideAndBackStack(UpdateContactPeriodFragment.getInstance(modelContactBean.customerId,modelContactBean.cycleId));
                                            KemaiApplication.umengEventToServer(UmengEventConstants.KM_ACTION_FUTURE_CONTACT_LONG_CLICK_UPDATE_PERIOD);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                        });
                    }
                    // Returning true consumes the long press, so no ordinary click is delivered
                    // after it.
                    return true;
                }
            });
        }
    }
}
