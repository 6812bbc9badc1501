/*
 * Returns a new ShareGuideDialog_ViewBinding for the target dialog, finder and source, which
 * serves as its unbinder.
 */
package com.elralix.kemai.view.ecard.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareGuideDialog_ViewBinder implements ViewBinder<ShareGuideDialog> {
  @Override
  public Unbinder bind(Finder finder, ShareGuideDialog target, Object source) {
    return new ShareGuideDialog_ViewBinding<>(target, finder, source);
  }
}
