/*
 * Feeds the reminders list, whose items are one of four model types. getItemViewType maps an
 * item's class to a view type from 0 to 3. newViewHolder inflates the row layout and wraps it in
 * the matching holder. Each holder's bindData fills the shared icon, title, unread count and
 * content views from its model, and a click on the row opens the matching screen through a static
 * call. The birthday holder also reads the adapter's own items to choose its divider line, so it
 * depends on where the relation model sits in the list.
 */
package com.elralix.kemai.view.reminders.adapter;

import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.birthday.BirthdayReminderActivity;
import com.elralix.kemai.view.calendar.ScheduleRemindActivity;
import com.elralix.kemai.view.contactplan.ContactActivity;
import com.elralix.kemai.view.relation.RelationListActivity;
import com.elralix.kemai.view.reminders.model.ReminderBirthdayModel;
import com.elralix.kemai.view.reminders.model.ReminderCycleModel;
import com.elralix.kemai.view.reminders.model.ReminderRelationModel;
import com.elralix.kemai.view.reminders.model.ReminderScheduleModel;

import j2w.team.view.J2WActivity;
import j2w.team.view.adapter.recycleview.J2WHolder;
import j2w.team.view.adapter.recycleview.J2WRVAdapter;

/**
 * Items are typed as Object because the list mixes four model classes. Each holder's bindData
 * takes its own model type, so the view type chosen for a position must match the class of the
 * item there.
 */
public class AdapterReminder extends J2WRVAdapter<Object, J2WHolder> {

    public AdapterReminder(J2WActivity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order, and anything that is not a schedule, cycle or birthday model
        // falls through to 3, the relation holder. For a list of schedule, cycle, birthday and
        // relation models, the types are 0, 1, 2 and 3.
        Object item = getItem(position);
        if (item instanceof ReminderScheduleModel)
            return 0;
        if (item instanceof ReminderCycleModel)
            return 1;
        if (item instanceof ReminderBirthdayModel)
            return 2;
        return 3;
    }

