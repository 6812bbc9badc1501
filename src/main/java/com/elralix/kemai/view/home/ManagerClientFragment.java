/*
 * Screen that lists clients in a recycler view with an empty-state layout, and drives a sync icon,
 * a plus button and a login banner. The biz loads the data and reports back through the
 * IManagerClientFragment callbacks. setItems fills the list or shows the empty layout, the three
 * sync methods swap the icon animation and error badge, and loginState/logoutState toggle the
 * banner. initData must run before any sync callback, because it loads the two animations those
 * callbacks start. Each onVisible refreshes the web and login status and the client relation, but
 * refetches the recent list only while the adapter is empty.
 */
package com.elralix.kemai.view.home;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.common.SearchActivity;
import com.elralix.kemai.view.home.adapter.AdapterManageClient;
import com.elralix.kemai.view.home.dialog.HomeDialog;
import com.elralix.kemai.view.login.LoginActivity;

import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.List;

/**
 * 客户管理
 */
public class ManagerClientFragment extends J2WFragment<IManagerClientBiz> implements IManagerClientFragment {
    @BindView(R.id.iv_sync)
    ImageView ivSync;

    @BindView(R.id.iv_sync_error)
    ImageView ivSyncError;

    /**
     * Animation for a running sync. initData gives it a linear interpolator so it plays at an even
     * rate.
     */
    Animation operatingAnim;
    /**
     * Animation played when sync stops or fails. startSyncUI switches back to operatingAnim.
     */
    Animation operatingAnim3;

    @BindView(R.id.rl_plus)
    View rlPlus;

    @BindView(R.id.rl_login_state)//登录状态
    View rlLoginState;

    /**
     * Dialog object from HomeDialog.getInstance(). onClick checks isAdded before showing it.
     */
    HomeDialog homeDialog;

    /***********************************************************************************************/
    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        // These builder settings tell the base fragment which layout, toolbar, list, adapter and
        // empty view to use.
        j2WBuilder.layoutId(R.layout.fragment_manage_client);
        j2WBuilder.toolbarIsOpen(true);                                                         //ToolBar
        j2WBuilder.toolbarLayoutId(R.layout.toolbar_customer_manage_title);
        j2WBuilder.recyclerviewId(R.id.recyclerNearest);                                        //recyclerView
        j2WBuilder.recyclerviewAdapter(new AdapterManageClient(this));
        j2WBuilder.recyclerviewLinearLayoutManager(1, null, null);
        j2WBuilder.recyclerviewAnimator(null);
        j2WBuilder.layoutEmptyId(R.layout.layout_empty_manage_client);                          //empty
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Set before any click can reach onClick, which uses homeDialog without a null check.
        homeDialog = HomeDialog.getInstance();
        biz().initData();
        // Both animations are loaded here once and reused by every later sync callback.
        operatingAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_sync);
        operatingAnim3 = AnimationUtils.loadAnimation(getContext(), R.anim.anim_sync_3);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        operatingAnim3.setInterpolator(lin);
    }

    @Override
    public void onVisible() {
        super.onVisible();
        biz().checkWebStatusLocal();
        biz().checkLoginStatus();
        biz(IManagerClientBiz.class).getClientRelation();
        // Only an empty adapter triggers a reload of the recent clients, so returning to a filled
        // screen keeps its items. The status checks above run on every visit.
        if(recyclerAdapter().getItemCount() < 1){
            biz().getRecentlyClientList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume shows the plus button again, undoing any earlier setPlusSHowOrHiddle(false).
        setPlusSHowOrHiddle(true);
        biz().getScancardCount();
    }

    /***********************************************************************************************/

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void notifyListDataChange() {
        recyclerAdapter().notifyDataSetChanged();
    }

    @Override
    public void setItems(List<Object> data) {
        // Null or empty data shows the empty layout and leaves the adapter's earlier items as they
        // were.
        if(data == null || data.size() < 1){
            showEmpty();
        }else{
            recyclerAdapter().setItems(data);
            showContent();
        }
    }

    @Override
    public void notifyTopChange() {
        recyclerAdapter().notifyItemChanged(0);
    }

    @Override
    public void startSyncUI() {
        // clearAnimation first, so the new animation replaces whichever one is running.
        ivSync.clearAnimation();
        ivSync.startAnimation(operatingAnim);
        ivSyncError.setVisibility(View.GONE);
    }

    @Override
    public void stopSyncUI() {
        ivSync.clearAnimation();
        // Same animation as errorSyncUI. The two differ only in whether the error badge is shown.
        ivSync.startAnimation(operatingAnim3);
        ivSyncError.setVisibility(View.GONE);
    }

    @Override
    public void errorSyncUI() {
        ivSync.clearAnimation();
        ivSync.startAnimation(operatingAnim3);
        ivSyncError.setVisibility(View.VISIBLE);
    }

    /**
     * 登录按钮
     *
     */
    @OnClick({R.id.rl_sync_error})
    public void onLogin() {
        LoginActivity.intent();
    }

    @OnClick({
            R.id.search,
            R.id.rl_sync,
            R.id.rl_plus,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_plus:
                // A dialog that is already attached is not shown again, for example on a quick
                // second tap.
                if (homeDialog.isAdded()) return;
                homeDialog.showAllowingStateLoss(getActivity().getSupportFragmentManager());
                break;
            case R.id.rl_sync://手动同步
                display(AndroidIDisplay.class).startManualSync();
                break;
            case R.id.search:
                SearchActivity.intentFromSearchClient();
                break;
            default:
        }
    }

    @Override
    protected void detach() {
        super.detach();
        // Stops any running sync animation on detach. The field is checked first, since it may not
        // be set at that point.
        if (ivSync != null) {
            ivSync.clearAnimation();
        }
    }

    /**
     * 设置+号icon的隐藏与显示
     */
    @Override
    public void setPlusSHowOrHiddle(boolean isShow){
        // INVISIBLE keeps the button's space in the layout, unlike the GONE used for the login
        // banner.
        rlPlus.setVisibility(isShow?View.VISIBLE:View.INVISIBLE);
    }

    /**
     * 登录后的状态
     */
    @Override
    public void loginState(){
        rlLoginState.setVisibility(View.GONE);
    }

    /**
     * 退出登录后的状态
     */
    @Override
    public void logoutState(){
        rlLoginState.setVisibility(View.VISIBLE);
    }
}
