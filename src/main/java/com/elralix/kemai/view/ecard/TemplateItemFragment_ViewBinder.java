/*
 * Butter Knife binder for TemplateItemFragment that returns a TemplateItemFragment_ViewBinding to
 * assign the fragment's annotated views from source.
 */
package com.elralix.kemai.view.ecard;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TemplateItemFragment_ViewBinder implements ViewBinder<TemplateItemFragment> {
  @Override
  public Unbinder bind(Finder finder, TemplateItemFragment target, Object source) {
    return new TemplateItemFragment_ViewBinding<>(target, finder, source);
  }
}
