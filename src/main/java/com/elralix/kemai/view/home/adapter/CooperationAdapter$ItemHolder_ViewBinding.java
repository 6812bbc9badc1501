/*
 * Binds a CooperationAdapter contact row. The constructor looks up ten required child views of
 * source and stores them in the holder's fields. Each lookup fails fast with its field name if the
 * view is missing. It also attaches a debouncing click on item_layout that calls the holder's
 * onItem. item_layout is kept only here, for unbind, which clears every field and the listener and
 * throws if called twice.
 */
package com.elralix.kemai.view.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.view.cooperation.customview.FlowLayoutSingleLine;

public class CooperationAdapter$ItemHolder_ViewBinding<T extends CooperationAdapter.ItemHolder> implements Unbinder {
  protected T target;

  /**
   * The only reference to item_layout. The holder has no field for it, so unbind needs this to
   * remove the listener.
   */
  private View itemLayoutView;

  public CooperationAdapter$ItemHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.user_avatar, "field 'ivAvatar'", ImageView.class);
    target.userV = finder.findRequiredViewAsType(source, R.id.user_v, "field 'userV'", ImageView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.line = finder.findRequiredViewAsType(source, R.id.tv_line, "field 'line'", TextView.class);
    target.lineFull = finder.findRequiredViewAsType(source, R.id.tv_line_full, "field 'lineFull'", TextView.class);
    target.vip = finder.findRequiredViewAsType(source, R.id.is_vip, "field 'vip'", ImageView.class);
    target.tvPost = finder.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.tvCompany = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.project = finder.findRequiredViewAsType(source, R.id.project, "field 'project'", TextView.class);
    target.purposes = finder.findRequiredViewAsType(source, R.id.flowLayout, "field 'purposes'", FlowLayoutSingleLine.class);
    // The description names only the method, because no holder field receives this view.
    view = finder.findRequiredView(source, R.id.item_layout, "method 'onItem'");
    itemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItem();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.userV = null;
    target.userName = null;
    target.line = null;
    target.lineFull = null;
    target.vip = null;
    target.tvPost = null;
    target.tvCompany = null;
    target.project = null;
    target.purposes = null;

    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;

    this.target = null;
  }
}
