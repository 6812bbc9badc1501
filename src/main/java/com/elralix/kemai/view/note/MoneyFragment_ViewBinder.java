/*
 * Binds MoneyFragment's amount field, cancel icon and three radio buttons by id, and sends the
 * clicks of all five views to target.onClick. castView is given no class here, so each cast
 * follows the declared type of the field it fills. Unlike the activity binding, the returned
 * Unbinder only nulls the five fields. It leaves the listeners on the views and has no guard, so a
 * second call does nothing more.
 */
package com.elralix.kemai.view.note;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.elralix.kemai.R;

public class MoneyFragment_ViewBinder<T extends com.elralix.kemai.view.note.MoneyFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    View view;
    // Here etMoney itself is clickable, so taps on the amount field also reach onClick.
    view = finder.findRequiredView(source, R.id.etMoney, "field 'etMoney' and method 'onClick'");
    target.etMoney = finder.castView(view, R.id.etMoney, "field 'etMoney'");
    // Each listener captures the final target, so the fragment stays reachable for as long as the
    // view holds the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = finder.castView(view, R.id.ivCancel, "field 'ivCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbFee, "field 'rbFee' and method 'onClick'");
    target.rbFee = finder.castView(view, R.id.rbFee, "field 'rbFee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbOffer, "field 'rbOffer' and method 'onClick'");
    target.rbOffer = finder.castView(view, R.id.rbOffer, "field 'rbOffer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rbDeal, "field 'rbDeal' and method 'onClick'");
    target.rbDeal = finder.castView(view, R.id.rbDeal, "field 'rbDeal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The unbinder closes over target, and it is the only handle the fragment needs to drop its
    // view references.
    return new Unbinder() {
      @Override public void unbind() {
        target.etMoney = null;
        target.ivCancel = null;
        target.rbFee = null;
        target.rbOffer = null;
        target.rbDeal = null;
      }
    };
  }
}
