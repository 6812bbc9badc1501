/*
 * Shows one schedule read-only. The static intent puts the schedule id in a Bundle and opens this
 * screen through KMHelper. initData sets up the toolbar, loads the repeat labels and passes the
 * bundle to biz(). The biz fills the screen by calling setSchedule and setMark on this activity
 * through IScheduleDetailCreateActivityNew. setSchedule stores customerId and addressCity, and
 * onClick reads them later, so a click uses whatever the most recent setSchedule stored.
 */
package com.elralix.kemai.view.calendar;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.CheckBox;
import com.elralix.kemai.common.customview.glide.CropCircleTransformation;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.clientmap.GeoCodeSearchActivity;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

import kmt.sqlite.kemai.KMCustomer;
import kmt.sqlite.kemai.KMLocation;
import kmt.sqlite.kemai.KMSchedule;

public class ScheduleDetailCreateActivityNew extends J2WActivity<IScheduleDetailCreateBizNew> 
		implements IScheduleDetailCreateActivityNew,Toolbar.OnMenuItemClickListener{
	@BindView(R.id.schedule_title)                TextView scheduleTitle;
	@BindView(R.id.relate_cus_layout)             RelativeLayout relateCusLayout;
	@BindView(R.id.relate_cus_head)               ImageView relateCusHead;
	@BindView(R.id.relate_cus_name)               TextView relateCusName;
	@BindView(R.id.line_relate_cus)               ImageView lineRelateCus;
	@BindView(R.id.start_time_date)               TextView startTimeDate;
	@BindView(R.id.start_time_hour)               TextView startTimeHour;
	@BindView(R.id.end_time_date)                 TextView endTimeDate;
	@BindView(R.id.end_time_hour)                 TextView endTimeHour;
	@BindView(R.id.reminder_layout)               LinearLayout reminderLayout;
	@BindView(R.id.add_address_address)           TextView addAddressAddress;
	@BindView(R.id.address_layout)                RelativeLayout addressLayout;
	@BindView(R.id.line_address)                  ImageView lineAddress;
	@BindView(R.id.repeat_type)                   TextView repeatType;
	@BindView(R.id.repeat_layout)                 RelativeLayout repeatLayout;
	@BindView(R.id.line_repeat)                   ImageView lineRepeat;
	@BindView(R.id.remark)                        TextView remark;
	@BindView(R.id.remark_layout)                 RelativeLayout remarkLayout;
	@BindView(R.id.line_remark)                   ImageView lineRemark;
	@BindView(R.id.mark)                          CheckBox mark;
	@BindView(R.id.mark_text)                     TextView markText;
	
	/** 
	  * @param scheduleId   日程id
	  */  
	public static void intent(long scheduleId){
		// The id travels in this bundle under "key_schedule_id", so any code that reads it must
		// use the same key.
		Bundle bundle=new Bundle();
		bundle.putLong("key_schedule_id", scheduleId);
		KMHelper.display(NoCheckIDisplay.class).intent(ScheduleDetailCreateActivityNew.class, bundle);
	}
	@Override
	protected J2WBuilder build(J2WBuilder builder) {
		// The toolbar gets a back button and a right-hand text menu, and this activity is
		// registered as the listener so that menu clicks reach onMenuItemClick.
		builder.layoutId(R.layout.activity_schedule_detail_create_new);
		builder.toolbarIsOpen(true);
		builder.toolbarIsBack(true);
		builder.toolbarMenuId(R.menu.menu_right_txt);
		builder.toolbarMenuListener(this);
		return builder;
	}
	/**
	 * Labels for repeat types, indexed directly by KMSchedule.getRepeatType(). Index 0 is never
	 * shown because a type of 0 hides the row.
	 */
	private String[] repeatList;
	/**
	 * Set to 0 when the schedule has no linked customer, and onClick treats 0 as "nothing to
	 * open".
	 */
	private long customerId;
	/**
	 * Null when the schedule has no location. It is passed with the shown address text to the
	 * navigation screen.
	 */
	private String addressCity;
	@Override
	protected void initData(Bundle saveInstanceState) {
		toolbar().setTitle("日程详情");
		// The right-hand menu item is relabelled as the edit action.
		toolbar().getMenu().findItem(R.id.title_right).setTitle(R.string.edit);
		
		// Loaded before biz().initData so the array is ready when setSchedule indexes into it.
		repeatList=getResources().getStringArray(R.array.repeat);
		
		biz().initData(saveInstanceState);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Any menu item click opens the editor for the id the biz holds. Returning false reports
		// the event as not consumed.
		EditScheduleActivity.intent(biz().getScheduleId());
		return false;
	}
	

	@OnClick({R.id.relate_cus,R.id.mark_layout,R.id.delete_layout,R.id.address_guild})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.relate_cus://关联客户
				// Clicks on the customer row do nothing unless setSchedule stored a positive
				// customer id.
				if(this.customerId>0){
					CustomerHomeActivity.intent(this.customerId);
				}
				break;
			case R.id.address_guild://导航
				// Uses the address text as currently displayed plus the stored city, which stays
				// null if no location was given.
				GeoCodeSearchActivity.intent(this.addAddressAddress.getText().toString(),addressCity,true);
				break;
			case R.id.mark_layout://标记日程
				// Marking and deleting are left to the biz, which updates the screen back through
				// setMark or exit.
				biz().setMark();
				break;
			case R.id.delete_layout://删除日程
				biz().showDeleScheduleDialog();
				break;
		}
	}

	@Override
	public void setSchedule(KMSchedule kmSchedule, KMCustomer kmCustomer,KMLocation kmLocation, String startTimeDate, String startTimeHour, String endTimeDate,
			String endTimeHour, List<View> remindlist) {
		// kmSchedule is dereferenced with no null check, so callers must always pass a schedule.
		scheduleTitle.setText(kmSchedule.getScheduleTitle());
		if(kmCustomer!=null){
			this.customerId=kmCustomer.getId();
			// The avatar is loaded into a circle with a white 1px border, and the default round
			// head shows while loading and on error.
			Glide.with(relateCusHead.getContext()).load(ImageUtils.getImageUri(kmCustomer.getAvatar(), 2, 0))
			 .placeholder(R.mipmap.head_default_circle).error(R.mipmap.head_default_circle)
			 .bitmapTransform(new CropCircleTransformation(relateCusHead.getContext())
			 .setBorderColor(Color.WHITE).setBorderWidth(1)).crossFade().into(relateCusHead);
			relateCusName.setText(kmCustomer.getFullName());
			relateCusLayout.setVisibility(View.VISIBLE);
			lineRelateCus.setVisibility(View.VISIBLE);
		}else{
			// The id is reset so that a customer from an earlier call can't still be opened.
			this.customerId=0;
			relateCusLayout.setVisibility(View.GONE);
			lineRelateCus.setVisibility(View.GONE);
		}
		
		this.startTimeDate.setText(startTimeDate);
		this.startTimeHour.setText(startTimeHour);
		this.endTimeDate.setText(endTimeDate);
		this.endTimeHour.setText(endTimeHour);
		
		// Old reminder views are cleared first, so calling setSchedule again replaces the list
		// instead of appending to it.
		reminderLayout.removeAllViews();
		for(View view:remindlist){
			reminderLayout.addView(view);
		}
		
		if(kmLocation!=null){
			this.addressCity=kmLocation.getCity();
			this.addAddressAddress.setText(kmLocation.getDetail());
			addressLayout.setVisibility(View.VISIBLE);
			lineAddress.setVisibility(View.VISIBLE);
		}else{
			// The city is cleared with the row so that navigation never pairs a stale city with
			// new text.
			this.addressCity=null;
			addressLayout.setVisibility(View.GONE);
			lineAddress.setVisibility(View.GONE);
		}
		
		// A repeat type of 0 hides the row. Any other value is used as an index into repeatList,
		// so it must be below the array's length, e.g. type 2 shows repeatList[2].
		if(kmSchedule.getRepeatType()>0){
			repeatType.setText(this.repeatList[kmSchedule.getRepeatType()]);
			repeatLayout.setVisibility(View.VISIBLE);
			lineRepeat.setVisibility(View.VISIBLE);
		}else{
			repeatLayout.setVisibility(View.GONE);
			lineRepeat.setVisibility(View.GONE);
		}
			
		// Remarks that are blank count as absent, and the row and its divider line are hidden.
		if(StringUtils.isNotBlank(kmSchedule.getScheduleRemarks())){
			remark.setText(kmSchedule.getScheduleRemarks());
			remarkLayout.setVisibility(View.VISIBLE);
			lineRemark.setVisibility(View.VISIBLE);
		}else{
			remarkLayout.setVisibility(View.GONE);
			lineRemark.setVisibility(View.GONE);
		}
		
		// The checkbox state is set through the same setMark the biz calls after toggling.
		setMark(kmSchedule.getMarkType());
	}

	@Override
	public void setMark(int markType) {
	   // Only 0 means unmarked. Any other mark type checks the box and offers to undo the mark.
	   if(markType==0){
		   mark.setChecked(false);
		   markText.setText("标记完成");
       }else{
	       mark.setChecked(true);
		   markText.setText("取消标记完成");
       }
	}

	@Override
	public void exit() {
		// Closes the screen when the biz asks for it.
		finish();
	}
}
