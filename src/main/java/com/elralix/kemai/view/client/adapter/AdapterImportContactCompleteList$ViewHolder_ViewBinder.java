/*
 * Creates the view binding for an import-contact list row holder and returns it as an Unbinder,
 * which the caller keeps to release the bindings later.
 */
package com.elralix.kemai.view.client.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterImportContactCompleteList$ViewHolder_ViewBinder implements ViewBinder<AdapterImportContactCompleteList.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdapterImportContactCompleteList.ViewHolder target, Object source) {
    return new AdapterImportContactCompleteList$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
