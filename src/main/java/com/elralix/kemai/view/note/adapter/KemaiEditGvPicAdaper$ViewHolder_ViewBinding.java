/*
 * Fills the ViewHolder's two ImageView fields, ivPic and ivCancel, from a row by view id, and
 * unbind sets them back to null. findRequiredViewAsType fails at bind time if either view is
 * missing or not an ImageView.
 */
package com.elralix.kemai.view.note.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class KemaiEditGvPicAdaper$ViewHolder_ViewBinding<T extends KemaiEditGvPicAdaper.ViewHolder> implements Unbinder {
  protected T target;

  public KemaiEditGvPicAdaper$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivPic = finder.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivCancel = finder.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPic = null;
    target.ivCancel = null;

    this.target = null;
  }
}
