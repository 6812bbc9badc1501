/*
 * Filter screen that displays values and passes user choices on to the biz. Taps on the cards call
 * the biz to open the trade, service, gender or purpose choosers. The biz sends results back
 * through setGenter, setTrade, setServices, setPurposes and setIsIdentify. The trade choice uses
 * two list dialogs built here. The service chooser returns through onActivityResult, which updates
 * the service tags and passes the names and ids to the biz. The toolbar item commits together with
 * the switch state.
 */
package com.elralix.kemai.view.cooperation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.Switch;
import com.elralix.kemai.common.customview.calendar.utils.MeasureUtil;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.common.utils.TagGroupShowServices;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.cooperation.customview.FlowLayout;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.ArrayList;
import java.util.List;

public class CooperationFilterActivity extends J2WActivity<ICooperationFilterBiz> implements ICooperationFilterActivity, Toolbar.OnMenuItemClickListener {

    @BindView(R.id.tag_group_services)
    TagGroupShowServices tagGroupServices;

    @BindView(R.id.type_toggle)
    Switch typeToggle;

    @BindView(R.id.gender)
    TextView gender;

    @BindView(R.id.trade)
    TextView trade;

    @BindView(R.id.tv_product_count)
    TextView tvProductCount;

    @BindView(R.id.purpose_num)
    TextView tvPurposeCount;

    @BindView(R.id.tag_group_purpose)
    FlowLayout tagGroupPurpose;

    public static void intent() {
        KMHelper.display(NoCheckIDisplay.class).intent(CooperationFilterActivity.class);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_cooperation_filter);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.toolbarMenuId(R.menu.menu_confirm);
        builder.toolbarMenuListener(this);
        return builder;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(R.string.cooperation_filter_title);

        biz().initData();

    }


    /**
     * One handler serves all four cards and switches on the view id. Any other id does nothing.
     */
    @OnClick({R.id.cardview_trade, R.id.cardview_service, R.id.cardview_gender, R.id.cardview_purpose})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cardview_trade:

                biz().showTrade1();

                break;
            case R.id.cardview_service:
                biz().selectServices();
                break;
            case R.id.cardview_gender:
                biz().showGenderDialog();
                break;
            case R.id.cardview_purpose:
                biz().selectPurposes();
                break;
        }
    }


    /**
     * Any menu item commits, passing whether the switch is checked, and the method returns false.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {

        biz().commit(typeToggle.isChecked());

        return false;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Maps the gender code to a label: 0 gives one label, 1 another, and every other value, e.g.
     * 2, the third.
     */
    @Override
    public void setGenter(int genter) {
        if (genter == 0) {
            gender.setText("不限");
        } else {
            gender.setText(genter == 1 ? "男" : "女");
        }
    }

    @Override
    public void setTrade(String str) {
        trade.setText(str);
    }

    /**
     * First-level trade dialog. Row 0 sets the label here and calls selectTrade0 without calling
     * dismiss. Any other row passes its index to the biz to fetch the second-level list, then
     * dismisses.
     */
    @Override
    public void showTrade(String[] tradenames) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.business)).setItems(tradenames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    setTrade("不限");
                    biz().selectTrade0();
                } else {
                    biz().showTrade2(which);
                    dialog.dismiss();
                }
            }
        });
        AlertDialog ItemDialog = builder.create();
        ItemDialog.show();
    }

    /**
     * Second-level trade dialog. The tapped index goes straight to selectTrade, so it refers to
     * positions in the array the biz passed in.
     */
    @Override
    public void showTrade2(String[] tradenames) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.business)).setItems(tradenames, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                biz().selectTrade(which);
                dialog.dismiss();
            }
        });
        AlertDialog ItemDialog = builder.create();
        ItemDialog.show();
    }

    /**
     * Rebuilds the purpose tags from three parallel comma-separated strings: names, ids, and hex
     * colours written without a '#'. The loop runs over the number of ids, so the names and
     * colours need at least as many entries. For example, ids "3,7", names "A,B" and colours
     * "ff0000,00ff00" give two tags. The count label shows the number of names.
     */
    @Override
    public void setPurposes(String purposeNames, String purposeIds, String color) {

        // A blank id string clears the tags and shows 0, whatever the names hold.
        if (StringUtils.isBlank(purposeIds)) {
            tagGroupPurpose.removeAllViews();
            tvPurposeCount.setText("0");
        } else {
            List<View> tags = new ArrayList<>();
            String[] arrTitle = purposeNames.split(",");
            String[] arrId = purposeIds.split(",");
            String[] arrColor = color.split(",");
            tagGroupPurpose.removeAllViews();
            tagGroupPurpose.setHorizontalSpacing(6);
            tagGroupPurpose.setVerticalSpacing(6);
            for (int i = 0; i < arrId.length; i++) {
                TextView textView = new TextView(this);
                textView.setText(arrTitle[i]);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#ffffff"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

                GradientDrawable gd = new GradientDrawable();

                // Each colour entry gets a '#' prefix for Color.parseColor, which throws
                // IllegalArgumentException on a malformed value.
                gd.setColor(Color.parseColor("#" + arrColor[i]));
                // Sizes are converted from dp: 2dp corners, and each tag is fixed at 55dp by 19dp.
                gd.setCornerRadius(MeasureUtil.dp2px(this, 2));
                textView.setBackgroundDrawable(gd);

                textView.setWidth((int) MeasureUtil.dp2px(tagGroupPurpose.getContext(), 55));
                textView.setHeight((int) MeasureUtil.dp2px(tagGroupPurpose.getContext(), 19));
                tags.add(textView);
            }

            tagGroupPurpose.setTags(tags);
            tvPurposeCount.setText(arrTitle.length + "");
        }
    }

    /**
     * Shows services as tags from a comma-separated string. Blank input makes the group INVISIBLE,
     * so it keeps its space, and sets the count to 0.
     */
    @Override
    public void setServices(String services) {
        if (StringUtils.isBlank(services)) {
            tagGroupServices.setVisibility(View.INVISIBLE);
            tvProductCount.setText("0");
        } else {
            tagGroupServices.setVisibility(View.VISIBLE);
            String[] arrServices = services.split(",");

            tagGroupServices.setTags(arrServices);
            tvProductCount.setText(arrServices.length + "");
        }
    }

    @Override
    public TextView getTvTrade() {
        return trade;
    }

    @Override
    public void exit() {
        finish();
    }

    /**
     * The parameter is a Boolean, so null throws NullPointerException when it is unboxed for
     * setChecked.
     */
    @Override
    public void setIsIdentify(Boolean isidentify) {
        typeToggle.setChecked(isidentify);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only REQUEST_SERVICE_CODE with result code 0 is handled, and 0 is the value of
        // Activity.RESULT_CANCELED. Other codes and a null intent go straight to super.
        if (requestCode == REQUEST_SERVICE_CODE && resultCode == 0) {
            if (data != null) {
                String serviceNames = data.getStringExtra("product_and_service");
                // The tags and the count text are updated here. A missing names extra throws
                // NullPointerException.
                String[] arrServices = serviceNames.split(",");
                tagGroupServices.setTags(arrServices);
                tvProductCount.setText(arrServices.length + "");
                // The id string is null if the extra is absent, and it is passed to the biz
                // unchanged.
                String arrId = data.getStringExtra("product_and_service_id");

                biz().setServices(serviceNames, arrId);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
