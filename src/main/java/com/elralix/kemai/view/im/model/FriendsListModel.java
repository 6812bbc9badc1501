/*
 * Pairs a list of title strings with a list of Firend items.
 */
package com.elralix.kemai.view.im.model;

import java.util.List;

public class FriendsListModel {

    public List<String> titles;
    public List<ModelFirend.Firend> items;
}
