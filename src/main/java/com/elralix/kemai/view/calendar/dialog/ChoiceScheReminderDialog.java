/*
 * Shows a multi-choice reminder list with the first entry kept exclusive of the others, and
 * pre-checks entries whose value appears in the comma-separated remind string. On confirm, each
 * checked value becomes a ModelChoiceScheReminder with an absolute time derived from scheduleTime.
 * Inputs go both to fields and to arguments. onCreateDialog reloads them from the arguments, so
 * they survive re-creation of the fragment.
 */
package com.elralix.kemai.view.calendar.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.TimeUtils;
import com.elralix.kemai.view.calendar.INewScheduleBizNew;
import com.elralix.kemai.view.calendar.model.ModelChoiceScheReminder;

import j2w.team.J2WHelper;

import org.joda.time.LocalDateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择日程提醒(可多选): 全天日程用 remind_all_day, 其余用 remind_not_all_day;
 * 确定后把选中的提醒交给 INewScheduleBizNew.onChoiceRemindBack。
 */
public class ChoiceScheReminderDialog extends DialogFragment {

    private boolean isAllDay;
    private LocalDateTime scheduleTime;
    private String remind;    //已选提醒, 如 "1800,3600"

    public static ChoiceScheReminderDialog getInstance(boolean isAllDay, LocalDateTime scheduleTime, String remind) {
        ChoiceScheReminderDialog dialog = new ChoiceScheReminderDialog();
        dialog.isAllDay = isAllDay;
        dialog.scheduleTime = scheduleTime;
        dialog.remind = remind;
        // Arguments are kept when the fragment is re-created, unlike the fields set above.
        Bundle args = new Bundle();
        args.putBoolean("isAllDay", isAllDay);
        args.putSerializable("scheduleTime", scheduleTime);
        args.putString("remind", remind);
        dialog.setArguments(args);
        return dialog;
    }

    public void show(FragmentManager manager) {
        // The simple class name serves as the fragment tag.
        show(manager, getClass().getSimpleName());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            isAllDay = args.getBoolean("isAllDay");
            scheduleTime = (LocalDateTime) args.getSerializable("scheduleTime");
            remind = args.getString("remind");
        }
        // values, titles and checked are indexed together, so both resource arrays in each pair
        // must have the same length and order.
        final int[] values = getResources().getIntArray(isAllDay ? R.array.remind_all_day : R.array.remind_not_all_day);
        final String[] titles = getResources().getStringArray(isAllDay ? R.array.remind_all_day_type : R.array.remind_not_all_day_type);
        final boolean[] checked = new boolean[values.length];
        // Matching is by exact string. A remind of "1800,3600" checks the entries valued 1800 and
        // 3600, " 3600" with a space would not match, and a null remind checks nothing.
        List<String> chosen = Arrays.asList(remind == null ? new String[0] : remind.split(","));
        for (int i = 0; i < values.length; i++) {
            checked[i] = chosen.contains(String.valueOf(values[i]));
        }
        return new AlertDialog.Builder(getActivity()).setTitle("提醒")
                .setMultiChoiceItems(titles, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                        // 不提醒(第一项)与其余互斥, 如 ShowRemindBiz
                        for (int i = 0; isChecked && i < values.length; i++) {
                            if (i != which && (which == 0 || i == 0)) {
                                checked[i] = false;
                                ((AlertDialog) dialog).getListView().setItemChecked(i, false);
                            }
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<ModelChoiceScheReminder> data = new ArrayList<>();
                        boolean none = true;    //都不选即不提醒: 日程的提醒不能为空(详情、提醒服务逐个读作数字)
                        for (boolean c : checked) none &= !c;
                        // none stays true only when every entry is unchecked. Entry 0 is then
                        // forced on, so the confirmed list is never empty.
                        checked[0] |= none;
                        for (int i = 0; i < values.length; i++) {
                            if (!checked[i]) continue;
                            ModelChoiceScheReminder model = new ModelChoiceScheReminder();
                            model.reminder = values[i];
                            model.title = titles[i];
                            model.isChoice = true;
                            // 1、2 为准时/当天提醒, 其余为提前的秒数
                            model.remindTime = model.reminder == 1 || model.reminder == 2 ? scheduleTime : scheduleTime.minusSeconds(model.reminder);
                            model.remindTimeVal = TimeUtils.getMDHM(model.remindTime.toDate());
                            data.add(model);
                        }
                        // The biz is looked up through J2WHelper at confirm time. The cancel
                        // button sends nothing.
                        J2WHelper.biz(INewScheduleBizNew.class).onChoiceRemindBack(data);
                    }
                }).create();
    }
}
