/*
 * Connects the edit-work views to CooperationEditWorkActivity after the add-work binding has run,
 * and removes them again on unbind. The constructor calls the parent binding first, then looks up
 * each required view by id and assigns it to the activity's fields. The delete row also gets a
 * debounced click listener that calls onDelClick. unbind works in reverse: it runs the parent
 * first, then nulls the fields and detaches the listener.
 */
package com.elralix.kemai.view.cooperation;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class CooperationEditWorkActivity_ViewBinding<T extends CooperationEditWorkActivity> extends CooperationAddWorkActivity_ViewBinding<T> {
  private View deleteLayoutView;

  /**
   * The required lookups throw when an id is missing, so each id here must exist in the layout the
   * activity inflates.
   */
  public CooperationEditWorkActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.etCompany = finder.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
    target.etPost = finder.findRequiredViewAsType(source, R.id.et_post, "field 'etPost'", EditText.class);
    target.startTimeLayout = finder.findRequiredViewAsType(source, R.id.start_time_layout, "field 'startTimeLayout'", RelativeLayout.class);
    target.endTimeLayout = finder.findRequiredViewAsType(source, R.id.end_time_layout, "field 'endTimeLayout'", RelativeLayout.class);
    target.tvStart = finder.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvEnd = finder.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
    target.etWorkExtend = finder.findRequiredViewAsType(source, R.id.work_extend, "field 'etWorkExtend'", EditText.class);
    view = finder.findRequiredView(source, R.id.delete_layout, "field 'deleteLayout' and method 'onDelClick'");
    target.deleteLayout = finder.castView(view, R.id.delete_layout, "field 'deleteLayout'", LinearLayout.class);
    // The delete view is kept so unbind can remove its listener after the activity's field has
    // been nulled.
    deleteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local first, so the fields below can still be cleared after
    // super.unbind() has run.
    T target = this.target;

    super.unbind();
    target.etCompany = null;
    target.etPost = null;
    target.startTimeLayout = null;
    target.endTimeLayout = null;
    target.tvStart = null;
    target.tvEnd = null;
    target.etWorkExtend = null;
    target.deleteLayout = null;

    deleteLayoutView.setOnClickListener(null);
    deleteLayoutView = null;
  }
}
