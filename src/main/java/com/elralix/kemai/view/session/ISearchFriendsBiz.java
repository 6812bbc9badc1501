/*
 * Business contract for friend search; getMobileInfo takes the keyword and runs on the default
 * background type.
 */
package com.elralix.kemai.view.session;

import j2w.team.core.Impl;
import j2w.team.core.J2WIBiz;
import j2w.team.modules.methodProxy.Background;

@Impl(SearchFriendsBiz.class)
public interface ISearchFriendsBiz extends J2WIBiz {

    @Background
    void getMobileInfo(String keyWord);
}