    @Override
    public J2WHolder newViewHolder(ViewGroup parent, int viewType) {
        // Every case inflates item_birthday_reminder, so the holders differ only in how they fill
        // the row and where a click leads. Passing false leaves attaching the row to the list
        // itself.
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_birthday_reminder, parent, false);
                return new ViewHolderSchedule(view);
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_birthday_reminder, parent, false);
                return new ViewHolderCycle(view);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_birthday_reminder, parent, false);
                return new ViewHolderBirthday(view);
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_birthday_reminder, parent, false);
                return new ViewHolderRelation(view);
        }
        // Reached only for a view type outside 0 to 3, which getItemViewType never returns.
        return null;
    }

    /**
     * The fields are package-visible because the binding class in this package assigns them
     * directly and nulls them on unbind.
     */
    class ViewHolderSchedule extends J2WHolder<ReminderScheduleModel> {

        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;

        public ViewHolderSchedule(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ReminderScheduleModel reminderScheduleModel, int position) {
            itemLayout.setVisibility(View.VISIBLE);
            title.setText("日程提醒");
            icon.setBackgroundResource(R.mipmap.icon_schedule_reminder);
            // A count of zero or less removes the badge entirely with GONE. A positive value such
            // as 7 is shown as the text "7".
            if (reminderScheduleModel.notReadCount > 0) {
                count.setVisibility(View.VISIBLE);
                count.setText("" + reminderScheduleModel.notReadCount);
            } else {
                count.setVisibility(View.GONE);
            }
            content.setText(reminderScheduleModel.content);
            // Only API 21 and later force a white background; older versions keep the background
            // the layout gives.
            if (Build.VERSION.SDK_INT >= 21)
                itemLayout.setBackgroundColor(Color.WHITE);
        }

        /**
         * Opens the schedule reminder screen. The binding calls this without passing the clicked
         * view.
         */
        @OnClick(R.id.itemLayout)
        public void onClick() {
            ScheduleRemindActivity.intent();
        }
    }

    class ViewHolderCycle extends J2WHolder<ReminderCycleModel> {

        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;

        public ViewHolderCycle(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ReminderCycleModel reminderCycleModel, int position) {
            itemLayout.setVisibility(View.VISIBLE);
            title.setText("联络提醒");
            icon.setBackgroundResource(R.mipmap.icon_news_contact);
            // Unlike the schedule and birthday rows, a zero count hides the badge with INVISIBLE,
            // so the badge still takes up its space in the row.
            if (reminderCycleModel.todayCycleNewCount > 0) {
                count.setText("" + reminderCycleModel.todayCycleNewCount);
                count.setVisibility(View.VISIBLE);
            } else {
                count.setVisibility(View.INVISIBLE);
            }

            // The content always shows todayCycleCount, even when it is zero. With todayCycleCount
            // 5, the text reads 今天有5位客户待联络.
            StringBuffer sb = new StringBuffer();
            sb.append("今天有").append(reminderCycleModel.todayCycleCount).append("位客户待联络");
            content.setText(sb.toString());
            if (Build.VERSION.SDK_INT >= 21)
                itemLayout.setBackgroundColor(Color.WHITE);
        }

        @OnClick(R.id.itemLayout)
        public void onClick() {
            // Opens the contact screen through its static getInstance call.
            ContactActivity.getInstance();
        }
    }

    class ViewHolderBirthday extends J2WHolder<ReminderBirthdayModel> {

        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.line)
        ImageView line;
        @BindView(R.id.line_full)
        ImageView line_full;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;

        public ViewHolderBirthday(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ReminderBirthdayModel reminderBirthdayModel, int position) {
            itemLayout.setVisibility(View.VISIBLE);
            // With all four items the relation row comes right after this one.
            if (AdapterReminder.this.getItemCount() == 4) {
                // With four items, this cast needs the item at position + 1 to be a
                // ReminderRelationModel. When that row's flag is false, the full-width divider
                // replaces the short one.
                ReminderRelationModel model = (ReminderRelationModel) AdapterReminder.this.getItem(position + 1);
                if (!model.isShowClientRelation){
                    line.setVisibility(View.INVISIBLE);
                    line_full.setVisibility(View.VISIBLE);
                }
            }
            title.setText("生日提醒");
            icon.setBackgroundResource(R.mipmap.icon_birthday_reminder);
            if (reminderBirthdayModel.notReadCount > 0) {
                count.setText("" + reminderBirthdayModel.notReadCount);
                count.setVisibility(View.VISIBLE);
            } else {
                count.setVisibility(View.GONE);
            }
            content.setText(reminderBirthdayModel.content);
            // The last item decides the final divider state. If it is a relation model, its flag
            // chooses line or line_full and overrides what the four-item check set. If it is not,
            // both dividers keep their earlier visibility, which may be left over from a previous
            // bind of this holder.
            Object object = AdapterReminder.this.getItem(AdapterReminder.this.getItemCount() - 1);
            if (object instanceof ReminderRelationModel) {
                ReminderRelationModel model = (ReminderRelationModel) object;
                if (model.isShowClientRelation) {
                    line.setVisibility(View.VISIBLE);
                    line_full.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.GONE);
                    line_full.setVisibility(View.VISIBLE);
                }
            }
            if (Build.VERSION.SDK_INT >= 21)
                itemLayout.setBackgroundColor(Color.WHITE);
        }

        /**
         * Takes the clicked view because its binding passes it in, but it only opens the birthday
         * reminder screen.
         */
        @OnClick(R.id.itemLayout)
        public void onClick(View view) {
            BirthdayReminderActivity.intent();
        }
    }

    class ViewHolderRelation extends J2WHolder<ReminderRelationModel> {

        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.line)
        ImageView line;
        @BindView(R.id.line_full)
        ImageView lineFull;
        @BindView(R.id.itemLayout)
        RelativeLayout itemLayout;

        public ViewHolderRelation(View itemView) {
            super(itemView);
        }

        @Override
        public void bindData(ReminderRelationModel reminderRelationModel, int position) {
            // When isShowClientRelation is false the row is hidden, so a recycled row does not
            // show the text it had before.
            if (reminderRelationModel.isShowClientRelation) {
                itemLayout.setVisibility(View.VISIBLE);
                line.setVisibility(View.INVISIBLE);
                lineFull.setVisibility(View.VISIBLE);
                title.setText("关系发现");
                icon.setBackgroundResource(R.mipmap.icon_client_relation);
                // The first positive count decides the badge and text. For example, a
                // clientRelationHongdianCount of 3 shows the badge "3" with the hd_count text.
                // Otherwise a positive clientRelationGroupCount shows the group_count text with no
                // badge. Otherwise the relation_discovery_not text appears.
                if (reminderRelationModel.clientRelationHongdianCount > 0) {
                    count.setVisibility(View.VISIBLE);
                    count.setText(String.valueOf(reminderRelationModel.clientRelationHongdianCount));
                    content.setText(KMHelper.getInstance().getString(R.string.relation_discovery_hd_count, reminderRelationModel.clientRelationHongdianCount));
                } else {
                    if (reminderRelationModel.clientRelationGroupCount > 0) {
                        count.setVisibility(View.INVISIBLE);
                        content.setText(KMHelper.getInstance().getString(R.string.relation_discovery_group_count, reminderRelationModel.clientRelationGroupCount));
                    } else {
                        count.setVisibility(View.INVISIBLE);
                        content.setText(KMHelper.getInstance().getString(R.string.relation_discovery_not));
                    }
                }
                // These settings override the ones made earlier in this branch, so a shown
                // relation row always ends with line GONE and lineFull VISIBLE.
                line.setVisibility(View.GONE);
                lineFull.setVisibility(View.VISIBLE);
            } else {
                itemLayout.setVisibility(View.GONE);
            }
            // Runs for hidden rows too, so the background is set whichever branch was taken.
            if (Build.VERSION.SDK_INT >= 21)
                itemLayout.setBackgroundColor(Color.WHITE);
        }

        /**
         * Opens the relation list. The binding sends itemLayout clicks here, since this holder has
         * no onClick method.
         */
        @OnClick(R.id.itemLayout)
        public void enterRelationList() {
            RelationListActivity.intent();
        }
    }
}
