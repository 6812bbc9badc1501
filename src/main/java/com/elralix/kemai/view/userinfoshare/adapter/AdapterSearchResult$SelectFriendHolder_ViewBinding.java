/*
 * Connects a SelectFriendHolder to its row views. The constructor looks up seven required views by
 * id and stores them in the holder's fields, then attaches a debounced click listener on the item
 * layout that calls the holder's clickItem. unbind reverses this by nulling every field and the
 * listener, and may be called only once per binding.
 */
package com.elralix.kemai.view.userinfoshare.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterSearchResult$SelectFriendHolder_ViewBinding<T extends AdapterSearchResult.SelectFriendHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  protected T target;

  private View itemLayoutView;

  public AdapterSearchResult$SelectFriendHolder_ViewBinding(final T target, Finder finder,
      Object source) {
    this.target = target;

    View view;
    target.lineFull = finder.findRequiredViewAsType(source, R.id.lineFull, "field 'lineFull'", ImageView.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.fHead = finder.findRequiredViewAsType(source, R.id.fHead, "field 'fHead'", ImageView.class);
    target.isChoiced = finder.findRequiredViewAsType(source, R.id.isChoiced, "field 'isChoiced'", ImageView.class);
    target.headV = finder.findRequiredViewAsType(source, R.id.iv_head_v, "field 'headV'", ImageView.class);
    target.ivVip = finder.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.fName = finder.findRequiredViewAsType(source, R.id.fName, "field 'fName'", TextView.class);
    view = finder.findRequiredView(source, R.id.itemLayout, "method 'clickItem'");
    // Kept so unbind can detach the listener from the same view it was set on.
    itemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call lands here and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lineFull = null;
    target.line = null;
    target.fHead = null;
    target.isChoiced = null;
    target.headV = null;
    target.ivVip = null;
    target.fName = null;

    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;

    this.target = null;
  }
}
