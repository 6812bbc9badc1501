/*
 * Connects a ViewHolderHeader to its header row. The constructor fills in the nick name and
 * department text views and their two enclosing layouts by id, which bindData then shows, hides
 * and fills. unbind clears all four and the target.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CustomerInfoAdapter$ViewHolderHeader_ViewBinding<T extends CustomerInfoAdapter.ViewHolderHeader> implements Unbinder {
  protected T target;

  public CustomerInfoAdapter$ViewHolderHeader_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails during binding if the header layout has no view with that id or the view
    // is not of the requested class, so all four ids must exist.
    target.tvNickName = finder.findRequiredViewAsType(source, R.id.nick_name, "field 'tvNickName'", TextView.class);
    target.tvDepartment = finder.findRequiredViewAsType(source, R.id.customer_department, "field 'tvDepartment'", TextView.class);
    target.departmentLayout = finder.findRequiredViewAsType(source, R.id.department_layout, "field 'departmentLayout'", LinearLayout.class);
    target.nickLayout = finder.findRequiredViewAsType(source, R.id.nick_layout, "field 'nickLayout'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Clearing target makes unbind single-use; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNickName = null;
    target.tvDepartment = null;
    target.departmentLayout = null;
    target.nickLayout = null;

    this.target = null;
  }
}
