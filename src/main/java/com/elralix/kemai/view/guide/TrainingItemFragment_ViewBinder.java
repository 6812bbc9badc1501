/*
 * Butter Knife entry point that creates the view binding for a TrainingItemFragment and returns it
 * as the Unbinder that later releases its views.
 */
package com.elralix.kemai.view.guide;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class TrainingItemFragment_ViewBinder implements ViewBinder<TrainingItemFragment> {
    @Override public Unbinder bind(final Finder finder, final TrainingItemFragment target, Object source) {
        return new TrainingItemFragment_ViewBinding<>(target, finder, source);
    }
}
