/*
 * Lets Butter Knife bind a ViewHolderTitle, whose constructor calls ButterKnife.bind, by creating
 * its ViewBinding; the Unbinder returned releases that binding.
 */
package com.elralix.kemai.view.client.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterMultiSelectClient$ViewHolderTitle_ViewBinder implements ViewBinder<AdapterMultiSelectClient.ViewHolderTitle> {
  @Override
  public Unbinder bind(Finder finder, AdapterMultiSelectClient.ViewHolderTitle target, Object source) {
    return new AdapterMultiSelectClient$ViewHolderTitle_ViewBinding<>(target, finder, source);
  }
}
