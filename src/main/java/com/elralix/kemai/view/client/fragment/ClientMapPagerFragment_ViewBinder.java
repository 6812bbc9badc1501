package com.elralix.kemai.view.client.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps2d.MapView;
import com.elralix.kemai.R;

/**
 * Binds mapView and viewPagerClientMap; findRequiredView fails when either id is missing from the
 * layout.
 */
public class ClientMapPagerFragment_ViewBinder<T extends ClientMapPagerFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
    target.mapView = (MapView) finder.castView(view, R.id.mapView, "field 'mapView'");
    view = (View) finder.findRequiredView(source, R.id.viewPagerClientMap, "field 'viewPagerClientMap'");
    target.viewPagerClientMap = (ViewPager) finder.castView(view, R.id.viewPagerClientMap, "field 'viewPagerClientMap'");
    return new Unbinder() {
      @Override public void unbind() {
        // Both fields are cleared on unbind, so the fragment must not use them afterwards.
        target.mapView = null;
        target.viewPagerClientMap = null;
      }
    };
  }
}
