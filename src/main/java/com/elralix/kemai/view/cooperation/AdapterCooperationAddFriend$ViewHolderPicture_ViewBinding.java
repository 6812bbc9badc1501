/*
 * Binds a ViewHolderPicture's card and grid fields to views found in source. On unbind it nulls
 * them and clears its target, so a second unbind throws IllegalStateException.
 */
package com.elralix.kemai.view.cooperation;

import android.support.v7.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.gridview.NoScrollGridView;

public class AdapterCooperationAddFriend$ViewHolderPicture_ViewBinding<T extends AdapterCooperationAddFriend.ViewHolderPicture>
  implements Unbinder
{
  protected T target;
  
  public AdapterCooperationAddFriend$ViewHolderPicture_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    
    // A missing id or a wrong view type makes findRequiredViewAsType throw here, when the holder
    // is created.
    target.cardView = ((CardView)finder.findRequiredViewAsType(source, R.id.cardview, "field 'cardView'", CardView.class));
    target.gridView = ((NoScrollGridView)finder.findRequiredViewAsType(source, R.id.gv_img, "field 'gridView'", NoScrollGridView.class));
  }
  
  public void unbind()
  {
    final T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.cardView = null;
    target.gridView = null;
    
    this.target = null;
  }
}
