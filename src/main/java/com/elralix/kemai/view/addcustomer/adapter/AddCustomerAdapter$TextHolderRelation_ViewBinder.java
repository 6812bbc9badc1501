/*
 * Butter Knife entry point for the relation row holder: `bind` builds a
 * `TextHolderRelation_ViewBinding`, which looks up the views in `source`, and returns it as the
 * `Unbinder`.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCustomerAdapter$TextHolderRelation_ViewBinder implements ViewBinder<AddCustomerAdapter.TextHolderRelation> {
    @Override
    public Unbinder bind(Finder finder, AddCustomerAdapter.TextHolderRelation target, Object source) {
        return new AddCustomerAdapter$TextHolderRelation_ViewBinding<>(target, finder, source);
    }
}
