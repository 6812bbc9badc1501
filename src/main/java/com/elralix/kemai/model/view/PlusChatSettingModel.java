/*
 * A subclass of ModelFriendListBean that adds no members, giving the same data a separate type.
 */
package com.elralix.kemai.model.view;

import com.elralix.kemai.view.session.model.ModelFriendListBean;

public class PlusChatSettingModel extends ModelFriendListBean {
}
