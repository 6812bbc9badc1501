/*
 * Fills CooperationAddWorkActivity's annotated fields from the layout and wires both date rows to
 * onLayoutClick. The constructor has to run before the activity touches any bound field. unbind
 * undoes this by clearing the fields and both click listeners, and it can be called only once.
 */
package com.elralix.kemai.view.cooperation;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class CooperationAddWorkActivity_ViewBinding<T extends CooperationAddWorkActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the start row's click listener. The next field does the same
   * for the end row.
   */
  private View view2131755326;

  private View view2131755330;

  public CooperationAddWorkActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or holds another
    // view type, so a layout mismatch shows up as soon as binding runs.
    target.etCompany = finder.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", MaterialEditText.class);
    target.etPost = finder.findRequiredViewAsType(source, R.id.et_post, "field 'etPost'", MaterialEditText.class);
    view = finder.findRequiredView(source, R.id.start_time_layout, "field 'startTimeLayout' and method 'onLayoutClick'");
    target.startTimeLayout = finder.castView(view, R.id.start_time_layout, "field 'startTimeLayout'", RelativeLayout.class);
    view2131755326 = view;
    // DebouncingOnClickListener drops a click that comes right after one it has passed on. Both
    // rows go into the same onLayoutClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.end_time_layout, "field 'endTimeLayout' and method 'onLayoutClick'");
    target.endTimeLayout = finder.castView(view, R.id.end_time_layout, "field 'endTimeLayout'", RelativeLayout.class);
    view2131755330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick(p0);
      }
    });
    target.tvStart = finder.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = finder.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.etWorkExtend = finder.findRequiredViewAsType(source, R.id.work_extend, "field 'etWorkExtend'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etCompany = null;
    target.etPost = null;
    target.startTimeLayout = null;
    target.endTimeLayout = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.etWorkExtend = null;

    view2131755326.setOnClickListener(null);
    view2131755326 = null;
    view2131755330.setOnClickListener(null);
    view2131755330 = null;

    this.target = null;
  }
}
