/*
 * Creates the ButterKnife binding for LinkmanListActivity by passing target, finder and source to
 * LinkmanListActivity_ViewBinding.
 */
package com.elralix.kemai.view.PhoneBook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife实现类 工具自动生成
 */
public final class LinkmanListActivity_ViewBinder implements ViewBinder<LinkmanListActivity> {
  @Override public Unbinder bind(Finder finder, LinkmanListActivity target, Object source) {
    return new LinkmanListActivity_ViewBinding<>(target, finder, source);
  }
}
