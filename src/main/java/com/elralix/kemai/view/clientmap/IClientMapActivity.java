/*
 * View contract for the client map screen, linked by Impl to ClientMapActivity, for its menu text,
 * city name and drag-top layout state.
 */
package com.elralix.kemai.view.clientmap;

import j2w.team.core.Impl;

@Impl(ClientMapActivity.class)
interface IClientMapActivity {
    public static final int requestCode = 100;

    public String getMenuText();

    /*设置拖动控件展开/收缩*/
    public void setDragTopLayoutH(int height);

    /*设置拖动控件展开/收缩时touch*/
    public void setDragTopLayoutM(boolean moder);

    public void setMenuText(String str);

    public void setCityName(String cityName);

}
