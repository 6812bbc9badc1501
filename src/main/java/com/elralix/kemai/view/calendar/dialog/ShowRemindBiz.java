/*
 * Holds the logic of the reminder picker dialog. initData reads whether the event is all-day and
 * any earlier selection, shows the matching checkbox list and pre-ticks boxes whose labels appear
 * in that text. onClick keeps the no-reminder box and the timed boxes of the shown list from being
 * ticked together. onConfirmClick asks getCheckedStrIsNoDay or getCheckedStrIsAllDay for a
 * "labels/seconds" string, splits it into a label array and a time array, and posts both in a
 * RemindEvent. The isAllDay field, set once in initData, picks the list in all three steps.
 */
package com.elralix.kemai.view.calendar.dialog;

import android.os.Bundle;
import android.view.View;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CheckBox;
import com.elralix.kemai.view.calendar.event.RemindEvent;

import j2w.team.J2WHelper;
import j2w.team.core.J2WBiz;

class ShowRemindBiz extends J2WBiz<IShowRemindDialog>implements IShowRemindBiz{

    /**
     * Every branch below tests only isAllDay == 0, so any other value, not just 1, is handled as
     * all-day.
     */
    private int isAllDay = 0;//是否是全日事件,默认0,是非全日事件,1是全日事件

    /**
     * When the bundle lacks the "text" key, getString's default makes this "", so no box gets
     * pre-ticked.
     */
    private String mText;//传进来选中的文本

    /**
     * selectText, selectStr and timeStr are filled only in onConfirmClick; timeStr is also sent
     * unsplit in the event.
     */
    private String selectText = "";//获取选中的文本
    private String selectStr = "";//获取选中的文本
    private String timeStr = "";//获取选中的时间文本

    private String[] selectStrArray;//获取选中的文本
    private String[] timeStrArray;//获取选中的时间文本

    @Override
    public void initData(Bundle bundle) {
        if(bundle != null){
            isAllDay = bundle.getInt("isAllDay");
            mText = bundle.getString("text", "");
        }
        // Timed-event list: hides the second ScrollView and pre-ticks the eleven timed boxes from
        // mText.
        if(isAllDay == 0){
            ui().getScrollViewOne().setVisibility(View.VISIBLE);
            ui().getScrollViewTwo().setVisibility(View.GONE);
            biz(IShowRemindBiz.class).setChecked(
                    ui().getCheckNo(),
                    ui().getCheckStart(),
                    ui().getCheck5Minutes(),
                    ui().getCheck10Minutes(),
                    ui().getCheck15Minutes(),
                    ui().getCheck30Minutes(),
                    ui().getCheckOneHour(),
                    ui().getCheckTwoHour(),
                    ui().getCheckOneDay(),
                    ui().getCheckTwoDay(),
                    ui().getCheckOneWeek(),
                    mText);

        }else{
            // All-day list: only five boxes, shown in the second ScrollView.
            ui().getScrollViewOne().setVisibility(View.GONE);
            ui().getScrollViewTwo().setVisibility(View.VISIBLE);
            biz(IShowRemindBiz.class).setCheckedAllDay(
                    ui().getCheckNo_(),
                    ui().getCheckStart_(),
                    ui().getCheckOneDay_(),
                    ui().getCheckTwoDay_(),
                    ui().getCheckOneWeek_(),
                    mText);
        }
    }

    @Override
    public void onClick(View view) {
        // Two outcomes per list. Ticking the no-reminder box clears every other box in that list.
        // Any other click, including unticking the no-reminder box, clears the no-reminder box if
        // at least one timed box is still ticked. Example: with check10Minutes ticked, ticking
        // checkNo clears check10Minutes; ticking checkOneHour afterwards clears checkNo again.
        if(isAllDay==0){
            if (view.getId() == R.id.check_no && ui().getCheckNo().isChecked()){
                ui().setCheckStartChecked(false);
                ui().setCheck5MinutesChecked(false);
                ui().setCheck10MinutesChecked(false);
                ui().setCheck15MinutesChecked(false);
                ui().setCheck30MinutesChecked(false);
                ui().setCheckOneHourChecked(false);
                ui().setCheckTwoHourChecked(false);
                ui().setCheckOneDayChecked(false);
                ui().setCheckTwoDayChecked(false);
                ui().setCheckOneWeekChecked(false);
            } else if (ui().getCheckStart().isChecked() ||
                     ui().getCheck5Minutes().isChecked()||
                     ui().getCheck10Minutes().isChecked()||
                     ui().getCheck15Minutes().isChecked()||
                     ui().getCheck30Minutes().isChecked()||
                     ui().getCheckOneHour().isChecked()||
                     ui().getCheckTwoHour().isChecked()||
                     ui().getCheckOneDay().isChecked()||
                     ui().getCheckTwoDay().isChecked()||
                     ui().getCheckOneWeek().isChecked()){
                ui().setCheckNoChecked(false);
            }
        }else{
            // Same rule for the all-day list, keyed on R.id.check_no_ and its four companion
            // boxes.
            if (view.getId() == R.id.check_no_ && ui().getCheckNo_().isChecked()){
                ui().setCheckStart_tChecked(false);
                ui().setCheckOneDay_Checked(false);
                ui().setCheckTwoDay_Checked(false);
                ui().setCheckOneWeek_Checked(false);
            } else if (
                    ui().getCheckStart_().isChecked() ||
                            ui().getCheckOneDay_().isChecked() ||
                            ui().getCheckTwoDay_().isChecked() ||
                            ui().getCheckOneWeek_().isChecked()){
                ui().setCheckNo_Checked(false);
            }
        }

    }

