/*
 * Binds the footer row's progress spinner ImageView into FooterHolder and clears it on unbind;
 * unbind works once and throws if the target was already released.
 */
package com.elralix.kemai.view.sms.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public final class AdapterCommonTemplate$FooterHolder_ViewBinding implements Unbinder {
  private AdapterCommonTemplate.FooterHolder target;

  public AdapterCommonTemplate$FooterHolder_ViewBinding(AdapterCommonTemplate.FooterHolder target,
      Finder finder, Object source) {
    this.target = target;

    // Has to be set before bindData, which puts the spinner image on this field.
    target.ivProgressSpinner = finder.findRequiredViewAsType(source, R.id.imageview_progress_spinner, "field 'ivProgressSpinner'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdapterCommonTemplate.FooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivProgressSpinner = null;

    this.target = null;
  }
}
