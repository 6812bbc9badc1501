package com.elralix.kemai.view.userinfoshare.model;

import kmt.sqlite.kemai.IMUser;

/**
 * Description : 空 布局
 */
public class SelectFriendEmptyModel extends IMUser {
}
