/*
 * View contract, linked by Impl to GeoCodeSearchActivity, used by GeoCodeSearchBiz for its title
 * and activity.
 */
package com.elralix.kemai.view.clientmap;

import j2w.team.core.Impl;

@Impl(GeoCodeSearchActivity.class)
interface IGeoCodeSearchActivity {

    /*设置标题栏*/
    public void setTitle(String name);

    public GeoCodeSearchActivity getActivity();

    /**
     * When true, GeoCodeSearchBiz.show does nothing.
     */
    public boolean getBack();
}
