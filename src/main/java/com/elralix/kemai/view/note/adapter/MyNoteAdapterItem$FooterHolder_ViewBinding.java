/*
 * Binds the loading footer's progress spinner image into FooterHolder.ivProgressSpinner and clears
 * it again on unbind. No click listeners are involved, so target is the only state. A second
 * unbind throws.
 */
package com.elralix.kemai.view.note.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public final class MyNoteAdapterItem$FooterHolder_ViewBinding implements Unbinder {
  private MyNoteAdapterItem.FooterHolder target;

  public MyNoteAdapterItem$FooterHolder_ViewBinding(MyNoteAdapterItem.FooterHolder target,
      Finder finder, Object source) {
    this.target = target;

    // The lookup fails if the footer layout lacks this id or if that view is not an ImageView.
    target.ivProgressSpinner = finder.findRequiredViewAsType(source, R.id.imageview_progress_spinner, "field 'ivProgressSpinner'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyNoteAdapterItem.FooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProgressSpinner = null;
  }
}
