/*
 * Fills the fields of one note-card AllHolder from its inflated row and connects five of those
 * views to click handlers on the holder. Views that only need a field use findRequiredViewAsType.
 * Views that also get a click use findRequiredView, then castView for the field, and are kept in a
 * private field of this binding. unbind relies on those private fields to remove each listener,
 * and it clears every holder field so that the holder no longer refers to the row's views.
 */
package com.elralix.kemai.view.note.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.gridview.NoScrollGridView;
import com.elralix.kemai.view.session.voice.VoiceNotePlayView;

public final class MyNoteAdapterItem$AllHolder_ViewBinding implements Unbinder {
  private MyNoteAdapterItem.AllHolder target;

  /**
   * These five fields hold the views that received a click listener; unbind uses them to remove
   * the listeners, and each one starts at null until the constructor runs.
   */
  private View voiceNotePlayViewView;

  private View customerLayoutView;

  private View ivImageView;

  private View tvLocationView;

  private View ivMoreView;

  public MyNoteAdapterItem$AllHolder_ViewBinding(final MyNoteAdapterItem.AllHolder target,
      Finder finder, Object source) {
    this.target = target;

    // Every lookup is required, so a layout missing any of these ids makes construction throw
    // before the holder can be used.
    View view;
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivHeader = finder.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvCustomer = finder.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    target.tvCompany = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    // The view is looked up once and used twice: it is cast to the field's type and it receives
    // the click listener, so the field and the listener always sit on the same view.
    view = finder.findRequiredView(source, R.id.voiceNotePlayView, "field 'voiceNotePlayView' and method 'onVoiceClick'");
    target.voiceNotePlayView = finder.castView(view, R.id.voiceNotePlayView, "field 'voiceNotePlayView'", VoiceNotePlayView.class);
    voiceNotePlayViewView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so a fast double tap calls onVoiceClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVoiceClick();
      }
    });
    view = finder.findRequiredView(source, R.id.customer_layout, "field 'customerLayout' and method 'onCustomer'");
    target.customerLayout = finder.castView(view, R.id.customer_layout, "field 'customerLayout'", RelativeLayout.class);
    customerLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomer();
      }
    });
    target.ivType = finder.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.tvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.gvImage = finder.findRequiredViewAsType(source, R.id.gv_image, "field 'gvImage'", NoScrollGridView.class);
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'gotoLookImg'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
    ivImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLookImg();
      }
    });
    target.flImage = finder.findRequiredViewAsType(source, R.id.fl_image, "field 'flImage'", FrameLayout.class);
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onLocationClick'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onMore'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    // Unlike the other handlers, onMore receives the clicked view, which it uses to anchor its
    // popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied and the field is cleared before any view is released, so a second unbind
    // call throws right away.
    MyNoteAdapterItem.AllHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.ivHeader = null;
    target.tvCustomer = null;
    target.tvCompany = null;
    target.voiceNotePlayView = null;
    target.customerLayout = null;
    target.ivType = null;
    target.tvType = null;
    target.tvMoney = null;
    target.tvContent = null;
    target.gvImage = null;
    target.ivImage = null;
    target.flImage = null;
    target.tvLocation = null;
    target.ivMore = null;

    // Removing the listeners drops the anonymous classes that hold the holder, so the row views no
    // longer keep it alive.
    voiceNotePlayViewView.setOnClickListener(null);
    voiceNotePlayViewView = null;
    customerLayoutView.setOnClickListener(null);
    customerLayoutView = null;
    ivImageView.setOnClickListener(null);
    ivImageView = null;
    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
