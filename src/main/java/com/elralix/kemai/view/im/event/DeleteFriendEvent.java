/*
 * Event payload with a Firend list and a separate list of id strings; both start null.
 */
package com.elralix.kemai.view.im.event;

import com.elralix.kemai.view.im.model.ModelFirend;

import java.util.List;

public class DeleteFriendEvent {

    public List<ModelFirend.Firend> friends;
    public List<String> friendIds;
    public DeleteFriendEvent() {

    }
}
