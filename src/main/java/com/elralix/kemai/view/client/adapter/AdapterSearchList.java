/*
 * Serves a RecyclerView of client search results, choosing one of three row layouts from the host
 * SearchFragment's typeSearch string. newViewHolder and bindData branch on the same strings, so
 * each bound holder is cast to the class that was created for it. In the multiselect modes,
 * choiceCount is shared by all holders: setItems recomputes it, each row tap raises or lowers it,
 * and the new value is passed to fragment.updateCancelText. In the two client modes, a tap either
 * posts picker events and pops back to NewScheduleFragment, or opens the client detail screen.
 */
package com.elralix.kemai.view.client.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.display.IntentIDisplay;
import com.elralix.kemai.event.ClientEvent;
import com.elralix.kemai.model.common.CommonContans;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.view.calendar.NewScheduleFragment;
import com.elralix.kemai.view.client.event.PostScheduleEvent;
import com.elralix.kemai.view.common.SearchFragment;

import j2w.team.J2WHelper;
import j2w.team.view.J2WFragment;
import j2w.team.view.adapter.recycleview.J2WRVAdapterItem;
import j2w.team.view.adapter.recycleview.J2WViewHolder;

import java.util.List;

/**
 * ModelClientListBean Adapter
 */
public class AdapterSearchList extends J2WRVAdapterItem<ModelClientListBean, J2WViewHolder> {

    /**
     * Number of items whose isChecked is true. For example, 5 items with 2 checked give 2, and
     * tapping an unchecked row then makes it 3.
     */
    private int choiceCount = 0;
    /**
     * The host fragment's typeSearch selects the layout and tap behaviour, and the fragment
     * receives every choiceCount change.
     */
    private SearchFragment fragment;

    public AdapterSearchList(J2WFragment fragment) {
        super(fragment);
        // The cast throws ClassCastException at construction unless the fragment passed in is a
        // SearchFragment.
        this.fragment = (SearchFragment) fragment;
    }

    /**
     * The raw List must be non-null, and each element must be a ModelClientListBean, or the cast
     * in the loop fails.
     */
    @Override
    public void setItems(List items) {
        // The parent stores the list before the count is rebuilt, so choiceCount always matches
        // the list the adapter now holds.
        super.setItems(items);
        //计算几个是选择的
        choiceCount = 0;
        for (int i = 0; i < items.size(); i++) {
            ModelClientListBean modelClientListBean = (ModelClientListBean) items.get(i);
            if (modelClientListBean.isChecked) {
                choiceCount++;
            }
        }
    }

    /**
     * The holder casts below succeed only because newViewHolder made the same typeSearch choice
     * when it created the holder.
     */
    @Override
    public void bindData(J2WViewHolder j2WViewHolder, ModelClientListBean modelClientListBean, int i, int i1) {
        // typeSearch must be non-null here, because equals is called on it.
        if (fragment.typeSearch.equals("typeSearchClient") || fragment.typeSearch.equals("typeChoiceClient")) {
            ViewHolderClient holderClient = (ViewHolderClient) j2WViewHolder;
            holderClient.number.setVisibility(View.GONE);
            holderClient.clientName.setText(modelClientListBean.clientName);
            holderClient.clientCompany.setText(modelClientListBean.clientCompany);
            // With no avatar, any pending Picasso load for this recycled ImageView is cancelled
            // first, so an earlier row's image cannot land after the default head is set.
            if (TextUtils.isEmpty(modelClientListBean.avatar)) {
                J2WHelper.picassoHelper().cancelRequest(holderClient.clientHead);
                holderClient.clientHead.setImageResource(R.mipmap.head_default);
            } else {
                // Placeholder and error both fall back to the default head, and the loaded avatar
                // is cropped to a circle.
                J2WHelper.picassoHelper().
                        load(ImageUtils.getImageUri(modelClientListBean.avatar, 1))
                        .placeholder(R.mipmap.head_default)
                        .error(R.mipmap.head_default)
                        .transform(new CircleTransform())
                        .into(holderClient.clientHead);
            }
            // flag is used as an index into CommonContans.flagRes, so it must lie within that
            // array's bounds.
            holderClient.isStar.setBackgroundResource(CommonContans.flagRes[modelClientListBean.flag]);
        } else if ("to_multiselect_act_contact_plan".equals(fragment.typeSearch)) {
            // Cycle rows are filled by the holder itself, which also handles their taps.
            ViewHolderCycle holderCycle = (ViewHolderCycle) j2WViewHolder;
            holderCycle.bindData(modelClientListBean, i);
        } else {
            ViewHolderChoice holderChoice = (ViewHolderChoice) j2WViewHolder;
            holderChoice.number.setVisibility(View.GONE);
            holderChoice.contactName.setText(modelClientListBean.clientName);
            holderChoice.line.setVisibility(View.VISIBLE);
            // In the company and relation modes the isLook marker is always hidden; in the other
            // modes it shows only when isLook is false. INVISIBLE keeps the marker's space in the
            // layout.
            if (fragment.typeSearch.equals("to_multiselect_act_company") || fragment.typeSearch.equals("to_multiselect_act_relation")) {
                holderChoice.isLook.setVisibility(View.INVISIBLE);
            } else {
                if (modelClientListBean.isLook) {
                    holderChoice.isLook.setVisibility(View.INVISIBLE);
                } else {
                    holderChoice.isLook.setVisibility(View.VISIBLE);
                }
            }
            // The icon is reset on every bind because recycled holders would otherwise keep the
            // previous row's state.
            if (modelClientListBean.isChecked) {
                holderChoice.checkContact.setBackgroundResource(R.mipmap.icon_selected);
            } else {
                holderChoice.checkContact.setBackgroundResource(R.mipmap.icon_unselected);
            }
        }
    }

