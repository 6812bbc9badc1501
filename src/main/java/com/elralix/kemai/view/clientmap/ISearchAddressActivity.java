/*
 * View contract for the address search screen, linked by Impl to SearchAddressActivity. A biz uses
 * it to fill, append, clear and refresh results, set the clear button and no-result hint, switch
 * layouts and return a result.
 */
package com.elralix.kemai.view.clientmap;

import android.content.Intent;
import android.text.SpannableStringBuilder;

import com.elralix.kemai.common.threepart.gaode.GaoDeEntity;

import j2w.team.core.Impl;

import java.util.List;

@Impl(SearchAddressActivity.class)
interface ISearchAddressActivity {
    /*数据更新*/
    public void notifyItem(int position);

    /*清空文字按钮可见/不可见设置*/
    public void setCleanBtnVisible(int visible);

    public void adapterClear();

    public SearchAddressActivity getActivity();

    public void showLayout(int id);

    public int getItemCount();

    public void addList(List<GaoDeEntity> poiItems);

    public void setItems(List<GaoDeEntity> poiBeanList);

    public void setNoResultHintText(SpannableStringBuilder append);

    /**
     * The implementation sets the intent as an OK result and closes the screen.
     */
    public void setReaultBack(Intent intent);
}
