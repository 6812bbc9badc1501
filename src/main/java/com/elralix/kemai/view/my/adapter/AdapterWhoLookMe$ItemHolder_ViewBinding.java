/*
 * Fills a regular row holder's twelve view fields by id and attaches a click listener to the item
 * layout that forwards to the holder's onItem. Construction does all lookups at once. unbind
 * reverses them by nulling the fields, detaching the listener and dropping the holder, and it
 * throws if called twice.
 */
package com.elralix.kemai.view.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.view.cooperation.customview.FlowLayoutSingleLine;

public class AdapterWhoLookMe$ItemHolder_ViewBinding<T extends AdapterWhoLookMe.ItemHolder> implements Unbinder {
  protected T target;

  private View itemLayoutView;

  public AdapterWhoLookMe$ItemHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source or the view is not of the requested
    // class, so the layout must contain all twelve ids.
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.user_avatar, "field 'ivAvatar'", ImageView.class);
    target.userV = finder.findRequiredViewAsType(source, R.id.user_v, "field 'userV'", ImageView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.line = finder.findRequiredViewAsType(source, R.id.tv_line, "field 'line'", TextView.class);
    target.lineFull = finder.findRequiredViewAsType(source, R.id.tv_line_full, "field 'lineFull'", TextView.class);
    target.userNameLookMe = finder.findRequiredViewAsType(source, R.id.user_name_lookme, "field 'userNameLookMe'", TextView.class);
    target.vip = finder.findRequiredViewAsType(source, R.id.is_vip, "field 'vip'", ImageView.class);
    target.tvPost = finder.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.tvLookTime = finder.findRequiredViewAsType(source, R.id.tv_lookTime, "field 'tvLookTime'", TextView.class);
    target.tvCompany = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.project = finder.findRequiredViewAsType(source, R.id.project, "field 'project'", TextView.class);
    target.purposes = finder.findRequiredViewAsType(source, R.id.flowLayout, "field 'purposes'", FlowLayoutSingleLine.class);
    // The item layout has no field in the holder, so it is kept here only so that unbind can
    // remove the listener.
    View view = finder.findRequiredView(source, R.id.item_layout, "method 'onItem'");
    itemLayoutView = view;
    // The debouncing listener drops further clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap calls onItem once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivAvatar = null;
    target.userV = null;
    target.userName = null;
    target.line = null;
    target.lineFull = null;
    target.userNameLookMe = null;
    target.vip = null;
    target.tvPost = null;
    target.tvLookTime = null;
    target.tvCompany = null;
    target.project = null;
    target.purposes = null;

    // Removing the listener releases the anonymous class, which holds a reference to the old
    // holder.
    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;

    this.target = null;
  }
}
