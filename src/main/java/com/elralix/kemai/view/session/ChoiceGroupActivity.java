/*
 * Lists the user's recent team conversations for choosing a group, in a vertical RecyclerView
 * backed by AdapterChoiceGroup. initData sets the title, hands the Bundle it receives to the biz,
 * and then requests the list. The list arrives asynchronously through setItems. showLayout
 * switches which child of the ViewAnimator is displayed.
 */
package com.elralix.kemai.view.session;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.session.adapter.AdapterChoiceGroup;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.List;

public class ChoiceGroupActivity extends J2WActivity<IChoiceGroupBiz> implements IChoiceGroupActivity {

    public static void intent(){
        KMHelper.display(AndroidIDisplay.class).intent(ChoiceGroupActivity.class);
    }
    /**
     * The key travels as the intent extra "from_key", and ChoiceGroupBiz treats the value 0 as its
     * send-user-info mode.
     */
    public static void intentFromKey(int key){
        Bundle bundle = new Bundle();
        bundle.putInt("from_key",key);
        KMHelper.display(AndroidIDisplay.class).intent(ChoiceGroupActivity.class, bundle);
    }

    @BindView(R.id.viewAnimChoiceGroup)
    ViewAnimator viewAnimChoiceGroup;

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_choice_group)
                .toolbarIsOpen(true)
                .toolbarIsBack(true)
                .recyclerviewId(R.id.recyclerChoiceGroup)
                .recyclerviewAdapter(
                        new AdapterChoiceGroup(this)
                )
                .recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL,null,null);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle(getResources().getString(R.string.choose_group));
        // initBundle runs before the list is requested, so fromKey is set before the user can
        // select a team.
        biz().initBundle(savedInstanceState);
        biz().getTeanList();
    }

    @Override
    public void showLayout(int index) {
        viewAnimChoiceGroup.setDisplayedChild(index);
    }

    @Override
    public void setItems(List<RecentContact> items) {
        recyclerAdapter().setItems(items);
    }


}
