package com.elralix.kemai.view.im;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the five views and routes clicks from four of them to onViewClick. groupLayout is bound
 * without a click listener. Debouncing drops a repeat click that arrives in the same frame.
 */
public class FragmentChatSetting_ViewBinder<T extends com.elralix.kemai.view.im.FragmentChatSetting> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the layout has no view with that id.
    view = finder.findRequiredView(source, R.id.top_chat_toggle, "field 'top_chat_toggle' and method 'onViewClick'");
    target.top_chat_toggle = finder.castView(view, R.id.top_chat_toggle, "field 'top_chat_toggle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    
    view = finder.findRequiredView(source, R.id.msg_shield_toggle, "field 'msg_shield_toggle' and method 'onViewClick'");
    target.msg_shield_toggle = finder.castView(view, R.id.msg_shield_toggle, "field 'msg_shield_toggle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    
    view = finder.findRequiredView(source, R.id.group_delete, "field 'groupDelete' and method 'onViewClick'");
    target.groupDelete = finder.castView(view, R.id.group_delete, "field 'groupDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    
    view = finder.findRequiredView(source, R.id.group_layout, "field 'groupLayout'");
    target.groupLayout = finder.castView(view, R.id.group_layout, "field 'groupLayout'");
    view = finder.findRequiredView(source, R.id.tv_group_name, "field 'groupName' and method 'onViewClick'");
    target.groupName = finder.castView(view, R.id.tv_group_name, "field 'groupName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    
    return new Unbinder() {
      /**
       * Clears the view references after the view is destroyed; callbacks that touch them later would
       * hit null.
       */
      @Override public void unbind() {
        target.top_chat_toggle = null;
        target.msg_shield_toggle = null;
        target.groupDelete = null;
        target.groupLayout = null;
        target.groupName = null;
      }
    };
  }
}
