package com.elralix.kemai.view.ecard;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

import j2w.team.common.view.tabstrip.SmartTabLayout;

/**
 * Binds the four views and sends both arrow clicks to onImgClick. findRequiredView fails if any id
 * is missing.
 */
public class GalleryTemplateFragment_ViewBinder<T extends GalleryTemplateFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpagertab, "field 'viewpagertab'");
    target.viewpagertab = finder.castView(view, R.id.viewpagertab, "field 'viewpagertab'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onImgClick'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'");
    // DebouncingOnClickListener ignores quick repeat clicks, so a double tap does not skip two
    // pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onImgClick'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgClick(p0);
      }
    });
    return new Unbinder() {
      @Override public void unbind() {
        // Clears the view references so they can be freed once the fragment's view is destroyed.
        target.viewpagertab = null;
        target.mViewPager = null;
        target.imgLeft = null;
        target.imgRight = null;
      }
    };
  }
}
