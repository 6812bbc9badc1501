/*
 * Sets CustomerHomeActivity's view fields to the views found by id in the source and hooks the
 * avatar, more and back views to the activity's lookBigPicture, onMoreClick and onBack handlers.
 * Each required view is looked up through the Finder, which reports the field or method named in
 * the description if that view is missing. unbind reverses all of this exactly once: it clears the
 * fields, removes the listeners and drops the target.
 */
package com.elralix.kemai.view.customerhome;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

import j2w.team.common.view.J2WViewPager;

public class CustomerHomeActivity_ViewBinding<T extends CustomerHomeActivity> implements Unbinder {
  /**
   * Non-null until unbind runs; the check there uses it to reject a second call.
   */
  protected T target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View lookBigPictureView;

  private View onMoreClickView;

  private View onBackView;

  public CustomerHomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The avatar is both a field and a click target, so it is looked up once, cast for the field
    // and then given the listener.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'lookBigPicture'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    lookBigPictureView = view;
    // The debouncing listener drops repeated clicks that land together, so lookBigPicture runs
    // once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lookBigPicture();
      }
    });
    target.ivStar = finder.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    target.tvClientName = finder.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tvClientName'", TextView.class);
    target.tvCompany = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.rlTop = finder.findRequiredViewAsType(source, R.id.top_view, "field 'rlTop'", LinearLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", J2WViewPager.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onMoreClick'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    onMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick();
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rl_avatar = finder.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rl_avatar'", RelativeLayout.class);
    target.appBar = finder.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    // Divider lines are typed as plain View, so no cast is needed.
    target.line1 = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = finder.findRequiredView(source, R.id.line2, "field 'line2'");
    target.line3 = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    // The back icon has no field, only the click handler.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    onBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of failing on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.ivStar = null;
    target.tvClientName = null;
    target.tvCompany = null;
    target.rlTop = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.ivMore = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.rl_avatar = null;
    target.appBar = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;

    // Listeners are removed because each anonymous listener holds the target activity.
    lookBigPictureView.setOnClickListener(null);
    lookBigPictureView = null;
    onMoreClickView.setOnClickListener(null);
    onMoreClickView = null;
    onBackView.setOnClickListener(null);
    onBackView = null;

    this.target = null;
  }
}
