/*
 * One page of the product guide: its index argument picks a layout, and up to three images in that
 * layout move as the pager scrolls. On each scroll frame the host activity calls onLeft on the
 * page being dragged away and onRight on the page coming in. Both translate the images by amounts
 * derived from the pixel offset and the screen width measured in initData, so the images slide at
 * different speeds and the first also fades.
 */
package com.elralix.kemai.view.guide;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.elralix.kemai.R;
import com.nineoldandroids.view.ViewHelper;

import j2w.team.common.utils.J2WAppUtil;
import j2w.team.view.J2WBuilder;
import j2w.team.view.J2WFragment;

import org.jetbrains.annotations.Nullable;

/**
 * 功能描述：介绍页
 */
public class TrainingItemFragment extends J2WFragment<ITrainingItemBiz> implements ITrainingItemFragment {
    public static final String INDEX = "index";
    int index;
    int layout;

    /**
     * Nullable because the views are bound as optional: a page layout without one of these ids
     * leaves that field null.
     */
    @Nullable
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @Nullable
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @Nullable
    @BindView(R.id.iv_three)
    ImageView ivThree;

    /**
     * Create pages here so the index argument exists, because onCreate reads it from getArguments
     * without a null check.
     */
    public static TrainingItemFragment getInstance(int index) {
        TrainingItemFragment itemFragment = new TrainingItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(INDEX, index);
        itemFragment.setArguments(bundle);
        return itemFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        index = getArguments().getInt(INDEX);
        // Indexes 1 to 3 map to the three page layouts; any other value leaves layout at 0.
        switch (index) {
            case ITrainingItemBiz.INDEX_1:
                layout = R.layout.layout_training_item_1;
                break;
            case ITrainingItemBiz.INDEX_2:
                layout = R.layout.layout_training_item_2;
                break;
            case ITrainingItemBiz.INDEX_3:
                layout = R.layout.layout_training_item_3;
                break;
        }
    }

    @Override
    protected J2WBuilder build(J2WBuilder j2wBuilder) {
        j2wBuilder.layoutId(layout);
        return j2wBuilder;
    }

    int width = 0;


    @Override
    protected void initData(Bundle savedInstanceState) {
        width = J2WAppUtil.getWindowsSize(getActivity()).widthPixels;
    }

    @Override
    public void close() {
        getActivity().finish();
    }

    public void onRight(float positionOffset, int positionOffsetPixels) {
        // Both values zero means the pager is at rest, so the images keep their last position.
        if (positionOffset != 0 || positionOffsetPixels != 0) {
            // The distance still to travel is width minus the pixel offset. With width 1080 and
            // 540 pixels, ivOne gets alpha 0.5 and translation 540, ivTwo 180 and ivThree 270.
            setTabsAlpha(ivOne, positionOffset, width - positionOffsetPixels);
            setTabsAlpha(ivTwo, (width - positionOffsetPixels) / 3);
            setTabsAlpha(ivThree, (width - positionOffsetPixels) / 2);
        }
    }

    public void onLeft(float positionOffset, int positionOffsetPixels) {
        if (positionOffset != 0 || positionOffsetPixels != 0) {
            // With offset 0.2 of a 1080-pixel width (216 pixels), ivOne gets alpha 0.5 and shift
            // -216, ivTwo -72 and ivThree -108.
            setTabsAlpha(ivOne, 1 - 2.5f * (positionOffset), -positionOffsetPixels);
            setTabsAlpha(ivTwo, -positionOffsetPixels / 3);
            setTabsAlpha(ivThree, -positionOffsetPixels / 2);
        }
    }

    @TargetApi(11)
    private void setTabsAlpha(View view, int positionOffset) {
        ViewHelper.setTranslationX(view, positionOffset);
    }

    @TargetApi(11)
    private void setTabsAlpha(View view, float alpha, int positionOffset) {
        ViewHelper.setAlpha(view, alpha);
        ViewHelper.setTranslationX(view, positionOffset);
    }
}
