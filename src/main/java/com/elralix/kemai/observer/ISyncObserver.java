/*
 * Declares the data-notification callback, implemented by SyncObserver through @Impl.
 */
package com.elralix.kemai.observer;

import j2w.team.core.Impl;
import j2w.team.core.J2WICommonBiz;

@Impl(SyncObserver.class)
public interface ISyncObserver extends J2WICommonBiz {

    void onNotifyData();
}
