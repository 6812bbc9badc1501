/*
 * Connects AdapterSessionSet.ViewHolderUser to its layout. userHead and delete are both fields and
 * click targets, calling toUserDetail() and remove(), while ivHeadV and userName are plain fields.
 * Every lookup is required, so a missing id fails in the constructor. unbind() nulls the four
 * fields, detaches both listeners and throws if it is called again.
 */
package com.elralix.kemai.view.session.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterSessionSet$ViewHolderUser_ViewBinding<T extends AdapterSessionSet.ViewHolderUser> implements Unbinder {
  protected T target;

  private View view2131755652;

  private View view2131756064;

  public AdapterSessionSet$ViewHolderUser_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A single findRequiredView result serves as both the ImageView field and the listener's view,
    // so the field and the click target are the same object.
    view = finder.findRequiredView(source, R.id.userHead, "field 'userHead' and method 'toUserDetail'");
    target.userHead = finder.castView(view, R.id.userHead, "field 'userHead'", ImageView.class);
    view2131755652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toUserDetail();
      }
    });
    view = finder.findRequiredView(source, R.id.delete, "field 'delete' and method 'remove'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view2131756064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.remove();
      }
    });
    target.ivHeadV = finder.findRequiredViewAsType(source, R.id.iv_head_v, "field 'ivHeadV'", ImageView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userHead = null;
    target.delete = null;
    target.ivHeadV = null;
    target.userName = null;

    // Removing the listeners releases the anonymous classes that hold target.
    view2131755652.setOnClickListener(null);
    view2131755652 = null;
    view2131756064.setOnClickListener(null);
    view2131756064 = null;

    this.target = null;
  }
}
