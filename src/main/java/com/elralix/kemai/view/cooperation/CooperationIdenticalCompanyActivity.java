/*
 * Lists the companies that the user given by "key_uid" has in common, using a swipe-refresh list
 * with separate empty and network-error layouts. initData sets the title, passes the start bundle
 * to the business object and posts the first load. A pull to refresh and a tap on the error layout
 * both call loadList again. The business object fills the list or switches to the empty or error
 * layout.
 */
package com.elralix.kemai.view.cooperation;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.cooperation.adapter.CooperationCompanyListAdapter;
import com.elralix.kemai.view.cooperation.model.CooperationCompany;

import j2w.team.view.J2WBuilder;

public class CooperationIdenticalCompanyActivity extends CooperationListActivity<ICooperationIdenticalCompanyBiz>
        implements ICooperationIdenticalCompanyActivity {

    public static void intent(long uSid){
        Bundle bundle = new Bundle();
        // The id is stored under key_uid, the same key CooperationIdenticalCompanyBiz.init reads.
        bundle.putLong("key_uid", uSid);
        KMHelper.display(AndroidIDisplay.class).intent(CooperationIdenticalCompanyActivity.class, bundle);
    }

    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.activity_cooperation_list);
        builder.tintColor(R.color.status_bar_color);
        builder.toolbarIsOpen(true);
        builder.toolbarIsBack(true);
        builder.recyclerviewId(R.id.recycler_cooperation_list);
        builder.recyclerviewAdapter(new CooperationCompanyListAdapter(this));
        builder.recyclerviewLinearLayoutManager(LinearLayoutManager.VERTICAL,null,null);
        builder.recyclerviewSwipRefreshId(R.id.swipe_container , this);
        builder.recyclerviewColorResIds(R.color.theme_color);
        builder.layoutHttpErrorId(R.layout.layout_empty_no_network_relation);
        builder.layoutEmptyId(R.layout.layout_empty_identical_company);
        return builder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar().setTitle("相同的企业客户");
        biz(ICooperationIdenticalCompanyBiz.class).init(savedInstanceState);
        // Posting to swipeContainer defers openLoading and the first load until after the current
        // UI pass, once the container is attached.
        swipeContainer.post(new Runnable() {
            @Override
            public void run() {
                openLoading();
                biz(ICooperationIdenticalCompanyBiz.class).loadList();
            }
        });
    }

    @Override
    public void onRefresh(){
        biz(ICooperationIdenticalCompanyBiz.class).loadList();
    }


    @Override
    public boolean onScrolledToBottom() {
        // Returns true without loading more; every loadList call fetches the whole list from
        // lastId 0.
        return true;
    }

    @Override
    @OnClick(R.id.rl_http_error)
    public void onHttpError(){
        openLoading();
        biz(ICooperationIdenticalCompanyBiz.class).loadList();
    }

    @Override
    public boolean onKeyBack() {
        return super.onKeyBack();
    }

    /**
     * A sentinel row that the business object appends after the real companies, with type set to
     * TYPE_NOT_MORE.
     */
    public static class LoadMoreModel extends CooperationCompany{
        public int type;
        public static final int TYPE_NOT_MORE = 1;
    }
}
