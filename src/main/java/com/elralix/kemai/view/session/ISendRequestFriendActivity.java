/*
 * View contract for a friend request: it fills in the message and closes.
 */
package com.elralix.kemai.view.session;

import j2w.team.core.Impl;

@Impl(SendRequestFriendActivity.class)
interface ISendRequestFriendActivity {
    void exit();

    void setContent(String nameMe);
}
