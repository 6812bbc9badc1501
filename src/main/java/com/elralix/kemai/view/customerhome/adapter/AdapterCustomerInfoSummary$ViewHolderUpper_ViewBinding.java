/*
 * Binds a ViewHolderUpper to its inflated layout and undoes that binding. The constructor finds
 * each required view through the finder, casts display views into the holder's fields, and
 * attaches a debouncing click listener to sixteen views, each forwarding to the holder's
 * onTvClick. Four of those clickable views are also holder fields; the other twelve exist only as
 * private references here. unbind nulls the twelve holder fields, removes all sixteen listeners
 * and clears the target, and it throws if called again.
 */
package com.elralix.kemai.view.customerhome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class AdapterCustomerInfoSummary$ViewHolderUpper_ViewBinding<T extends AdapterCustomerInfoSummary.ViewHolderUpper> implements Unbinder {
  /**
   * Holder being bound; it is cleared at the end of unbind, and a null here marks the binding as
   * already released.
   */
  protected T target;

  /**
   * Each of the sixteen private View fields holds one view that got a click listener, so unbind
   * can remove that listener later.
   */
  private View view2131756126;

  private View view2131756131;

  private View view2131756135;

  private View view2131756145;

  private View view2131756146;

  private View view2131756128;

  private View view2131756127;

  private View view2131756132;

  private View view2131756124;

  private View view2131756129;

  private View view2131756133;

  private View view2131756136;

  private View view2131756142;

  private View view2131756149;

  private View view2131756137;

  private View view2131756139;

  /**
   * The finder throws if an id is missing from the source or the view has the wrong class. The
   * quoted text names the field or method in that error, so every id below must exist in the
   * layout.
   */
  public AdapterCustomerInfoSummary$ViewHolderUpper_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The phone number text is both a holder field and a click target, so it is found once, cast
    // into the field, kept for unbind, and then given its listener.
    view = finder.findRequiredView(source, R.id.tv_cell, "field 'tvCell' and method 'onTvClick'");
    target.tvCell = finder.castView(view, R.id.tv_cell, "field 'tvCell'", TextView.class);
    view2131756126 = view;
    // DebouncingOnClickListener filters rapid repeat clicks. Every listener in this constructor
    // forwards to the same onTvClick, which tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(p0);
      }
    });
    // The email and company address text views follow the same find, cast, keep and listen pattern
    // as the phone number.
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail' and method 'onTvClick'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view2131756131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_company_address, "field 'tvCompanyAddress' and method 'onTvClick'");
    target.tvCompanyAddress = finder.castView(view, R.id.tv_company_address, "field 'tvCompanyAddress'", TextView.class);
    view2131756135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(p0);
      }
    });
    // These four views are display only and get no listener; bindData sets their text, image and
    // visibility.
    target.tvGroup = finder.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    target.ivGroupPlus = finder.findRequiredViewAsType(source, R.id.iv_group_plus, "field 'ivGroupPlus'", ImageView.class);
    target.tvGategory = finder.findRequiredViewAsType(source, R.id.tv_category, "field 'tvGategory'", TextView.class);
    target.ivGategory = finder.findRequiredViewAsType(source, R.id.iv_category, "field 'ivGategory'", ImageView.class);
    // The category plus icon is the only image in this holder bound both as a field and as a click
    // target.
    view = finder.findRequiredView(source, R.id.iv_category_plus, "field 'ivCategoryPlus' and method 'onTvClick'");
    target.ivCategoryPlus = finder.castView(view, R.id.iv_category_plus, "field 'ivCategoryPlus'", ImageView.class);
    view2131756145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(p0);
      }
    });
    // These are display-only views for the label and the contact cycle; bindData toggles the two
    // plus icons, and no listener is attached to any of the four.
    target.tvLabel = finder.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.ivLabelPlus = finder.findRequiredViewAsType(source, R.id.iv_label_plus, "field 'ivLabelPlus'", ImageView.class);
    target.tvContactCycle = finder.findRequiredViewAsType(source, R.id.tv_contact_cycle, "field 'tvContactCycle'", TextView.class);
    target.ivContactsPlus = finder.findRequiredViewAsType(source, R.id.iv_contact_plus, "field 'ivContactsPlus'", ImageView.class);
    // From here on each view is bound only for its click and has no holder field, so the private
    // reference is the sole handle unbind has to detach it.
    view = finder.findRequiredView(source, R.id.rel_label_plus, "method 'onTvClick'");
    view2131756146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(p0);
      }
    });
    // The phone, message and email icons share onTvClick with the edit rows; onTvClick reads the
    // phone number and email from the bound item, not from these views.
    view = finder.findRequiredView(source, R.id.iv_cell, "method 'onTvClick'");
    view2131756128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_msg, "method 'onTvClick'");
    view2131756127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_email, "method 'onTvClick'");
    view2131756132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(p0);
      }
    });
    // rel_cell_edit and rel_email_edit reach the same onTvClick branches as the phone and email
    // icons.
    view = finder.findRequiredView(source, R.id.rel_cell_edit, "method 'onTvClick'");
    view2131756124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_email_edit, "method 'onTvClick'");
    view2131756129 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_address_edit, "method 'onTvClick'");
    view2131756133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(p0);
      }
    });
    // tv_guid is handled in onTvClick together with rel_address_edit.
    view = finder.findRequiredView(source, R.id.tv_guid, "method 'onTvClick'");
    view2131756136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(p0);
      }
    });
    // rel_category_plus opens the same category dialog in onTvClick as iv_category_plus.
    view = finder.findRequiredView(source, R.id.rel_category_plus, "method 'onTvClick'");
    view2131756142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_contact_cycle, "method 'onTvClick'");
    view2131756149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(p0);
      }
    });
    // rel_group_plus and rel_group_child lead to the same group picker in onTvClick.
    view = finder.findRequiredView(source, R.id.rel_group_plus, "method 'onTvClick'");
    view2131756137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_group_child, "method 'onTvClick'");
    view2131756139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvClick(p0);
      }
    });
  }

  /**
   * unbind must follow a successful constructor; it throws when called after an earlier unbind,
   * since target is null by then.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After nulling the twelve holder fields, the holder keeps no views of the old layout, and any
    // later use of these fields sees null.
    target.tvCell = null;
    target.tvEmail = null;
    target.tvCompanyAddress = null;
    target.tvGroup = null;
    target.ivGroupPlus = null;
    target.tvGategory = null;
    target.ivGategory = null;
    target.ivCategoryPlus = null;
    target.tvLabel = null;
    target.ivLabelPlus = null;
    target.tvContactCycle = null;
    target.ivContactsPlus = null;

    // Each listener captures the holder, so it is removed before the view reference is dropped;
    // otherwise the view could still call onTvClick after unbind.
    view2131756126.setOnClickListener(null);
    view2131756126 = null;
    view2131756131.setOnClickListener(null);
    view2131756131 = null;
    view2131756135.setOnClickListener(null);
    view2131756135 = null;
    view2131756145.setOnClickListener(null);
    view2131756145 = null;
    view2131756146.setOnClickListener(null);
    view2131756146 = null;
    view2131756128.setOnClickListener(null);
    view2131756128 = null;
    view2131756127.setOnClickListener(null);
    view2131756127 = null;
    view2131756132.setOnClickListener(null);
    view2131756132 = null;
    view2131756124.setOnClickListener(null);
    view2131756124 = null;
    view2131756129.setOnClickListener(null);
    view2131756129 = null;
    view2131756133.setOnClickListener(null);
    view2131756133 = null;
    view2131756136.setOnClickListener(null);
    view2131756136 = null;
    view2131756142.setOnClickListener(null);
    view2131756142 = null;
    view2131756149.setOnClickListener(null);
    view2131756149 = null;
    view2131756137.setOnClickListener(null);
    view2131756137 = null;
    view2131756139.setOnClickListener(null);
    view2131756139 = null;

    this.target = null;
  }
}