    /**
     * The viewType argument is not consulted, so every row created for one typeSearch uses the
     * same layout.
     */
    @Override
    public J2WViewHolder newViewHolder(ViewGroup viewGroup, int i) {
        View view = null;
        J2WViewHolder holder = null;
        if (fragment.typeSearch.equals("typeSearchClient") || fragment.typeSearch.equals("typeChoiceClient")) {
            view = mLayoutInflater.inflate(R.layout.item_client_list, viewGroup, false);
            holder = new ViewHolderClient(view);
        } else if ("to_multiselect_act_contact_plan".equals(fragment.typeSearch)) {
            view = mLayoutInflater.inflate(R.layout.item_client_cycle_list, viewGroup, false);
            holder = new ViewHolderCycle(view);
        } else {
            view = mLayoutInflater.inflate(R.layout.item_new_contact_list, viewGroup, false);
            holder = new ViewHolderChoice(view);
        }
        return holder;
    }

    /**
     * Checkable row that shows an avatar, a fallback title, the company and the bean's cycle_day.
     */
    class ViewHolderCycle extends J2WViewHolder {
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.check)
        ImageView check;
        @BindView(R.id.clientHead)
        ImageView clientHead;
        @BindView(R.id.flag)
        ImageView flag;
        @BindView(R.id.cycleDay)
        TextView cycleDay;
        @BindView(R.id.clientName)
        TextView clientName;
        @BindView(R.id.company)
        TextView company;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;
        @BindView(R.id.line)
        ImageView line;

        ViewHolderCycle(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The position argument is not used when filling the row.
         */
        public void bindData(ModelClientListBean modelClientListBean, int i) {
            number.setVisibility(View.GONE);
            // Title falls back from name to company to phone number. For example, an empty name
            // with company "X" shows "X".
            String title = modelClientListBean.clientName;
            if (TextUtils.isEmpty(title)) {
                title = modelClientListBean.clientCompany;
            }
            if (TextUtils.isEmpty(title)) {
                title = modelClientListBean.phoneNum;
            }
            clientName.setText(title);
            company.setText(modelClientListBean.clientCompany);
            if (TextUtils.isEmpty(modelClientListBean.avatar)) {
                J2WHelper.picassoHelper().cancelRequest(clientHead);
                clientHead.setImageResource(R.mipmap.head_default);
            } else {
                J2WHelper.picassoHelper().
                        load(ImageUtils.getImageUri(modelClientListBean.avatar, 1))
                        .placeholder(R.mipmap.head_default)
                        .error(R.mipmap.head_default)
                        .transform(new CircleTransform())
                        .into(clientHead);
            }
            if (modelClientListBean.isChecked) {
                check.setBackgroundResource(R.mipmap.icon_selected);
            } else {
                check.setBackgroundResource(R.mipmap.icon_unselected);
            }
            // A cycle_day of 0 or less shows a fixed not-set label instead of the number.
            if (modelClientListBean.cycle_day > 0) {
                cycleDay.setText(modelClientListBean.cycle_day + "");
            } else {
                cycleDay.setText("未设置");
            }
        }

        /**
         * Toggles isChecked on the list's own bean and sets the icon directly without rebinding.
         * The new state therefore persists when the row is recycled, and the shared count stays
         * equal to the number of checked beans.
         */
        @OnClick(R.id.itemLayout)
        public void changeCheck() {
            int position = getAdapterPosition();
            ModelClientListBean modelClientListBeanChoice = getItem(position);
            if (modelClientListBeanChoice.isChecked) {
                choiceCount--;
                modelClientListBeanChoice.isChecked = false;
                check.setBackgroundResource(R.mipmap.icon_unselected);
            } else {
                choiceCount++;
                modelClientListBeanChoice.isChecked = true;
                check.setBackgroundResource(R.mipmap.icon_selected);
            }
            // Called after every toggle, so the fragment always sees the current count.
            fragment.updateCancelText(choiceCount);
        }
    }

