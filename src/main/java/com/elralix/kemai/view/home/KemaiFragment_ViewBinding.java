/*
 * Binds a KemaiFragment's views and click handlers from a layout, then undoes that binding on
 * unbind. The constructor looks up each required view through the Butter Knife Finder against the
 * given source. It stores the typed views in the target's fields and keeps the clickable views in
 * private fields. Each clickable view gets a debouncing click listener that calls the matching
 * fragment method. unbind is meant to run once after construction: it nulls the target's view
 * fields, detaches every listener and drops the target, so a second call throws.
 */
package com.elralix.kemai.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;

public class KemaiFragment_ViewBinding<T extends KemaiFragment> implements Unbinder {
  protected T target;

  /**
   * Only views that receive a click listener are kept here, so unbind can detach their listeners;
   * views that only fill a field on the target are not held.
   */
  private View view2131756500;

  private View view2131756490;

  private View view2131756480;

  private View view2131756496;

  private View view2131756473;

  private View view2131756108;

  private View view2131756484;

  private View view2131756511;

  private View view2131756505;

  private View view2131756509;

  /**
   * Every lookup is required: the finder throws when the id is missing from source. The quoted
   * string names the field or method in that error message.
   */
  public KemaiFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvShowVIP = finder.findRequiredViewAsType(source, R.id.tv_show, "field 'tvShowVIP'", TextView.class);
    target.ivVip = finder.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.ivHead = finder.findRequiredViewAsType(source, R.id.iv_head_v, "field 'ivHead'", ImageView.class);
    target.tvUserName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPost = finder.findRequiredViewAsType(source, R.id.user_position, "field 'tvUserPost'", TextView.class);
    target.tvUserCompany = finder.findRequiredViewAsType(source, R.id.user_company, "field 'tvUserCompany'", TextView.class);
    target.tvLogin = finder.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.giftSetNew = finder.findRequiredView(source, R.id.gift_set_new, "field 'giftSetNew'");
    // A view that is both a field and a click target is found once as a plain View. castView then
    // checks that it is a RelativeLayout before assigning it, so the field and the listener share
    // one instance.
    view2131756500 = finder.findRequiredView(source, R.id.gift_set, "field 'giftLayout' and method 'giftSet'");
    target.giftLayout = finder.castView(view2131756500, R.id.gift_set, "field 'giftLayout'", RelativeLayout.class);
    // The debouncing listener ignores a repeat click that arrives in quick succession, so a double
    // tap runs giftSet only once.
    view2131756500.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.giftSet();
      }
    });
    target.lineGift = finder.findRequiredViewAsType(source, R.id.line_gift, "field 'lineGift'", ImageView.class);
    target.greetingCardNew = finder.findRequiredViewAsType(source, R.id.greeting_card_new, "field 'greetingCardNew'", TextView.class);
    view2131756490 = finder.findRequiredView(source, R.id.greeting_card, "field 'greetingLayout' and method 'greeting'");
    target.greetingLayout = finder.castView(view2131756490, R.id.greeting_card, "field 'greetingLayout'", RelativeLayout.class);
    view2131756490.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.greeting();
      }
    });
    view2131756480 = finder.findRequiredView(source, R.id.my_namecard, "field 'cardLayout' and method 'namecard'");
    target.cardLayout = finder.castView(view2131756480, R.id.my_namecard, "field 'cardLayout'", RelativeLayout.class);
    view2131756480.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.namecard();
      }
    });
    view2131756496 = finder.findRequiredView(source, R.id.web_login_layout, "field 'webLoginLayout' and method 'intentToWebLogin'");
    target.webLoginLayout = finder.castView(view2131756496, R.id.web_login_layout, "field 'webLoginLayout'", RelativeLayout.class);
    view2131756496.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentToWebLogin();
      }
    });
    target.ivAvatar = finder.findRequiredViewAsType(source, R.id.user_image, "field 'ivAvatar'", ImageView.class);
    target.fire = finder.findRequiredViewAsType(source, R.id.fire, "field 'fire'", ImageView.class);
    target.newVisitor = finder.findRequiredViewAsType(source, R.id.tv_new_visitor, "field 'newVisitor'", TextView.class);
    // photo, headerLayout and the views after them have a click method but no target field, so
    // only the private view field keeps a reference to them.
    view2131756108 = finder.findRequiredView(source, R.id.photo, "method 'checkImage'");
    view2131756108.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkImage();
      }
    });
    view2131756473 = finder.findRequiredView(source, R.id.headerLayout, "method 'onLayoutClick'");
    view2131756473.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutClick();
      }
    });
    view2131756484 = finder.findRequiredView(source, R.id.who_see, "method 'onWhoClick'");
    view2131756484.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhoClick();
      }
    });
    view2131756511 = finder.findRequiredView(source, R.id.setting, "method 'setting'");
    view2131756511.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view2131756505 = finder.findRequiredView(source, R.id.invite_friend, "method 'inviteFriend'");
    view2131756505.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteFriend();
      }
    });
    view2131756509 = finder.findRequiredView(source, R.id.feedback_layout, "method 'feedback'");
    view2131756509.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails fast on a repeated unbind instead of calling setOnClickListener on views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvShowVIP = null;
    target.ivVip = null;
    target.ivHead = null;
    target.tvUserName = null;
    target.tvUserPost = null;
    target.tvUserCompany = null;
    target.tvLogin = null;
    target.giftSetNew = null;
    target.giftLayout = null;
    target.lineGift = null;
    target.greetingCardNew = null;
    target.greetingLayout = null;
    target.cardLayout = null;
    target.webLoginLayout = null;
    target.ivAvatar = null;
    target.fire = null;
    target.newVisitor = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // target, so leaving them attached would keep the fragment reachable from the view tree.
    view2131756500.setOnClickListener(null);
    view2131756500 = null;
    view2131756490.setOnClickListener(null);
    view2131756490 = null;
    view2131756480.setOnClickListener(null);
    view2131756480 = null;
    view2131756496.setOnClickListener(null);
    view2131756496 = null;
    view2131756108.setOnClickListener(null);
    view2131756108 = null;
    view2131756473.setOnClickListener(null);
    view2131756473 = null;
    view2131756484.setOnClickListener(null);
    view2131756484 = null;
    view2131756511.setOnClickListener(null);
    view2131756511 = null;
    view2131756505.setOnClickListener(null);
    view2131756505 = null;
    view2131756509.setOnClickListener(null);
    view2131756509 = null;

    // Clearing target last is what makes the guard above trip on a second call.
    this.target = null;
  }
}
