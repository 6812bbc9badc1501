/*
 * Connects AdapterSessionSet.ViewHolderFooter to its layout by filling the holder's five view
 * fields and wiring two debouncing click listeners: group_delete calls deleConAndExit() and
 * group_name_layout calls changeConName(). Every lookup is required, so a layout that lacks any of
 * these ids fails in the constructor, and the quoted description names the missing field or method
 * in the error. unbind() reverses all of this and may run only once.
 */
package com.elralix.kemai.view.session.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.Switch;

public class AdapterSessionSet$ViewHolderFooter_ViewBinding<T extends AdapterSessionSet.ViewHolderFooter> implements Unbinder {
  protected T target;

  private View view2131756062;

  private View view2131756058;

  public AdapterSessionSet$ViewHolderFooter_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    View view;
    target.tvGroupName = finder.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.groupLayout = finder.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", LinearLayout.class);
    target.topChatToggle = finder.findRequiredViewAsType(source, R.id.top_chat_toggle, "field 'topChatToggle'", Switch.class);
    target.msgShieldToggle = finder.findRequiredViewAsType(source, R.id.msg_shield_toggle, "field 'msgShieldToggle'", Switch.class);
    // group_delete is looked up once and used twice: it is cast to TextView for the delete field
    // and also kept as the click target.
    view = finder.findRequiredView(source, R.id.group_delete, "field 'delete' and method 'deleConAndExit'");
    target.delete = finder.castView(view, R.id.group_delete, "field 'delete'", TextView.class);
    view2131756062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleConAndExit();
      }
    });
    view = finder.findRequiredView(source, R.id.group_name_layout, "method 'changeConName'");
    view2131756058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeConName();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvGroupName = null;
    target.groupLayout = null;
    target.topChatToggle = null;
    target.msgShieldToggle = null;
    target.delete = null;

    // The anonymous listeners capture target, so clearing them drops each view's reference to the
    // holder before target itself is nulled.
    view2131756062.setOnClickListener(null);
    view2131756062 = null;
    view2131756058.setOnClickListener(null);
    view2131756058 = null;

    this.target = null;
  }
}
