/*
 * Lets the user pick the region they follow and submit it. Tapping the service area opens
 * SelectCityActivity. A matching OK result hands the "city" extra to the business object, which
 * saves the region and pushes the refreshed name list back through setRegion. The toolbar menu
 * submits only when a region is shown, and a successful commit ends the screen through close.
 */
package com.elralix.kemai.view.cooperation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.StringUtils;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

public class CooperationForthStepActivity extends J2WActivity<ICooperationForthStepBiz>
        implements ICooperationForthStepActivity, Toolbar.OnMenuItemClickListener{

    @BindView(R.id.tv_service)
    TextView tvService;

    public static void intent(){
        KMHelper.display(AndroidIDisplay.class).intent(CooperationForthStepActivity.class);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_cooperate_forth);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarMenuId(R.menu.menu_confirm);
        builder.toolbarMenuListener(this);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title and menu label are set here before biz().init fills in the region text.
        toolbar().setTitle("合作推荐设置");
        setMenuText("完成");
        biz().init();
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // The check is made on the displayed text, not on stored data, so an empty label blocks
        // the commit even if regions exist elsewhere.
        if (StringUtils.isEmpty(tvService.getText().toString())){
            KMHelper.toast().show("请选择区域");
        }
        else{
            biz().commit();
        }
        return true;
    }

    @Override
    public void setMenuText(String text){
        MenuItem menu = toolbar().getMenu().findItem(R.id.menu_finish);
        menu.setTitle(text);
    }

    @Override
    public void setRegion(String region){
        tvService.setText(region);
    }

    @OnClick(R.id.service_area)
    public void onSelectCity(){
        // Passes the currently shown region text and ISelectCityActivity.FROM_OTHER to the picker.
        SelectCityActivity.intent(tvService.getText().toString(), ISelectCityActivity.FROM_OTHER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // FORRESULT_CODE is the request code this screen checks for a city pick; other results are ignored.
        if (requestCode == ISelectCityActivity.FORRESULT_CODE && resultCode == Activity.RESULT_OK){
            // The selected path comes back in the "city" extra, and saveFollowRegion turns it into
            // a stored region.
            String selectPath =  data.getStringExtra("city");
            biz().saveFollowRegion(selectPath);
        }
    }

    @Override
    public void close() {
        finish();
    }
}
