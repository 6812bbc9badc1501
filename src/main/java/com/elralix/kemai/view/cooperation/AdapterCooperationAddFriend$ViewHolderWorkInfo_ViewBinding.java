/*
 * Binds a ViewHolderWorkInfo's card and row container to views found in source. Unbind nulls them
 * and drops the target, after which a second unbind throws.
 */
package com.elralix.kemai.view.cooperation;

import android.support.v7.widget.CardView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterCooperationAddFriend$ViewHolderWorkInfo_ViewBinding<T extends AdapterCooperationAddFriend.ViewHolderWorkInfo>
  implements Unbinder
{
  protected T target;
  
  public AdapterCooperationAddFriend$ViewHolderWorkInfo_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    
    target.cardViewWork = ((CardView)finder.findRequiredViewAsType(source, R.id.cardviewWork, "field 'cardViewWork'", CardView.class));
    // llContainer must be a LinearLayout in the layout, since the holder's bindData adds one row
    // per job to it.
    target.llContainer = ((LinearLayout)finder.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class));
  }
  
  public void unbind()
  {
    final T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.cardViewWork = null;
    target.llContainer = null;
    
    this.target = null;
  }
}
