/*
 * Declares the network-change callback carrying an isAvailable flag; NetWorkChangeObserver
 * implements it.
 */
package com.elralix.kemai.observer;

import j2w.team.core.Impl;
import j2w.team.core.J2WICommonBiz;

@Impl(NetWorkChangeObserver.class)
public interface INetWorkChangeObserver extends J2WICommonBiz{

    void onNetWorkChange(final boolean isAvailable);

}
