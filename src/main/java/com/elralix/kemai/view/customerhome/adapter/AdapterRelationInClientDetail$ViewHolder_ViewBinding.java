/*
 * Connects an AdapterRelationInClientDetail.ViewHolder to its row views. The constructor looks up
 * each of the four required views by id and assigns it to the holder's field, and unbind nulls
 * those fields again so the holder stops referencing the views.
 */
package com.elralix.kemai.view.customerhome.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterRelationInClientDetail$ViewHolder_ViewBinding<T extends AdapterRelationInClientDetail.ViewHolder> implements Unbinder {
  protected T target;

  public AdapterRelationInClientDetail$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is not found or the view has another type, and the
    // quoted field name is used in that failure message.
    target.clientHead = finder.findRequiredViewAsType(source, R.id.clientHead, "field 'clientHead'", ImageView.class);
    target.flag = finder.findRequiredViewAsType(source, R.id.flag, "field 'flag'", ImageView.class);
    target.clientName = finder.findRequiredViewAsType(source, R.id.clientName, "field 'clientName'", TextView.class);
    target.clientRelation = finder.findRequiredViewAsType(source, R.id.clientRelation, "field 'clientRelation'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.clientHead = null;
    target.flag = null;
    target.clientName = null;
    target.clientRelation = null;

    this.target = null;
  }
}
