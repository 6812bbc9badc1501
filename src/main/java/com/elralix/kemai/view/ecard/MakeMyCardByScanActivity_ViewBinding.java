/*
 * Binds MakeMyCardByScanActivity's view fields and click handlers to the views found by id in the
 * source, and undoes all of it in unbind. The constructor fills each field with a required lookup,
 * and for the five clickable views it stores the view and attaches a listener that forwards to
 * target.onClick. unbind clears every field and listener and then drops the target, so it can run
 * only once.
 */
package com.elralix.kemai.view.ecard;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class MakeMyCardByScanActivity_ViewBinding<T extends MakeMyCardByScanActivity> implements Unbinder {
  protected T target;

  /**
   * The five view fields keep the clickable views so unbind can remove their listeners even where
   * the activity holds no field for them.
   */
  private View view2131755828;

  private View view2131755829;

  private View view2131755831;

  private View view2131755823;

  private View view2131755826;

  public MakeMyCardByScanActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has the wrong type,
    // so a layout change fails at binding rather than later.
    target.tvSexContent = finder.findRequiredViewAsType(source, R.id.tv_sex_content, "field 'tvSexContent'", TextView.class);
    target.tvConstellationContent = finder.findRequiredViewAsType(source, R.id.tv_constellation_content, "field 'tvConstellationContent'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel' and method 'onClick'");
    target.tvLabel = finder.castView(view, R.id.tv_label, "field 'tvLabel'", TextView.class);
    view2131755828 = view;
    // DebouncingOnClickListener drops further clicks that arrive before the first one has been
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc' and method 'onClick'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view2131755829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDescTip = finder.findRequiredViewAsType(source, R.id.tv_desc_tip, "field 'tvDescTip'", TextView.class);
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.avatar, "field 'ivAvatar'", ImageView.class);
    target.progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tvCardTip1 = finder.findRequiredViewAsType(source, R.id.tv_card_tip1, "field 'tvCardTip1'", TextView.class);
    target.tvCardTip2 = finder.findRequiredViewAsType(source, R.id.tv_card_tip2, "field 'tvCardTip2'", TextView.class);
    target.cardview = finder.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131755831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cardMakeLayout = finder.findRequiredViewAsType(source, R.id.card_make_layout, "field 'cardMakeLayout'", LinearLayout.class);
    // Sex and constellation are bound only for clicks; the activity has no field for these views.
    view = finder.findRequiredView(source, R.id.tv_sex, "method 'onClick'");
    view2131755823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_constellation, "method 'onClick'");
    view2131755826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSexContent = null;
    target.tvConstellationContent = null;
    target.tvLabel = null;
    target.tvDesc = null;
    target.tvDescTip = null;
    target.ivAvatar = null;
    target.progress = null;
    target.tvCardTip1 = null;
    target.tvCardTip2 = null;
    target.cardview = null;
    target.tvSubmit = null;
    target.cardMakeLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131755828.setOnClickListener(null);
    view2131755828 = null;
    view2131755829.setOnClickListener(null);
    view2131755829 = null;
    view2131755831.setOnClickListener(null);
    view2131755831 = null;
    view2131755823.setOnClickListener(null);
    view2131755823 = null;
    view2131755826.setOnClickListener(null);
    view2131755826 = null;

    this.target = null;
  }
}
