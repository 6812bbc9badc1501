/*
 * Butter Knife binding for EditGroupActivity: the constructor finds the required side bar and
 * layer views by id and stores them in the activity's fields, failing if either is missing or of
 * the wrong type. unbind clears both fields and the target, and throws when called a second time.
 */
package com.elralix.kemai.view.group;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.SideBar;

public class EditGroupActivity_ViewBinding<T extends EditGroupActivity> implements Unbinder {
  protected T target;

  public EditGroupActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.sideBar = finder.findRequiredViewAsType(source, R.id.sideBar, "field 'sideBar'", SideBar.class);
    target.layer = finder.findRequiredViewAsType(source, R.id.layer, "field 'layer'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sideBar = null;
    target.layer = null;

    this.target = null;
  }
}
