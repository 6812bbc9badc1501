/*
 * Shows a customer's birthday details as the passive view of a Biz object. The Biz reads the
 * customer records and fills this screen through the setter methods; the activity only writes
 * text, images and visibility. The screen is launched through intent(clientId), whose extra key
 * the Biz reads back in initData. A tap on the customer row opens that customer's home page, using
 * the id the Biz kept.
 */
package com.elralix.kemai.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.glide.CropCircleTransformation;
import com.elralix.kemai.common.utils.ImageUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.customerhome.CustomerHomeActivity;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

public class ScheduleDetailBirthdayActivity extends J2WActivity<IScheduleDetailBirthdayBiz> implements IScheduleDetailBirthdayActivity{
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
    @BindView(R.id.today)
    TextView todayBir;
    @BindView(R.id.distanceLayout)
    LinearLayout distanceLayout;

    /**
     * Sets the content layout and the toolbar, and turns on the toolbar's back action. The fields
     * above are bound from this layout.
     */
    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.activity_schedule_detail_birthday);
        j2WBuilder.toolbarId(R.id.toolbarBir);
        j2WBuilder.toolbarIsBack(true);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("生日详情");
        // Hands the bundle to the Biz, which reads key_clientId from it and then drives every
        // setter below. With a null bundle nothing is loaded and the views keep their layout
        // defaults.
        biz().initData(savedInstanceState);
    }

    /**
     * Starts this screen through the app's display helper. The key_clientId extra has to match the
     * key the Biz reads, or the Biz gets 0.
     */
    public static void intent(long clientId){
        Bundle bundle = new Bundle();
        bundle.putLong("key_clientId", clientId);
        KMHelper.display(AndroidIDisplay.class).intent(ScheduleDetailBirthdayActivity.class,bundle);
    }

    /**
     * Uses the id stored by the Biz, which stays 0 if initData got no bundle.
     */
    @OnClick(R.id.client_layout)
    public void onClick() {
        CustomerHomeActivity.intent(biz().getClientId());
    }

    @Override
    public void setClientName(String name) {
        clientName.setText(name);
    }

    @Override
    public void setClientHead(String url) {
        // Loads the avatar as a circle with a 1px white border. The default round head image shows
        // while loading and also when the load fails.
        Context context = clientHead.getContext();
        Glide.with(context)
                .load(ImageUtils.getImageUri(url, 2, 0))
                .placeholder(R.mipmap.head_default_circle)
                .error(R.mipmap.head_default_circle)
                .bitmapTransform(new CropCircleTransformation(context)
                        .setBorderColor(Color.WHITE)
                        .setBorderWidth(1.0F))
                .crossFade()
                .into(clientHead);
    }

    @Override
    public void setClientBir(String text) {
        clientBirDate.setText(text);
    }

    @Override
    public void setDistance(String text) {
        distance.setText(text);
    }

    @Override
    public void setAge(String ages) {
        age.setText(ages);
    }

    @Override
    public void setBirthType(String string) {
        caltype.setText(string);
    }

    /**
     * The three visibility setters take View.VISIBLE or View.GONE as chosen by the Biz. The Biz
     * always sets the today badge and the distance row to opposite values.
     */
    @Override
    public void setTodayBirVisible(int visibility) {
        todayBir.setVisibility(visibility);
    }

    @Override
    public void setDiaLayoutVisible(int visibility) {
        distanceLayout.setVisibility(visibility);
    }

    @Override
    public void setAgeLayoutVisible(int visibility) {
        ageLayout.setVisibility(visibility);
    }
}
