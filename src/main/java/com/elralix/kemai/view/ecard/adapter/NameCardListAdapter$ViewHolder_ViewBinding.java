/*
 * Wires a name card row's holder to its layout: the constructor looks up seven required views into
 * the holder's fields and attaches debounced click listeners to three more, which call the
 * holder's qrcode, share and namecard methods. unbind reverses this by clearing the fields and
 * listeners, and it can run only once per binding.
 */
package com.elralix.kemai.view.ecard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class NameCardListAdapter$ViewHolder_ViewBinding<T extends NameCardListAdapter.ViewHolder> implements Unbinder {
  /**
   * Set to null by unbind; the check at the top of unbind uses that to reject a second call.
   */
  protected T target;

  private View qrcodeView;

  private View shareView;

  private View namecardInfoView;

  public NameCardListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.company = finder.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.ctime = finder.findRequiredViewAsType(source, R.id.ctime, "field 'ctime'", TextView.class);
    target.check_number = finder.findRequiredViewAsType(source, R.id.check_number, "field 'check_number'", TextView.class);
    target.collect_number = finder.findRequiredViewAsType(source, R.id.collect_number, "field 'collect_number'", TextView.class);
    target.share_number = finder.findRequiredViewAsType(source, R.id.share_number, "field 'share_number'", TextView.class);
    target.namecard_photo = finder.findRequiredViewAsType(source, R.id.namecard_photo, "field 'namecard_photo'", ImageView.class);
    // The three clickable views are kept in fields only so that unbind can detach their listeners
    // later.
    view = finder.findRequiredView(source, R.id.qrcode, "method 'qrcode'");
    qrcodeView = view;
    // Butter Knife's DebouncingOnClickListener drops extra clicks that arrive in quick succession,
    // so a fast double tap calls qrcode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qrcode();
      }
    });
    view = finder.findRequiredView(source, R.id.share, "method 'share'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    view = finder.findRequiredView(source, R.id.namecard_info, "method 'namecard'");
    namecardInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.namecard();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of going on to dereference view fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.company = null;
    target.ctime = null;
    target.check_number = null;
    target.collect_number = null;
    target.share_number = null;
    target.namecard_photo = null;

    // Removing each listener releases the anonymous class that holds the target, before the field
    // itself is dropped.
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    namecardInfoView.setOnClickListener(null);
    namecardInfoView = null;

    this.target = null;
  }
}