    /**
     * Checkable contact row. Its tap logic matches ViewHolderCycle and differs only in the bound
     * views.
     */
    class ViewHolderChoice extends J2WViewHolder {
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.isLook)
        ImageView isLook;
        @BindView(R.id.checkContact)
        ImageView checkContact;
        @BindView(R.id.contact_name)
        TextView contactName;
        @BindView(R.id.itemLayoutContact)
        RelativeLayout itemLayout;
        @BindView(R.id.line)
        ImageView line;

        public ViewHolderChoice(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Flips the bean's checked state, adjusts the shared count by one in the same direction
         * and reports it to the fragment.
         */
        @OnClick(R.id.itemLayoutContact)
        public void changeCheck() {
            int position = getAdapterPosition();
            ModelClientListBean modelClientListBeanChoice = getItem(position);
            if (modelClientListBeanChoice.isChecked) {
                choiceCount--;
                modelClientListBeanChoice.isChecked = false;
                checkContact.setBackgroundResource(R.mipmap.icon_unselected);
            } else {
                choiceCount++;
                modelClientListBeanChoice.isChecked = true;
                checkContact.setBackgroundResource(R.mipmap.icon_selected);
            }
            fragment.updateCancelText(choiceCount);
        }
    }

    /**
     * Row for the client modes. Its tap either returns the chosen client to the schedule screen or
     * opens the client's details.
     */
    class ViewHolderClient extends J2WViewHolder {
        @BindView(R.id.number)
        TextView number;
        @BindView(R.id.clientHead)
        ImageView clientHead;
        @BindView(R.id.isStar)
        ImageView isStar;
        @BindView(R.id.clientName)
        TextView clientName;
        @BindView(R.id.clientCompany)
        TextView clientCompany;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;
        @BindView(R.id.line)
        ImageView line;

        public ViewHolderClient(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.itemLayout)
        public void intentDetail() {
            int position = getAdapterPosition();
            ModelClientListBean modelClientListBeanChoice = getItem(position);
            // In choice mode, two events are posted: one with the id and name, and one with the
            // whole bean.
            if ("typeChoiceClient".equals(fragment.typeSearch)) {
                postClient(modelClientListBeanChoice.clientId, modelClientListBeanChoice.clientName);
                postClientToSchedule(modelClientListBeanChoice);
            } else if ("typeSearchClient".equals(fragment.typeSearch)) {
                // In search mode the detail screen is opened from the id and name. Any other mode
                // ignores the tap.
                display(IntentIDisplay.class).
                        intentClientDetailActivity(modelClientListBeanChoice.clientId, modelClientListBeanChoice.clientName);
            }
        }

        //传递client
        private void postClient(String clientId, String clientName) {
            // The picker event carries only the id and name, copied into the event's customer
            // fields.
            ClientEvent.Picker event = new ClientEvent.Picker();
            event.customerId = clientId;
            event.customerName = clientName;
            J2WHelper.eventPost(event);
            // The back stack is popped only when a display is available. The event has already
            // been posted either way.
            if (display() != null)
                display().popBackStack(NewScheduleFragment.class);
        }

        /**
         * 传递当前的客户
         *
         * @param model
         */
        private void postClientToSchedule(ModelClientListBean model) {
            // Unlike the picker event, this event hands over the bean object itself.
            PostScheduleEvent postScheduleEvent = new PostScheduleEvent();
            postScheduleEvent.model = model;
            J2WHelper.eventPost(postScheduleEvent);
            // Pops back to NewScheduleFragment again after the second event, and only when a
            // display is available.
            if (display() != null)
                display().popBackStack(NewScheduleFragment.class);
        }
    }
}
