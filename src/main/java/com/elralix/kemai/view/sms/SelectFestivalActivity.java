/*
 * Festival category list screen: build sets up the layout, toolbar with back button, a linear
 * recycler list and a network-error layout, then initData titles the toolbar and asks the biz to
 * init. The biz answers through setItems, which replaces the adapter's rows, or through
 * showHttpErrorLayout; tapping that error layout restores the content view and runs init again.
 */
package com.elralix.kemai.view.sms;

import android.os.Bundle;

import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.sms.adapter.AdapterSelectFestival;
import com.elralix.kemai.view.sms.model.FestivalModel;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

public class SelectFestivalActivity extends J2WActivity<ISelectFestivalBiz>
    implements ISelectFestivalActivity {

    public static void intent() {
        KMHelper.display(AndroidIDisplay.class).intent(SelectFestivalActivity.class);
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.activity_festival);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.recyclerviewId(R.id.rv_festival);
        j2WBuilder.recyclerviewAdapter(new AdapterSelectFestival(this));
        j2WBuilder.recyclerviewLinearLayoutManager(1,null,null);
        j2WBuilder.layoutHttpErrorId(R.layout.item_cooperation_group_http_error);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        toolbar().setTitle(R.string.s_title_festival);
        biz().init();
    }

    @OnClick(R.id.rl_http_error)
    public void onReload(){
        // showContent comes first so the error layout is hidden before the retried load can show
        // the list or the error again.
        showContent();
        biz().init();
    }

    @Override
    public void showHttpErrorLayout() {
        showHttpError();
    }

    @Override
    public void setItems(List<FestivalModel> models) {
        recyclerAdapter().setItems(models);
    }
}
