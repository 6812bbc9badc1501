package com.elralix.kemai.view.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdapterSessionList$ViewHolder_ViewBinder implements ViewBinder<AdapterSessionList.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdapterSessionList.ViewHolder target, Object source) {
    return new AdapterSessionList$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
