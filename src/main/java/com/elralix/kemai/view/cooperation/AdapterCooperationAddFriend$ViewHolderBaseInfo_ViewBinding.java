/*
 * Fills each view field of a ViewHolderBaseInfo from the given source through the Finder, and
 * attaches click handlers to the enterprise and friends containers that call the holder's
 * intentIdenticalCompany and intentIdenticalFriend. The object keeps the target and both clickable
 * views, so unbind can null every field, detach the two listeners and mark itself cleared.
 * Construction and unbind pair once each: a second unbind throws.
 */
package com.elralix.kemai.view.cooperation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elralix.kemai.R;
import com.elralix.kemai.common.utils.TagGroupShowServices;
import com.elralix.kemai.view.cooperation.customview.FlowLayout;

public class AdapterCooperationAddFriend$ViewHolderBaseInfo_ViewBinding<T extends AdapterCooperationAddFriend.ViewHolderBaseInfo>
  implements Unbinder
{
  /**
   * The holder being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;
  /**
   * Enterprise container, kept only so unbind can remove its click listener.
   */
  private View view2131756336;
  /**
   * Friends container, kept for the same reason.
   */
  private View view2131756341;
  
  public AdapterCooperationAddFriend$ViewHolderBaseInfo_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;
    // Each findRequiredViewAsType looks up the id in source and casts it. The quoted text names
    // the field in the exception raised when the view is absent or of another type, so a layout
    // missing any of these ids fails at bind time rather than later.
    target.productContainer = (LinearLayout)finder.findRequiredViewAsType(source, R.id.ll_product_container, "field 'productContainer'", LinearLayout.class);
    target.productCount = (TextView)finder.findRequiredViewAsType(source, R.id.tv_product_count, "field 'productCount'", TextView.class);
    target.tagGroupShowServices = (TagGroupShowServices)finder.findRequiredViewAsType(source, R.id.tag_group_services, "field 'tagGroupShowServices'", TagGroupShowServices.class);
    target.line1 = finder.findRequiredView(source, R.id.line_procuct_service, "field 'line1'");
    
    // The view is looked up once and then cast because it serves both as a field and as a click
    // target, and the message names both uses.
    View view = finder.findRequiredView(source, R.id.rl_enterprise_container, "field 'enterpriseContainer' and method 'intentIdenticalCompany'");
    target.enterpriseContainer = ((RelativeLayout)finder.castView(view, R.id.rl_enterprise_container, "field 'enterpriseContainer'", RelativeLayout.class));
    view2131756336 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.intentIdenticalCompany();
      }
    });
    target.enterpriseContent = ((TextView)finder.findRequiredViewAsType(source, R.id.tv_enterprise_content, "field 'enterpriseContent'", TextView.class));
    target.enterpriseCount = ((TextView)finder.findRequiredViewAsType(source, R.id.tv_number, "field 'enterpriseCount'", TextView.class));
    target.line2 = finder.findRequiredView(source, R.id.line_business, "field 'line2'");
    
    view = finder.findRequiredView(source, R.id.rl_friends_container, "field 'friendsContainer' and method 'intentIdenticalFriend'");
    target.friendsContainer = ((RelativeLayout)finder.castView(view, R.id.rl_friends_container, "field 'friendsContainer'", RelativeLayout.class));
    view2131756341 = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.intentIdenticalFriend();
      }
    });
    target.friendCount = ((TextView)finder.findRequiredViewAsType(source, R.id.tv_friendCount, "field 'friendCount'", TextView.class));
    target.friendHeaders = ((LinearLayout)finder.findRequiredViewAsType(source, R.id.friends_headers, "field 'friendHeaders'", LinearLayout.class));
    target.line3 = finder.findRequiredView(source, R.id.line_friend, "field 'line3'");
    target.areaContainer = ((RelativeLayout)finder.findRequiredViewAsType(source, R.id.rl_area_container, "field 'areaContainer'", RelativeLayout.class));
    target.areaName = ((TextView)finder.findRequiredViewAsType(source, R.id.tv_area_city, "field 'areaName'", TextView.class));
    target.line4 = finder.findRequiredView(source, R.id.line_service_area, "field 'line4'");
    target.importantClientContainer = ((RelativeLayout)finder.findRequiredViewAsType(source, R.id.rl_important_client_container, "field 'importantClientContainer'", RelativeLayout.class));
    target.clientName = ((TextView)finder.findRequiredViewAsType(source, R.id.tv_client_name, "field 'clientName'", TextView.class));
    // line5 is typed as ImageView here, unlike the other divider lines, to match the field's
    // declared type.
    target.line5 = ((ImageView)finder.findRequiredViewAsType(source, R.id.line_vip_customer, "field 'line5'", ImageView.class));
    target.rlPurpose = ((RelativeLayout)finder.findRequiredViewAsType(source, R.id.rl_purpose, "field 'rlPurpose'", RelativeLayout.class));
    target.purposeCount = ((TextView)finder.findRequiredViewAsType(source, R.id.purpose_num, "field 'purposeCount'", TextView.class));
    target.flowLayout = ((FlowLayout)finder.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class));
  }
  
  public void unbind()
  {
    // Local copy, so the null check and the clearing act on one reference.
    final T target = this.target;
    // A second unbind finds target null and throws instead of touching released views.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target.productContainer = null;
    target.productCount = null;
    target.tagGroupShowServices = null;
    target.line1 = null;
    target.enterpriseContainer = null;
    target.enterpriseContent = null;
    target.enterpriseCount = null;
    target.line2 = null;
    target.friendsContainer = null;
    target.friendCount = null;
    target.friendHeaders = null;
    target.line3 = null;
    target.areaContainer = null;
    target.areaName = null;
    target.line4 = null;
    target.importantClientContainer = null;
    target.clientName = null;
    target.line5 = null;
    target.rlPurpose = null;
    target.purposeCount = null;
    target.flowLayout = null;
    
    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the holder.
    view2131756336.setOnClickListener(null);
    view2131756336 = null;
    view2131756341.setOnClickListener(null);
    view2131756341 = null;
    
    // Clearing target last marks this binding as released.
    this.target = null;
  }
}
