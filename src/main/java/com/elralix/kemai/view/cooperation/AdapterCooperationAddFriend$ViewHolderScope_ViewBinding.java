/*
 * Binds a ViewHolderScope's text and card fields to views found in source. Unbind nulls both and
 * drops the target, so calling it twice throws IllegalStateException.
 */
package com.elralix.kemai.view.cooperation;

import android.support.v7.widget.CardView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterCooperationAddFriend$ViewHolderScope_ViewBinding<T extends AdapterCooperationAddFriend.ViewHolderScope>
  implements Unbinder
{
  protected T target;
  
  public AdapterCooperationAddFriend$ViewHolderScope_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    
    // Each lookup fails at once, with the quoted field name, if the layout lacks the id or the
    // view has another type.
    target.workScope = ((TextView)finder.findRequiredViewAsType(source, R.id.word_scope, "field 'workScope'", TextView.class));
    target.cardViewScope = ((CardView)finder.findRequiredViewAsType(source, R.id.cardviewScope, "field 'cardViewScope'", CardView.class));
  }
  
  public void unbind()
  {
    final T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.workScope = null;
    target.cardViewScope = null;
    
    this.target = null;
  }
}
