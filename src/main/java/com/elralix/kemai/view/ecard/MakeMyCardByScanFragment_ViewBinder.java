package com.elralix.kemai.view.ecard;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the views and click handlers of MakeMyCardByScanFragment by id; each field name here must
 * match a field in the fragment.
 */
public class MakeMyCardByScanFragment_ViewBinder<T extends MakeMyCardByScanFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks this id, so every id listed must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_sex_content, "field 'tvSexContent'");
    target.tvSexContent = finder.castView(view, R.id.tv_sex_content, "field 'tvSexContent'");
    view = finder.findRequiredView(source, R.id.tv_constellation_content, "field 'tvConstellationContent'");
    target.tvConstellationContent = finder.castView(view, R.id.tv_constellation_content, "field 'tvConstellationContent'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel' and method 'onClick'");
    target.tvLabel = finder.castView(view, R.id.tv_label, "field 'tvLabel'");
    // The debouncing listener drops a click that comes too soon after another, so a fast double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc' and method 'onClick'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_desc_tip, "field 'tvDescTip'");
    target.tvDescTip = finder.castView(view, R.id.tv_desc_tip, "field 'tvDescTip'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.tv_card_tip1, "field 'tvCardTip1'");
    target.tvCardTip1 = finder.castView(view, R.id.tv_card_tip1, "field 'tvCardTip1'");
    view = finder.findRequiredView(source, R.id.tv_card_tip2, "field 'tvCardTip2'");
    target.tvCardTip2 = finder.castView(view, R.id.tv_card_tip2, "field 'tvCardTip2'");
    view = finder.findRequiredView(source, R.id.cardview, "field 'cardview'");
    target.cardview = finder.castView(view, R.id.cardview, "field 'cardview'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.card_make_layout, "field 'cardMakeLayout'");
    target.cardMakeLayout = finder.castView(view, R.id.card_make_layout, "field 'cardMakeLayout'");
    // tv_sex and tv_constellation have no field, only a click handler, so they are looked up just
    // to set the listener.
    view = finder.findRequiredView(source, R.id.tv_sex, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_constellation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return new Unbinder() {
      /**
       * Clears the view fields so the fragment holds no views after its layout is gone; the click
       * listeners set on the views are not removed here.
       */
      @Override public void unbind() {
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
      }
    };
  }
}