    @Override
    public void onConfirmClick() {
        if(isAllDay ==0){
            //非全日事件 返回选中文本和时间,以/分隔
            selectText = biz(IShowRemindBiz.class).getCheckedStrIsNoDay(
                    ui().getCheckNo(),
                    ui().getCheckStart(),
                    ui().getCheck5Minutes(),
                    ui().getCheck10Minutes(),
                    ui().getCheck15Minutes(),
                    ui().getCheck30Minutes(),
                    ui().getCheckOneHour(),
                    ui().getCheckTwoHour(),
                    ui().getCheckOneDay(),
                    ui().getCheckTwoDay(),
                    ui().getCheckOneWeek());
        }else{
            //全日事件 返回选中文本和时间,以/分隔
            selectText = biz(IShowRemindBiz.class).getCheckedStrIsAllDay(
                    ui().getCheckNo_(),
                    ui().getCheckStart_(),
                    ui().getCheckOneDay_(),
                    ui().getCheckTwoDay_(),
                    ui().getCheckOneWeek_());

        }
        // The limit of -1 keeps a trailing empty part, so with nothing checked "/" still splits
        // into two elements and parts[1] is safe.
        String[] parts = selectText.split("/", -1);
        // Text before the slash holds the ticked labels and text after it holds the matching
        // seconds, in the same order.
        selectStr = parts[0];
        timeStr = parts[1];

        //拆分出选中的文本和对应的时间
        selectStrArray = selectStr.split(",");
        // String.split drops trailing empty strings, so the comma after the last item adds no
        // empty entry. Example: "A,B,/300,3600," gives ["A","B"] and ["300","3600"]. With nothing
        // ticked, each array holds one empty string.
        timeStrArray = timeStr.split(",");

        // The event carries both arrays plus the unsplit time string, for example "300,3600," with
        // its trailing comma.
        RemindEvent event = new RemindEvent();
        event.selectStrArray = selectStrArray;
        event.selectTimeStrArray = timeStrArray;
        event.timeStr = timeStr;
        J2WHelper.eventPost(event);
    }

    /***
     * 设置选中
     **/
    @Override
    public void setChecked(
            CheckBox check_no,
            CheckBox check_start,
            CheckBox check_time_one,
            CheckBox check_time_two,
            CheckBox check_time_three,
            CheckBox check_time_four,
            CheckBox check_time_five,
            CheckBox check_time_six,
            CheckBox check_day_one,
            CheckBox check_day_two,
            CheckBox check_week_one,
            String text){
        // Matching uses contains; 5分钟 is matched at a label's start, so 15分钟前 leaves it alone.
        if(text.contains("无")){check_no.setChecked(true);}
        // Boxes are only ever ticked here, never unticked, and one text can tick several. For
        // example, "无,1小时" ticks both check_no and check_time_five.
        if(text.contains("开始")){check_start.setChecked(true);}
        if(("," + text).contains(",5分钟")){check_time_one.setChecked(true);}
        if(text.contains("10分钟")){check_time_two.setChecked(true);}
        if(text.contains("15分钟")){check_time_three.setChecked(true);}
        if(text.contains("30分钟")){check_time_four.setChecked(true);}
        if(text.contains("1小时")){check_time_five.setChecked(true);}
        if(text.contains("2小时")){check_time_six.setChecked(true);}
        if(text.contains("1天")){check_day_one.setChecked(true);}
        if(text.contains("2天")){check_day_two.setChecked(true);}
        if(text.contains("1周")){check_week_one.setChecked(true);}
    }

