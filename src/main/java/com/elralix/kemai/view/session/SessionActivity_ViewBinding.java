/*
 * Finds each view of SessionActivity by id, casts it into the matching field, and attaches
 * debounced click listeners that call toSessionSet, onScren and toAddFrind. The three clickable
 * views are kept so that unbind can detach their listeners. unbind then nulls every field and the
 * target, so a second call throws.
 */
package com.elralix.kemai.view.session;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.customview.SoftKeyRelativeLayout;

public class SessionActivity_ViewBinding<T extends SessionActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  protected T target;

  /**
   * Holds the menu layout view so that unbind can remove its click listener.
   */
  private View view2131755645;

  /**
   * Holds the tv_screen view so that unbind can remove its click listener.
   */
  private View view2131755317;

  /**
   * Holds the add_friend view so that unbind can remove its click listener.
   */
  private View view2131755654;

  public SessionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The findRequired lookups fail when an id is missing or the view has the wrong type, so every
    // listed view must exist in the layout.
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.count = finder.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.isMute = finder.findRequiredViewAsType(source, R.id.isMute, "field 'isMute'", ImageView.class);
    View view;
    // The menu layout is fetched once as a plain View, kept for unbind, then cast for the field
    // and given its click listener.
    view = finder.findRequiredView(source, R.id.menuLayout, "field 'menuLayout' and method 'toSessionSet'");
    target.menuLayout = finder.castView(view, R.id.menuLayout, "field 'menuLayout'", FrameLayout.class);
    view2131755645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSessionSet();
      }
    });
    target.chatSetting = finder.findRequiredViewAsType(source, R.id.chat_setting, "field 'chatSetting'", ImageView.class);
    target.chatGroupSetting = finder.findRequiredViewAsType(source, R.id.chat_group_setting, "field 'chatGroupSetting'", ImageView.class);
    target.skrLayout = finder.findRequiredViewAsType(source, R.id.skrLayout, "field 'skrLayout'", SoftKeyRelativeLayout.class);
    target.rlTip = finder.findRequiredView(source, R.id.rl_tip, "field 'rlTip'");
    view = finder.findRequiredView(source, R.id.tv_screen, "field 'tvScreen' and method 'onScren'");
    target.tvScreen = finder.castView(view, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    view2131755317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScren();
      }
    });
    target.userHead = finder.findRequiredViewAsType(source, R.id.userHead, "field 'userHead'", ImageView.class);
    // add_friend has no field; only its click handler and the stored view are kept.
    view = finder.findRequiredView(source, R.id.add_friend, "method 'toAddFrind'");
    view2131755654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAddFrind();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Stops a second unbind from running on cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.count = null;
    target.isMute = null;
    target.menuLayout = null;
    target.chatSetting = null;
    target.chatGroupSetting = null;
    target.skrLayout = null;
    target.rlTip = null;
    target.tvScreen = null;
    target.userHead = null;

    // Listeners are cleared before the references are dropped, so the views no longer call back
    // into the released activity.
    view2131755645.setOnClickListener(null);
    view2131755645 = null;
    view2131755317.setOnClickListener(null);
    view2131755317 = null;
    view2131755654.setOnClickListener(null);
    view2131755654 = null;

    this.target = null;
  }
}
