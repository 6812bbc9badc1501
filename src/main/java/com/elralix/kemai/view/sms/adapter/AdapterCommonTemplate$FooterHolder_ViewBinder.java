/*
 * Factory the ButterKnife binder lookup uses for AdapterCommonTemplate.FooterHolder, returning a
 * binding that fills in the footer's progress spinner image view.
 */
package com.elralix.kemai.view.sms.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterCommonTemplate$FooterHolder_ViewBinder implements ViewBinder<AdapterCommonTemplate.FooterHolder> {
  @Override
  public Unbinder bind(Finder finder, AdapterCommonTemplate.FooterHolder target, Object source) {
    return new AdapterCommonTemplate$FooterHolder_ViewBinding(target, finder, source);
  }
}
