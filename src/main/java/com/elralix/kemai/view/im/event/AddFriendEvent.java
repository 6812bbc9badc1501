/*
 * Event payload carrying a list of ModelFirend.Firend entries, null until set.
 */
package com.elralix.kemai.view.im.event;

import com.elralix.kemai.view.im.model.ModelFirend;

import java.util.List;

public class AddFriendEvent {


    public List<ModelFirend.Firend> friends;
}
