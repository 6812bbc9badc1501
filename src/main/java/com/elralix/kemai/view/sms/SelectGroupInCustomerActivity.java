/*
 * Customer group picker screen: build sets the layout, toolbar with back button and a linear
 * recycler list, and initData titles the toolbar and calls the biz's init. The biz then fills the
 * list through setItems or asks for a redraw through notifyDataChange; intent opens the screen
 * through the app's display helper.
 */
package com.elralix.kemai.view.sms;

import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.sms.adapter.AdapterSelectGroupInCustomer;
import com.elralix.kemai.view.sms.model.SelectGroupInCustomerModel;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.ArrayList;
import java.util.List;

public class SelectGroupInCustomerActivity extends J2WActivity<ISelectGroupInCustomerBiz>
    implements ISelectGroupInCustomerActivity {

    public final static void intent() {
        KMHelper.display(AndroidIDisplay.class).intent(SelectGroupInCustomerActivity.class);
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.activity_common_sms);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.recyclerviewId(R.id.rv_common_sms);
        j2WBuilder.recyclerviewAdapter(new AdapterSelectGroupInCustomer(this));
        j2WBuilder.recyclerviewLinearLayoutManager(1,null,null);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        toolbar().setTitle(R.string.title_select_customer);
        biz().init();
    }
    @Override
    public void setItems(List<SelectGroupInCustomerModel> items){
        recyclerAdapter().setItems(items);
    }

    /**
     * The models argument is not passed on; the adapter redraws the rows it already holds, so only
     * changes made to those rows show.
     */
    @Override
    public void notifyDataChange(ArrayList<SelectGroupInCustomerModel> models) {
        recyclerAdapter().notifyDataSetChanged();
    }
}
