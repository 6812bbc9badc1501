package com.elralix.kemai.view.client;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

/**
 * Binds the three views and the city-change click; findRequiredView fails if an id is missing from
 * the layout.
 */
public class ClientMapActivity_ViewBinder<T extends ClientMapActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewFlipper, "field 'viewAnimator'");
    target.viewAnimator = finder.castView(view, R.id.viewFlipper, "field 'viewAnimator'");
    view = finder.findRequiredView(source, R.id.choiceCity, "field 'choiceCityText'");
    target.choiceCityText = finder.castView(view, R.id.choiceCity, "field 'choiceCityText'");
    view = finder.findRequiredView(source, R.id.peopleNumber, "field 'peopleNumberText'");
    target.peopleNumberText = finder.castView(view, R.id.peopleNumber, "field 'peopleNumberText'");
    view = finder.findRequiredView(source, R.id.changeCityLayout, "method 'changeCity'");
    // The debouncing listener drops rapid repeated taps, so the city chooser opens once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.changeCity();
      }
    });
    return new Unbinder() {
      /**
       * Clears only the view fields; the click listener stays on the view and dies with it.
       */
      @Override public void unbind() {
        target.viewAnimator = null;
        target.choiceCityText = null;
        target.peopleNumberText = null;
      }
    };
  }
}
