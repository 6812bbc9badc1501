/*
 * Subtype of IMUser with no added members, told apart only by its class.
 */
package com.elralix.kemai.view.userinfoshare.model;

import kmt.sqlite.kemai.IMUser;

public class SelectTeamChatModel extends IMUser {
}
