/*
 * Butter Knife entry point that creates the view binding for a TrainingActivity and returns it as
 * the Unbinder that later releases the views.
 */
package com.elralix.kemai.view.guide;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class TrainingActivity_ViewBinder implements ViewBinder<TrainingActivity> {
    @Override public Unbinder bind(final Finder finder, final TrainingActivity target, Object source) {
        return new TrainingActivity_ViewBinding<>(target, finder, source);
    }
}
