/*
 * View contract for the client list fragment, linked by Impl to ClientMapListFragment. A biz uses
 * it to set, read, scroll and refresh address items by position and to switch layouts.
 */
package com.elralix.kemai.view.clientmap;

import com.elralix.kemai.view.client.model.ModelClientMapBean;

import j2w.team.core.Impl;

import java.util.ArrayList;

@Impl(ClientMapListFragment.class)
interface IClientMapListFragment {

    public ClientMapListFragment getFragment();
    public void showLayout(int def);
    public void scrollToPosition(int position, int lastPosition);
    public void setListAdapter(ArrayList<ModelClientMapBean.ReinfoEntity.AddressEntity> addressBar);
    public int getItemCount();
    public ModelClientMapBean.ReinfoEntity.AddressEntity getItem(int def);
    public void notifyItemChange(int def);
    public void scroll(int def);
}
