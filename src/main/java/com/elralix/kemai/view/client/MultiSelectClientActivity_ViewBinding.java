/*
 * Binds the views of a multi-select client screen to fields of the target activity and routes
 * clicks on five views to its handler methods. The constructor finds each view by id in the source
 * through the Finder, stores typed references on the target and keeps the clickable views in its
 * own fields so that unbind can detach their listeners. Unbind may run only once, and it leaves
 * the target's bound view fields null.
 */
package com.elralix.kemai.view.client;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.listView.SideBar;

public class MultiSelectClientActivity_ViewBinding<T extends MultiSelectClientActivity> implements Unbinder {
  /**
   * The activity that receives the bindings. Unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  protected T target;

  /**
   * Held only so unbind can remove the click listener. The same view is also stored, typed, on
   * target.importContact.
   */
  private View importContactView;

  private View checkAllContactView;

  private View searchLayoutView;

  private View choiceGroupView;

  private View addFriendView;

  public MultiSelectClientActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception carrying this description if the id is absent from the
    // layout, so every id bound here must exist.
    view = finder.findRequiredView(source, R.id.importContact, "field 'importContact' and method 'importContact'");
    target.importContact = finder.castView(view, R.id.importContact, "field 'importContact'", TextView.class);
    importContactView = view;
    // The listener captures target, so the activity stays reachable from this view until unbind
    // clears the listener. The debouncing base class drops repeat clicks that arrive before the
    // previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.importContact();
      }
    });
    target.viewAnimMultiSelect = finder.findRequiredViewAsType(source, R.id.viewAnimMultiSelect, "field 'viewAnimMultiSelect'", ViewAnimator.class);
    view = finder.findRequiredView(source, R.id.checkAllContact, "field 'checkAllContact' and method 'checkAllContact'");
    target.checkAllContact = finder.castView(view, R.id.checkAllContact, "field 'checkAllContact'", CheckBox.class);
    checkAllContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkAllContact();
      }
    });
    target.choiceCountText = finder.findRequiredViewAsType(source, R.id.choiceContactCount, "field 'choiceCountText'", TextView.class);
    target.sideBarMultiselectClient = finder.findRequiredViewAsType(source, R.id.sideBarMultiselectClient, "field 'sideBarMultiselectClient'", SideBar.class);
    target.layer = finder.findRequiredViewAsType(source, R.id.layer, "field 'layer'", TextView.class);
    target.viewAnimTop = finder.findRequiredViewAsType(source, R.id.top, "field 'viewAnimTop'", ViewAnimator.class);
    target.tvAllSelect = finder.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
    // The search, group-choice and add-friend views only get click handlers. No field on the
    // target refers to them, so their references live only in this class.
    view = finder.findRequiredView(source, R.id.search_layout, "method 'searchContact'");
    searchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchContact();
      }
    });
    view = finder.findRequiredView(source, R.id.choice_group, "method 'choiceGroup'");
    choiceGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choiceGroup();
      }
    });
    view = finder.findRequiredView(source, R.id.add_friend, "method 'addFriend'");
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addFriend();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local before it is checked. A null value means unbind has already
    // run, so the second call throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.importContact = null;
    target.viewAnimMultiSelect = null;
    target.checkAllContact = null;
    target.choiceCountText = null;
    target.sideBarMultiselectClient = null;
    target.layer = null;
    target.viewAnimTop = null;
    target.tvAllSelect = null;

    // Removing the listeners releases the anonymous listener objects that hold the target
    // activity.
    importContactView.setOnClickListener(null);
    importContactView = null;
    checkAllContactView.setOnClickListener(null);
    checkAllContactView = null;
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
    choiceGroupView.setOnClickListener(null);
    choiceGroupView = null;
    addFriendView.setOnClickListener(null);
    addFriendView = null;

    this.target = null;
  }
}
