/*
 * Contract for the address search logic, linked by Impl to SearchAddressBiz, with the keys of the
 * extras it reads and returns.
 */
package com.elralix.kemai.view.clientmap;

import android.os.Bundle;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;

@Impl(SearchAddressBiz.class)
public interface ISearchAddressBiz extends J2WIBiz {

    public static final String key_from = "key_from";
    public static final String key_lat = "key_lat";
    public static final String key_lon = "key_lon";
    public static final String key_poiId = "key_poiId";

    public void init(Bundle savedInstanceState);

    /**
     * The activity registers the returned object as both text watcher and editor-action listener
     * of its input field.
     */
    public SearchAddressBiz getInstance();

    // 传给上个界面的数据
    public void setResultBack(double lat, double lon, String poiId);

    public String getKeyWord();

    String getFrom();
}
