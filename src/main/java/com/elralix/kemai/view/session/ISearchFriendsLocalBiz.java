/*
 * Business contract for local friend search. searchF runs on the WORK type, while getKeyWord
 * carries no background annotation.
 */
package com.elralix.kemai.view.session;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;
import j2w.team.modules.threadpool.BackgroundType;

@Impl(SearchFriendsLocalBiz.class)
public interface ISearchFriendsLocalBiz extends J2WIBiz {

    String getKeyWord();

    @Background(BackgroundType.WORK)
    void searchF(String keyWord);
}
