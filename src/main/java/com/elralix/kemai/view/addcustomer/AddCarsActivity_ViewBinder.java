/*
 * Tells the binding library how to bind an AddCarsActivity: each call creates an
 * AddCarsActivity_ViewBinding for the given target and view source.
 */
package com.elralix.kemai.view.addcustomer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddCarsActivity_ViewBinder implements ViewBinder<AddCarsActivity> {
    @Override
    public Unbinder bind(Finder finder, AddCarsActivity target, Object source) {
        return new AddCarsActivity_ViewBinding<>(target, finder, source);
    }
}
