/*
 * Binds the name field and the clear button of SetGroupConversionNameActivity and routes
 * clear-button clicks to its onClick; unbind undoes all of it.
 */
package com.elralix.kemai.view.session;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class SetGroupConversionNameActivity_ViewBinding<T extends SetGroupConversionNameActivity> implements Unbinder {
  protected T target;

  private View clearBtnView;

  public SetGroupConversionNameActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.imputGName = finder.findRequiredViewAsType(source, R.id.imputGName, "field 'imputGName'", EditText.class);
    View view;
    // findRequiredView fails at once if the layout lacks the view, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn' and method 'onClick'");
    target.clearBtn = finder.castView(view, R.id.clearBtn, "field 'clearBtn'", ImageView.class);
    clearBtnView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imputGName = null;
    target.clearBtn = null;

    // Removing the listener drops its reference to the activity.
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;

    this.target = null;
  }
}
