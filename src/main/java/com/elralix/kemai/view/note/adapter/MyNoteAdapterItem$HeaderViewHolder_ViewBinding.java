/*
 * Fills the two fields of a sticky date header and clears them on unbind. The title field is bound
 * to the view with id tv_date, and viewSection is kept as a plain View without a cast. A second
 * unbind throws.
 */
package com.elralix.kemai.view.note.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public final class MyNoteAdapterItem$HeaderViewHolder_ViewBinding implements Unbinder {
  private MyNoteAdapterItem.HeaderViewHolder target;

  public MyNoteAdapterItem$HeaderViewHolder_ViewBinding(MyNoteAdapterItem.HeaderViewHolder target,
      Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'title'", TextView.class);
    // findRequiredView returns the view untyped, so any widget under view_section satisfies this
    // binding.
    target.viewSection = finder.findRequiredView(source, R.id.view_section, "field 'viewSection'");
  }

  @Override
  public void unbind() {
    MyNoteAdapterItem.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.viewSection = null;
  }
}
