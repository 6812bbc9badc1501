/*
 * Binds the activity's views: the tab strip, the pager and both arrow images are found by id and
 * stored in its fields, and clicks on either arrow go to onImgClick. unbind reverses this by
 * clearing the fields and listeners, and it may run only once.
 */
package com.elralix.kemai.view.ecard;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

import j2w.team.common.view.tabstrip.SmartTabLayout;

public class GalleryTemplateActivity_ViewBinding<T extends GalleryTemplateActivity> implements Unbinder {
  protected T target;

  private View viewImgLeft;

  private View viewImgRight;

  public GalleryTemplateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the requested type, so the layout must
    // contain all four views.
    target.viewpagertab = finder.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onImgClick'");
    target.imgLeft = finder.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    viewImgLeft = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a rapid
    // double tap moves the pager only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onImgClick'");
    target.imgRight = finder.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    viewImgRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpagertab = null;
    target.mViewPager = null;
    target.imgLeft = null;
    target.imgRight = null;

    // Removing the listeners stops the views from keeping the activity reachable through target.
    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewImgRight.setOnClickListener(null);
    viewImgRight = null;

    this.target = null;
  }
}
