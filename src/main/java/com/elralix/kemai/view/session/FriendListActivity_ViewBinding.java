/*
 * Connects a FriendListActivity to its views. On construction it assigns sideBarFriendsList,
 * viewAnimFriendList and layer. It also attaches debounced click listeners that call toSearch on
 * the search view and toAddFriend on the add_friend view. unbind reverses all of this, and can run
 * once.
 */
package com.elralix.kemai.view.session;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.SideBar;

// Generated code from Butter Knife. Do not modify!
public class FriendListActivity_ViewBinding<T extends FriendListActivity> implements Unbinder {
  protected T target;

  /**
   * Both clicked views are kept so that unbind can remove their listeners later.
   */
  private View view2131755281;

  private View view2131755654;

  public FriendListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup must find a view of the given type, and the string names the field or
    // method in the failure message.
    target.sideBarFriendsList = finder.findRequiredViewAsType(source, R.id.sideBarFriendsList, "field 'sideBarFriendsList'", SideBar.class);
    target.viewAnimFriendList = finder.findRequiredViewAsType(source, R.id.viewAnimFriendList, "field 'viewAnimFriendList'", ViewAnimator.class);
    target.layer = finder.findRequiredViewAsType(source, R.id.layer, "field 'layer'", TextView.class);
    view = finder.findRequiredView(source, R.id.search, "method 'toSearch'");
    view2131755281 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one, so a rapid
    // double tap calls toSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = finder.findRequiredView(source, R.id.add_friend, "method 'toAddFriend'");
    view2131755654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddFriend();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sideBarFriendsList = null;
    target.viewAnimFriendList = null;
    target.layer = null;

    // Listeners are cleared before the view references are dropped, so the views stop holding a
    // reference to the target.
    view2131755281.setOnClickListener(null);
    view2131755281 = null;
    view2131755654.setOnClickListener(null);
    view2131755654 = null;

    this.target = null;
  }
}
