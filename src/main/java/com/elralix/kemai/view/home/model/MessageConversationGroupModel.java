/*
 * Conversation model extending MessageConversationModel with avatar URLs and IMUser entries for
 * the conversation's users.
 */
package com.elralix.kemai.view.home.model;

import java.util.List;

import kmt.sqlite.kemai.IMUser;

public class MessageConversationGroupModel extends MessageConversationModel {
    public List<String> userAvatar;
    public List<IMUser> users;
}
