/*
 * Binds ContactActivity's SmartTabLayout to the R.id.viewpagertab view in the constructor and
 * clears it in unbind(). The required lookup fails if the layout lacks that id, and a second
 * unbind throws because target is already null.
 */
package com.elralix.kemai.view.contactplan;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

import j2w.team.common.view.tabstrip.SmartTabLayout;

public class ContactActivity_ViewBinding<T extends ContactActivity> implements Unbinder {
  protected T target;

  public ContactActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.smartTabLayout = finder.findRequiredViewAsType(source, R.id.viewpagertab, "field 'smartTabLayout'", SmartTabLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.smartTabLayout = null;

    this.target = null;
  }
}
