package com.elralix.kemai.view.session;

import j2w.team.core.Impl;

@Impl(AddFriendsActivity.class)
interface IAddFriendsActivity  {
    /**
     * Gives the biz access to the activity instance.
     */
    AddFriendsActivity getActivity();
}
