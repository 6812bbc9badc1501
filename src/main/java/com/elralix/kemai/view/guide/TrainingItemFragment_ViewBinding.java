/*
 * Butter Knife binding for a guide page: it looks up the three images as optional views, leaving a
 * field null when the page layout lacks that id, and unbind clears them.
 */
package com.elralix.kemai.view.guide;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

// Generated code from Butter Knife. Do not modify!
public class TrainingItemFragment_ViewBinding<T extends TrainingItemFragment> implements Unbinder {
  protected T target;

  public TrainingItemFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivOne = finder.findOptionalViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.ivTwo = finder.findOptionalViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.ivThree = finder.findOptionalViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivOne = null;
    target.ivTwo = null;
    target.ivThree = null;

    this.target = null;
  }
}
