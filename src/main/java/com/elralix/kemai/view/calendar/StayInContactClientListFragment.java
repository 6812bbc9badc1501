/*
 * Shows a list screen of clients to stay in contact with. build sets the layout, a toolbar with
 * back navigation and a linear list backed by AdapterStayInContactList. initData then hands that
 * adapter five identical sample clients.
 */
package com.elralix.kemai.view.calendar;

import android.os.Bundle;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.model.db.ModelClientListBean;
import com.elralix.kemai.view.calendar.adapter.AdapterStayInContactList;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.List;

public class StayInContactClientListFragment extends J2WFragment<AndroidIDisplay>{
    public static StayInContactClientListFragment getInstance(){
        return new StayInContactClientListFragment();
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.fragment_stay_in_contact_client_list);
        j2WBuilder.toolbarIsOpen(true);
        j2WBuilder.toolbarIsBack(true);
        j2WBuilder.recyclerviewId(R.id.recycler_view_stayinclient);
        j2WBuilder.recyclerviewAdapterItem(new AdapterStayInContactList(this));
        j2WBuilder.recyclerviewLinearLayoutManager(1,null,null);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Clears the toolbar title so no text shows beside the back control.
        toolbar().setTitle("");
        List<ModelClientListBean> data = new ArrayList<>();
        for(int i = 0;i<5;i++){
            ModelClientListBean model = new ModelClientListBean();
            model.clientName = "张三";
            model.clientCompany = "示例商贸有限公司";
            // The adapter uses flag 2 directly as an index into CommonContans.flagRes, so that
            // array needs at least three entries.
            model.flag = 2;
            data.add(model);
        }
        adapterRecycler().setItems(data);
    }
}
