/*
 * Event object that carries one CardBackgroundModel in a public field.
 */
package com.elralix.kemai.view.my.event;

import com.elralix.kemai.view.my.model.CardBackgroundModel;

public class MyEvent {
    public CardBackgroundModel model;
}
