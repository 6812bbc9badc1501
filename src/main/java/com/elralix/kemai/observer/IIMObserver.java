/*
 * Declares one callback taking IMUser records to add or update; @Impl names IMObserver.
 */
package com.elralix.kemai.observer;

import j2w.team.core.Impl;
import j2w.team.core.J2WICommonBiz;

import java.util.List;

import kmt.sqlite.kemai.IMUser;

@Impl(IMObserver.class)
public interface IIMObserver extends J2WICommonBiz {

    void addOrUpdateFriends(List<IMUser> friends);
}
