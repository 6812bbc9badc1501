/*
 * Shows a full-screen, four-page intro pager. initData fills the page list, builds TrainingAdapter
 * on the child fragment manager, links the tab strip and colour animation to the pager, and
 * registers this class for page changes. While the user swipes, the offset goes to the page being
 * left and to the page coming in, so each can animate. Back sends the app home, and a posted
 * StartEvent replaces this screen with registration.
 */
package com.elralix.kemai.view.guide;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.viewpager.J2WVPColorAnimation;
import com.elralix.kemai.display.AndroidIDisplay;
import com.elralix.kemai.view.guide.adapter.TrainingAdapter;
import com.elralix.kemai.view.login.RegisterFragment;

import j2w.team.common.utils.J2WAppUtil;
import j2w.team.common.view.tabstrip.SmartTabLayout;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import java.util.ArrayList;
import java.util.List;

public class TrainingFragment extends J2WFragment<AndroidIDisplay> implements ViewPager.OnPageChangeListener {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @BindView(R.id.j2w_vp_color)
    J2WVPColorAnimation j2WVPColorAnimation;


    final List<Integer> fragmentList = new ArrayList<>();
    TrainingAdapter trainingAdapter;

    int  currentSelectPosition =0 ;
    public static TrainingFragment getInstance() {
        TrainingFragment trainingFragment = new TrainingFragment();
        return trainingFragment;
    }


    @Override
    protected J2WBuilder build(J2WBuilder builder) {
        builder.layoutId(R.layout.layout_training);
        // The event bus has to be on, or onEvent(StartEvent) never receives a post.
        builder.isOpenEventBus(true);
        return builder;
    }

    @Override
    protected void initData(Bundle bundle) {
        J2WAppUtil.openFullScreen(getActivity());

        fragmentList.add(1);
        fragmentList.add(2);
        fragmentList.add(3);
        fragmentList.add(4);

        //填充adapter
        trainingAdapter = new TrainingAdapter(fragmentList, getChildFragmentManager());
        // The limit equals the page count, so all four pages stay alive.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(trainingAdapter);
        mViewPager.addOnPageChangeListener(this);
        viewpagertab.setViewPager(mViewPager);
        Resources resources = getResources();
        // The page count comes from the list, and one colour is given per page, four in all.
        j2WVPColorAnimation.setmViewPager(mViewPager, fragmentList.size(),
        resources.getColor(R.color.color_255fc3),
        resources.getColor(R.color.color_834abc),
        resources.getColor(R.color.color_e96705),
        resources.getColor(R.color.color_00c871));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The cast assumes every page TrainingAdapter makes is a TrainingItemFragment.
        TrainingItemFragment leftFragment = (TrainingItemFragment) trainingAdapter.instantiateItem(mViewPager,position);
        TrainingItemFragment rightFragment =null;
        // On the last page, position 3, there is no right neighbour, so only onLeft is called. For
        // position 1 at offset 0.3, page 1 gets onLeft(0.3) and page 2 gets onRight(0.3).
        if(position +1 < fragmentList.size()){
            rightFragment = (TrainingItemFragment) trainingAdapter.instantiateItem(mViewPager,position +1);
        }
        if(leftFragment!=null){
            leftFragment.onLeft(positionOffset,positionOffsetPixels);
        }
        if(rightFragment!=null){
            rightFragment.onRight(positionOffset,positionOffsetPixels);
        }
    }

    @Override
   public void onPageSelected(int position) {
        this.currentSelectPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onKeyBack() {
        // Returning true consumes the key, so back never leaves this screen for an earlier one.
        display().onKeyHome();
        return true;
    }


    public void onEvent(StartEvent event) {
        display().commitReplace(RegisterFragment.getInstance(""));

    }

    /**
     * An empty marker class; posting it triggers onEvent.
     */
    public static class StartEvent {

    }
}
