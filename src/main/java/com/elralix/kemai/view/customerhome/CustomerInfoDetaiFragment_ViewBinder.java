/*
 * Gives the framework its binder for CustomerInfoDetaiFragment: bind builds a
 * CustomerInfoDetaiFragment_ViewBinding, whose constructor does every view lookup and whose
 * Unbinder later releases them.
 */
package com.elralix.kemai.view.customerhome;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomerInfoDetaiFragment_ViewBinder implements ViewBinder<com.elralix.kemai.view.customerhome.CustomerInfoDetaiFragment> {
  @Override
  public Unbinder bind(Finder finder, com.elralix.kemai.view.customerhome.CustomerInfoDetaiFragment target, Object source) {
    return new CustomerInfoDetaiFragment_ViewBinding<>(target, finder, source);
  }
}
