/*
 * Attaches an address entry holder to its views and routes user actions back to it, then detaches
 * everything in unbind. The constructor looks up each required view and stores it, cast, on the
 * holder. The title, delete image and GPS text each get a debounced click into deleteClick. The
 * six address fields and the GPS text each get a text watcher into afterTextChanged. Each view
 * given a listener, and each watcher, is also held in a private field so unbind can remove exactly
 * those instances. unbind nulls the holder's fields first, then removes listeners, then clears
 * target; calling it twice throws.
 */
package com.elralix.kemai.view.addcustomer.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AddCustomerAdapter$TextHolderAddress_ViewBinding<T extends AddCustomerAdapter.TextHolderAddress> implements Unbinder {
  protected T target;

  /**
   * These view fields are the only route unbind has to the listened views once the holder's own
   * fields have been set to null.
   */
  private View view2131689512;

  private View view2131689552;

  private View view2131689553;

  /**
   * Watchers are stored alongside their views because removeTextChangedListener needs the
   * identical instance; each watcher here belongs to exactly one field.
   */
  private TextWatcher view2131689553TextWatcher;

  private View view2131689555;

  private TextWatcher view2131689555TextWatcher;

  private View view2131689557;

  private TextWatcher view2131689557TextWatcher;

  private View view2131689559;

  private TextWatcher view2131689559TextWatcher;

  private View view2131689561;

  private TextWatcher view2131689561TextWatcher;

  private View view2131689563;

  private TextWatcher view2131689563TextWatcher;

  private View view2131689565;

  private TextWatcher view2131689565TextWatcher;

  public AddCustomerAdapter$TextHolderAddress_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView stops binding with an error carrying this description if the layout has no
    // such view, so a missing view shows up here and not as a null later.
    view = finder.findRequiredView(source, R.id.address_title, "field 'tvTitle' and method 'deleteClick'");
    target.tvTitle = finder.castView(view, R.id.address_title, "field 'tvTitle'", TextView.class);
    view2131689512 = view;
    // Clicking the title goes to deleteClick just like the delete image, so deleteClick must check
    // which view it received.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_delete, "field 'delImage' and method 'deleteClick'");
    target.delImage = finder.castView(view, R.id.address_delete, "field 'delImage'", ImageView.class);
    view2131689552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick(p0);
      }
    });
    // The country field reports each change through onTextChanged; the watcher's beforeTextChanged
    // and afterTextChanged bodies are empty.
    view = finder.findRequiredView(source, R.id.address_country, "field 'etCountry' and method 'afterTextChanged'");
    target.etCountry = finder.castView(view, R.id.address_country, "field 'etCountry'", EditText.class);
    view2131689553 = view;
    view2131689553TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131689553TextWatcher);
    // Province edits follow the same route as country: every change calls the holder's
    // afterTextChanged with no arguments, so the holder must read the fields itself.
    view = finder.findRequiredView(source, R.id.address_province, "field 'etProvince' and method 'afterTextChanged'");
    target.etProvince = finder.castView(view, R.id.address_province, "field 'etProvince'", EditText.class);
    view2131689555 = view;
    view2131689555TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131689555TextWatcher);
    // City edits also trigger afterTextChanged; a single paste or keystroke gives one
    // onTextChanged call and so one holder call.
    view = finder.findRequiredView(source, R.id.address_city, "field 'etCity' and method 'afterTextChanged'");
    target.etCity = finder.castView(view, R.id.address_city, "field 'etCity'", EditText.class);
    view2131689557 = view;
    view2131689557TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131689557TextWatcher);
    // First street line, wired like the other address fields; its watcher is kept in
    // view2131689559TextWatcher for removal in unbind.
    view = finder.findRequiredView(source, R.id.address_street_1st, "field 'etStreet_1st' and method 'afterTextChanged'");
    target.etStreet_1st = finder.castView(view, R.id.address_street_1st, "field 'etStreet_1st'", EditText.class);
    view2131689559 = view;
    view2131689559TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131689559TextWatcher);
    // Second street line gets its own watcher instance, so removing one field's watcher leaves the
    // others in place.
    view = finder.findRequiredView(source, R.id.address_street_2nd, "field 'etStreet_2nd' and method 'afterTextChanged'");
    target.etStreet_2nd = finder.castView(view, R.id.address_street_2nd, "field 'etStreet_2nd'", EditText.class);
    view2131689561 = view;
    view2131689561TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131689561TextWatcher);
    // The postal field is the last plain edit field; like the rest it sends changes to
    // afterTextChanged.
    view = finder.findRequiredView(source, R.id.address_code, "field 'etAddressCode' and method 'afterTextChanged'");
    target.etAddressCode = finder.castView(view, R.id.address_code, "field 'etAddressCode'", EditText.class);
    view2131689563 = view;
    view2131689563TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131689563TextWatcher);
    // The GPS view is the only one here bound to a field and two methods: it takes clicks into
    // deleteClick and text changes into afterTextChanged.
    view = finder.findRequiredView(source, R.id.address_gps, "field 'tvGps', method 'deleteClick', and method 'afterTextChanged'");
    target.tvGps = finder.castView(view, R.id.address_gps, "field 'tvGps'", TextView.class);
    view2131689565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClick(p0);
      }
    });
    // Setting the GPS text from code also fires this watcher, because addTextChangedListener
    // reports programmatic changes as well as typing.
    view2131689565TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.afterTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131689565TextWatcher);
    // itemLayout is looked up and cast in one step because it has no listener; unbind only clears
    // the holder's field.
    target.itemLayout = finder.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The local copy is checked before any work, so a repeated unbind fails before it reaches
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.delImage = null;
    target.etCountry = null;
    target.etProvince = null;
    target.etCity = null;
    target.etStreet_1st = null;
    target.etStreet_2nd = null;
    target.etAddressCode = null;
    target.tvGps = null;
    target.itemLayout = null;

    view2131689512.setOnClickListener(null);
    view2131689512 = null;
    view2131689552.setOnClickListener(null);
    view2131689552 = null;
    ((TextView) view2131689553).removeTextChangedListener(view2131689553TextWatcher);
    view2131689553TextWatcher = null;
    view2131689553 = null;
    ((TextView) view2131689555).removeTextChangedListener(view2131689555TextWatcher);
    view2131689555TextWatcher = null;
    view2131689555 = null;
    ((TextView) view2131689557).removeTextChangedListener(view2131689557TextWatcher);
    view2131689557TextWatcher = null;
    view2131689557 = null;
    ((TextView) view2131689559).removeTextChangedListener(view2131689559TextWatcher);
    view2131689559TextWatcher = null;
    view2131689559 = null;
    ((TextView) view2131689561).removeTextChangedListener(view2131689561TextWatcher);
    view2131689561TextWatcher = null;
    view2131689561 = null;
    ((TextView) view2131689563).removeTextChangedListener(view2131689563TextWatcher);
    view2131689563TextWatcher = null;
    view2131689563 = null;
    // Both listeners on the GPS view have to be removed here, the click first and then its
    // watcher, before the reference is dropped.
    view2131689565.setOnClickListener(null);
    ((TextView) view2131689565).removeTextChangedListener(view2131689565TextWatcher);
    view2131689565TextWatcher = null;
    view2131689565 = null;

    this.target = null;
  }
}
