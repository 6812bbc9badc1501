/*
 * Butter Knife entry point for the web row holder: `bind` builds a `TextHolderWeb_ViewBinding`
 * that looks up the views in `source` and returns it as the `Unbinder`.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCustomerAdapter$TextHolderWeb_ViewBinder implements ViewBinder<AddCustomerAdapter.TextHolderWeb> {
    @Override
    public Unbinder bind(Finder finder, AddCustomerAdapter.TextHolderWeb target, Object source) {
        return new AddCustomerAdapter$TextHolderWeb_ViewBinding<>(target, finder, source);
    }
}
