/*
 * Binds the five ViewHolderSource fields (two containers, their two text views and a divider) to
 * views found in source, and releases them on unbind. Once unbind has cleared the target, a
 * further call throws IllegalStateException.
 */
package com.elralix.kemai.view.cooperation;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterCooperationAddFriend$ViewHolderSource_ViewBinding<T extends AdapterCooperationAddFriend.ViewHolderSource>
  implements Unbinder
{
  protected T target;
  
  public AdapterCooperationAddFriend$ViewHolderSource_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    
    // The quoted string names the field in the exception thrown when the id is missing or the view
    // has another type.
    target.resourceContainer = ((LinearLayout)finder.findRequiredViewAsType(source, R.id.ll_resource_container, "field 'resourceContainer'", LinearLayout.class));
    target.resourceContent = ((TextView)finder.findRequiredViewAsType(source, R.id.tv_resource_content, "field 'resourceContent'", TextView.class));
    // lineSource uses findRequiredView with no cast because the field is a plain View.
    target.lineSource = finder.findRequiredView(source, R.id.line_source, "field 'lineSource'");
    target.verifyContainer = ((LinearLayout)finder.findRequiredViewAsType(source, R.id.ll_verify_container, "field 'verifyContainer'", LinearLayout.class));
    target.verifyContent = ((TextView)finder.findRequiredViewAsType(source, R.id.tv_verify_content, "field 'verifyContent'", TextView.class));
  }
  
  public void unbind()
  {
    final T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.resourceContainer = null;
    target.resourceContent = null;
    target.lineSource = null;
    target.verifyContainer = null;
    target.verifyContent = null;
    
    this.target = null;
  }
}
