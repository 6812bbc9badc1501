/*
 * Finds six views by the numeric ids passed to findRequiredView, and gives each a debouncing
 * listener that calls the activity's onClick(View). The activity tells the taps apart by the View
 * argument. None of the six is stored on the activity; each is held only in a private field named
 * after its id, so unbind() can remove the listeners. Lookups run in the written order, and a
 * missing id stops construction with an exception before the later views are bound.
 */
package com.elralix.kemai.view.session;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

/**
 * Binds the views and clicks that AddFriendsActivity names in its annotations; unbind() clears them once.
 */
public class AddFriendsActivity_ViewBinding<T extends AddFriendsActivity> implements Unbinder {
  protected T target;
  private View view2131755218;
  private View view2131755224;
  private View view2131755226;
  private View view2131755221;
  private View view2131755219;
  private View view2131755228;

  public AddFriendsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The description names only the method, because no activity field receives this view.
    view = finder.findRequiredView(source, 2131755218, "method 'onClick'");
    view2131755218 = view;
    // Each listener captures the final target, so the view keeps the activity reachable until its
    // listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755224, "method 'onClick'");
    view2131755224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755226, "method 'onClick'");
    view2131755226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755221, "method 'onClick'");
    view2131755221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755219, "method 'onClick'");
    view2131755219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755228, "method 'onClick'");
    view2131755228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call: target is nulled last, so a repeat throws here before it
    // reaches the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only listeners and private fields are reset; this binding sets no activity fields, so there
    // are none to clear.
    view2131755218.setOnClickListener(null);
    view2131755218 = null;
    view2131755224.setOnClickListener(null);
    view2131755224 = null;
    view2131755226.setOnClickListener(null);
    view2131755226 = null;
    view2131755221.setOnClickListener(null);
    view2131755221 = null;
    view2131755219.setOnClickListener(null);
    view2131755219 = null;
    view2131755228.setOnClickListener(null);
    view2131755228 = null;
    this.target = null;
  }
}