    /***
     * 设置全日选中
     **/
    @Override
    public void setCheckedAllDay(
            CheckBox check_no,
            CheckBox check_start,
            CheckBox check_day_one,
            CheckBox check_day_two,
            CheckBox check_week_one,
            String text){
        // Same substring matching for the all-day list, except the start box is matched on 当天
        // instead of 开始.
        if(text.contains("无")){check_no.setChecked(true);}
        if(text.contains("当天")){check_start.setChecked(true);}
        if(text.contains("1天")){check_day_one.setChecked(true);}
        if(text.contains("2天")){check_day_two.setChecked(true);}
        if(text.contains("1周")){check_week_one.setChecked(true);}
    }

    /***
     * 非全日事件 返回选中文本,/ 之后是对应的秒数
     * */
    @Override
    public String getCheckedStrIsNoDay(
            CheckBox check_no,
            CheckBox check_start,
            CheckBox check_time_one,
            CheckBox check_time_two,
            CheckBox check_time_three,
            CheckBox check_time_four,
            CheckBox check_time_five,
            CheckBox check_time_six,
            CheckBox check_day_one,
            CheckBox check_day_two,
            CheckBox check_week_one){
        // Builds two parallel comma lists in box order, with labels from getText in sb and seconds
        // in sb_time, then joins them with a slash. Example: ticking check_time_one and
        // check_time_five gives "A,B,/300,3600," where A and B are their labels.
        StringBuilder sb = new StringBuilder();
        StringBuilder sb_time = new StringBuilder();
        if(check_no.isChecked()){
            sb.append(check_no.getText());
            sb.append(",");
            sb_time.append(0);
            sb_time.append(",");
        }
        if(check_start.isChecked()){
            sb.append(check_start.getText());
            sb.append(",");
            sb_time.append(1);
            sb_time.append(",");

        }
        if(check_time_one.isChecked()){
            sb.append(check_time_one.getText());
            sb.append(",");
            // Values after the slash are seconds: 300 for five minutes, up to 604800 for one week;
            // the no-reminder box gives 0 and the start box gives 1.
            sb_time.append(300);
            sb_time.append(",");

        }
        if(check_time_two.isChecked()){
            sb.append(check_time_two.getText());
            sb.append(",");
            sb_time.append(600);
            sb_time.append(",");

        }
        if(check_time_three.isChecked()){
            sb.append(check_time_three.getText());
            sb.append(",");
            sb_time.append(900);
            sb_time.append(",");

        }
        if(check_time_four.isChecked()){
            sb.append(check_time_four.getText());
            sb.append(",");
            sb_time.append(1800);
            sb_time.append(",");

        }
        if(check_time_five.isChecked()){
            sb.append(check_time_five.getText());
            sb.append(",");
            sb_time.append(3600);
            sb_time.append(",");

        }
        if(check_time_six.isChecked()){
            sb.append(check_time_six.getText());
            sb.append(",");
            sb_time.append(7200);
            sb_time.append(",");

        }
        if(check_day_one.isChecked()){
            sb.append(check_day_one.getText());
            sb.append(",");
            sb_time.append(86400);
            sb_time.append(",");

        }
        if(check_day_two.isChecked()){
            sb.append(check_day_two.getText());
            sb.append(",");
            sb_time.append(172800);
            sb_time.append(",");

        }
        if(check_week_one.isChecked()){
            // The week box adds no trailing comma, so when it is ticked both lists end without
            // one. For example, ticking only this box gives "W/604800".
            sb.append(check_week_one.getText());
            sb_time.append(604800);

        }
        // With nothing ticked, the result is just "/".
        sb.append("/");
        sb.append(sb_time);
        return sb.toString();
    }

    /***
     * 全日事件 返回选中文本,/ 之后是对应的秒数
     * */
    @Override
    public String getCheckedStrIsAllDay(
            CheckBox check_no,
            CheckBox check_start,
            CheckBox check_day_one,
            CheckBox check_day_two,
            CheckBox check_week_one){
        // Same format as getCheckedStrIsNoDay. The start box here gives 2 instead of 1, and the
        // day and week boxes give the same seconds.
        StringBuilder sb = new StringBuilder();
        StringBuilder sb_time = new StringBuilder();
        if(check_no.isChecked()){
            sb.append(check_no.getText());
            sb.append(",");
            sb_time.append(0);
            sb_time.append(",");
        }
        if(check_start.isChecked()){
            sb.append(check_start.getText());
            sb.append(",");
            sb_time.append(2);
            sb_time.append(",");

        }
        if(check_day_one.isChecked()){
            sb.append(check_day_one.getText());
            sb.append(",");
            sb_time.append(86400);
            sb_time.append(",");

        }
        if(check_day_two.isChecked()){
            sb.append(check_day_two.getText());
            sb.append(",");
            sb_time.append(172800);
            sb_time.append(",");

        }
        if(check_week_one.isChecked()){
            sb.append(check_week_one.getText());
            sb_time.append(604800);
        }
        sb.append("/");
        sb.append(sb_time);
        return sb.toString();
    }


}
