/*
 * Shows a client's birthday detail: the name, the round avatar, the Gregorian date with its lunar
 * form, the days until the next birthday and the age reached on it. The client id comes in through
 * the fragment arguments or the saved state under one key, and ClientIBiz.getClient is asked for
 * that client. onGetClient fills every view from the returned KMCustomer. An EditCustomer event
 * asks for the client again, so the views can be refilled after an edit.
 */
package com.elralix.kemai.view.calendar;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.biz.ClientIBiz;
import com.elralix.kemai.biz.callback.ClientUI;
import com.elralix.kemai.common.customview.CircleTransform;
import com.elralix.kemai.common.utils.CalendarUtil;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.IntentIDisplay;
import com.elralix.kemai.event.ClientEvent;

import j2w.team.J2WHelper;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.Calendar;

import kmt.sqlite.kemai.KMCustomer;

import org.joda.time.DateTimeFieldType;
import org.joda.time.LocalDate;

/**
 * Description：日程详情生日
 */
public class ScheduleDetailBirthdayFragment extends J2WFragment<AndroidIDisplay> implements ClientUI.OnGetClientListener {

    /**
     * Stores the id under key_clientId, the same key initData reads back from the saved state.
     */
    public static ScheduleDetailBirthdayFragment getInstance(String clientId) {
        ScheduleDetailBirthdayFragment scheduleDetailBirthdayFragment = new ScheduleDetailBirthdayFragment();
        Bundle bundle = new Bundle();
        bundle.putString(key_clientId, clientId);
        scheduleDetailBirthdayFragment.setArguments(bundle);
        return scheduleDetailBirthdayFragment;
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        // The event bus is opened here so that onEvent receives ClientEvent.EditCustomer.
        j2WBuilder.layoutId(R.layout.fragment_schedule_detail_birthday)
                .toolbarId(R.id.toolbarBir)
                .toolbarIsBack(true)
                .isOpenEventBus(true);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("生日详情");
        // The client is fetched only when a saved state is present.
        if (savedInstanceState != null) {
            clientId = savedInstanceState.getString(key_clientId);
            biz(ClientIBiz.class).getClient(clientId);
        }
    }


    /**
     * Key shared by the arguments bundle and the saved-state bundle.
     */
    private static final String key_clientId = "key_clientId";  //客户id
    private String clientId;

    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.ageLayout)
    LinearLayout ageLayout;
    @BindView(R.id.caltype)
    TextView caltype;
    @BindView(R.id.client_head)
    ImageView clientHead;
    @BindView(R.id.client_name)
    TextView clientName;
    @BindView(R.id.client_bir_date)
    TextView clientBirDate;
    @BindView(R.id.distance)
    TextView distance;

    @OnClick(R.id.client_layout)
    public void onClick() {
        // Passes the name currently shown in the view, so the text depends on whether onGetClient
        // has already run.
        display(IntentIDisplay.class).intentClientDetailActivity(clientId, clientName.getText().toString());
    }

    @Override
    public void onGetClient(KMCustomer kmCustomer) {
        clientName.setText(kmCustomer.getFullName());
        // The default head image is used both while loading and on a failed load, and
        // CircleTransform crops the avatar to a circle.
        J2WHelper.picassoHelper().load(ImageUtils.getImageUri(kmCustomer.getAvatar(), 1)).placeholder(R.mipmap.head_default)
                .error(R.mipmap.head_default).transform(new CircleTransform()).into(clientHead);
        int y = kmCustomer.getBirthdayYear();
        int m = kmCustomer.getBirthdayMonth();
        int d = kmCustomer.getBirthdayDay();

        final StringBuilder birthdayStr = new StringBuilder(); //待会儿还要组合

        birthdayStr.append(y).append("年").append(m).append("月").append(d).append("日");
        CalendarUtil c = new CalendarUtil();

        // The lunar month and day are added only for a positive year; with year 0 the line shows
        // only the Gregorian date.
        if (y > 0) birthdayStr.append("  农历").append(c.getChineseMonth(y, m, d)).append(c.getChineseDay(y, m, d));

        clientBirDate.setText(birthdayStr.toString());

        LocalDate bir = LocalDate.now();
        // Builds this year's birthday from month and day in a leap year (2000), so that 29 February
        // falls on 28 February in a year without it.
        LocalDate birthdate = new LocalDate(2000, m, d).withYear(bir.getYear());
        // A birthday already past this year moves to next year; on the birthday itself it stays
        // today, giving 0 days.
        if (bir.isAfter(birthdate)) {
            birthdate = new LocalDate(2000, m, d).withYear(bir.getYear() + 1);
        }
        // LocalDate.toDate gives midnight in the default time zone, so the difference covers whole
        // days apart from a daylight-saving hour.
        long diff = birthdate.toDate().getTime() - bir.toDate().getTime();
        // Whole days by rounded millisecond division, e.g. 172800000 ms gives 2; a daylight-saving
        // shift of an hour does not change the count.
        long days = Math.round(diff / (1000.0 * 60 * 60 * 24));
        distance.setText(days + "");

        Calendar ca = Calendar.getInstance();
        // Shows the age at the upcoming birthday, e.g. born 1990-05-20, today 2024-05-01 shows 34.
        if (birthdate.getYear() > bir.getYear()) {
            age.setText(bir.get(DateTimeFieldType.year()) - y + 1 + "");
        } else {
            age.setText(bir.get(DateTimeFieldType.year()) - y + "");
        }
    }

    /**
     * Reloads the client so the edited data reaches onGetClient and the views again.
     */
    public void onEvent(ClientEvent.EditCustomer event) {
        biz(ClientIBiz.class).getClient(clientId);
    }


}
