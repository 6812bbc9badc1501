/*
 * Second step of the cooperation setup, where the user picks the services they want to cooperate
 * on. It reuses the first-step activity with the second-step biz. The static entry points set
 * type_key as follows: the plain intent sets none, intentSetting sets 2 to edit existing settings,
 * and intentFromCooperationFilter sets 3 and passes preselected service names. initData loads data
 * through the biz and builds a feedback bar. The bar opens FeedbackActivity when tapped, and
 * scrolling hides or shows it. The menu action reads the selection from the top row of the adapter
 * and hands it to the biz's commitSecond.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.cooperation.model.CooperationServiceTopModel;
import com.elralix.kemai.view.my.FeedbackActivity;
import com.nispok.snackbar.Snackbar;

import java.util.ArrayList;

public class CooperationSecondStepActivity extends CooperationFirstStepActivity<ICooperationSecondStepBiz> implements ICooperationSecondStepActivity,Toolbar.OnMenuItemClickListener {

    Snackbar snackbar;

    public static void intent(){
        KMHelper.display(AndroidIDisplay.class).intent(CooperationSecondStepActivity.class);
    }

    public static void intentFromCooperationFilter(ArrayList<String> filterServiceNames){
        Bundle bundle = new Bundle();
        // Type 3 makes the biz use these names as the selection and return the result to the
        // filter biz instead of submitting it.
        bundle.putInt("type_key",3);
        bundle.putStringArrayList("services",filterServiceNames);
        KMHelper.display(NoCheckIDisplay.class).intent(CooperationSecondStepActivity.class,bundle);
    }
    /**
     * 修改 type 2
     */
    public static void intentSetting(){
        Bundle bundle = new Bundle();
        bundle.putInt("type_key",2);
        KMHelper.display(AndroidIDisplay.class).intent(CooperationSecondStepActivity.class,bundle);
    }

    @Override
    protected void initData(Bundle savedInstanceState){       //数据初始化
        biz().init(savedInstanceState);                        //biz 初始化
        biz(ICooperationSecondStepBiz.class).loadingSecondData();

        View view = LayoutInflater.from(this).inflate(R.layout.layout_cooperation_feedback,null);
        // Indefinite duration keeps the bar on screen until the scroll listener dismisses it.
        snackbar = Snackbar.with(this).duration(Snackbar.SnackbarDuration.LENGTH_INDEFINITE);
        snackbar.addView(view,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        snackbar.setBackgroundColor(getResources().getColor(R.color.white));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.intent(KMHelper.config().mobile);
            }
        });

        recyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy hides the bar. Any other dy, including 0, shows it again if it is
                // hidden.
                if(dy>0){
                    if(snackbar.isShowing()){
                        snackbar.dismiss();
                    }
                }else{
                    if(!snackbar.isShowing()){
                        snackbar.show(CooperationSecondStepActivity.this);
                    }
                }
            }
        });

        // Shown once at start; after that only the scroll listener toggles it.
        snackbar.show(this);
    }

    @Override
    public boolean onKeyBack() {
        // The back key is handled as a normal back press and returns true to consume the event.
        onBackPressed();
        return true;
    }
    @Override
    public void setNotSetting() {
        // Used when the screen is not in settings mode: shows step "2/3", labels the menu "next"
        // and colours the step bar.
        toolbar().setTitle("2/3");
        setMenuText("下一步");
        viewStep.setBackgroundColor(getResources().getColor(R.color.theme_color));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        CooperationServiceTopModel topModel;
        // Position 0 holds the CooperationServiceTopModel, since the biz always puts it first in
        // every list it sets.
        Object topItem = recyclerAdapter().getItem(0);
        if(topItem == null){
            // With no items this consumes the click without committing. After a commit it returns
            // false.
            return true ;
        }
        if(topItem instanceof CooperationServiceTopModel){
            topModel = (CooperationServiceTopModel)topItem;
            biz(ICooperationSecondStepBiz.class).commitSecond(topModel.selected);
        }
        return false ;
    }
}
