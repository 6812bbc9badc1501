/*
 * Shows the product guide as a swipeable pager of three pages, indexes 1 to 3, with a tab strip
 * and a color animation tied to the same pager. While the user drags, onPageScrolled hands the
 * scroll offset to the page on the left and, when one exists, the page to its right, so each can
 * move its images. It also fades in the getInto button during the drag from the second page to the
 * third. Each resume asks the business object to record the user state, and tapping getInto closes
 * the screen.
 */
package com.elralix.kemai.view.guide;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.viewpager.J2WVPColorAnimation;
import com.elralix.kemai.display.NoCheckIDisplay;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.view.guide.adapter.TrainingAdapter;

import j2w.team.common.view.J2WSwipeBackLayout;
import j2w.team.common.view.tabstrip.SmartTabLayout;
import j2w.team.view.J2WActivity;
import j2w.team.view.J2WBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品教学页面
 */
public class TrainingActivity extends J2WActivity<ITrainingBiz> implements ITrainingActivity, ViewPager.OnPageChangeListener {

    @BindView(R.id.pager)
    ViewPager mViewPager;
    TrainingAdapter trainingAdapter;
    @BindView(R.id.viewpagertab)
    SmartTabLayout viewpagertab;
    @BindView(R.id.j2w_vp_color)
    J2WVPColorAnimation j2WVPColorAnimation;
    @BindView(R.id.getInto)
    TextView getInto;


    /**
     * Starts this screen through the display helper with fade-in and fade-out animations.
     */
    public static void intent() {
        KMHelper.display(NoCheckIDisplay.class).intentAnimation(TrainingActivity.class,R.anim.abc_fade_in,R.anim.abc_fade_out);
    }

    /**
     * Uses the training layout and lets the user close the screen with a swipe-back drag from the
     * right edge.
     */
    @Override
    protected J2WBuilder build(J2WBuilder j2WBuilder) {
        j2WBuilder.layoutId(R.layout.layout_training);
        j2WBuilder.swipBackIsOpen(true);
        j2WBuilder.swipBackDragEdge(J2WSwipeBackLayout.DragEdge.RIGHT);
        return j2WBuilder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // fragmentList is declared further down, but field initializers run at construction, so it
        // is already an empty list here.
        fragmentList.add(TrainingItemBiz.INDEX_1);
        fragmentList.add(TrainingItemBiz.INDEX_2);
        fragmentList.add(TrainingItemBiz.INDEX_3);

        trainingAdapter = new TrainingAdapter(fragmentList, getSupportFragmentManager());
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setAdapter(trainingAdapter);
        mViewPager.addOnPageChangeListener(this);
        viewpagertab.setViewPager(mViewPager);

        Resources resources = getResources();
        // The page count 3 must match the three entries added to fragmentList; three colors are
        // passed with it.
        j2WVPColorAnimation.setmViewPager(mViewPager, 3, resources.getColor(R.color.color_003a2c), resources.getColor(R.color.color_41b1ff), resources.getColor(R.color.color_ff4d4d));
    }

    TrainingItemFragment leftFragment = null;
    TrainingItemFragment rightFragment = null;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        leftFragment = (TrainingItemFragment) trainingAdapter.instantiateItem(mViewPager, position);
        // The right page exists only while position + 1 is below the page count, so on the last
        // page only onLeft runs.
        if ((position + 1) < trainingAdapter.getCount()) {
            rightFragment = (TrainingItemFragment) trainingAdapter.instantiateItem(mViewPager, position + 1);
            rightFragment.onRight(positionOffset, positionOffsetPixels);
        }
        leftFragment.onLeft(positionOffset, positionOffsetPixels);
        // Only the drag between the second page (position 1) and the third changes the button.
        // Offset 0 hides it; otherwise its alpha follows the offset, so half way (0.5) gives alpha
        // 0.5. Other positions leave it as it was.
        if (position == 1) {
            if (positionOffset == 0) {
                getInto.setVisibility(View.GONE);
            } else {
                if (getInto.getVisibility() == View.GONE) {
                    getInto.setVisibility(View.VISIBLE);
                }
                getInto.setAlpha(positionOffset);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public TrainingActivity getActivity() {
        return this;
    }


    /**
     * Page indexes handed to the adapter, in display order.
     */
    final List<Integer> fragmentList = new ArrayList<>();

    /**
     * Runs change on every resume, not only the first, so the user state is written again each
     * time the screen comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        biz().change();
    }

    @OnClick(R.id.getInto)
    public void getInto() {
        finish();
    }

}
